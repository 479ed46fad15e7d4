/*
 * Connects OkHttpUtils callbacks to app code. It reads the raw reply body, may store it in the
 * post cache, parses it as JSON, checks its code, decrypts the data field and reports through the
 * abstract onResult. The request mode and cache key set by ApiRequest decide whether replies are
 * cached and whether failures fall back to the cached copy. A failure with no usable cache shows a
 * toast and sends the handler message 999999 for timeouts or 777777 otherwise. An optional loading
 * dialog opens in onBefore and closes in onAfter.
 */
package com.jalnovia.hun.lib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.lib.base.model.ResponseWrapper;
import com.jalnovia.hun.lib.utils.JsonUtils;
import com.jalnovia.hun.lib.utils.LoadingDialog;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.lib.utils.DesUtils;
import com.pridevik.Logger;
import com.zhy.http.okhttp.callback.Callback;

import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback extends Callback {
    private LoadingDialog loadingDialog;
    /**
     * Set per request. "1" selects the fixed key for decrypting data, and any other value selects
     * the gateway secret. It has to be non-null before a code 0 reply is handled.
     */
    private String encryptMode;
    /**
     * Cleared once a cached copy is replayed after a failure, so later replies through this same
     * callback object are no longer written to the cache.
     */
    private boolean cacheEnabled = true;
    private boolean showLoading = false;
    /**
     * 0 means no cache, 1 cache with a freshness check, 2 always cache. Only 1 and 2 turn on
     * caching and cache fallback here.
     */
    private int requestType;
    /**
     * The request's params string, used as the cache entry key.
     */
    private String cacheKey;
    /**
     * May be null; onError then only dismisses the dialog and sends no message.
     */
    public Handler handler;
    public Context context;


    public abstract void onResult(int resultCode, String message, String resultJson);

    public ResponseCallback(Handler h, Context context) {
        this.handler = h;
        this.context = context;
    }

    public ResponseCallback(Handler h, Context context, boolean showLoading) {
        this.handler = h;
        this.context = context;
        this.showLoading = showLoading;
    }

    /**
     * Reads the body text, which OkHttp allows only once. In modes 1 and 2, while caching is on,
     * it stores that text and its time before parsing. Non-JSON text is therefore cached too, and
     * sendRequestByMode treats it as a miss. Returns null for invalid JSON, which handleResponse
     * reports as 501.
     */
    public JSONObject parseResponse(Response response, int id) throws Exception {
        JSONObject result = null;
        try {

            String st = response.body().string();

            Logger.error("--result--" + st);

            if (st != null) {

                // 1、2 为缓存模式
                if ((requestType == 2 || requestType == 1) && cacheEnabled) {
                    // Body and timestamp are written as a pair; sendRequestByMode only uses the
                    // body when the timestamp is numeric and fresh.
                    PrefsStore.PostCachePrefs.putCachedPost(cacheKey,st,context);
                    PrefsStore.PostCachePrefs.putCachedPost(cacheKey + "_time",System.currentTimeMillis() + "",context);
                }

                result = new JSONObject(st);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Posts the object on the handler's thread with the given what; nothing is sent when handler
     * is null.
     */
    public void sendObjectMessage(int messageWhat, Object message) {
        if (handler != null) {
            Message msg = handler.obtainMessage(messageWhat, message);
            handler.sendMessage(msg);
        }
    }

    /**
     * Same as sendObjectMessage, typed for strings.
     */
    public void sendStringMessage(int messageWhat, String message) {
        if (handler != null) {
            Message msg = handler.obtainMessage(messageWhat, message);
            handler.sendMessage(msg);
        }
    }

    public void setEncryptMode(String encryptMode) {
        this.encryptMode = encryptMode;
    }

    /**
     * Maps a parsed reply to one onResult call. A null reply gives 501. Code 0 gives the data
     * field, decrypted when non-empty. 1010 gives a fixed message and then notifies other
     * components. Any other code gives an empty result. code has to be present and numeric, since
     * Integer.parseInt is applied to it.
     */
    public void handleResponse(JSONObject response, int id) {
        if(response == null)
        {
            onResult(501, "接口返回异常！" , "");
        }else
        {
            String code = JsonUtils.getStringOrNull(response, "code");
            Logger.error( "--服务端返回--", "--code--" + code);
            String message = JsonUtils.getStringOrNull(response, "message");
            if (code.equals("0")) {
                String data = JsonUtils.getStringOrNull(response, "data");

                Logger.error("--服务端返回data--" + data + ";" + encryptMode);
                if (data != null && !"".equals(data)) {
                    // Mode "1" replies are decrypted with the fixed key that buildDefaultParams
                    // also uses; all other modes use the stored gateway secret.
                    if (encryptMode.equals("1")) {
                        data = DesUtils.decrypt(data, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                    } else {
                        data = DesUtils.decrypt(data, PrefsStore.GatewayPrefs.getGatewaySecret(context));
                    }
                    Logger.error("--data解密---" + data);
                    onResult(Integer.parseInt(code), message, data);
                } else {
                    // Empty or missing data is passed on as it is, which may be null.
                    onResult(Integer.parseInt(code), message, data);
                }

            } else if(code.equals("1010")){//toke过期
                onResult(Integer.parseInt(code), message, "用户名已失效，请重新登录");
                // After onResult, tracing is switched off and a ResponseWrapper with code 100 is
                // posted on the default EventBus.
                MyApplication.traceEnabled = false;
                ResponseWrapper data = new ResponseWrapper();
                data.setCode(100);
                EventBus.getDefault().post(data);
            }else {
                onResult(Integer.parseInt(code), message, "");
            }
        }

    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    /**
     * Only 0 counts as success, the same code handleResponse decrypts data for.
     */
    protected boolean isSuccessCode(int code) {
        return code == 0;
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // Closes the dialog created by onBefore; does nothing if none was created.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);

        // Each call makes a new dialog and replaces the field, so every shown onBefore call is
        // followed by onAfter to close it.
        if(showLoading){
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show(new String[0]);
        }
    }

    @Override
    public void onResponse(Object response, int id) {

        // The object is whatever parseNetworkResponse returned: a JSONObject or null.
        handleResponse((JSONObject) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    /**
     * Three branches (a null exception from ApiRequest's missing-secret path, a timeout, any other
     * error) repeat the same logic and differ only in the message sent. In modes 1 and 2, the
     * cached body is replayed through handleResponse when a gateway secret is stored and the cache
     * is non-empty. Otherwise a toast is shown and the message is sent.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.error("--error--" + "Exception = " + e);
        if (handler == null) {
            if (loadingDialog != null) loadingDialog.dismiss();
        } else if (e == null) {
            if (requestType == 2 || requestType == 1)
            {
                // Called back to back, so any dialog created is closed right away before the
                // replay.
                onBefore(null, 0);
                onAfter(0);
                String httpKey = PrefsStore.GatewayPrefs.getGatewaySecret(context);
                String cachedPost = null;
                // Without a stored gateway secret the cache is not read, even in mode 1.
                if (httpKey != null && !httpKey.equals("")) {
                    cachedPost = PrefsStore.PostCachePrefs.getCachedPost(context, cacheKey);
                }
                if (cachedPost != null && !cachedPost.equals("")) {
                    try {
                        cacheEnabled = false;
                        JSONObject response = new JSONObject(cachedPost);
                        handleResponse(response, 0);
                    } catch (JSONException e1) {
                        // A cached body that is not JSON gets the same toast and message as having
                        // no cache.
                        Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null) loadingDialog.dismiss();
                        handler.sendMessage(handler.obtainMessage(777777));
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                    handler.sendMessage(handler.obtainMessage(777777));
                    if (loadingDialog != null) loadingDialog.dismiss();
                }
            } else {
                // Mode 0 has nothing cached to fall back on, so it only reports the failure.
                Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                handler.sendMessage(handler.obtainMessage(777777));
            }

        }
        // SocketTimeoutException
        else if (e instanceof SocketTimeoutException) {

            // Timeout branch: the same fallback as above, but a failure sends 999999.
            if (requestType == 2 || requestType == 1) {
                onBefore(null, 0);
                onAfter(0);
                String httpKey = PrefsStore.GatewayPrefs.getGatewaySecret(context);
                String cachedPost = null;
                if (httpKey != null && !httpKey.equals("")) {
                    cachedPost =PrefsStore.PostCachePrefs.getCachedPost(context, cacheKey);
                }
                if (cachedPost != null && !cachedPost.equals("")) {
                    try {
                        cacheEnabled = false;
                        JSONObject response = new JSONObject(cachedPost);
                        handleResponse(response, 0);
                    } catch (JSONException e1) {
                        Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null) loadingDialog.dismiss();
                        handler.sendMessage(handler.obtainMessage(999999));
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                    handler.sendMessage(handler.obtainMessage(999999));
                    if (loadingDialog != null) loadingDialog.dismiss();
                }
            } else {
                Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                handler.sendMessage(handler.obtainMessage(999999));
            }

        } else {
            // Any other exception: the same handling as the null-exception branch, including
            // message 777777.
            if (requestType == 2 || requestType == 1) {
                onBefore(null, 0);
                onAfter(0);
                String httpKey = PrefsStore.GatewayPrefs.getGatewaySecret(context);
                String cachedPost = null;
                if (httpKey != null && !httpKey.equals("")) {
                   cachedPost = PrefsStore.PostCachePrefs.getCachedPost(context, cacheKey);
                }
                if (cachedPost != null && !cachedPost.equals("")) {
                    try {
                        cacheEnabled = false;
                        JSONObject response = new JSONObject(cachedPost);
                        handleResponse(response, 0);
                    } catch (JSONException e1) {
                        Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null) loadingDialog.dismiss();
                        handler.sendMessage(handler.obtainMessage(777777));
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                    handler.sendMessage(handler.obtainMessage(777777));
                    if (loadingDialog != null) loadingDialog.dismiss();
                }
            } else {
                Toast.makeText(context, "亲，网络不咋滴呀！", Toast.LENGTH_SHORT).show();
                handler.sendMessage(handler.obtainMessage(777777));
            }

        }
    }
}
