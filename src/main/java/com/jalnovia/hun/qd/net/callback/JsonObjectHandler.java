package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectHandler extends ResponseCallback {


    public JsonObjectHandler(Handler handler, Context context, boolean showLoading) {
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
                    sendObjectMessage(6000015, jsonObject);
                } catch (JSONException e) {
                    sendStringMessage(9000015, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(9000015, "");
            }
        } else {
            sendStringMessage(9000015, msg);
        }
    }

}
