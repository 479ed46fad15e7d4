/*
 * Sends POST requests described by a JSON string and can serve replies from a local cache. The
 * string's method, type and params fields choose the endpoint path, the encryption mode and the
 * body. sendRequest turns params into one form field through ParamsBuilder, adds channel, device,
 * version and token headers, and hands the reply to the ResponseCallback. sendRequestByMode first
 * gives the callback its cache mode and key, because the callback's parsing and error handling
 * read them later.
 */
package com.jalnovia.hun.lib.net;

import android.content.Context;
import android.util.Log;

import com.jalnovia.hun.lib.appinfo.AppInfo;
import com.jalnovia.hun.lib.base.activity.BaseActivity;
import com.jalnovia.hun.lib.utils.JsonUtils;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.pridevik.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

    /**
     * 传入一个包含@1,@2参数的字符串，用value替换@n
     */
    public static final String fillPlaceholders(String source, String... value) {
        if (value != null && value.length != 0) {
            String tempUrl = source;
            for (int i = 0; i < value.length; i++) {
                String replace = value[i];
                String index = "@" + (i + 1);//replce要替换的@后的第n个
                if (tempUrl.indexOf(index) != -1) {
                    if (replace == null) replace = "";
                    // String.replace swaps every occurrence, so a repeated @1 gets the same value
                    // each time.
                    tempUrl = tempUrl.replace(index, replace);
                }
            }
            return tempUrl;
        } else {
            return source;
        }
    }


    /**
     * Parses params, builds the body, then passes the request to OkHttpUtils with the callback,
     * which receives the outcome. If params is non-empty and no gateway secret is stored, no
     * request is sent. Instead the callback gets onBefore, onAfter and onError with a null
     * exception, which takes its no-network path. Any exception thrown here, including a JSON
     * parse error, is caught and printed, and the callback is then never called.
     */
    public static void sendRequest(Context context, String params, String serverUrl, ResponseCallback callback) {

        try {
            JSONObject data = new JSONObject(params);
            Logger.error("--params--" + data.toString());
            String url = JsonUtils.getStringOrNull(data, "method");//url
            String type = JsonUtils.getStringOrNull(data, "type");
            JSONObject jsonObject = JsonUtils.getJSONObjectOrNull(data, "params");
            Log.v("Ai", "url==" + url + "url==" + type + "url==" + jsonObject);

            Map<String, String> httpParams = new HashMap<>();
            //设置平台秘钥
            callback.setEncryptMode(type);

            //获取秘钥,通过秘钥和jsonObject.length()的值是否为空判断是否将参数加密
            if (jsonObject.length() == 0) {
                // getSecu with empty params is forced to mode 1, so its reply is decrypted with
                // the same fixed key used for the default body.
                if(url.equals("getSecu")){
                    callback.setEncryptMode("1");
                }
                // With empty params, the body holds only the encrypted empty map; no user value is
                // added.
                httpParams = ParamsBuilder.buildDefaultParams(context);
            } else {
                String httpKey = PrefsStore.GatewayPrefs.getGatewaySecret(context);
                if (httpKey == null || "".equals(httpKey)) {
                    Logger.error("--httpKey--对不起，获取密钥失败！");
                    // A null exception sends onError down its first branch, which in cache modes
                    // can replay a stored reply.
                    callback.onBefore(null, 0);
                    callback.onAfter(0);
                    callback.onError(null, null, 0);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).initEvents();
                    }
                    return;
                } else {
                    // Uploads go through buildUploadParams, which leaves the JSON unencrypted.
                    if(url.equals("util/upload_file")){
                        httpParams = ParamsBuilder.buildUploadParams(context, jsonObject);
                    }else{
                        httpParams = ParamsBuilder.buildParams(context, jsonObject);
                    }
                }
            }
            Logger.error("--httpParams--" + httpParams.toString());

            //区分不同的接口
            String channelId = "";
            // Types 2 and 3 choose a channelId header; any other type sends an empty channelId.
            if (type.equals("2")) {
                channelId = "E051";
            } else if (type.equals("3")) {
                channelId = "E050";
            }

            //发送请求
            PostStringBuilder requestCall = OkHttpUtils.postString()
                    .addHeader("channelId", channelId)
                    .addHeader("devtype", AppInfo.deviceType)
                    .addHeader("appver", "" + AppInfo.versionCode)
                    .addHeader("token", PrefsStore.UserPrefs.getUserString(context, "token"))
                    .url(serverUrl + url);
            // The body is typed as JSON. Connect and read each time out after 15000 ms, which
            // reaches the callback as a SocketTimeoutException.
            requestCall
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .params(httpParams)
                    .build()
                    .connTimeOut(15000)
                    .readTimeOut(15000)
                    .execute(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据requestType发送http请求
     */
    public static void sendRequestByMode(Context context, String params, String serverUrl, ResponseCallback callback, int requestType) {
        switch (requestType) {
            case 0:
                // 不使用缓存
                callback.setRequestType(0);
                callback.setCacheKey(params);
                sendRequest(context, params, serverUrl, callback);
                break;
            case 1:
                // 优先使用15分钟内的缓存，否则请求并缓存结果
                String cachedTime = PrefsStore.PostCachePrefs.getCachedPost(context, params + "_time");
                // The stored time has to be all digits before it is parsed, so a missing or
                // non-numeric entry falls back to a network request.
                if (cachedTime != null && cachedTime.matches("[0-9]+") && isCacheFresh(Long.parseLong(cachedTime))) {

                    try {
                        // The encryption mode is restored from params because handleResponse
                        // decrypts the cached body the same way it decrypts a live reply.
                        JSONObject data = new JSONObject(params);
                        String type = JsonUtils.getStringOrNull(data, "type");
                        callback.setEncryptMode(type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String result = PrefsStore.PostCachePrefs.getCachedPost(context, params);
                    if (result != null && !result.equals("")) {
                        try {
                            // onBefore and onAfter are called back to back, so any loading dialog
                            // is shown and closed at once before the cached reply is handled.
                            callback.onBefore(null,0);
                            callback.onAfter(0);
                            callback.handleResponse(new JSONObject(result),0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A cached body that is not valid JSON counts as a miss and is
                            // re-requested.
                            callback.setRequestType(1);
                            callback.setCacheKey(params);

                            sendRequest(context, params, serverUrl, callback);
                        }
                    } else {
                        callback.setRequestType(1);
                        callback.setCacheKey(params);

                        sendRequest(context, params, serverUrl, callback);
                    }

                } else {
                    callback.setRequestType(1);
                    callback.setCacheKey(params);

                    sendRequest(context, params, serverUrl, callback);

                }

                break;
            case 2:
                // 请求并缓存结果
                callback.setRequestType(2);
                callback.setCacheKey(params);

                sendRequest(context, params, serverUrl, callback);

                break;
        }
    }


    //是否新鲜，即15分钟内的缓存数据
    private static boolean isCacheFresh(long cachedTime) {
        // 0.25 × 60 × 60 × 1000 = 900000 ms, which is 15 minutes. An entry saved at time t stays
        // fresh while now ≤ t + 900000.
        return (cachedTime + 0.25 * 60 * 60 * 1000) >= System.currentTimeMillis();
    }

}
