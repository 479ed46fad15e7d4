package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlParamsHandler extends ResponseCallback {

    public UrlParamsHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {// 请求成功
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String urlParams = JsonUtils.getStringOrNull(jsonObject, "urlParams");
                    sendObjectMessage(6000031, urlParams);
                } catch (JSONException e) {
                    sendStringMessage(9000031, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(9000031, "");
            }
        } else {
            sendStringMessage(9000031, msg);
        }
    }
}
