/*
 * Requests both storage permissions together, with request code 1, when either one is missing.
 */
package com.jalnovia.hun.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Asks for the storage permissions that are not granted yet. */
    public static void requestStoragePermissions(Activity activity) {
        for (String permission : STORAGE) {
            // Stops at the first missing permission and asks for the whole array; when both are
            // granted, nothing is requested.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, STORAGE, 1);
                return;
            }
        }
    }
}
