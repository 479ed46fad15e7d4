package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;

/**
 * des    : 返回类型为text的情况
 */
public class TextResponseHandler extends ResponseCallback {
    public TextResponseHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                sendObjectMessage(600028, data);
            } else {
                sendStringMessage(900028, "");
            }
        } else {
            sendStringMessage(900028, msg);
        }
    }
}
