package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回json返回处理结果
 */
public class JsonResultHandler extends ResponseCallback {

    public JsonResultHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    Logger.debug("" + jsonObject + "" + msg);
                    sendObjectMessage(6000006, msg);
                } catch (JSONException e) {
                    sendStringMessage(9000006, "");
                    e.printStackTrace();
                }

            } else {
                sendObjectMessage(6000006, msg);
            }
        } else {
            sendStringMessage(9000006, msg);
        }
    }

}
