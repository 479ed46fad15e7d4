package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.AddressBean;

/*
地址信息回调
 */
public class AddressInfoHandler extends ResponseCallback {

    public AddressInfoHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (rtnCode == 0) {// 请求成功
            Logger.debug("" + data);
            if (!TextUtils.isEmpty(data)) {

                try {
                    Logger.debug("" + data);
                    AddressBean addressBean = GsonUtils.fromJson(data, AddressBean.class);
                    sendObjectMessage(6000017, addressBean);
                } catch (Exception e) {
                    sendStringMessage(9000017, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(9000017, "");
            }
        } else {
            sendStringMessage(9000017, msg);
        }
    }
}
