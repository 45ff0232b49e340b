package com.daltavio.base.network;

import android.text.TextUtils;

import com.daltavio.base.utils.LogManger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services that ApiCallHelper hands out. Replies are read with Gson, calls
 * come back as RxJava 1 Observables. Most service paths are absolute; the relative ones
 * ("ssApi/...", "fzs-goldsys-api/...", "/fzsuserapi/...") sit on the www host, as their absolute
 * twins in ApiUrls show (DITUI_SERVICE_URL, QUERY_GOLD_BILL, GATEWAY_PROXY_URL). Every request
 * passes ServerSetting, which sends it to the server the setting names. While the debug log is on
 * (LogManger.isStart), each request and its answer go to LogManger under one log id.
 */
public class ApiClient {

    private static final String BASE_URL = "https://www.mallsite.example/";

    private static final int TIMEOUT_SECONDS = 30;

    private final Retrofit retrofit;

    public ApiClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(ApiClient::log)
                .addInterceptor(ServerSetting.interceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** The request as "--> METHOD url", then "<-- code url" with the answer's body and its time in ms. */
    private static Response log(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        LogManger log = LogManger.Companion.getLogManger();
        if (!log.isStart()) {
            return chain.proceed(request);
        }
        long logId = log.getAutoIncrementId();
        // LogManger's list is not thread-safe, and requests run on several threads.
        synchronized (log) {
            log.addLogItem(logId, "--> " + request.method() + " " + request.url(), TextUtils.TruncateAt.END, 0);
        }
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        String answer = "<-- " + response.code() + " " + request.url() + "\n" + response.peekBody(1024 * 1024).string();
        synchronized (log) {
            log.addLogItem(logId, answer, TextUtils.TruncateAt.END, System.currentTimeMillis() - start);
        }
        return response;
    }

    public BaseService getBaseService() {
        return retrofit.create(BaseService.class);
    }

    public AppMarketService getAppMarketService() {
        return retrofit.create(AppMarketService.class);
    }

    public MineService getMineService() {
        return retrofit.create(MineService.class);
    }
}
