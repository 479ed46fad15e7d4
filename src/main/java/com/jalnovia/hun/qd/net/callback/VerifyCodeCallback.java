/*
 * Reports the result of an SMS verification-code request as 6000003 with the server message. The
 * body matters only in that, when present, it must parse as a JSON object.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeCallback extends ResponseCallback {

	public VerifyCodeCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (isSuccessCode(result)) {
			if(!TextUtils.isEmpty(data)){
				try {
					JSONObject obj = new JSONObject(data);
					Logger.debug("--获取短信验证码--返回："+obj+"；"+message);
					sendObjectMessage(6000003, message);
				} catch (JSONException e) {
					sendStringMessage(9000003, "接口返回异常");
					e.printStackTrace();
				}
			}else{
				// An empty body is a normal success here; it is logged and reported the same way
				// as a parsed one.
				Logger.debug("--获取短信验证码--返回："+message);
				sendObjectMessage(6000003, message);
			}
		} else {
			sendStringMessage(9000003, message);
		}
	}
}
