package com.daltavio.cn.util;

import com.daltavio.base.network.ServerSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP requests of the market (call them off the main thread) and the parsing of their
 * JSON replies. Requests follow the server setting. A failed request or parse gives null.
 */
public class HttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(ServerSetting.interceptor())
            .build();

    /** The body of the GET reply, or null. */
    public static String doGet(String url) {
        try {
            return execute(new Request.Builder().url(url).get().build());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts the parameters, as a JSON object when contentType is "application/json", else as a
     * form; returns the body of the reply, or null.
     */
    public static String post(String url, Map<String, String> params, String contentType) {
        RequestBody body;
        if (contentType != null && contentType.startsWith("application/json")) {
            JSONObject json = params == null ? new JSONObject() : new JSONObject(params);
            body = RequestBody.create(JSON, json.toString());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
            }
            body = form.build();
        }
        try {
            return execute(new Request.Builder().url(url).post(body).build());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }

    public static JSONObject parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray parseJsonArray(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
