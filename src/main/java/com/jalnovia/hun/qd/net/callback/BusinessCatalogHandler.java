package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.BusiBean;

import org.json.JSONObject;

import java.util.List;

public class BusinessCatalogHandler extends ResponseCallback {

    public BusinessCatalogHandler(Handler handler, Context context, boolean cache) {
        super(handler, context, cache);
    }

    @Override
    public void onResult(int rtnCode, String msg, String data) {
        //成功返回业务目录列表  失败返回 提示信息msg
        if (isSuccessCode(rtnCode)) {
            com.pridevik.Logger.debug("" + msg);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    String childCatalogList = object.getString("childCatalogList");
                    List<BusiBean> busiBeen = GsonUtils.fromJsonArray(childCatalogList, BusiBean.class);

                    sendObjectMessage(6000014, busiBeen);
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
