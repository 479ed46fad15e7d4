/*
 * Static helpers that send API requests through ApiRequest against AppConfig.baseUrl, logging that
 * base URL before each call.
 */
package com.jalnovia.hun.qd;

import android.content.Context;

import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.net.ResponseCallback;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.pridevik.Logger;

public class RequestHelper {

    /**
     * The request type is passed to ApiRequest.sendRequestByMode. send() uses the plain sendRequest.
     */
    public static void sendByMode(Context ctx, String api, ResponseCallback callback, int requestType) {
        Logger.debug("url==" + AppConfig.baseUrl);
        ApiRequest.sendRequestByMode(ctx, api, AppConfig.baseUrl, callback, requestType);
    }

    public static void send(Context ctx, String api, ResponseCallback callback) {
        // Logs the base URL twice, then uses the plain sendRequest without a request type.
        Logger.debug("url@==" + AppConfig.baseUrl);
        Logger.debug("--域名--" + AppConfig.baseUrl);
        ApiRequest.sendRequest(ctx, api, AppConfig.baseUrl, callback);
    }
}
