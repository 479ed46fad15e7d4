package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.FeedbackReplyResp;

public class FeedbackReplyHandler extends ResponseCallback {

    public FeedbackReplyHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {

        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + data);
            if (!TextUtils.isEmpty(data)) {
                try {
                    FeedbackReplyResp feedbackReplyResp = GsonUtils.fromJson(data, FeedbackReplyResp.class);
                    sendObjectMessage(600026, feedbackReplyResp);
                } catch (Exception e) {
                    sendStringMessage(900026, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(900026, "");
            }
        } else {
            sendStringMessage(900026, msg);
        }
    }
}
