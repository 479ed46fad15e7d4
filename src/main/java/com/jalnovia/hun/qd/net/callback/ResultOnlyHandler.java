package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;

/**
 * 成功时仅发送结果通知 不解析数据
 */
public class ResultOnlyHandler extends ResponseCallback {

    public ResultOnlyHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int statusCode, String message, String result) {

        if (isSuccessCode(statusCode)) {
            Logger.debug("" + message);
            if (!TextUtils.isEmpty(result)) {
                sendStringMessage(600025, "");
            } else {
                sendStringMessage(900025, "");
            }
        } else {
            sendStringMessage(900025, message);
        }

    }

}
