package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.FeedbackLIstResp;

public class FeedbackListRetryHandler extends ResponseCallback {

    public FeedbackListRetryHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {

        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + data);
            if (!TextUtils.isEmpty(data)) {
                try {
                    FeedbackLIstResp respInfo = GsonUtils.fromJson(data, FeedbackLIstResp.class);
                    sendObjectMessage(600023, respInfo);
                } catch (Exception e) {
                    sendStringMessage(900023, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(900023, "");
            }
        } else {
            sendStringMessage(900023, msg);
        }
    }
}
