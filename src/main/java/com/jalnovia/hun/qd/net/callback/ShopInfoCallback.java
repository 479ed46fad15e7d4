/*
 * Fetches shop details. A successful body must be a JSON object holding a "shop" object, and only
 * that inner object is reported as 6000004. Anything else reports 9000004.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoCallback extends ResponseCallback {

	public ShopInfoCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (isSuccessCode(result)) {
			if(!TextUtils.isEmpty(data)){
				try {
					JSONObject obj = new JSONObject(data);
					// getJSONObject throws JSONException when "shop" is missing or is not an
					// object, so a body of {} ends in 9000004 rather than a null payload.
					JSONObject shop = obj.getJSONObject("shop");
					Logger.debug("--查询店铺信息--返回："+obj+"；"+message);
					sendObjectMessage(6000004, shop);
				} catch (JSONException e) {
					sendStringMessage(9000004, "接口返回异常");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000004, "数据解析异常");
			}
		} else {
			sendStringMessage(9000004, message);
		}
	}
}
