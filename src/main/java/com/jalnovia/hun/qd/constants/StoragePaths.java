/*
 * Fixes storage paths once at class load: rootDir under external storage, headerImgDir inside it.
 */
package com.jalnovia.hun.qd.constants;

import android.os.Environment;

/**
 * 存储路径参数
 */
public class StoragePaths {
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnqd/";
    public static final String headerImgDir = rootDir + "/headerImg/";


}
