package com.daltavio.base.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services that ApiCallHelper hands out. Replies are read with Gson, calls
 * come back as RxJava 1 Observables. Most service paths are absolute; the relative ones
 * ("ssApi/...", "fzs-goldsys-api/...", "/fzsuserapi/...") sit on the www host, as their absolute
 * twins in ApiUrls show (DITUI_SERVICE_URL, QUERY_GOLD_BILL, GATEWAY_PROXY_URL). Every request
 * passes ServerSetting, which sends it to the server the setting names.
 */
public class ApiClient {

    private static final String BASE_URL = "https://www.mallsite.example/";

    private static final int TIMEOUT_SECONDS = 30;

    private final Retrofit retrofit;

    public ApiClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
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
