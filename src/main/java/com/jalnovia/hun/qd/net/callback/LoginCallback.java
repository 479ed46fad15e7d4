/*
 * Completes a login. On success it reads "accessToken" from the JSON body, stores it in user prefs
 * under the key "token", and reports 6000002 with the server message. An empty body, a non-object
 * body or a failure code each report 9000002.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.JsonUtils;
import com.jalnovia.hun.lib.utils.PrefsStore.UserPrefs;
import com.jalnovia.hun.qd.sample.Placeholder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback extends ResponseCallback {

	public LoginCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		new Placeholder();
		
		
		if (isSuccessCode(result)) {

			
			if(!TextUtils.isEmpty(data)){
//				如果包含用户密钥
				try {
					JSONObject obj = new JSONObject(data);
					Logger.debug("--登录--返回："+message);
					String token = JsonUtils.getStringOrNull(obj, "accessToken");
					
					// Written before the success message, so screens reacting to 6000002 can
					// already read the token.
					UserPrefs.putUserString("token", token, context);
					
					sendObjectMessage(6000002, message);
				} catch (JSONException e) {
					sendStringMessage(9000002, "接口返回异常");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000002, "数据解析异常");
			}
			
		} else {
			sendStringMessage(9000002, message);
			// Logged after the failure message is sent, recording the raw result code and body.
			Logger.debug("--登录--返回："+result+";"+data);
		}
	}
}
