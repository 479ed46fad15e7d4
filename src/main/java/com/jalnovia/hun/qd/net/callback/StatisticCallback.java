/*
 * Parses a successful response body into a StatisticBean via GsonUtils and reports it as 6000016.
 * A failure code, an empty body or any exception during parsing reports 9000016 with a text
 * reason.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.StatisticBean;

public class StatisticCallback extends ResponseCallback {

	public StatisticCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (isSuccessCode(result)) {
			Logger.debug("--请求结果--"+message);
			if(!TextUtils.isEmpty(data)){
				try {
					StatisticBean bean = GsonUtils.fromJson(data, StatisticBean.class);
					
					// The bean is sent exactly as parsed, with no further checks on its fields.
					sendObjectMessage(6000016, bean);
				} catch (Exception e) {
					sendStringMessage(9000016, "数据解析错误");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000016, "接口返回异常");
			}
		} else {
			sendStringMessage(9000016, message);
		}
	}
}
