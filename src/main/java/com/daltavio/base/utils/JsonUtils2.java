/*
 * Wraps Gson and the platform org.json classes so that JSON lookups return a fallback instead of
 * throwing. Each opt method that takes a JSONObject returns defaultValue for a null object or a
 * null or empty key. Otherwise it calls the strict getter and keeps the default if that throws
 * JSONException. The matching String overload parses the text first and then delegates, so it also
 * returns the default for null, empty or unparsable text. Failures are logged through LogUtils
 * when logEnabled is set, except in getJsonArray and parseJsonArray, which always log.
 */
package com.daltavio.base.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daltavio.base.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析工具类
 */
public class JsonUtils2 {
    //记录并开启JSON解析错误日志
    private static boolean logEnabled = true;

    private static Gson gson;

    /**
     * 将对象转成JSON字符串
     */
    public static String toJson2(Object o) {
        // A new Gson is built on each call, so no Gson state is shared between callers.
        return new Gson().toJson(o);
    }

    /**
     * 将JSON字串解析成Class对象
     *
     * @param json     JSON字串
     * @param classOfT Class对象
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        // Null or empty text returns null without invoking Gson.
        if (json == null || "".equals(json))
            return t;

        Gson gson = new Gson();

        try {
            // A syntax error is logged and yields null, the same result as empty input. Only
            // JsonSyntaxException is caught, so other runtime exceptions from Gson propagate.
            t = gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return t;
    }

    /**
     * 获取JSON对象中的存在的key ，值为boolean类型的值
     *
     * @param json         JSON对象
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在或值不存在时返回
     */
    public static boolean optBoolean(JSONObject json, String key, Boolean defaultValue) {
        // The return type is primitive, so a null defaultValue throws NullPointerException on any
        // path that returns it: a null object, an empty key, or a missing or non-boolean value.
        if (json == null || key == null || "".equals(key))
            return defaultValue;

        Boolean value = defaultValue;

        try {
            // getBoolean also accepts the strings "true" and "false". A missing key or any other
            // value throws, which leaves the default in place.
            value = json.getBoolean(key);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }

        return value;
    }

    /**
     * 获取JSON对象中的存在的key ，值为boolean类型的值
     *
     * @param jsonStr      JSON字串
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在、值不存在、JSON字符串解析失败等其它情况时返回
     */
    public static boolean optBoolean(String jsonStr, String key, Boolean defaultValue) {
        if (jsonStr == null || "".equals(jsonStr))
            return defaultValue;

        Boolean value = defaultValue;

        try {
            // Only parsing can throw here, because the object overload catches its own lookup
            // failures; this catch therefore handles malformed text alone.
            JSONObject json = new JSONObject(jsonStr);

            value = optBoolean(json, key, defaultValue);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }

        return value;
    }

    /**
     * 获取JSON对象中的存在的key ，值为jsonArray类型的值
     *
     * @param jsonObj JSON对象
     * @param key     JSON对象中存在的key
     */
    public static JSONArray getJsonArray(JSONObject jsonObj, String key) {
        JSONArray jsonArray = null;
        try {
            // There is no null guard, so a null jsonObj throws NullPointerException. A missing or
            // non-array value is logged and returns null, whatever logEnabled is set to.
            jsonArray = jsonObj.getJSONArray(key);
        } catch (JSONException e) {
            LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return jsonArray;
    }

    /**
     * 获取JSON对象中的存在的key ，值为JSONArray类型的值
     *
     * @param json         JSON对象
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在或值不存在时返回
     */
    public static JSONArray optJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        if (json == null || key == null || "".equals(key))
            return defaultValue;

        JSONArray value = defaultValue;

        try {
            // getJSONArray throws for a missing key or a value of any other type, so the default
            // survives in both cases.
            value = json.getJSONArray(key);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取JSON对象中的存在的key ，值为JSONArray类型的值
     *
     * @param jsonStr      JSON字串
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在、值不存在、JSON字符串解析失败等其它情况时返回
     */
    public static JSONArray optJSONArray(String jsonStr, String key, JSONArray defaultValue) {
        if (jsonStr == null || "".equals(jsonStr))
            return defaultValue;

        JSONArray value = defaultValue;

        try {
            JSONObject json = new JSONObject(jsonStr);
            value = optJSONArray(json, key, defaultValue);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 将JSON字符转成JSONArray对象
     *
     * @param arrayStr JSON字串
     */
    public static JSONArray parseJsonArray(String arrayStr) {
        JSONArray jsonArray = null;
        if (arrayStr == null || "".equals(arrayStr))
            return jsonArray;

        try {
            // Returns null for null, empty or non-array text, and the parse error is always
            // logged.
            jsonArray = new JSONArray(arrayStr);
        } catch (JSONException e) {
            LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return jsonArray;
    }

    /**
     * 获取指定key的JSONObject
     *
     * @param json         JSON对象
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在或值不存在时返回
     */
    public static JSONObject optJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        if (json == null || key == null || "".equals(key))
            return defaultValue;

        JSONObject value = defaultValue;

        try {
            value = json.getJSONObject(key);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取指定key的JSONObject
     *
     * @param jsonStr      JSON字串
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在、值不存在、JSON字符串解析失败等其它情况时返回
     */
    public static JSONObject optJSONObject(String jsonStr, String key, JSONObject defaultValue) {
        if (jsonStr == null || "".equals(jsonStr))
            return defaultValue;

        JSONObject value = defaultValue;

        try {
            JSONObject json = new JSONObject(jsonStr);
            value = optJSONObject(json, key, defaultValue);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取指定key的JSONObject
     *
     * @param json JSON对象
     * @param key  JSON对象中存在的key
     */
    public static JSONObject optJSONObject(JSONObject json, String key) {
        // Null is the fallback, so a missing key and a key holding a non-object both return null.
        return optJSONObject(json, key, (JSONObject) null);
    }

    /**
     * 将JSON字符串转成JSONObject对象
     *
     * @param obj JSON字符串
     */
    public static JSONObject parseJsonObject(String obj) {
        JSONObject jsonObj = null;
        if (obj == null || "".equals(obj))
            return jsonObj;

        try {
            jsonObj = new JSONObject(obj);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return jsonObj;
    }

    /**
     * 获取JSON对象中的存在的key ，值为字符串型的值
     *
     * @param json         JSON对象
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在或值不存在是返回
     */
    public static String optString(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null || "".equals(key))
            return defaultValue;

        String value = defaultValue;

        try {
            // getString coerces non-string values to text, so a number 5 comes back as "5"; a
            // missing key keeps the default.
            value = json.getString(key);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取JSON对象中的存在的key ，值为字符串型的值
     *
     * @param jsonStr      JSON字串
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在、值不存在、JSON字符串解析失败等其它情况时返回
     */
    public static String optString(String jsonStr, String key, String defaultValue) {
        if (jsonStr == null || "".equals(jsonStr))
            return defaultValue;

        String value = defaultValue;
        try {
            JSONObject json = new JSONObject(jsonStr);
            value = optString(json, key, defaultValue);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取JSON对象中的存在的key ，值为字符串型的值
     *
     * @param json JSON对象
     * @param key  JSON对象中存在的key
     */
    public static String optString(JSONObject json, String key) {
        // The fallback here is an empty string, not null.
        return optString(json, key, "");
    }

    /**
     * 获取JSON对象中的存在的key ，值为string[]型的值
     *
     * @param json         JSON对象
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在或值不存在时返回
     */
    public static String[] optStringArray(JSONObject json, String key, String[] defaultValue) {
        if (json == null || key == null || "".equals(key))
            return defaultValue;

        String[] valueArr = defaultValue;
        try {
            // getJSONArray throws instead of returning null, so a missing key or a non-array value
            // goes straight to the catch.
            JSONArray jsonArray = json.getJSONArray(key);
            if (jsonArray != null) {
                String[] values = new String[jsonArray.length()];
                for (int j = 0; j < jsonArray.length(); j++) {
                    // Each element goes through getString, so numbers become text: [1, 2] yields
                    // "1" and "2".
                    values[j] = jsonArray.getString(j);
                }
                // The result is assigned only after every element has converted, so a failure
                // part-way returns the default rather than a partly filled array.
                valueArr = values;
            }
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }

        return valueArr;
    }

    /**
     * 获取JSON对象中的存在的key ，值为string[]型的值
     *
     * @param jsonStr      JSON字串
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在、值不存在、JSON字符串解析失败等其它情况时返回
     */
    public static String[] optStringArray(String jsonStr, String key, String[] defaultValue) {
        if (jsonStr == null || "".equals(jsonStr))
            return defaultValue;

        String[] value = defaultValue;

        try {
            JSONObject json = new JSONObject(jsonStr);
            value = optStringArray(json, key, defaultValue);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取JSON字符串中的存在的key ，值为double型的值
     *
     * @param json         JSON对象
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在或值不存在是返回
     */
    public static double optDouble(JSONObject json, String key, Double defaultValue) {
        if (json == null || key == null || "".equals(key))
            return defaultValue;
        Double value = defaultValue;
        try {
            // getDouble also parses numeric strings such as "2.5". As in optBoolean, a null
            // defaultValue throws NullPointerException whenever it is returned.
            value = json.getDouble(key);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取JSON字符串中的存在的key ，值为double型的值
     *
     * @param jsonStr      JSON字串
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在、值不存在、JSON字符串解析失败等其它情况时返回
     */
    public static double optDouble(String jsonStr, String key, Double defaultValue) {
        if (jsonStr == null || "".equals(jsonStr))
            return defaultValue;

        Double value = defaultValue;

        try {
            JSONObject json = new JSONObject(jsonStr);
            // This overload also returns a primitive, so the same unboxing rule applies to its
            // default.
            value = optDouble(json, key, defaultValue);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }

        return value;
    }

    /**
     * 获取JSON字符串中的存在的key ，值为int型的值
     *
     * @param json         JSON对象
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在或值不存在时返回
     */
    public static int optInt(JSONObject json, String key, Integer defaultValue) {
        if (json == null || key == null || "".equals(key))
            return defaultValue;
        Integer value = defaultValue;
        try {
            // getInt truncates a fractional number, so 3.9 becomes 3, and numeric strings are
            // parsed too.
            value = json.getInt(key);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取JSON字符串中的存在的key ，值为int型的值
     *
     * @param jsonStr      JSON字串
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在、值不存在、JSON字符串解析失败等其它情况时返回
     */
    public static int optInt(String jsonStr, String key, Integer defaultValue) {
        if (jsonStr == null || "".equals(jsonStr))
            return defaultValue;

        Integer value = defaultValue;
        try {
            JSONObject json = new JSONObject(jsonStr);
            value = optInt(json, key, defaultValue);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取JSON字符串中的存在的key ，值为Long型的值
     *
     * @param json         JSON对象
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在或值不存在时返回
     */
    public static long optLong(JSONObject json, String key, Long defaultValue) {
        if (json == null || "".equals(key) || key == null) {
            return defaultValue;
        }
        Long value = defaultValue;
        try {
            // Numbers and numeric strings are converted as in optInt, and a null defaultValue
            // throws when it is returned.
            value = json.getLong(key);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 获取JSON字符串中的存在的key ，值为Long型的值
     *
     * @param jsonStr      JSON字串
     * @param key          JSON对象中存在的key
     * @param defaultValue 默认值，当key不存在、值不存在、JSON字符串解析失败等其它情况时返回
     */
    public static long optLong(String jsonStr, String key, Long defaultValue) {
        if ("".equals(jsonStr) || jsonStr == null)
            return defaultValue;
        Long value = defaultValue;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // The delegated lookup catches its own errors, so this catch only sees parse failures.
            value = optLong(json, key, defaultValue);
        } catch (JSONException e) {
            if (logEnabled)
                LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
        return value;
    }
}
