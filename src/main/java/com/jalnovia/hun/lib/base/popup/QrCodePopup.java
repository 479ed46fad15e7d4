/*
 * Shows a bottom popup with a QR code built from the given content, dimming the activity window
 * while open. A tap closes it; a long press saves the bitmap to the gallery, reports the result by
 * toast and closes it.
 */
package com.jalnovia.hun.lib.base.popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.jalnovia.hun.lib.R;
import com.jalnovia.hun.lib.base.activity.BaseActivity;
import com.jalnovia.hun.lib.utils.ImageSaver;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * @Description:保存二维码弹窗
 */
public class QrCodePopup {
	public BaseActivity activity;
	public PopupWindow popupWindow;
	String content = null;
	public QrCodePopup(BaseActivity activity,String shareContent){
		this.activity = activity;
		this.content = shareContent;
	}
	
	public PopupWindow showPopup(){
		// Closes any earlier popup before the field is replaced, so it is not left open without a
		// reference.
		if(popupWindow!= null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
		View v = LayoutInflater.from(activity).inflate(R.layout.zxing_pop, null);
		LinearLayout zxingLay = (LinearLayout) v.findViewById(R.id.zxing_lay);
		final ImageView zxingI = (ImageView) v.findViewById(R.id.zxing_i);
		// The bitmap is 550 by 550 and carries the launcher icon as its logo; it is kept final so
		// the long-press handler saves the same image.
		final Bitmap qrBitmap = CodeUtils.createImage(content, 550, 550,BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher));//生成二维码
		zxingI.setImageBitmap(qrBitmap);//显示二维码
		zxingLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		zxingLay.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				boolean isOk = ImageSaver.saveImageToGallery(activity, qrBitmap);
				if(isOk){
					activity.showToast("保存二维码成功");
				}else{
					activity.showToast("保存二维码失败");
				}
				popupWindow.dismiss();
				return false;
			}
		});
		
		popupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The constructor's focusable flag is overridden here, leaving the window unfocusable with
		// outside touches enabled.
		popupWindow.setFocusable(false); 
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Dimming to 0.6 is undone by the dismiss listener, which resets alpha to 1.0 whichever
		// way the popup closes.
		activity.setWindowAlpha(0.6f);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				activity.setWindowAlpha(1.0f);
			}
		});
		return popupWindow;
	}
	
	public boolean isShowing(){
		// Before the first showPopup there is no window, which counts as not showing.
		if(popupWindow != null){
			return popupWindow.isShowing();
		}
		return false;
	}
	
	public void dismiss(){
		if(popupWindow!= null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
}
