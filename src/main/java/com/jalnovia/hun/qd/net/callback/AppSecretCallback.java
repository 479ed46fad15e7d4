/*
 * Handles the response that carries the gateway secret. On a zero result with a non-empty JSON
 * body, it reads the "appSecu" field, saves it through GatewayPrefs, then reports code 6000001
 * with the server message. Every other path reports 9000001 with a text reason.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.JsonUtils;
import com.jalnovia.hun.lib.utils.PrefsStore.GatewayPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSecretCallback extends ResponseCallback {

	public AppSecretCallback(Handler handler, Context context) {
		super(handler, context);
	}

	public AppSecretCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		// Success is tested as a literal zero here rather than through isSuccessCode.
		if (result == 0) {
			Logger.debug("--请求结果--"+message);
			if(!TextUtils.isEmpty(data)){
//			如果包含网关秘钥密钥
				try {
					JSONObject obj = new JSONObject(data);
					Logger.debug("--请求密钥--返回："+message);
					String secret = JsonUtils.getStringOrNull(obj, "appSecu");
					// Saved before the success message goes out, so a receiver of 6000001 can
					// already read the stored secret; the message carries the server text, not the
					// secret.
					GatewayPrefs.setGatewaySecret(secret, context);
					sendObjectMessage(6000001, message);
				} catch (JSONException e) {
					sendStringMessage(9000001, "接口返回异常");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000001, "接口返回异常");
			}
		} else {
			sendStringMessage(9000001, message);
		}
	}
}
