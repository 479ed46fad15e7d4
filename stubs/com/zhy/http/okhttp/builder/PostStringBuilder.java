/*
 * Stand-in for okhttputils' PostStringBuilder. The app hands its form as a map with params():
 * it is sent as a JSON object body of the given media type.
 */
package com.zhy.http.okhttp.builder;

import com.google.gson.Gson;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String url;
    /**
     * JSON by default here; the library falls back to plain text when none is given.
     */
    private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    private Map<String, String> params;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder addHeader(String key, String value) {
        headers.put(key, value == null ? "" : value);
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(mediaType, new Gson().toJson(params == null ? new LinkedHashMap<>() : params)));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return new RequestCall(builder.build());
    }
}
