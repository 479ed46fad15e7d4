/*
 * Holds app-wide static values that other code reads, such as the request headers. loadAppInfo
 * fills deviceType and versionCode from the package manager and has to run before those readers;
 * until it does, both keep their defaults.
 */
package com.jalnovia.hun.lib.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pridevik.Logger;

public class AppInfo {
    public static String deviceType="";//设备类型，可以是andriod或ios
    public static int versionCode=0;//app版本号


    public static String appName = "";


    /**
     * 获取app的包信息
     */
    public static void loadAppInfo(Context context) {
        // 获取平台类型
        deviceType = "android";

        PackageInfo pi = null;

        PackageManager pm = context.getPackageManager();
        try {
            // Flag 0 asks only for basic package info, which already includes versionCode.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("获取版本号失败" + e.toString());
            e.printStackTrace();
        }
        versionCode = pi.versionCode;
    }
}
