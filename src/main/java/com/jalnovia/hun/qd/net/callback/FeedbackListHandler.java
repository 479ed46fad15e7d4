package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.FeedbackLIstResp;

public class FeedbackListHandler extends ResponseCallback {

    public FeedbackListHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                try {
                    FeedbackLIstResp feedbackLIstResp = GsonUtils.fromJson(data, FeedbackLIstResp.class);

                    sendObjectMessage(600024, feedbackLIstResp);
                } catch (Exception e) {
                    sendStringMessage(900024, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(900024, "");
            }
        } else {
            sendStringMessage(900024, msg);
        }
    }
}
