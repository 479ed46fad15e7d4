/*
 * Exposes methods that page JavaScript in a WebView calls to reach native code. Most of them only
 * post a fixed message code to the shared handler, with the title as the message object for
 * setNativePageTitle, and leave the reaction to whoever handles those codes. openShareView builds
 * the share data off the main thread, then creates and shows the popup on the main thread through
 * the context. share picks a ShareHelper channel by number. jumpToNativePage hands the address to
 * the navigator only for a logged-in user.
 */
package com.jalnovia.hun.lib.base.jsbridge;

import android.content.Context;
import android.os.Message;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.lib.base.activity.BaseActivity;
import com.jalnovia.hun.lib.base.popup.SharePopup;
import com.jalnovia.hun.lib.base.handler.WeakReferenceHandler;
import com.jalnovia.hun.lib.base.model.ShareInfo;
import com.jalnovia.hun.lib.utils.ShareHelper;
import com.pridevik.Logger;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 处理H5与native交互请求
 */
public class JsBridge<T extends NativeNavigator> {

    /**
     * Must be a BaseActivity for openShareView, which casts it; share only passes it on to
     * ShareHelper.
     */
    private Context context;
    private WeakReferenceHandler handler;
    /**
     * Receives only the address from jumpToNativePage.
     */
    private T navigator;

    public JsBridge(Context context, WeakReferenceHandler handler, T navigator) {
        this.context = context;
        this.handler = handler;
        this.navigator = navigator;
    }

    /**
     * 关注店铺成功
     */
    @JavascriptInterface
    public void attentShopSuccess() {
        Logger.debug("url==attent");
        // Codes 13100 to 13104 are the bridge's message set; the handler's owner must switch on
        // the same numbers.
        handler.sendEmptyMessage(13101);
    }

    /**
     * request-native-login
     */
    @JavascriptInterface
    public void callLogin() {
        Logger.debug("url==callLogin");
        handler.sendEmptyMessage(13102);
    }

    @JavascriptInterface
    public void openShareView(String name, String content, String url, String icon) {
        // JavaScript bridge calls arrive on a WebView background thread. Building ShareInfo on the
        // computation scheduler and observing on the main thread moves the popup work onto the UI
        // thread.
        Observable.create(new Observable.OnSubscribe<ShareInfo>() {
            @Override
            public void call(Subscriber<? super ShareInfo> subscriber) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setIcon(icon);
                shareInfo.setName(name);
                shareInfo.setUrl(url);
                shareInfo.setContent(content);
                subscriber.onNext(shareInfo);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareInfo>() {
            @Override
            public void onCompleted() {
                ((BaseActivity) context).sharePopup.showPopup();
            }

            @Override
            public void onError(Throwable throwable) {
                ((BaseActivity) context).showToast("分享失败！");
                Logger.error("分享失败" + ":" + throwable + "的回调");
            }

            // onNext runs before onCompleted, so the popup is stored on the activity before
            // onCompleted shows it; a failure toasts and logs instead.
            @Override
            public void onNext(ShareInfo shareInfo) {
                ((BaseActivity) context).sharePopup = new SharePopup((BaseActivity) context, shareInfo.getName(), shareInfo.getContent(),
                        shareInfo.getUrl(), shareInfo.getIcon(), handler);
            }
        });
    }

    @JavascriptInterface
    public void getContact() {
        Logger.debug("WapO2OAppgetContact");
        handler.sendEmptyMessage(13104);
    }

    /**
     * 直通Wap回退action
     */
    @JavascriptInterface
    public void goBack() {
        handler.sendEmptyMessage(13103);
    }

    /**
     * 设置H5界面标题
     */
    @JavascriptInterface
    public void setNativePageTitle(String title) {
        Logger.error("url==title=" + title);
        Message message = new Message();
        message.what = 13100;
        message.obj = title;
        handler.sendMessage(message);
    }

    /**
     * @param type  分享渠道
     * @param title 标题
     * @param text  内容
     * @param image 图片地址
     * @param url   链接
     */
    @JavascriptInterface
    public void share(String title,String text,String url,String image,int type) {
        // Types 0 to 7 each pick one channel, and any other value does nothing. For example, type
        // 5 sends the title, with text followed directly by url, to shareByMessage with a null
        // handler, and type 7 uses only url.
        switch (type){
            case 0:
                //新浪微博
                ShareHelper.getInstance().shareToWeibo(handler, context, Platform.SHARE_WEBPAGE, title, text, image, url);
                Logger.error("0- 新浪微博:-->" + " 标题:" + title + ",内容:" + text + ",图片链接:" + image + ",跳转链接:" + url);
                break;
            case 1:
                // Cases 1 and 4 both call shareToQq and differ only in the first argument, true
                // here and false in case 4.
                ShareHelper.getInstance().shareToQq(true, handler, context, Platform.SHARE_WEBPAGE, title, text, image, url);
                Logger.error("1- 微信好友:-->" + " 标题:" + title + ",内容:" + text + ",图片链接:" + image + ",跳转链接:" + url);
                break;
            case 2:
                //QQ空间
                ShareHelper.getInstance().shareToQzone(true, handler, context, Platform.SHARE_WEBPAGE, title, text, image, url);
                Logger.error("2- QQ空间:-->" + " 标题:" + title + ",内容:" + text + ",图片链接:" + image + ",跳转链接:" + url);
                break;
            case 3:
                ShareHelper.getInstance().shareToWechat(true, handler, context, Platform.SHARE_WEBPAGE, title, text, image, url);
                break;
            case 4:
                ShareHelper.getInstance().shareToQq(false, handler, context, Platform.SHARE_WEBPAGE, title, text, image, url);
                Logger.error("4-微信好友圈:-->" + " 标题:" + title + ",内容:" + text + ",图片链接:" + image + ",跳转链接:" + url);
                break;
            case 5:
                ShareHelper.getInstance().shareByMessage(null, context, 1, title, text + url, " ");
                break;
            case 6:
                ShareHelper.getInstance().copyText(context,title,text,image,url);
                break;
            case 7:
                ShareHelper.getInstance().saveQrCode(handler, context, url);
                break;
        }
    }

    @JavascriptInterface
    public void jumpToNativePage(String address, String args) {
        Logger.error("url==" + address + "," + args);
        // When the user is not logged in, the call is dropped silently. args is only logged; the
        // navigator gets an empty title and args, and ignoreDuplicate false.
        if (MyApplication.getInstance().isLoggedIn()) {
            navigator.navigateTo(address, "", "", false);
        }
    }
}
