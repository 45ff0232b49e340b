/*
 * Declares the Retrofit endpoint interface the app's network code calls, one abstract method per
 * HTTP request, each returning an RxJava 1 Observable that sends nothing until it is subscribed.
 * Retrofit builds each request from the annotations. Paths are resolved against the configured
 * base URL unless they are absolute. @Query values become URL parameters, @Body objects are
 * serialized by the registered converter, and @Url or @Path let the caller supply part or all of
 * the address at call time. Many calls carry the session token as an authToken query parameter,
 * which callers such as the payment presenters read from the user session.
 */
package com.daltavio.base.network;

import com.daltavio.base.entity.appMarket.AllCommissionsParamEntity;
import com.daltavio.base.entity.appMarket.AllCommissionsResultEntity;
import com.daltavio.base.entity.appMarket.AndroidInfoParamBean;
import com.daltavio.base.entity.appMarket.BlackPhoneResultEntity;
import com.daltavio.base.entity.appMarket.ExchangeBalanceParamEntity;
import com.daltavio.base.entity.appMarket.ExchangeBalanceResultEntity;
import com.daltavio.base.entity.appMarket.GoldRevenueResultEntity;
import com.daltavio.base.entity.appMarket.MyTaskListResultEntity;
import com.daltavio.base.entity.appMarket.OrderBehalfRecordResult;
import com.daltavio.base.entity.appMarket.QueryExchangeBalanceResultEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.appMarket.WelfareListParamBean;
import com.daltavio.base.entity.base.AccountDeteteParamEntity;
import com.daltavio.base.entity.base.AccountEditParamEntity;
import com.daltavio.base.entity.base.AccountOperateResultEntity;
import com.daltavio.base.entity.base.ActivityRegisterRequestBody;
import com.daltavio.base.entity.base.ApkInfo;
import com.daltavio.base.entity.base.AuthLoginRequestParam;
import com.daltavio.base.entity.base.AutoLoginBodyEntity;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.base.CBCPayCodeRequestParam;
import com.daltavio.base.entity.base.CCBParameterEntity;
import com.daltavio.base.entity.base.CCBResultEntity;
import com.daltavio.base.entity.base.CommissionAccountResult;
import com.daltavio.base.entity.base.CommissionInviteesRequestBody;
import com.daltavio.base.entity.base.CommissionsInviteesResult;
import com.daltavio.base.entity.base.ErpApprovalResultEntity;
import com.daltavio.base.entity.base.ErpHandleResultEntity;
import com.daltavio.base.entity.base.ErpHandlerParamEntity;
import com.daltavio.base.entity.base.FZSChannelApkRegisterRequestBody;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.FeedbackParamEntity;
import com.daltavio.base.entity.base.FeedbackResultEntity;
import com.daltavio.base.entity.base.FzsApkListRequestBody;
import com.daltavio.base.entity.base.GetSimCardListResultBean;
import com.daltavio.base.entity.base.GoldAndCommissionEntity;
import com.daltavio.base.entity.base.GoldTotalCountEntity;
import com.daltavio.base.entity.base.LifeNewsResultEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.OrderOperateResultEntity;
import com.daltavio.base.entity.base.PasswordShowResultEntity;
import com.daltavio.base.entity.base.PayMethodsResultEntity;
import com.daltavio.base.entity.base.PhoneInfoParamEntity;
import com.daltavio.base.entity.base.RechargeNumBoxParamEntity;
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity;
import com.daltavio.base.entity.base.RegisterDialogResult;
import com.daltavio.base.entity.base.RepayOrderParamEntity;
import com.daltavio.base.entity.base.SnSAuthLoginRequestParam;
import com.daltavio.base.entity.base.UserChoujinEntity;
import com.daltavio.base.entity.base.UserDetailResultBean;
import com.daltavio.base.entity.base.UserGoldEntity;
import com.daltavio.base.entity.base.UserLabelNavResultEntity;
import com.daltavio.base.entity.base.VersionUpdateEntity;
import com.daltavio.base.entity.base.WelfareListResultBean;
import com.daltavio.base.entity.box.BaseDataResponse;
import com.daltavio.base.entity.box.BoxNetworkRegisterParam;
import com.daltavio.base.entity.box.CheckBoxNetworkStatusResult;
import com.daltavio.base.entity.box.SearchBoxNetworkParam;
import com.daltavio.base.entity.box.SearchBoxNetworkResult;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit generates the implementation at runtime from this interface and matches methods to
 * requests only through their annotations, so renaming a Java method changes nothing on the wire,
 * while editing an annotation string changes the request itself.
 */
public interface BaseService {

    /**
     * 获取导航栏信息
     */
    @GET("/fzsactiveapi/nav/navtree/v2")
    Observable<NaviBarListEntity> getNaviBarList(@Query("navId") String navId,
                                                   @Query("clientVersionId") String clientVersionId,
                                                   @Query("clientVersionNo") String clientVersionNo,
                                                   @Query("deepth") String deepth,
                                                   @Query("imei") String imei,
                                                   @Query("authToken") String authToken,
                                                   @Query("apkChannel") String apkChannel,
                                                   @Query("channelId") String channelId,
                                                   @Query("keyWord") String keyWord);

    /**
     * The leading slash makes this path absolute to the host, so any path segment in the base URL
     * is dropped. The Accept header asks for JSON, and the JSON keys come from AutoLoginBodyEntity
     * as the converter maps it.
     */
    @Headers({"Accept:application/json"})
    @POST("/fzsuserapi/api/user/autologin")
    Observable<FZSUserEntity> autoLogin(@Body AutoLoginBodyEntity param);

    @GET("fzsuserinfoapi/user/checknewuser")
    @Headers({"Accept:application/json"})
    Observable<BaseDataResponse> checkNewUser(@Query("authToken") String authToken);

    /**
     * An absolute URL here overrides the base URL for this request only. All eight ad parameters
     * are strings, so values such as width and height arrive already formatted by the caller.
     */
    @GET("https://www.app.example/openapi/fzsad/ads")
    Observable<BannerEntity> getBannerList(@Query("pos") String pos,
                                           @Query("w") String w,
                                           @Query("h") String h,
                                           @Query("versionNumber") String versionNumber,
                                           @Query("cv") String cv,
                                           @Query("model") String model,
                                           @Query("client") String client,
                                           @Query("channel") String channel);

    /**
     * Posts a single body object to a batch-save endpoint on a host other than the base URL. The
     * reply is typed only as Object, so callers get whatever structure the converter produces.
     */
    @Headers({"Accept:application/json", "", ""})
    @POST("https://your-app-id.api.lncld.net/1.1/batch/save")
    Observable<Object> submitPhoneInfo(@Body PhoneInfoParamEntity entityList);

    /**
     * 客户端注册活动
     */
    @Headers({"Accept:application/json"})
    @POST("https://promotionapi.app.example/fmapi/api/action/activity-register")
    Observable<BaseDataResponse> activityRegister(@Query("authToken") String token,
                                                  @Body ActivityRegisterRequestBody activityRegisterRequestBody);

    /**
     * 根据导航获取消息列表信息
     */
    @GET("fzsactiveapi/message/list")
    @Headers({"Accept:application/json"})
    Observable<LifeNewsResultEntity> getLifeNewsList(@Query("catCode") String catCode,
                                                     @Query("offset") int offset,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("timeStr") String timeStr);

    /**
     * 获取用户打开应用弹窗
     */
    @GET("fzsactiveapi/clientactivity/usersignupcallback")
    Observable<RegisterDialogResult> getRegisterActivity(@Query("clientVersionId") String clientVersionId,
                                                         @Query("clientVersionNo") String clientVersionNo,
                                                         @Query("authToken") String authToken);

    /**
     * 提交反馈
     */
    @Headers({"Accept:application/json"})
    @POST("https://www.app.example/fbsapi/websampfront/suggestion/saveService")
    Observable<FeedbackResultEntity> submitFeedBack(@Body FeedbackParamEntity feedbackParamEntity);

    /**
     * Relative path under the base host, with the token in the query and the registration details
     * in the JSON body. The reply uses the untyped BaseDataResponse wrapper.
     */
    @Headers({"Accept:application/json"})
    @POST("fzs-product-admin/app/register")
    Observable<BaseDataResponse> fzsChannelApkRegister(@Query("authToken") String token,
                                                       @Body FZSChannelApkRegisterRequestBody fzsChannelApkRegisterRequestBody);

    /**
     * 查询用户绑定信息
     */
    @Headers({"Accept:application/json"})
    @GET("ssApi/api/user/getUserBindInfo")
    Observable<UserDetailResultBean> GetUserDetail(@Query("authToken") String authToken, @Query("time") String time);

    /**
     * 查询用户绑定的sim卡列表
     */
    @Headers({"Accept:application/json"})
    @GET("ssApi/api/mifi/list")
    Observable<GetSimCardListResultBean> GetSimCardList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("authToken") String authToken);

    /**
     * Adding and updating an account-pool entry send the same AccountEditParamEntity body and
     * differ only in the last path segment, so a change to that shared class changes both
     * requests.
     */
    @Headers({"Accept:application/json"})
    @POST("https://orderapi.app.example/fzs-order-api/accountpool/add")
    Observable<AccountOperateResultEntity> addAccountInfo(@Query("authToken") String authToken,
                                                          @Body AccountEditParamEntity param);

    /**
     * Delete has its own AccountDeteteParamEntity body but returns the same
     * AccountOperateResultEntity as add and update.
     */
    @Headers({"Accept:application/json"})
    @POST("https://orderapi.app.example/fzs-order-api/accountpool/delete")
    Observable<AccountOperateResultEntity> deletAccountInfo(@Query("authToken") String authToken,
                                                            @Body AccountDeteteParamEntity param);

    /**
     * Keep this in step with addAccountInfo, since the two share the body class and the result
     * type.
     */
    @Headers({"Accept:application/json"})
    @POST("https://orderapi.app.example/fzs-order-api/accountpool/update")
    Observable<AccountOperateResultEntity> editAccountInfo(@Query("authToken") String authToken,
                                                           @Body AccountEditParamEntity param);

    /**
     * Like several of the gold queries below, this sets no Accept header, so the converter must
     * parse whatever content type the server sends by default.
     */
    @GET("ssWebsite/website/rewardpayoff/getCurrentUserParams")
    Observable<UserChoujinEntity> GetUserChouJin(@Query("authToken") String authToken);

    /**
     * The token is the only input, so the balance returned depends solely on the session it
     * identifies.
     */
    @GET("fzs-goldsys-api/goldsys/api/query-gold-balance")
    Observable<UserGoldEntity> GetUserGold(@Query("authToken") String authToken);

    /**
     * Returns the same FZSUserEntity as autoLogin and the auth-login calls, so one result-handling
     * path can serve every login route.
     */
    @GET("https://login.app.example/fzsuserapi/api/user/login")
    Observable<FZSUserEntity> GoToLogin(@Query("userName") String userName,
                                        @Query("password") String password,
                                        @Query("time") String time);

    /**
     * authLogin and snsAuthLogin post to the identical endpoint and differ only in the body class,
     * so the server tells them apart by the fields in the body.
     */
    @POST("https://login.app.example/fzsuserapi/api/user/authLoginV2")
    Observable<FZSUserEntity> authLogin(@Body AuthLoginRequestParam param);

    @Headers({"Accept:application/json"})
    @POST
    Observable<SearchBoxNetworkResult> boxNetworkRegister(@Url String url, @Body BoxNetworkRegisterParam param);

    /**
     * Cancelling and removeOrder take the same token and order number as query parameters and
     * share OrderOperateResultEntity. They differ only in the last path segment.
     */
    @GET("https://orderapi.app.example/fzs-order-api/order/api/close-order")
    @Headers({"Accept:application/json"})
    Observable<OrderOperateResultEntity> cancelOrder(@Query("authToken") String authToken,
                                                     @Query("orderNo") String orderNo);

    /**
     * Both values go in the query string, and no token is sent with this check.
     */
    @GET("https://vipapi.app.example/vip/labelnav/checkphone")
    @Headers({"Accept:application/json"})
    Observable<BlackPhoneResultEntity> checkBlackPhone(@Query("code") String code, @Query("phone") String phone);

    /**
     * The whole address comes from the url argument, so this GET has no fixed path. A relative url
     * is resolved against the base URL.
     */
    @GET
    @Headers({"Accept:application/json"})
    Observable<CheckBoxNetworkStatusResult> checkBoxNetworkStatus(@Url String url);

    /**
     * The four int parameters are written in decimal, so a 0 is sent as 0 rather than omitted.
     * Only null values are dropped, which cannot happen for primitives.
     */
    @GET("https://www.app.example/fzsUpgrateApi/api/android/updatePackage/check")
    Observable<VersionUpdateEntity> checkUpdate(@Query("clientVersionId") String clientVersionId,
                                                @Query("ilikeit") int ilikeit,
                                                @Query("isPub") int isPub,
                                                @Query("userId") int userId,
                                                @Query("imei") String imei,
                                                @Query("packageCode") int packageCode);

    /**
     * Observable<String> means the reply is delivered as text, so a converter able to produce
     * String must be registered for this call to succeed.
     */
    @Headers({"Accept:application/json"})
    @POST("https://bi.app.example/dt/collect-user-event")
    Observable<String> collectUserEvent(@Body AndroidInfoParamBean param);

    /**
     * Calls a fixed model method on the ERP host. getErpApproval takes the same body type but
     * substitutes its model into the path.
     */
    @POST("https://erp.app.example/web/dataset/call_kw/approval.wizard/mobile_approval_action")
    Observable<ErpHandleResultEntity> erpHandle(@Body ErpHandlerParamEntity param);

    /**
     * The body comes before the token here. Parameter order matters only for the order in which
     * query parameters appear in the URL, not for body versus query.
     */
    @Headers({"Accept:application/json"})
    @POST("fzs-goldsys-api/goldsys/api/exchange-commission")
    Observable<ExchangeBalanceResultEntity> exchangeBalance(@Body ExchangeBalanceParamEntity param,
                                                            @Query("authToken") String authToken);

    /**
     * The pool listing is fetched by POST, so any filters travel in the RechargeNumBoxParamEntity
     * body rather than in the query string.
     */
    @Headers({"Accept:application/json"})
    @POST("https://orderapi.app.example/fzs-order-api/accountpool/query")
    Observable<RechargeNumBoxResultEntity> getAccountPoolList(@Query("authToken") String authToken,
                                                              @Body RechargeNumBoxParamEntity param);

    /**
     * Keyed only by orderId, with no token in the request.
     */
    @GET("https://www.app.example/fzs-order-api/order/behalf/record")
    @Headers({"Accept:application/json"})
    Observable<OrderBehalfRecordResult> getBehalfRecordList(@Query("orderId") String orderId);

    /**
     * The BaseDataResponse<Boolean> wrapper makes the converter deserialize the payload field as a
     * Boolean.
     */
    @Headers({"Accept:application/json"})
    @POST("https://orderapi.app.example/paymentsapi/trade/getccbpayCode")
    Observable<BaseDataResponse<Boolean>> getCBCPayCode(@Body CBCPayCodeRequestParam param);

    /**
     * The parameter object goes in the JSON body and the token rides in the query.
     */
    @Headers({"Accept:application/json"})
    @POST("https://wallet.app.example/fzswalletapi/ccb/direct-selling/get-security-url")
    Observable<CCBResultEntity> getCCBSecurlty(@Body CCBParameterEntity param, @Query("authToken") String authToken);

    /**
     * Only the token identifies whose account is queried.
     */
    @GET("https://promotionapi.app.example/fzscommissionapi/api/account/query-commission-account")
    @Headers({"Accept:application/json"})
    Observable<CommissionAccountResult> getCommissionAccount(@Query("authToken") String authToken);

    /**
     * Request details go in the body and the token in the query, the same split that
     * exchangeBalance and queryAllCommissions use.
     */
    @Headers({"Accept:application/json"})
    @POST("https://promotionapi.app.example/fzscommissionapi/api/account/query-invite-commissions")
    Observable<CommissionsInviteesResult> getCommissionInvitees(@Body CommissionInviteesRequestBody body,
                                                                @Query("authToken") String authToken);

    /**
     * {model} is replaced by the model argument, URL-encoded by default. A value such as
     * approval.wizard becomes the segment before get_approval_info, while a slash inside it would
     * be escaped rather than start a new segment.
     */
    @POST("https://erp.app.example/web/dataset/call_kw/{model}/get_approval_info")
    Observable<ErpApprovalResultEntity> getErpApproval(@Path("model") String model, @Body ErpHandlerParamEntity param);

    /**
     * Because the payload is BaseDataResponse<List<ApkInfo>>, the converter builds each list
     * element as an ApkInfo.
     */
    @Headers({"Accept:application/json"})
    @POST("https://promotionapi.app.example/fmapi/api/action/query-app-list")
    Observable<BaseDataResponse<List<ApkInfo>>> getFZSChannelApkList(@Query("authToken") String authToken,
                                                                     @Body FzsApkListRequestBody body);

    @GET("fzs-goldsys-api/goldsys/api/query-jinbi")
    Observable<GoldAndCommissionEntity> getGoldAndCommissionCount(@Query("authToken") String authToken);

    /**
     * start and limit are sent exactly as given, for example start=20&limit=10, and the service
     * decides what they select.
     */
    @GET("fzs-goldsys-api/goldsys/api/jinbi-income-list")
    @Headers({"Accept:application/json"})
    Observable<GoldRevenueResultEntity> getGoldRevenueList(@Query("authToken") String authToken,
                                                           @Query("start") int start,
                                                           @Query("limit") int limit);

    /**
     * status is a string filter passed through unchanged alongside the same start and limit
     * paging.
     */
    @GET("https://promotionapi.app.example/fmapi/api/task/list-task")
    @Headers({"Accept:application/json"})
    Observable<MyTaskListResultEntity> getMyTaskList(@Query("authToken") String authToken,
                                                     @Query("status") String status,
                                                     @Query("start") int start,
                                                     @Query("limit") int limit);

    /**
     * Only the order number is sent, with no token.
     */
    @GET("https://orderapi.app.example/fzs-order-api/order/api/get-pay-methods")
    @Headers({"Accept:application/json"})
    Observable<PayMethodsResultEntity> getPayMethods(@Query("orderNo") String orderNo);

    @GET("fzs-goldsys-api/goldsys/api/jinbi-total-amount")
    Observable<GoldTotalCountEntity> getTotalGoldCount(@Query("authToken") String authToken);

    /**
     * Three client identifiers go along with the token, and any passed as null are left out of the
     * query.
     */
    @GET("https://vipapi.app.example/vip/labelnav/getnav")
    @Headers({"Accept:application/json"})
    Observable<UserLabelNavResultEntity> getUserLabelNav(@Query("authToken") String authToken,
                                                         @Query("clientVersionId") String clientVersionId,
                                                         @Query("channelId") String channelId,
                                                         @Query("clientVersionNo") String clientVersionNo);

    /**
     * Returns the raw OkHttp ResponseBody without conversion, so the caller must read and close it
     * to release the connection.
     */
    @GET
    Observable<ResponseBody> getVersionUpdateInfo(@Url String url);

    @Headers({"Accept:application/json"})
    @POST("https://promotionapi.app.example/fmapi/api/action/query-scheme-all ")
    Observable<WelfareListResultBean> getWelfareList(@Body WelfareListParamBean param);

    /**
     * A relative path under the base URL, unlike getCommissionAccount and getCommissionInvitees,
     * which use an absolute promotion host.
     */
    @Headers({"Accept:application/json"})
    @POST("fzscommissionapi/api/account/query-all-commissions")
    Observable<AllCommissionsResultEntity> queryAllCommissions(@Body AllCommissionsParamEntity param,
                                                               @Query("authToken") String authToken);

    /**
     * goldValue is a String, so the caller formats the amount, and no token is attached.
     */
    @GET("fzs-goldsys-api/goldsys/api/query-exchange-balance")
    @Headers({"Accept:application/json"})
    Observable<QueryExchangeBalanceResultEntity> queryExchangeBalance(@Query("goldValue") String goldValue);

    /**
     * The keyword is passed verbatim, and Retrofit URL-encodes it into the query.
     */
    @GET("fzsuserinfoapi/keyword/search")
    @Headers({"Accept:application/json"})
    Observable<PasswordShowResultEntity> queryPasswordShare(@Query("keyword") String keyword);

    /**
     * Maps clientId to the client_id query name. Like collectUserEvent, the reply is raw text.
     */
    @GET("https://bi.app.example/dt/reg-bi-user")
    @Headers({"Accept:application/json"})
    Observable<String> registerBiUser(@Query("client_id") String clientId, @Query("uid") String uid);

    @GET("https://orderapi.app.example/fzs-order-api/order/api/remove-order")
    @Headers({"Accept:application/json"})
    Observable<OrderOperateResultEntity> removeOrder(@Query("authToken") String authToken,
                                                     @Query("orderNo") String orderNo);

    /**
     * The caller supplies the URL, as with boxNetworkRegister.
     */
    @Headers({"Accept:application/json"})
    @POST
    Observable<SearchBoxNetworkResult> searchBoxNetwork(@Url String url, @Body SearchBoxNetworkParam param);

    @POST("https://login.app.example/fzsuserapi/api/user/authLoginV2")
    Observable<FZSUserEntity> snsAuthLogin(@Body SnSAuthLoginRequestParam param);

    /**
     * In PayMethodsPresenter the sign is a hash of the body's JSON together with this same
     * timestamp, so the body object must not change between signing and sending.
     */
    @Headers({"Accept:application/json"})
    @POST("https://orderapi.app.example/fzs-order-api/order/api/second-pay")
    Observable<SubmitOrderResultEntity> submitRepayOrder(@Body RepayOrderParamEntity param,
                                                         @Query("authToken") String authToken,
                                                         @Query("sign") String sign,
                                                         @Query("appKey") String appKey,
                                                         @Query("timestamp") String timestamp);
}
