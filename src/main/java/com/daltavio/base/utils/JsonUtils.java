package com.daltavio.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON conversion over one shared Gson. Text that is empty or not valid JSON gives null (an empty
 * list for parseList) instead of an exception.
 */
public class JsonUtils {

    /** A whole number read into an Object stays whole (7, not 7.0), so that a round trip keeps it. */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private JsonUtils() {
    }

    /** An object that holds itself (a SKU group's first SKU lists the group, itself included) is written by fastjson, which writes the repeat as a reference. */
    public static String toJson(Object o) {
        try {
            return GSON.toJson(o);
        } catch (StackOverflowError e) {
            return com.alibaba.fastjson.JSON.toJSONString(o);
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> classOfT) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    list.add(GSON.fromJson(item, classOfT));
                }
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }
}
