/*
 * Handles WeChat callbacks delivered through ShareSDK's WechatHandlerActivity. A message request
 * launches this app's entry screen, and a show request toasts the extra info of an app-extend
 * message.
 */
package com.jalnovia.hun.lib.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.jalnovia.hun.lib.base.MyApplication;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// Uses the package's own launcher intent, so the app opens at its normal start screen.
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(intent);
	}
	
	
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Null messages and other media types are ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			MyApplication.getInstance().showToast(obj.extInfo);
		}
	}
}
