package com.jalnovia.hun.lib.utils;

import java.io.File;

public class FileHelper {
    /** Makes the directory and its parents where they are missing. */
    public static File ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
