/*
 * Turns request parameters into the single "params" form field that ApiRequest posts. Each builder
 * serializes a string map to JSON with Gson. The default and normal builders then pass it through
 * DesUtils.encrypt, while the upload builder sends the JSON as is. The normal and upload builders
 * put the stored "tel" user value under utel before copying the caller's keys.
 */
package com.jalnovia.hun.lib.net;

import android.content.Context;
import android.util.Log;

import com.jalnovia.hun.lib.utils.DesUtils;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.pridevik.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建请求参数
 */

public class ParamsBuilder {

    /**
     * The map is always empty, so the payload is the encrypted form of "{}"; context is not read.
     */
    public static Map<String, String> buildDefaultParams(Context context) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.v("AiReq:", "url#==" + json);
        String encrypted = DesUtils.encrypt(json, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("params", encrypted);
        return httpParams;
    }

    /**
     * Returns null if any value can't be read or anything else throws, so callers get null instead
     * of an exception. A caller key named utel overwrites the stored value, because caller keys
     * are put afterwards.
     */
    public static Map<String, String> buildParams(Context context, JSONObject jsonObject) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("utel", PrefsStore.UserPrefs.getUserString(context, "tel"));
            Iterator<?> it = jsonObject.keys();

            while (it.hasNext()) {
                String key = it.next().toString();
                try {
                    // getString turns numbers and booleans into text. Each #^^# becomes a double
                    // quote, so "a#^^#b" arrives as a"b.
                    String value = jsonObject.getString(key).replace("#^^#", "\"");
                    params.put(key, value);
                } catch (JSONException e) {
                    return null;
                }
            }

            Gson gson = new Gson();
            String json = gson.toJson(params);
            Log.v("tag", "url#==" + json);
            // Uses the gateway secret, the same key handleResponse uses to decrypt replies in
            // every mode except "1".
            String encrypted = DesUtils.encrypt(json, PrefsStore.GatewayPrefs.getGatewaySecret(context));
            Map<String, String> httpParams = new HashMap<>();
            httpParams.put("params", encrypted);
            return httpParams;

        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds the same map as buildParams, but the JSON is not encrypted and the secret is not
     * read.
     */
    public static Map<String, String> buildUploadParams(Context context, JSONObject jsonObject) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("utel", PrefsStore.UserPrefs.getUserString(context, "tel"));
            Iterator<?> it = jsonObject.keys();

            while (it.hasNext()) {
                String key = it.next().toString();
                try {
                    String value = jsonObject.getString(key).replace("#^^#", "\"");
                    params.put(key, value);
                } catch (JSONException e) {
                    return null;
                }
            }

            Gson gson = new Gson();
            String json = gson.toJson(params);
            Logger.error("IMG_URL="+json);
            Map<String, String> httpParams = new HashMap<>();
            httpParams.put("params", json);
            return httpParams;

        } catch (Exception e) {
            return null;
        }
    }
}
