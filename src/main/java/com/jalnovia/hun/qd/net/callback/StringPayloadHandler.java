package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;

/**
 * 字符串带附加数据 返回字符串数据
 */
public class StringPayloadHandler extends ResponseCallback {

    public StringPayloadHandler(Handler handler, Context context, boolean cache) {
        super(handler, context, cache);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            com.pridevik.Logger.debug("" + msg);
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
