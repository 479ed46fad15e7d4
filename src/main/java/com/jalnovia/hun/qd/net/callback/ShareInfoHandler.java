package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.ShareInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des    : 分享内容接口回调处理
 */
public class ShareInfoHandler extends ResponseCallback {

    public ShareInfoHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {

        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg + ";" + data);

            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Logger.debug("" + jsonObject + "" + msg);
                    ShareInfoBean shareInfo = GsonUtils.fromJson(data, ShareInfoBean.class);
                    sendObjectMessage(6000022, shareInfo);
                } catch (JSONException e) {
                    sendStringMessage(9000022, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(9000022, "");
            }
        } else {
            sendStringMessage(9000022, msg);
        }
    }
}
