/*
 * Starts WebViewAcitivty with the page address and display extras, and tests whether a string is
 * an http or https address.
 */
package com.jalnovia.hun.qd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.ui.activity.WebViewAcitivty;

/**
 * 打开web页面的辅助类
 */
public class WebViewLauncher {
    /**
     * Does nothing when url is empty. Title and shareType are put only when non-empty, so the
     * activity sees them as absent, not as empty strings.
     */
    public static void openWebView(Context context, String title, String url, boolean isNeedLogin, String shareType) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewAcitivty.class);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            intent.putExtra("url", url);
            // isNeedLogin is always sent, so false arrives as an explicit value rather than an
            // absent extra.
            intent.putExtra("isNeedLogin", isNeedLogin);
            if (!TextUtils.isEmpty(shareType)) {
                intent.putExtra("shareType", shareType);
            }
            intent.putExtra("isShow", true);
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The slide-in transition runs only for a logged-in user with an Activity context;
            // otherwise the default animation applies.
            if (MyApplication.getInstance().isLoggedIn()) {
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        }
    }

    public static boolean isHttpUrl(String urlString) {
        urlString = urlString == null ? null : urlString.toLowerCase();
        return urlString != null && (urlString.startsWith("http://") || urlString.startsWith("https://"));
    }
}
