/*
 * Parses JSON strings into a given class using one shared Gson instance.
 */
package com.lanlatro.epark.http;

import com.google.gson.Gson;

/**
 * Description：JSON解析
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
