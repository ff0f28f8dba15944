/*
 * Wraps one shared Gson instance with default settings, built once in the static initializer, for
 * turning objects into JSON and back.
 */
package com.velreto.gwl.teacher.cn.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    private static Gson gson;

    static {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gson = gsonBuilder.create();


        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (gson != null) {
            // Malformed JSON makes Gson throw JsonSyntaxException, while a null json string gives
            // null.
            return gson.fromJson(json, type);
        }
        return null;
    }

    public static String toJson(Object object) {
        if (gson != null) {
            return gson.toJson(object);
        }
        return null;
    }

}
