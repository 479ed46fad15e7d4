/*
 * Builds and shows a bottom share panel listing seven share targets in a grid. Each tap looks up
 * the entry's type, forwards the title, content, image path and web address with the caller's
 * Handler to the ShareHelper singleton, then closes the panel. While the panel is open the
 * activity window is dimmed, and any dismissal restores it. The target list is built in the
 * constructor, but the window only comes into being when showPopup is called.
 */
package com.jalnovia.hun.lib.base.popup;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import com.pridevik.Logger;
import com.jalnovia.hun.lib.R;
import com.jalnovia.hun.lib.base.activity.BaseActivity;
import com.jalnovia.hun.lib.base.adapter.ShareAdapter;
import com.jalnovia.hun.lib.base.model.ShareInfo;
import com.jalnovia.hun.lib.utils.ShareHelper;
import com.jalnovia.hun.lib.view.MaxGridView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分享面板
 */
public class SharePopup {

    private static final String TAG = SharePopup.class.getSimpleName();
    public BaseActivity activity;
    public PopupWindow popupWindow;
    /**
     * Passed unchanged to every ShareHelper call that takes one; this class never posts to it.
     */
    public Handler handler;
    String title = null;
    String content = null;
    /**
     * Holds the webUrl constructor argument; it is the address shared, copied or turned into a QR
     * code.
     */
    String shareContent = null;
    String imagePath = "";
    public List<ShareInfo> shareList;

    public SharePopup(BaseActivity activity, String title, String content,
                      String webUrl, String imagePath, Handler handler) {
        this.activity = activity;
        // The list is built before the other fields are set; createShareList reads none of them,
        // so the order does not matter.
        this.shareList = createShareList();
        this.title = title;
        this.content = content;
        this.shareContent = webUrl;
        this.imagePath = imagePath;
        this.handler = handler;
    }

    /**
     * List order is grid order, and each type number is what onItemClick switches on: 1 Weibo, 2
     * WeChat friend, 3 Qzone, 4 QQ friend, 5 Moments, 7 copy link, 8 save QR code. Icon strings
     * are resource names later passed to ImageDisplayHelper.
     */
    public List<ShareInfo> createShareList() {
        List<ShareInfo> list = new ArrayList<ShareInfo>();
        ShareInfo shareWeibo = new ShareInfo();
        shareWeibo.setType(1);
        shareWeibo.setIcon("share_weibo");
        shareWeibo.setName("新浪微博");
        list.add(shareWeibo);

        ShareInfo shareWeixinFriend = new ShareInfo();
        shareWeixinFriend.setType(2);
        shareWeixinFriend.setIcon("share_wx");
        shareWeixinFriend.setName("微信好友");
        list.add(shareWeixinFriend);

        ShareInfo shareQzone = new ShareInfo();
        shareQzone.setType(3);
        shareQzone.setIcon("share_qzone");
        shareQzone.setName("QQ空间");
        list.add(shareQzone);

        ShareInfo shareQQfriend = new ShareInfo();
        shareQQfriend.setType(4);
        shareQQfriend.setIcon("share_qq");
        shareQQfriend.setName("QQ好友");
        list.add(shareQQfriend);

        ShareInfo shareWeixinQz = new ShareInfo();
        shareWeixinQz.setType(5);
        shareWeixinQz.setIcon("share_wxqz");
        shareWeixinQz.setName("朋友圈");
        list.add(shareWeixinQz);

        ShareInfo shareCopy = new ShareInfo();
        shareCopy.setType(7);
        shareCopy.setIcon("share_copy");
        shareCopy.setName("复制链接");
        list.add(shareCopy);

        ShareInfo shareQr = new ShareInfo();
        shareQr.setType(8);
        shareQr.setIcon("share_zxing");
        shareQr.setName("保存二维码");
        list.add(shareQr);
        return list;
    }

    public PopupWindow showPopup() {
        // Closes a panel still open from an earlier call before the field is overwritten.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.share_layout,
                null);
        MaxGridView shareGrid = (MaxGridView) v.findViewById(R.id.share_grid);
        RelativeLayout bgray = (RelativeLayout) v.findViewById(R.id.share_bg);
        // The adapter reads the same shareList that onItemClick indexes, so a grid position maps
        // straight to its entry.
        ShareAdapter shareAdapter = new ShareAdapter(activity, shareList);
        shareGrid.setAdapter(shareAdapter);
        // Taps on the background layout close the panel.
        bgray.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        shareGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The switch is on the entry's type, not its position; reordering the list needs
                // no change here, but a new type needs its own case, since the default does
                // nothing.
                int type = shareList.get(position).getType();
                switch (type) {
                    case 1://新浪微博
                        ShareHelper.getInstance().shareToWeibo(handler, activity,
                                Platform.SHARE_WEBPAGE, title, content,
                                imagePath, shareContent);
                        Logger.debug("类型:微博=== , 标题:" + title + " , 内容:" + content
                                + " , 图片路径: " + imagePath + "分享内容 :" + shareContent);
                        break;
                    case 2://微信好友
                        // Cases 2 and 5 share one helper method; the first argument is true for
                        // the friend entry and false for Moments.
                        ShareHelper.getInstance().shareToWechat(true,
                                handler, activity, Platform.SHARE_WEBPAGE,
                                title, content, imagePath, shareContent);
                        Log.e(TAG, "类型:微信=== , 标题:" + title + " , 内容:" + content
                                + " , 图片路径: " + imagePath + "分享内容 :" + shareContent);
                        break;
                    case 5://微信朋友圈
                        ShareHelper.getInstance().shareToWechat(false,
                                handler, activity, Platform.SHARE_WEBPAGE,
                                title, content, imagePath, shareContent);
                        Logger.debug("类型:微信盆友圈=== , 标题:" + title + " , 内容:"
                                + content + " , 图片路径: " + imagePath + "分享内容 :"
                                + shareContent);
                        break;
                    case 3://QQ空间
                        ShareHelper.getInstance().shareToQzone(true, handler,
                                activity, Platform.SHARE_WEBPAGE, title,content, imagePath, shareContent);
                        Logger.debug("类型:QQ空间=== , 标题:" + title + " , 内容:"
                                + content + " , 图片路径: " + imagePath + "分享内容 :"
                                + shareContent);
                        break;
                    case 7://复制链接
                        // Copy link takes no Handler or Platform argument.
                        ShareHelper.getInstance().copyText(activity, title,
                                content, imagePath, shareContent);
                        Logger.debug("类型:复制链接=== , 标题:" + title + " , 内容:"
                                + content + " , 图片路径: " + imagePath + "分享内容 :"
                                + shareContent);
                        break;
                    case 4://QQ好友
                        ShareHelper.getInstance().shareToQq(true, handler,
                                activity, Platform.SHARE_WEBPAGE, title,
                                content, imagePath, shareContent);
                        Log.e(TAG, "类型:QQ好友=== , 标题:" + title + " , 内容:" + content
                                + " , 图片路径: " + imagePath + "分享内容 :" + shareContent);
                        break;
                    case 8://保存二维码
                        // Saving the QR code goes through ShareHelper with only the web address,
                        // not through QrCodePopup directly.
                        ShareHelper.getInstance().saveQrCode(handler, activity,
                                shareContent);
                        Log.e(TAG, "类型:保存二维码===" + activity + " , 分享内容 :"
                                + shareContent);
                        break;
                    default:
                        break;
                }
                // Every tap closes the panel after the switch, including a type with no case.
                dismiss();
            }
        });
        popupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Unlike QrCodePopup, this window stays focusable, so it receives key events such as Back.
        popupWindow.setFocusable(true);
        // 设置透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);

        // Back on key down closes the panel; every key, Back included, is reported unhandled by
        // returning false, and DPAD_DOWN is ignored.
        bgray.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            dismiss();
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            break;
                    }
                }
                return false;
            }
        });
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Window alpha drops to 0.6 after showing; the dismiss listener below restores 1.0 however
        // the panel closes, whether by tap, item choice or Back.
        activity.setWindowAlpha(0.6f);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setWindowAlpha(1.0f);
            }
        });
        // AutoUtils scales the inflated layout's sizes after the window is shown.
        AutoUtils.autoSize(v);
        return popupWindow;
    }

    public boolean isShowing() {
        // False when showPopup has never run.
        boolean showing = false;
        if (popupWindow != null) {
            showing = popupWindow.isShowing();
        }
        return showing;
    }

    public void dismiss() {
        // Only a showing window is dismissed, so a second call or one before showPopup does
        // nothing and the alpha reset runs once per close.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
