package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.NoticeBean;

public class NoticeHandler extends ResponseCallback {

    public NoticeHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        //成功返回通知信息  失败返回 提示信息msg
        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                try {
                    NoticeBean noticeBean = GsonUtils.fromJson(data, NoticeBean.class);
                    sendObjectMessage(6000019, noticeBean);
                } catch (Exception e) {
                    sendStringMessage(9000019, "");
                    e.printStackTrace();
                }
            } else {
                sendStringMessage(9000019, "");
            }
        } else {
            sendStringMessage(9000019, msg);
        }
    }
}
