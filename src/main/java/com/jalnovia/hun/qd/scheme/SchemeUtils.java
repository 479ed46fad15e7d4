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
        Pattern pattern = Pattern.compile("[^?&=]+=[^&]*");//匹配所有参数
        Matcher patMatcher = pattern.matcher(url);
        Bundle params = new Bundle();
        while (patMatcher.find()) {
            String param = patMatcher.group();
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
        Class activity = AndroidUtils.classForName(className);
        if (activity != null) {
            boolean isNeedLoginB = true;
            if (isNeedLogin == 1) {
                isNeedLoginB = true;
            } else {
                isNeedLoginB = false;
            }
            Intent intent = new Intent(mContext, activity);
            if (bundle != null) {
                bundle.putBoolean("isNeedLogin", isNeedLoginB);//设置是否需要登录
                intent.putExtras(bundle);
            } else {
                Bundle defbundle = new Bundle();
                defbundle.putBoolean("isNeedLogin", isNeedLoginB);//设置是否需要登录
                intent.putExtras(defbundle);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * 过滤掉URL中的参数
     */
    public static String stripQuery(String url) {
        String striped = url;
        int idx = url.indexOf("?");
        if (idx != -1) {
            striped = url.substring(0, idx);
        }
        return striped;
    }


    /**
     * 添加灰度标识
     */
    public static String appendRedirectFlag(String url) {
        String redirectFlagStr = "redirecthuidu_flag=1";
        String newUrl = "";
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
        String sn = "SERIALNUMBER=" + MainApplication.userPackage.getUserTel();
        if (!url.contains(sn)) {
            if (url.contains("?")) {
                newUrl = url + "&SERIALNUMBER=" + MainApplication.userPackage.getUserTel();
            } else {
                newUrl = url + "?SERIALNUMBER=" + MainApplication.userPackage.getUserTel();
            }
        } else {
            newUrl = url;
        }
        return newUrl;
    }
}
