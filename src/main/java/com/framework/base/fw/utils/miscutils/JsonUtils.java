package com.framework.base.fw.utils.miscutils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in one place. fromJson throws Gson's JsonSyntaxException on malformed text.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
