/*
 * Checks whether the app now in the foreground is this app or a system app, and shows a warning
 * toast otherwise. checkRunningApp collects system package names from the installed applications
 * into a static list. It then finds the top package through UsageStatsManager on Lollipop and
 * later, or through running tasks on older releases. On newer releases that lookup needs
 * usage-access permission, which checkUsageStatsPermission requests by prompting the user to open
 * the system settings screen. getAppLabel supplies this app's display name for both the prompt and
 * the toast.
 */
package com.jalnovia.hun.lib.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridevik.Logger;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RunningAppChecker {
    public static final String tag = RunningAppChecker.class.getSimpleName();
    /**
     * Package names of installed apps flagged FLAG_SYSTEM; a foreground app found in this list is
     * not reported.
     */
    private static List<String> systemPackageNames = new ArrayList<>();
    private static PackageManager packageManager;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void checkUsageStatsPermission(final Activity context) {
        // Every Throwable is swallowed, so a missing service or a failure while building the
        // dialog just skips the prompt.
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Any mode other than MODE_ALLOWED shows the prompt.
            if (appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                SweetAlertDialog sweetDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                sweetDialog.setTitleText("读取应用使用情况").setContentText("\u201c" + getAppLabel(context) + "\u201d" + "需要读取应用使用情况，您是否允许？").setCancelText("禁止").setConfirmText("前往").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Confirming opens the system usage-access settings list and then
                        // dismisses the dialog; nothing here checks whether the user actually
                        // granted access.
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        context.startActivity(intent);
                        sweetAlertDialog.dismiss();

                    }
                }).show();
            }
        } catch (Throwable ignored) {
        }
    }

    public static void checkRunningApp(Context context) {
        packageManager = context.getPackageManager();

        // GET_UNINSTALLED_PACKAGES also includes apps uninstalled with their data kept.
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(applications, new ApplicationInfo.DisplayNameComparator(packageManager));

        for (ApplicationInfo info : applications) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                systemPackageNames.add(info.packageName);
            }
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivityPackageName = "";
        int sdkVersion = 0;
        // Build.VERSION.SDK is a string; if it fails to parse, sdkVersion stays 0 and the
        // pre-Lollipop path is taken.
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException ignored) {
        }
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            runningActivityPackageName = getTopPackageName(context);
        } else {
            // Takes the first of at most one task, the one on top.
            ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
            runningActivityPackageName = runningTaskInfo.topActivity.getPackageName();
        }
        Logger.debug("runningActivityPackageName = " + runningActivityPackageName);

        // An empty name, as when no usage stats came back, skips the check, so no toast is shown.
        if (!TextUtils.isEmpty(runningActivityPackageName)) {
            boolean isEquals = false;
            // The name counts as a match when it is this app's own package or any collected system
            // package; only a non-match triggers the warning.
            if (runningActivityPackageName != null) {
                if (runningActivityPackageName.equals(context.getPackageName())) {
                    isEquals = true;
                }
                for (String systemPackageName : systemPackageNames) {
                    if (systemPackageName.equals(runningActivityPackageName)) {
                        isEquals = true;
                    }
                }
            }
            if (!isEquals) {
                Toast.makeText(context, getAppLabel(context) + "当前页面存在风险！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String getTopPackageName(Context context) {
        String packageName = "";
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager != null) {
            long before = System.currentTimeMillis();
            // Looks back over the last 60,000 ms, so an app not used during that minute is not
            // found.
            List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, before - 60000, before);

            if ((usageStatsList != null) && (!usageStatsList.isEmpty())) {
                // 取最近一次使用的应用
                int topAppIndex = 0;
                // Keeps the index of the largest lastTimeUsed; on a tie the earlier entry wins
                // because the comparison is strict.
                for (int j = 0; j < usageStatsList.size(); j++) {
                    if (usageStatsList.get(j).getLastTimeUsed() >
                            usageStatsList.get(topAppIndex).getLastTimeUsed()) {
                        topAppIndex = j;
                    }
                }
                packageName = usageStatsList.get(topAppIndex).getPackageName();
            }
            Logger.debug("top running app is : " + packageName);
        }
        return packageName;
    }

    private static String getAppLabel(Context context) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            // The label comes from the application context's package manager, looked up by this
            // app's own package name.
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

}
