/*
 * About screen that shows the app version, fetches share details when it opens, and offers a share
 * popup and a disclaimer page. One Handler receives both the share-info request result and the
 * share popup's outcome codes, and turns them into stored data or toasts. Sharing needs the
 * request to have succeeded first: until then shareInfo is null and the share tap does nothing.
 * Back closes an open popup before it leaves the screen.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.base.popup.SharePopup;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.ShareInfoBean;
import com.jalnovia.hun.qd.net.callback.ShareInfoHandler;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.jalnovia.hun.qd.sample.AppInfoUtil;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.pridevik.Logger;

/**
 * 关于activity
 */
public class AboutActivity extends QDActivity {

    @Bind(R.id.aboutVersionTv)
    TextView aboutVersionTv;

    private SharePopup shareDialog;
    /**
     * Stays null until the handler gets the share-info success message.
     */
    private ShareInfoBean shareInfo;

    private String shareRequest;
    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity.
     * It is passed to ShareInfoHandler and to every SharePopup, so both report here.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //分享获取成功
                case 6000022:
                    // This case expects msg.obj to be a ShareInfoBean; any other type would fail
                    // the cast.
                    shareInfo = (ShareInfoBean) msg.obj;
                    Logger.error("应用平台--分享获取成功" + shareInfo.toString());
                    break;
                case 9000022:
                    Logger.error("应用平台--分享获取失败" + msg.obj);
                    showToast("分享获取失败: 请重新登录！");
                    break;

                //分享失败、取消、成功
                case 1001: //分享失败
                    showToast("分享失败");
                    break;
                case 1002: //分享取消
                    showToast("分享取消");
                    break;
                case 1000: //分享成功
                    showToast("分享成功");
                    break;
                case 1003:
                    showToast("保存成功");
                    break;
                case 1004:
                    showToast("保存失败");
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.shareLayout, R.id.disclaimersLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareLayout:
                // Tapping share before the info arrives, or after the request failed, does
                // nothing.
                if (shareInfo == null) {
                    break;
                }
                // TextUtils.isEmpty is true for null as well as "". Missing fields therefore reach
                // the popup as empty strings, never null.
                String shareTitle = TextUtils.isEmpty(shareInfo.title)?"" : shareInfo.title;
                String shareContent = TextUtils.isEmpty(shareInfo.content)?"" : shareInfo.content;
                String shareLogoUrl = TextUtils.isEmpty(shareInfo.logoUrl)?"" : shareInfo.logoUrl;
                String shareUrl = TextUtils.isEmpty(shareInfo.shareUrl)?"" : shareInfo.shareUrl;

                // A new popup is made on each tap and kept in shareDialog so onBackPressed can
                // dismiss it.
                shareDialog = new SharePopup(this, shareTitle, shareContent, shareUrl, shareLogoUrl, handler);
                shareDialog.showPopup();
                break;
            case R.id.disclaimersLayout:
                // The page address is AppConfig.wapUrl followed by a fixed path.
                new SchemeRouter(this).navigateTo(AppConfig.wapUrl + "/wap/template/T13F_TByJT1RXx1p6K.html", "版本介紹", "",false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        // The request runs asynchronously, so initViews runs before any reply reaches the handler.
        requestShareInfo();
        initViews();
    }

    /*
      获取分享信息
     */
    private void requestShareInfo(){
        shareRequest = ApiRequest.fillPlaceholders("{method:\"util/share\",type:\"3\",params:{}}");
        Logger.error("--分享的请求--请求内容："+shareRequest);
        // The result comes back through handler as the share-info success or failure message.
        RequestHelper.sendByMode(this, shareRequest,
                new ShareInfoHandler(handler, this,true), 0);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), "关于", new Object[]{Integer.valueOf(R.mipmap.icon_back)});
        titleBar.setImmersive(false);
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        initTitleBar();
        // The about_version string resource is formatted with the installed version name.
        aboutVersionTv.setText(getResources().getString(R.string.about_version,
                AppInfoUtil.getAppVersionName(this)));
    }

    @Override
    public void onTitleAction(int id) {
        // The back icon is the first title bar item, which arrives here as id 0.
        if (id == 0) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With the popup showing, back only closes it; a second back leaves the activity.
        if(shareDialog != null && shareDialog.isShowing()){
            shareDialog.dismiss();
        }else{
            super.onBackPressed();
        }
    }
}
