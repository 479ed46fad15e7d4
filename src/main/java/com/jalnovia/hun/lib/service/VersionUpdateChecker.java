/*
 * Shows the update dialog for a VersionUpdateInfo. On confirm, it starts O2OService with the
 * VERSION_UPDATE action and the download address as apkUrl. The action string and the extra key
 * must match what O2OService reads.
 */
package com.jalnovia.hun.lib.service;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class VersionUpdateChecker {

    /**
     * Reuses pDialog or creates a progress dialog. silent only hides the checking and up-to-date
     * states, because updateType 1 and 2 show the dialog either way. info must not be null.
     */
    public void check(final Activity activity, final VersionUpdateInfo info, SweetAlertDialog pDialog, boolean silent) {
        if (pDialog == null)
            pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        if (!silent) {
            pDialog.setTitleText("获取最新版本...").changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            pDialog.show();
        }

        // Any updateType other than "0", "1" or "2", including null, adds nothing, which leaves a
        // non-silent dialog in its progress state.
        String updateType = info.getUpdateType();
        if ("0".equals(updateType)) {//无更新
            if (!silent) {
                pDialog.setTitleText("当前已是最新版本").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            }
        } else if ("1".equals(updateType)) {//普通更新
            // Normal update: cancel only dismisses; confirm dismisses, shows a toast and starts
            // the download service, and the activity stays usable.
            pDialog.setTitleText("发现新版本!").setContentText(info.getUpdateTips()).setCancelText("取消").setConfirmText("升级").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog pDialog) {
                    pDialog.dismiss();
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    Toast.makeText(activity, "开始下载", Toast.LENGTH_LONG).show();
                    sweetAlertDialog.dismiss();
                    Intent intent = new Intent(activity, O2OService.class);
                    intent.setAction("com.jalnovia.hno2o.action.VERSION_UPDATE");
                    intent.putExtra("apkUrl", info.getDownAddress());
                    activity.startService(intent);
                }
            }).changeAlertType(SweetAlertDialog.NORMAL_TYPE);
            pDialog.show();

        } else if ("2".equals(updateType)) {//强制更新
            // Forced update: cancel finishes the activity, and confirm does not dismiss the dialog
            // but keeps it on screen in a progress state.
            pDialog.setTitleText("强制升级!").setContentText(info.getUpdateTips()).setCancelText("取消").setConfirmText("升级").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog pDialog) {
                    pDialog.dismiss();
                    activity.finish();
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    Toast.makeText(activity, "开始下载", Toast.LENGTH_LONG).show();
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    sweetAlertDialog.setTitleText("下载中...");
                    Intent intent = new Intent(activity, O2OService.class);
                    intent.setAction("com.jalnovia.hno2o.action.VERSION_UPDATE");
                    intent.putExtra("apkUrl", info.getDownAddress());
                    activity.startService(intent);
                }
            }).changeAlertType(SweetAlertDialog.NORMAL_TYPE);
            pDialog.show();
        }
    }
}
