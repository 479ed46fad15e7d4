package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des    : json 带参数回调
 */
public class JsonPayloadHandler extends ResponseCallback {

    public JsonPayloadHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    Logger.debug("" + jsonObject + "" + msg);
                    sendObjectMessage(6000021, jsonObject);
                } catch (JSONException e) {
                    sendStringMessage(9000021, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(9000021, "");
            }
        } else {
            sendStringMessage(9000021, msg);
        }
    }
}
