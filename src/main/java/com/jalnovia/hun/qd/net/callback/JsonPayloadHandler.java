package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des    : json 带参数回调
 */
public class JsonPayloadHandler extends ResponseCallback {

    public JsonPayloadHandler(Handler handler, Context context, boolean cache) {
        super(handler, context, cache);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            com.pridevik.Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    com.pridevik.Logger.debug("" + jsonObject + "" + msg);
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
