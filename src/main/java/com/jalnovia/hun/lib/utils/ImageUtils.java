package com.jalnovia.hun.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static void displayImage(ImageView imageView, String url) {
        if (url != null && !url.contains("://")) {
            url = "file://" + url;
        }
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** The file path of the picture that a gallery or camera result brings. */
    public static String getPathFromIntent(Activity activity, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return null;
        // A file Uri already carries the path; any other Uri is looked up in the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // With no cursor, the Uri's own path is returned instead.
        if (cursor == null) return uri.getPath();
        try {
            // An empty result gives null, and finally closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** A new jpg path in the directory, which is made where missing. */
    public static String getUploadImagePath(String dir) {
        // Names come from milliseconds, so two calls within one millisecond give the same path.
        return new File(FileHelper.ensureDirectory(dir), System.currentTimeMillis() + ".jpg").getPath();
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is 80 of 100. An IOException is printed and swallowed, so the caller is not
            // told.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static byte[] readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read throws, so it must not be used after this
            // call.
            in.close();
        }
    }
}
