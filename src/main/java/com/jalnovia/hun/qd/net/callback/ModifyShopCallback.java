/*
 * Reports the outcome of a shop-info update as 6000005 with the server message. The body is parsed
 * only to check that it is a JSON object and to log it.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyShopCallback extends ResponseCallback {

	public ModifyShopCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (isSuccessCode(result)) {
			// An empty body still counts as success. Only a non-empty body that fails to parse
			// turns a success code into 9000005.
			if(!TextUtils.isEmpty(data)){
				try {
					JSONObject obj = new JSONObject(data);
					Logger.debug("--修改店铺信息--返回："+obj+"；"+message);
					sendObjectMessage(6000005, message);
				} catch (JSONException e) {
					sendStringMessage(9000005, "接口返回异常");
					e.printStackTrace();
				}
			}else{
				sendObjectMessage(6000005, message);
			}
		} else {
			sendStringMessage(9000005, message);
		}
	}
}
