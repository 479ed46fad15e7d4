/*
 * Turns a successful response body holding a JSON array into a list of TermRankItem through
 * GsonUtils.fromJsonArray and reports it as 6000020. Failure codes, empty bodies and parse errors
 * report 9000020 with a text reason.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.TermRankItem;

import java.util.ArrayList;
import java.util.List;

public class HotSearchCallback extends ResponseCallback {

	public HotSearchCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (isSuccessCode(result)) {
			Logger.debug("--请求结果--"+message);
			if(!TextUtils.isEmpty(data)){
				try {
					Logger.debug("本月热销终端=="+data+"==");
					List<TermRankItem> bean	= GsonUtils.fromJsonArray(data, TermRankItem.class);
					// The list goes out as parsed, with no filtering or reordering here, so the
					// item order is whatever the array holds.
					sendObjectMessage(6000020,bean );
				} catch (Exception e) {
					sendStringMessage(9000020, "数据解析错误");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000020, "接口返回异常");
			}
		} else {
			sendStringMessage(9000020, message);
		}
	}
}
