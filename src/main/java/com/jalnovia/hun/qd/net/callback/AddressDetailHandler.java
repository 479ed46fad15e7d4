package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.AddressBean;

public class AddressDetailHandler extends ResponseCallback {

    public AddressDetailHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        if (rtnCode == 0) {// 请求成功

            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {

                try {
                    Logger.debug("" + data);
                    AddressBean addressBean = GsonUtils.fromJson(data, AddressBean.class);
                    sendObjectMessage(6000009, addressBean);
                } catch (Exception e) {
                    sendStringMessage(9000009, "");
                    e.printStackTrace();
                }

            } else {
                sendStringMessage(9000009, "");
            }
        } else {
            sendStringMessage(9000009, msg);
        }
    }
}
