package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.BannerBean;

import java.util.List;

public class BannerHandler extends ResponseCallback {

    public BannerHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        //成功返回banner信息数组  失败返回 提示信息msg
        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                try {
                    List<BannerBean> bannerBeans = GsonUtils.fromJsonArray(data, BannerBean.class);
                    sendObjectMessage(6000013, bannerBeans);
                } catch (Exception e) {
                    sendStringMessage(9000013, "");
                    e.printStackTrace();
                }
            } else {
                sendStringMessage(9000013, "");
            }
        } else {
            sendStringMessage(9000013, msg);
        }
    }
}
