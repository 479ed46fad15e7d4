/*
 * Parses a successful response body into a SudokuListView with GsonUtils and reports it as
 * 6000018. Failure codes, empty bodies and any exception while parsing report 9000018.
 */
package com.jalnovia.hun.qd.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.qd.bean.SudokuListView;

public class MenuListCallback extends ResponseCallback {

	public MenuListCallback(Handler handler, Context context, boolean showLoading) {
		super(handler, context, showLoading);
	}

	@Override
	public void onResult(int result, String message, String data) {
		if (isSuccessCode(result)) {
			Logger.debug("--请求结果--"+message);
			if(!TextUtils.isEmpty(data)){
				try {
					SudokuListView menu = GsonUtils.fromJson(data, SudokuListView.class);
					// If menu is null, this dereference throws and the catch reports 9000018, so
					// 6000018 is only ever sent with a non-null menu.
					Logger.debug("data"+menu.menus+"快捷入口"+data);
					sendObjectMessage(6000018, menu);
				} catch (Exception e) {
					sendStringMessage(9000018, "数据解析错误");
					e.printStackTrace();
				}
			}else{
				sendStringMessage(9000018, "接口返回异常");
			}
		} else {
			sendStringMessage(9000018, message);
		}
	}
}
