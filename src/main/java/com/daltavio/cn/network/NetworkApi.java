/*
 * Declares the market endpoints as a Retrofit interface and builds one implementation of it per
 * NetworkApi, on its own OkHttp client that passes every call through ServerSetting's interceptor.
 * Each public method forwards its arguments unchanged and returns the Observable Retrofit made. No
 * request is sent until that Observable is subscribed; with RxJavaCallAdapterFactory.create() the
 * call then runs on the subscribing thread, so callers pick the scheduler. Gson turns each JSON
 * reply into the declared bean, and a non-2xx reply or a parse error arrives through onError.
 */
package com.daltavio.cn.network;

import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.pojo.ResultBean.ADApiResultBean;
import com.daltavio.cn.pojo.ResultBean.AppDetailedResultBean;
import com.daltavio.cn.pojo.ResultBean.AppRefinementApiResultBean;
import com.daltavio.cn.pojo.ResultBean.GameTopResultBean;
import com.daltavio.cn.pojo.ResultBean.HotKeyWordResultBean;
import com.daltavio.cn.pojo.ResultBean.LoginResultBean;
import com.daltavio.cn.pojo.ResultBean.LoginRewordResultBean;
import com.daltavio.cn.pojo.ResultBean.NecessaryResultBean;
import com.daltavio.cn.pojo.ResultBean.NewsDetailedListResultBean;
import com.daltavio.cn.pojo.ResultBean.NewsDetailedResultBean;
import com.daltavio.cn.pojo.ResultBean.NewsListResultBean;
import com.daltavio.cn.pojo.ResultBean.SMSResultBean;
import com.daltavio.cn.pojo.ResultBean.SmsParamsBean;
import com.daltavio.cn.pojo.ResultBean.SmsSendParamBean;
import com.daltavio.cn.pojo.ResultBean.SmsSendResultBean;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;
import com.daltavio.cn.pojo.ResultBean.ThemeAppListResultBean;
import com.daltavio.cn.pojo.ResultBean.ThemeListResultBean;
import com.daltavio.cn.pojo.ResultBean.UserGoldResultBean;
import com.daltavio.cn.util.UrlConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The market server's JSON API, one method a request; the replies are parsed into the result
 * beans. Requests follow the server setting.
 */
public class NetworkApi {

    interface Service {
        @GET("app/boutique")
        Observable<SoftListApiResultBean> homeBoutiqueList(@Query("first") String first, @Query("last") String last);

        @GET("app/game")
        Observable<SoftListApiResultBean> gameAppList(@Query("tag") String tag, @Query("first") String first, @Query("last") String last,
                                                      @Query("classKey") String classKey, @Query("gameTitle") String gameTitle);

        @GET("ad/list")
        Observable<ADApiResultBean> adList(@Query("first") String first, @Query("last") String last, @Query("classKey") String classKey);

        /**
         * The Java parameter model goes out under the query name modelId, as in the other calls
         * below that take a model.
         */
        @GET("app/classGame")
        Observable<SoftListApiResultBean> classGameList(@Query("page") String page, @Query("pagegame") String pagegame, @Query("modelId") String model);

        @GET("app/bigGameTop")
        Observable<SoftListApiResultBean> bigGameTopList(@Query("top") String top, @Query("tag") String tag, @Query("channel") String channel,
                                                         @Query("modelId") String model);

        /**
         * forceDwn goes out under the query name force_dwn.
         */
        @GET("app/gameTop")
        Observable<GameTopResultBean> gameTopList(@Query("key") String key, @Query("force") String force, @Query("force_dwn") String forceDwn);

        @GET("app/gameTopMore")
        Observable<GameTopResultBean> gameTopMoreList(@Query("key") String key, @Query("splineId") String splineId, @Query("range") String range);

        @GET("news/list")
        Observable<NewsListResultBean> newsList(@Query("first") String first, @Query("last") String last, @Query("name") String name);

        @GET("app/necessary")
        Observable<NecessaryResultBean> necessaryList(@Query("group") String group, @Query("clos") String clos);

        @GET("app/refinement")
        Observable<AppRefinementApiResultBean> homeList(@Query("first") String first, @Query("last") String last);

        /**
         * The argument, though named userId, is sent as the authToken query value.
         */
        @GET("user/gold")
        Observable<UserGoldResultBean> userGold(@Query("authToken") String userId);

        @POST("sms/code")
        Observable<SMSResultBean> smsCode(@Body SmsParamsBean params);

        @POST("sms/send")
        Observable<SmsSendResultBean> smsSendCode(@Body SmsSendParamBean params);

        @GET("app/detail")
        Observable<AppDetailedResultBean> appDetailedInfo(@Query("id") String appId);

        @GET("news/detailList")
        Observable<NewsDetailedListResultBean> newsDetailedList(@Query("first") String first, @Query("last") String last,
                                                                @Query("isLatest") String isLatest, @Query("newsTypeName") String newsTypeName);

        @GET("news/detail")
        Observable<NewsDetailedResultBean> newsDetailed(@Query("id") String newsId);

        @GET("theme/list")
        Observable<ThemeListResultBean> themeList(@Query("first") String first, @Query("last") String last, @Query("isBanner") String isBanner);

        /**
         * The reply has a JSON array at the top level, so the declared type is an array of beans
         * rather than one wrapper bean.
         */
        @GET("theme/apps")
        Observable<ThemeAppListResultBean[]> themeAppList(@Query("themesId") String themesId);

        @GET("search/hotWords")
        Observable<HotKeyWordResultBean> hotKeyWordList();

        @FormUrlEncoded
        @POST("user/login")
        Observable<LoginResultBean> login(@Field("userName") String userName, @Field("userPwd") String userPwd);

        /**
         * userId, taskCode and the token all travel as query values of a GET, in that order.
         */
        @GET("task/reward")
        Observable<LoginRewordResultBean> jiFenReword(@Query("userId") String userId, @Query("taskCode") String taskCode,
                                                      @Query("authToken") String token);

        @GET("search/apps")
        Observable<SoftListApiResultBean> search(@Query("keyword") String keyword, @Query("first") String first, @Query("last") String last);

        @GET("app/prefecture")
        Observable<SoftListApiResultBean> appPrefectureList(@Query("first") String first, @Query("last") String last,
                                                            @Query("groupClass") String groupClass, @Query("modelId") String model,
                                                            @Query("theme") String theme);
    }

    /**
     * Built once in the constructor; every wrapper below calls through it.
     */
    private final Service service;

    public NetworkApi() {
        // Each NetworkApi makes its own OkHttpClient with its own connection pool, so every new
        // instance adds another pool.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
        // The base URL is read from UrlConfig once, here, so later changes are not seen by this
        // instance. Retrofit rejects a base URL whose path does not end in '/', so a wrong value
        // fails in this constructor rather than per request. The converter and the call adapter
        // apply to every method of Service.
        service = new Retrofit.Builder()
                .baseUrl(UrlConfig.getApiUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    /**
     * Each wrapper returns the Observable the service gives. Subscribing to it twice sends the
     * request twice, because each subscription runs its own call.
     */
    public Observable<SoftListApiResultBean> homeBoutiqueList(String first, String last) {
        return service.homeBoutiqueList(first, last);
    }

    public Observable<SoftListApiResultBean> gameAppList(String tag, String first, String last, String classKey, String gameTitle) {
        return service.gameAppList(tag, first, last, classKey, gameTitle);
    }

    public Observable<ADApiResultBean> adList(String first, String last, String classKey) {
        return service.adList(first, last, classKey);
    }

    public Observable<SoftListApiResultBean> classGameList(String page, String pagegame, String model) {
        return service.classGameList(page, pagegame, model);
    }

    public Observable<SoftListApiResultBean> bigGameTopList(String top, String tag, String channel, String model) {
        return service.bigGameTopList(top, tag, channel, model);
    }

    public Observable<GameTopResultBean> gameTopList(String key, String force, String forceDwn) {
        return service.gameTopList(key, force, forceDwn);
    }

    public Observable<GameTopResultBean> gameTopMoreList(String key, String splineId, String range) {
        return service.gameTopMoreList(key, splineId, range);
    }

    public Observable<NewsListResultBean> newsList(String first, String last, String name) {
        return service.newsList(first, last, name);
    }

    public Observable<NecessaryResultBean> necessaryList(String group, String clos) {
        return service.necessaryList(group, clos);
    }

    public Observable<AppRefinementApiResultBean> homeList(String first, String last) {
        return service.homeList(first, last);
    }

    public Observable<UserGoldResultBean> userGold(String userId) {
        return service.userGold(userId);
    }

    /**
     * The bean is passed through as given; its fields become the JSON body.
     */
    public Observable<SMSResultBean> smsCode(SmsParamsBean params) {
        return service.smsCode(params);
    }

    public Observable<SmsSendResultBean> smsSendCode(SmsSendParamBean params) {
        return service.smsSendCode(params);
    }

    public Observable<AppDetailedResultBean> appDetailedInfo(String appId) {
        return service.appDetailedInfo(appId);
    }

    public Observable<NewsDetailedListResultBean> newsDetailedList(String first, String last, String isLatest, String newsTypeName) {
        return service.newsDetailedList(first, last, isLatest, newsTypeName);
    }

    public Observable<NewsDetailedResultBean> newsDetailed(String newsId) {
        return service.newsDetailed(newsId);
    }

    public Observable<ThemeListResultBean> themeList(String first, String last, String isBanner) {
        return service.themeList(first, last, isBanner);
    }

    public Observable<ThemeAppListResultBean[]> themeAppList(String themesId) {
        return service.themeAppList(themesId);
    }

    public Observable<HotKeyWordResultBean> hotKeyWordList() {
        return service.hotKeyWordList();
    }

    /**
     * The credentials travel only in the form body of the POST, and the reply is parsed into
     * LoginResultBean.
     */
    public Observable<LoginResultBean> login(String userName, String userPwd) {
        return service.login(userName, userPwd);
    }

    /**
     * The arguments keep the order of the query values: user id, task code, token.
     */
    public Observable<LoginRewordResultBean> jiFenReword(String userId, String taskCode, String token) {
        return service.jiFenReword(userId, taskCode, token);
    }

    public Observable<SoftListApiResultBean> search(String keyword, String first, String last) {
        return service.search(keyword, first, last);
    }

    public Observable<SoftListApiResultBean> appPrefectureList(String first, String last, String groupClass, String model, String theme) {
        return service.appPrefectureList(first, last, groupClass, model, theme);
    }
}
