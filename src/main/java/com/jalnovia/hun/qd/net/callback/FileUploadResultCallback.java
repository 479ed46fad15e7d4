/*
 * Follows the same flow as the plain upload callback, but under codes 6000033 and 9000033. A
 * successful, non-empty body is parsed into a JSONObject and sent on, while failures send a text
 * reason.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;

import org.json.JSONObject;

public class FileUploadResultCallback extends ResponseCallback {

	public FileUploadResultCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (isSuccessCode(result)) {
			Logger.debug("--请求结果--"+message);
			if(!TextUtils.isEmpty(data)){
				try {
					JSONObject obj = new JSONObject(data);
					Logger.debug("--文件上传--返回："+obj+"；"+message);
					sendObjectMessage(6000033, obj);
				} catch (Exception e) {
					sendStringMessage(9000033, "数据解析错误");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000033, "接口返回异常");
			}
		} else {
			sendStringMessage(9000033, message);
		}
	}
}
