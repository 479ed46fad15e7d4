package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.CheckUseInfo;

public class UseCheckHandler extends ResponseCallback {

    public UseCheckHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (rtnCode == 0) {// 请求成功
            Logger.debug("" + data);
            if (!TextUtils.isEmpty(data)) {
                try {
                    CheckUseInfo checkUseInfo = GsonUtils.fromJson(data, CheckUseInfo.class);
                    sendObjectMessage(6000007, checkUseInfo);
                } catch (Exception e) {
                    sendStringMessage(9000007, "");
                    e.printStackTrace();
                }
            } else {
                sendStringMessage(9000007, "");
            }
        } else {
            sendStringMessage(9000007, msg);
        }
    }
}
