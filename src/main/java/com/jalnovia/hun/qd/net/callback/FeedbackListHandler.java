package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.FeedbackLIstResp;

public class FeedbackListHandler extends ResponseCallback {

    public FeedbackListHandler(Handler handler, Context context, boolean cache) {
        super(handler, context, cache);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (isSuccessCode(rtnCode)) {
            com.pridevik.Logger.debug("" + msg);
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
