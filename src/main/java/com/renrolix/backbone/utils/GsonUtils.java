/*
 * Holds one shared Gson instance with a fixed date pattern, plus helpers that serialize and
 * deserialize through it.
 */
package com.renrolix.backbone.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * json 工具，日期格式 yyyy-MM-dd HH:mm:ss（也接受 yyyy-MM-dd 等 ISO 8601 格式）
 */
public class GsonUtils {
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * json 为空或格式错误时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            // Any parse exception, including a type mismatch, gives null instead of being thrown.
            // Callers cannot tell bad input from a JSON null.
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
