/*
 * Parses a JSON array into a list through a new Gson per call; type must describe a List.
 */
package com.jalnovia.hun.qd.sample;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Json转换工具类
 *
 */
public class JsonUtil {

    /**
     * list的json字串
     * @param json
     * @param type
     * @return
     */
    public static List<?> fromJsonList(String json, Type type){
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
