/*
 * Reads the app's version name from the package manager for the context's own package.
 */
package com.jalnovia.hun.qd.sample;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App相关信息获取工具
 * 
 */
public class AppInfoUtil {
    private static String tag = AppInfoUtil.class.getSimpleName();

    /**
     * 获取应用版本号
     * 
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty version name gives an empty string, and so does any lookup failure,
            // which is first logged through Logger.errorWithCause.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {

            Logger.errorWithCause("getAppVersionName", "Exception=", e);
        }
        return versionName;
    }
}
