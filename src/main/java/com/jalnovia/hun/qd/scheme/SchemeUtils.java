/*
 * Static helpers for URL handling in navigation. They split a URL into a class name and a Bundle
 * of query values, start an activity by class name with a login flag, and append fixed query
 * parameters only when absent.
 */
package com.jalnovia.hun.qd.scheme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnovia.hun.lib.utils.AndroidUtils;
import com.jalnovia.hun.qd.MainApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchemeUtils {

    private static final String TAG = SchemeUtils.class.getSimpleName();

    /**
     * 解析URL中的参数
     */
    public static Bundle parseParams(String url) {
        // Each match is a key=value run between ? or & separators, e.g. "com.a.B?x=1&y=" gives
        // x="1" and y="". Values are not URL-decoded, and a URL with no pairs returns null.
        Pattern pattern = Pattern.compile("[^?&=]+=[^&]*");//匹配所有参数
        Matcher matcher = pattern.matcher(url);
        Bundle params = new Bundle();
        while (matcher.find()) {
            String param = matcher.group();
            int idx = param.indexOf("=");
            if (idx == -1) return null;
            String key = param.substring(0, idx);
            String value = param.substring(idx + 1, param.length());
            params.putString(key, value);
        }
        if (params.isEmpty()) return null;
        return params;
    }

    /**
     * 通过反射打开activity
     */
    public static void openActivity(Context mContext, String className,
                                    Bundle bundle, boolean isGoCardImproveActivity, int isNeedLogin) {
        // Nothing starts when the class can't be resolved. Only 1 means login is needed; any other
        // value means it is not. A supplied bundle is changed in place by adding isNeedLogin.
        Class activityClass = AndroidUtils.classForName(className);
        if (activityClass != null) {
            boolean needLogin = true;
            if (isNeedLogin == 1) {
                needLogin = true;
            } else {
                needLogin = false;
            }
            Intent intent = new Intent(mContext, activityClass);
            if (bundle != null) {
                bundle.putBoolean("isNeedLogin", needLogin);//设置是否需要登录
                intent.putExtras(bundle);
            } else {
                Bundle defaultBundle = new Bundle();
                defaultBundle.putBoolean("isNeedLogin", needLogin);//设置是否需要登录
                intent.putExtras(defaultBundle);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * 过滤掉URL中的参数
     */
    public static String stripQuery(String url) {
        // Returns the text before the first ?; a URL without one is returned unchanged.
        String stripped = url;
        int idx = url.indexOf("?");
        if (idx != -1) {
            stripped = url.substring(0, idx);
        }
        return stripped;
    }


    /**
     * 添加灰度标识
     */
    public static String appendRedirectFlag(String url) {
        String redirectFlagStr = "redirecthuidu_flag=1";
        String newUrl = "";
        // The contains check keeps the flag from being added twice; after an existing ? it is
        // joined with &, otherwise it starts the query.
        if (!url.contains(redirectFlagStr)) {
            if (url.contains("?")) {
                newUrl = url + "&" + redirectFlagStr;
            } else {
                newUrl = url + "?" + redirectFlagStr;
            }
        } else {
            newUrl = url;
        }
        return newUrl;
    }


    /**
     * 为URL加上SERIALNUMBER字段
     */
    public static String appendSerialNumber(String url) {
        String newUrl = "";
        // MainApplication.userPackage must be set before this is called; "a?b=1" becomes
        // "a?b=1&SERIALNUMBER=" followed by the number.
        String serialParam = "SERIALNUMBER=" + MainApplication.userPackage.getUserTel();
        if (!url.contains(serialParam)) {
            if (url.contains("?")) {
                newUrl = url + "&" + serialParam;
            } else {
                newUrl = url + "?" + serialParam;
            }
        } else {
            newUrl = url;
        }
        return newUrl;
    }
}
