/*
 * Thin wrappers over Gson that create a fresh Gson per call. fromJson maps a whole JSON text onto
 * one class. fromJsonArray parses a top-level JSON array and converts each element to the given
 * class, keeping array order.
 */
package com.jalnovia.hun.lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) {

        return new Gson().fromJson(json, classOfT);

    }

    /**
     * 处理 "[{},{}.{}]" 类型 Json 的解析
     *
     * @param json
     * @param classOfT
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> classOfT)
            throws Exception {
        List<T> list = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(json).getAsJsonArray();
        Iterator<JsonElement> it = array.iterator();

        while (it.hasNext()) {
            JsonElement e = it.next();
            // Converting element by element with classOfT gives each item its concrete type, which
            // one call could not get from an erased List<T>.
            list.add(new Gson().fromJson(e, classOfT));
        }
        return list;
    }

}
