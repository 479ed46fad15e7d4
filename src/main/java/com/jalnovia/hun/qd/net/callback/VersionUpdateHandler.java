package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.service.VersionUpdateInfo;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.sample.AppConfig;

/**
 * des    : 检查更新
 */
public class VersionUpdateHandler extends ResponseCallback {

    public VersionUpdateHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int statusCode, String msg, String result) {

        Logger.debug("" + result);
        if (isSuccessCode(statusCode)) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    VersionUpdateInfo versionInfo = GsonUtils.fromJson(result, VersionUpdateInfo.class);
                    versionInfo.setDownAddress(AppConfig.imageUrl+versionInfo.getDownAddress());
                    sendObjectMessage(6000032, versionInfo);
                } catch (Exception e) {
                    sendStringMessage(9000032, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(9000032, "");
            }

        } else {
            sendStringMessage(9000032 , msg);

        }


    }
}
