package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.BusiBean;

import org.json.JSONObject;

import java.util.List;

public class BusinessCatalogHandler extends ResponseCallback {

    public BusinessCatalogHandler(Handler handler, Context context, boolean showLoading) {
        super(handler, context, showLoading);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        //成功返回业务目录列表  失败返回 提示信息msg
        if (isSuccessCode(rtnCode)) {
            Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    String childCatalogList = object.getString("childCatalogList");
                    List<BusiBean> busiBeans = GsonUtils.fromJsonArray(childCatalogList, BusiBean.class);

                    sendObjectMessage(6000014, busiBeans);
                } catch (Exception e) {
                    sendStringMessage(9000014, "");
                    e.printStackTrace();
                }
            } else {
                sendStringMessage(9000014, "");
            }
        } else {
            sendStringMessage(9000014, msg);
        }
    }
}
