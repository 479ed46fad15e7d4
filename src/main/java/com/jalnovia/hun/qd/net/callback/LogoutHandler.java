package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;

/**
 * des    : 登出回调处理
 */
public class LogoutHandler extends ResponseCallback {


    public LogoutHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }


    @Override
    public void onResult(int statusCode, String msg, String result) {
        if (statusCode == 0) {
            Logger.debug("--登出请求结果--" + result);
            sendObjectMessage(6000008, msg);
        } else {
            sendStringMessage(9000008, msg);
        }
    }
}
