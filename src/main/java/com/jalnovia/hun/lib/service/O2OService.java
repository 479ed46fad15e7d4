/*
 * Downloads an APK through the system DownloadManager when started with the VERSION_UPDATE action,
 * then opens the installer once the download finishes. onStartCommand gets the manager lazily,
 * registers the downloads observer once, removes any earlier download and enqueues the new URL.
 * Each change to the downloads provider runs checkDownloadStatus. downloadId holds the shared
 * state: -1 means nothing is tracked, and success or failure resets it to -1.
 */
package com.jalnovia.hun.lib.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

public class O2OService extends Service {

    private static final String tag = O2OService.class.getSimpleName();
    private DownloadManager downloadManager;
    private DownloadManager.Request request;

    /**
     * Created when the service is instantiated, which Android does on the main thread, so observer
     * callbacks, the toast and startActivity all run there.
     */
    private Handler handler = new Handler();
    private long downloadId = -1L;
    private static final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");
    private DownloadObserver observer;

    public O2OService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // A null intent gives an empty action, so nothing is started.
        final String action = (intent == null ? "" : intent.getAction());
        if ("com.jalnovia.hno2o.action.VERSION_UPDATE".equals(action)) {
            if (downloadManager == null) {
                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            }
            if (observer == null) {
                observer = new DownloadObserver();
                getContentResolver().registerContentObserver(downloadsUri, true, observer);
            }
            // Only one download is tracked: a new request removes the previous one from
            // DownloadManager before enqueuing, so repeated starts don't leave parallel downloads.
            if (downloadId > 0) {
                downloadManager.remove(downloadId);
                downloadId = -1L;
            }
            String apkUrl = intent.getStringExtra("apkUrl");
            startDownload(apkUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String apkUrl) {
        Uri uri = Uri.parse(apkUrl);
        // The request shows a notification while downloading, is listed in the Downloads UI and is
        // not allowed while roaming.
        request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("正在下载：" + getAppLabel());
        request.setDescription("下载中");
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(false);

        // The MIME type comes from the URL's file extension; a URL ending in .apk maps to the
        // package-archive type, and an unknown extension gives null.
        String ext = MimeTypeMap.getFileExtensionFromUrl(apkUrl);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeTypeFromExtension = mimeTypeMap.getMimeTypeFromExtension(ext);
        request.setMimeType(mimeTypeFromExtension);
        downloadId = downloadManager.enqueue(request);
    }

    private String getAppLabel() {
        // Returns an empty string if the package lookup fails, so the notification title then has
        // no app name.
        String label = "";
        try {
            PackageManager pm = this.getApplicationContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(getPackageName(), 0);
            label = (String) pm.getApplicationLabel(info);
            return label;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return label;
    }

    private void checkDownloadStatus() {//检查下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);//筛选下载任务，传入任务ID，可变参数
        Cursor c = downloadManager.query(query);
        if (c != null && c.moveToFirst()) {//数据可移动读取
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)); //获取下载状态
            int totalSizeColumn = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);//获取下载包总大小
            int progressColumn = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);//获取已经下载了的大小
            long totalSize = c.getLong(totalSizeColumn);
            long downloadSize = c.getLong(progressColumn);
            Log.d(tag, "Downloaded " + downloadSize + " / " + totalSize);
            switch (status) {
                // PAUSED and PENDING fall through to RUNNING, so a paused download logs all three
                // states; none of them changes downloadId.
                case DownloadManager.STATUS_PAUSED://暂停
                    Log.d(tag, "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING://等待、下载延迟
                    Log.d(tag, "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING://正在下载
                    Log.d(tag, "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL://下载完成
                    // downloadId is cleared first, so later change notifications for the same row
                    // are ignored.
                    downloadId = -1L;
                    int filenameIdx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                    String filePath = c.getString(filenameIdx);
                    Log.d(tag, "下载完成 filePath=" + filePath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // service context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);//执行动作
                    break;
                case DownloadManager.STATUS_FAILED://下载失败
                    Log.v(tag, "STATUS_FAILED");
                    Toast.makeText(this, "下载失败", Toast.LENGTH_LONG).show();
                    // The failed task is removed and the id cleared, so the next VERSION_UPDATE
                    // starts fresh.
                    downloadManager.remove(downloadId);//移除下载任务
                    downloadId = -1L;
                    break;
            }
        }
        c.close();
    }

    private class DownloadObserver extends ContentObserver {
        public DownloadObserver() {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(tag, "onChange");
            // Notifications cover the whole downloads URI and its descendants, not just this id,
            // so the row is re-read each time; the check is skipped while no download is tracked.
            if (downloadId > 0) checkDownloadStatus();//检查下载状态
        }
    }
}
