package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;

/**
 * 字符串带附加数据 返回字符串数据
 */
public class StringPayloadHandler extends ResponseCallback {

    public StringPayloadHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                sendObjectMessage(600027, data);
            } else {
                sendStringMessage(900027, "");
            }
        } else {
            sendStringMessage(900027, msg);
        }
    }
}
