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

    public static <T> T fromJson(String paramString, Class<T> paramClass) {
        if (gson != null) {
            return gson.fromJson(paramString, paramClass);
        }
        return null;
    }

    public static String toJson(Object paramObject) {
        if (gson != null) {
            return gson.toJson(paramObject);
        }
        return null;
    }

}
