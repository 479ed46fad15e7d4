/*
 * Implements the native navigator and acts as the dispatcher's host. navigateTo completes a
 * relative URL from AppConfig, then opens a web page, sends a scheme URL through
 * SchemeDispatcher.dispatch, or starts an activity named by the URL. Web pages under the wap
 * address first fetch extra parameters: the target is parked in the pending fields, a request goes
 * out, and the handler opens the page once the reply arrives.
 */
package com.jalnovia.hun.qd.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jalnovia.hun.lib.base.handler.WeakReferenceHandler;
import com.jalnovia.hun.lib.base.jsbridge.NativeNavigator;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.util.WebViewLauncher;
import com.jalnovia.hun.qd.net.callback.UrlParamsHandler;
import com.jalnovia.hun.qd.sample.AppConfig;

public class SchemeRouter extends NativeNavigator implements SchemeHost {
    private static final String WAPS_PARAMS_REQUEST = "{method:\"util/wapsParams\",type:\"3\",params:{\"utel\":\"@1\"}}";
    private SchemeDispatcher dispatcher;
    Context context;
    /**
     * A single slot for one web page awaiting its wapsParams reply; a second request before the
     * reply overwrites it.
     */
    String pendingUrl = "";
    String pendingTitle = "";
    boolean pendingNeedLogin;
    String pendingParams = "";

    public SchemeRouter(Context context) {
        this.context = context;
        dispatcher = new SchemeDispatcher(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Fragment getFragment(String className) {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void navigateTo(String url, String title, String params, boolean needLogin) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A leading slash marks a relative path: with /wap/ it goes under AppConfig.wapUrl,
        // otherwise under AppConfig.schemeUrl.
        if (url.substring(0, 1).equals("/")) {
            if(url.contains("/wap/")){
                url = AppConfig.wapUrl + url;
            }else{
                url = AppConfig.schemeUrl + url;
            }
        }
        boolean isH5Url = WebViewLauncher.isHttpUrl(url);
        if(isH5Url) {
            if(url.startsWith(AppConfig.wapUrl + "/") && url.contains("/wap/")){
                //增加wapsParams参数
                pendingUrl = url;
                pendingTitle = title;
                pendingNeedLogin = needLogin;
                pendingParams = params;
                String param;
                if(MainApplication.commonBean!=null&&!TextUtils.isEmpty(MainApplication.commonBean.getMobile())){
                    param = ApiRequest.fillPlaceholders(WAPS_PARAMS_REQUEST, MainApplication.commonBean.getMobile());
                }else{
                    param = ApiRequest.fillPlaceholders(WAPS_PARAMS_REQUEST, "N/A");
                }
                RequestHelper.sendByMode(context, param, new UrlParamsHandler(handler, context, true),0);
            }else {
                WebViewLauncher.openWebView(context, title, url, needLogin, params);
            }
        } else if (SchemeDispatcher.isSchemeUrl(url)) {
            // No scheme extra is set, so dispatch reads the scheme, path and json from this data
            // URI.
            Uri data = Uri.parse(url);
            String scheme = Intent.ACTION_VIEW;
            Intent intent = new Intent(scheme, data);
            intent.putExtra("isNeedLogin", needLogin);
            dispatcher.dispatch(intent);
        } else {
            // Any other URL is taken as an activity class name with an optional query, e.g.
            // "com.a.B?id=1" opens com.a.B with extra id "1"; login is passed as 1 or -1.
            String className = SchemeUtils.stripQuery(url);
            Bundle bundle = SchemeUtils.parseParams(url);
            if(TextUtils.isEmpty(className)){
                return;
            }
            int isNeedLogin = needLogin ? 1 : -1;
            SchemeUtils.openActivity(context, className, bundle, true, isNeedLogin);
        }
    }

    RouterHandler handler = new RouterHandler(this) {
        @Override
        public void onMessage(NativeNavigator activity, Message msg) {
            super.onMessage(activity, msg);
            switch (msg.what) {
                // This is the reply to the wapsParams request: params is appended with & or ? and
                // the parked page is opened. Without a parked URL the message is ignored, and the
                // method returns before the reset below.
                case 6000031:
                    // 接口返回的wapsParams参数拼接到待打开的URL上
                    String params = (String)msg.obj;
                    if(!TextUtils.isEmpty(pendingUrl)) {
                        if(pendingUrl.contains("?")) {
                            pendingUrl = pendingUrl + "&" + params;
                        } else {
                            pendingUrl = pendingUrl + "?" + params;
                        }
                        WebViewLauncher.openWebView(context, pendingTitle, pendingUrl, pendingNeedLogin, pendingParams);
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Clears the URL and title so a later reply cannot reopen the same page; needLogin and
            // params stay until they are overwritten.
            pendingUrl = pendingTitle = "";
        }
    };

    class RouterHandler extends WeakReferenceHandler<NativeNavigator> {
        public RouterHandler(NativeNavigator navigator) {
            super(navigator);
        }
    }
}
