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

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RunningAppChecker {
    public static final String tag = RunningAppChecker.class.getSimpleName();
    private static List<String> systemPackageNames = new ArrayList<>();
    private static PackageManager packageManager;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void checkUsageStatsPermission(final Activity context) {
        try {
            AppOpsManager localAppOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns AppOpsManager.MODE_ALLOWED (0) when access is granted. Any
            // other mode shows the prompt.
            if (localAppOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) != 0) {
                SweetAlertDialog sweetDialog = new SweetAlertDialog(context, 0);
                sweetDialog.setTitleText("读取应用使用情况").setContentText("\u201c" + getAppLabel(context) + "\u201d" + "需要读取应用使用情况，您是否允许？").setCancelText("禁止").setConfirmText("前往").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Opens the system usage-access screen, then dismisses the prompt.
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        context.startActivity(intent);
                        sweetAlertDialog.dismiss();

                    }
                }).show();
            }
        } catch (Throwable localThrowable) {
        }
    }

    /**
     * Shows a warning toast when the foreground package is neither this app nor an installed
     * system app. If no foreground package is found, no warning is shown.
     */
    public static void checkRunningApp(Context context) {
        packageManager = context.getPackageManager();

        List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(applications, new ApplicationInfo.DisplayNameComparator(packageManager));

        for (ApplicationInfo info : applications) {
            // Apps flagged FLAG_SYSTEM count as expected foreground packages.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                systemPackageNames.add(info.packageName);
            }
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivityPackageName = "";
        int sdkVersion = 0;
        try {
            // If the SDK string does not parse, the version stays 0 and the running-task path is
            // used.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException localNumberFormatException) {
        }
        // From API 21 the foreground app comes from usage stats. Older releases read the top task
        // instead.
        if (sdkVersion >= 21) {
            runningActivityPackageName = getTopPackageName(context);
        } else {
            ActivityManager.RunningTaskInfo localRunningTaskInfo = (ActivityManager.RunningTaskInfo) am.getRunningTasks(1).get(0);
            runningActivityPackageName = localRunningTaskInfo.topActivity.getPackageName();
        }
        com.pridevik.Logger.debug("runningActivityPackageName = " + runningActivityPackageName);

        if (!android.text.TextUtils.isEmpty(runningActivityPackageName)) {
            boolean isEquals = false;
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

    @TargetApi(21)
    private static String getTopPackageName(Context paramContext) {
        String packageName = "";
        UsageStatsManager localUsageStatsManager = (UsageStatsManager) paramContext.getSystemService(Context.USAGE_STATS_SERVICE);
        if (localUsageStatsManager != null) {
            long before = System.currentTimeMillis();
            // Looks back over the last 60 seconds (60000 ms) up to now.
            List<UsageStats> localList = localUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, before - 60000, before);

            // A null or empty list leaves the name empty.
            if ((localList != null) && (!localList.isEmpty())) {
                // 取最近一次使用的应用
                int mTopAppIndex = 0;
                String topAppName = "";
                // Keeps the entry with the latest last-used time. On a tie the earlier index
                // stays.
                for (int j = 0; j < localList.size(); j++) {
                    if (localList.get(j).getLastTimeUsed() >
                            localList.get(mTopAppIndex).getLastTimeUsed()) {
                        mTopAppIndex = j;
                    }
                }
                topAppName = localList.get(mTopAppIndex).getPackageName();
                packageName = topAppName;
            }
            com.pridevik.Logger.debug("top running app is : " + packageName);
        }
        return packageName;
    }

    /**
     * Returns this app's display label, which is used in the prompt and warning texts.
     */
    private static String getAppLabel(Context paramContext) {
        ApplicationInfo localApplicationInfo = null;
        PackageManager localPackageManager = null;
        try {
            localPackageManager = paramContext.getApplicationContext().getPackageManager();
            localApplicationInfo = localPackageManager.getApplicationInfo(paramContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        return (String) localPackageManager.getApplicationLabel(localApplicationInfo);
    }

}
