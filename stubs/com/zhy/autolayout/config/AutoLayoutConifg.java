/*
 * Stand-in for AndroidAutoLayout's AutoLayoutConifg: the design size from the manifest's
 * meta-data and the screen size, which AutoUtils scales by.
 */
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();
    private int designWidth;
    private int designHeight;
    private int screenWidth;
    private int screenHeight;
    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the flag, which init ignores; the library then measures the full device screen.
     */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }

    public void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing values give 0 unchecked; the library throws.
            designWidth = info.metaData.getInt("design_width");
            designHeight = info.metaData.getInt("design_height");
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("design_width and design_height meta-data are needed", e);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getDesignWidth() {
        return designWidth;
    }
}
