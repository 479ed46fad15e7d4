/*
 * Loads the current user's profile. A zero result with a non-empty body is parsed into a
 * MyInfoBean, kept in the static MainApplication.myInfo, and reported as 6000011. Other paths
 * report 9000011.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.bean.MyInfoBean;

public class MyInfoCallback extends ResponseCallback {

	public MyInfoCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		// Success is a literal zero here, not isSuccessCode.
		if (result == 0) {
			Logger.debug("--请求结果--"+message);
			if(!TextUtils.isEmpty(data)){
				try {
					MyInfoBean bean = GsonUtils.fromJson(data, MyInfoBean.class);
					// Set before the message is sent, so a handler of 6000011 can read either the
					// payload or the shared field and get the same bean.
					MainApplication.myInfo = bean;
					sendObjectMessage(6000011, bean);
				} catch (Exception e) {
					sendStringMessage(9000011, "数据解析错误");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000011, "接口返回异常");
			}
		} else {
			sendStringMessage(9000011, message);
		}
	}
}
