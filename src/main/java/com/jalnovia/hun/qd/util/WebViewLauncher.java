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
     * Does nothing when url2 is empty. Title and shareType are put only when non-empty, so the
     * activity sees them as absent, not as empty strings.
     */
    public static void openWebView(Context context, String title2, String url2, boolean isNeedLogin, String shareType) {
        if (!TextUtils.isEmpty(url2)) {
            Intent ii = new Intent(context, WebViewAcitivty.class);
            if (!TextUtils.isEmpty(title2)) {
                ii.putExtra("title", title2);
            }
            ii.putExtra("url", url2);
            ii.putExtra("isNeedLogin", isNeedLogin);
            if (!TextUtils.isEmpty(shareType)) {
                ii.putExtra("shareType", shareType);
            }
            ii.putExtra("isShow", true);
            if (!(context instanceof Activity)) {
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(ii);
            // The slide transition runs only for a logged-in user and only when context is an
            // Activity, since overridePendingTransition exists only there.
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
