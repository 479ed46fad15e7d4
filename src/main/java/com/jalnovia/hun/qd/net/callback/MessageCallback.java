/*
 * Maps a successful response body to a MessageInfo via GsonUtils and reports it as 6000012. A
 * failure code, an empty body or any parse exception reports 9000012 with a text reason.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.MessageInfo;

public class MessageCallback extends ResponseCallback {

	public MessageCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (isSuccessCode(result)) {
			// The raw body is logged before the emptiness check, so an empty or null body is
			// logged as well.
			Logger.debug("data="+data);
			Logger.debug("--请求结果--"+message);
			if(!TextUtils.isEmpty(data)){
				try {
					MessageInfo msg = GsonUtils.fromJson(data, MessageInfo.class);
					sendObjectMessage(6000012, msg);
				} catch (Exception e) {
					sendStringMessage(9000012, "数据解析错误");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000012, "接口返回异常");
			}
		} else {
			
			sendStringMessage(9000012, message);
		}
	}
}
