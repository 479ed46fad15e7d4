package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;

/**
 * 通用字符串带参数请求
 */
public class TextPayloadHandler extends ResponseCallback {

    public TextPayloadHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                sendObjectMessage(600030, data);
            } else {
                sendStringMessage(900030, "");
            }
        } else {
            sendStringMessage(900030, msg);
        }
    }
}
