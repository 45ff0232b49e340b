package com.daltavio.cn.updatersdk.utils;

import com.daltavio.base.network.ServerSetting;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * The update checker's HTTP client; requests follow the server setting.
 */
public class HttpClient {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(ServerSetting.interceptor())
            .build();

    public static void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    /** Sends the request in the background and ignores the reply. */
    public static void send(Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
