/*
 * Parses an upload response body into a JSONObject and reports it under 6000010. A failed result
 * code, an empty body, or a body that is not a JSON object each report 9000010 with a text reason
 * instead.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadCallback extends ResponseCallback {

	public FileUploadCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (result == 0) {
			Logger.debug("--请求结果--"+message);
			if(!TextUtils.isEmpty(data)){
				try {
					JSONObject obj = new JSONObject(data);
					Logger.debug("--文件上传--返回："+obj+"；"+message);
					// Unlike the callbacks that forward only the server message, this one sends
					// the parsed object itself as the payload.
					sendObjectMessage(6000010, obj);
				} catch (JSONException e) {
					sendStringMessage(9000010, "数据解析错误");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000010, "接口返回异常");
			}
		} else {
			sendStringMessage(9000010, message);
		}
	}
}
