/*
 * Declares the HTTP calls the app makes to several remote services: product lists, product details
 * and share links, promotion tasks and rewards, commission accounts and withdrawals, orders and
 * payments, and device management. Retrofit turns each abstract method into one request. The verb
 * annotation, the URL, the static headers, the query parameters and the body together describe
 * that request, and the method hands back an rx Observable that runs it on subscription. Most
 * methods give absolute URLs, which override the base URL set on the Retrofit builder. The few
 * relative paths depend on that base URL instead. The interface holds no state, so callers pass
 * tokens and parameter objects on every call and pick threads on the returned Observable.
 */
package com.daltavio.base.network;

import com.google.gson.JsonObject;
import com.daltavio.base.entity.appMarket.ActivityRecommendSku;
import com.daltavio.base.entity.appMarket.ApplyWithDrawParamEntity;
import com.daltavio.base.entity.appMarket.ApplyWithDrawResultEntity;
import com.daltavio.base.entity.appMarket.BindBankCardParamEntity;
import com.daltavio.base.entity.appMarket.BindBankCardResultEntity;
import com.daltavio.base.entity.appMarket.CorporateWithDrawParamEntity;
import com.daltavio.base.entity.appMarket.DebtBillParamEntity;
import com.daltavio.base.entity.appMarket.DebtBillResultBean;
import com.daltavio.base.entity.appMarket.FzsListParam;
import com.daltavio.base.entity.appMarket.GameListResult;
import com.daltavio.base.entity.appMarket.GoodsDetailResult;
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.appMarket.HongBaoListParam;
import com.daltavio.base.entity.appMarket.HongBaoListResultBean;
import com.daltavio.base.entity.appMarket.HuaBeiRuleEntity;
import com.daltavio.base.entity.appMarket.HuaBeiRuleParamsEntity;
import com.daltavio.base.entity.appMarket.IndividualWithDrawParamEntity;
import com.daltavio.base.entity.appMarket.IpLocationResultEntity;
import com.daltavio.base.entity.appMarket.NoticeResultBean;
import com.daltavio.base.entity.appMarket.PhoneAttribution;
import com.daltavio.base.entity.appMarket.PlusCardParam;
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity;
import com.daltavio.base.entity.appMarket.PlusPrivilegeExchangeParamEntity;
import com.daltavio.base.entity.appMarket.PlusPrivilegeExchangeResultEntity;
import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveParamEntity;
import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveResultEntity;
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity;
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity;
import com.daltavio.base.entity.appMarket.PopularizeListParamEntity;
import com.daltavio.base.entity.appMarket.PopularizeListResultEntity;
import com.daltavio.base.entity.appMarket.PromotionsRequestParam;
import com.daltavio.base.entity.appMarket.PromotionsResult;
import com.daltavio.base.entity.appMarket.QueryApplyDrawParamEntity;
import com.daltavio.base.entity.appMarket.QueryApplyDrawResultEntity;
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity;
import com.daltavio.base.entity.appMarket.QueryCorporateResultEntity;
import com.daltavio.base.entity.appMarket.QueryIndividualResultEntity;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsParamEntiy;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsResultEntiy;
import com.daltavio.base.entity.appMarket.QueryTaxParamEntity;
import com.daltavio.base.entity.appMarket.QueryTaxResultEntity;
import com.daltavio.base.entity.appMarket.ReceivePaymentParamEntity;
import com.daltavio.base.entity.appMarket.ReceivePaymentResultEntitty;
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.appMarket.TaokeCommissionListResultBean;
import com.daltavio.base.entity.appMarket.TaokeCommissionParam;
import com.daltavio.base.entity.appMarket.TaskListParamEntity;
import com.daltavio.base.entity.appMarket.TaskListResultEntity;
import com.daltavio.base.entity.appMarket.TeamListResultEntity;
import com.daltavio.base.entity.appMarket.ThirdTaskRequestTaskIdParam;
import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity;
import com.daltavio.base.entity.appMarket.UmCheckResultBean;
import com.daltavio.base.entity.appMarket.UtilitiesAgencyParamEntity;
import com.daltavio.base.entity.appMarket.UtilitiesAgencyPropertyParamEntity;
import com.daltavio.base.entity.appMarket.UtilitiesAgencyPropertyResultEntity;
import com.daltavio.base.entity.appMarket.UtilitiesAgencyResultEntity;
import com.daltavio.base.entity.appMarket.UtilitiesLocationResultEntity;
import com.daltavio.base.entity.appMarket.WithDrawResultEntity;
import com.daltavio.base.entity.base.AQYCheckHighResultBean;
import com.daltavio.base.entity.base.CommitTBTokenResultBean;
import com.daltavio.base.entity.base.FzsListResultBean;
import com.daltavio.base.entity.base.GetJdShareUrlParam;
import com.daltavio.base.entity.base.GetJdShareUrlResultBean;
import com.daltavio.base.entity.base.GetPriceDateParam;
import com.daltavio.base.entity.base.GetPriceDateResultBean;
import com.daltavio.base.entity.base.GetRecommendProductParam;
import com.daltavio.base.entity.base.GetTaobaoByContentResultBean;
import com.daltavio.base.entity.base.GetTaobaoGoodDetailParam;
import com.daltavio.base.entity.base.GetTaobaoGoodsByContentParm;
import com.daltavio.base.entity.base.GetTaobaoListParam;
import com.daltavio.base.entity.base.GetTaobaoListResultBean;
import com.daltavio.base.entity.base.GetTaobaoProxyAuthParm;
import com.daltavio.base.entity.base.GetTaobaoProxyAuthResultBean;
import com.daltavio.base.entity.base.GoodsListResultEntity;
import com.daltavio.base.entity.base.JdDetailParam;
import com.daltavio.base.entity.base.JdDetailResultBean;
import com.daltavio.base.entity.base.JdListParam;
import com.daltavio.base.entity.base.JdListResultBean;
import com.daltavio.base.entity.base.MtCategoriesResultBean;
import com.daltavio.base.entity.base.MtCitysResultBean;
import com.daltavio.base.entity.base.MtCommonParam;
import com.daltavio.base.entity.base.MtListResultBean;
import com.daltavio.base.entity.base.MtProvincesResultBean;
import com.daltavio.base.entity.base.MtRegionsResultBean;
import com.daltavio.base.entity.base.PddActivityUrlParam;
import com.daltavio.base.entity.base.PddActivityUrlUrlResultBean;
import com.daltavio.base.entity.base.PddAuthUrlParam;
import com.daltavio.base.entity.base.PddAuthUrlResultBean;
import com.daltavio.base.entity.base.PddDetailParam;
import com.daltavio.base.entity.base.PddDetailResultBean;
import com.daltavio.base.entity.base.PddListParam;
import com.daltavio.base.entity.base.PddListResultBean;
import com.daltavio.base.entity.base.PddShareUrlParam;
import com.daltavio.base.entity.base.PddShareUrlResultBean;
import com.daltavio.base.entity.base.TaoKeListParam;
import com.daltavio.base.entity.base.TaobaoAuthResultBean;
import com.daltavio.base.entity.base.TaobaoGoodDetailResultBean;
import com.daltavio.base.entity.base.TaokeConvertParam;
import com.daltavio.base.entity.base.TaokeConvertResultBean;
import com.daltavio.base.entity.base.TaokeRecommendProductResultBean;
import com.daltavio.base.entity.base.TaokeRecommendResultBean;
import com.daltavio.base.entity.base.VerificateCardEntity;
import com.daltavio.base.entity.base.VerificateCardResult;
import com.daltavio.base.entity.base.WphListParam;
import com.daltavio.base.entity.base.WphListResultBean;
import com.daltavio.base.entity.base.WphShareParam;
import com.daltavio.base.entity.base.WphShareResultBean;
import com.daltavio.base.entity.box.BaseDataResponse;
import com.daltavio.base.entity.box.BindBoxParamEntity;
import com.daltavio.base.entity.box.BindBoxResultEntity;
import com.daltavio.base.entity.box.BoxGoodsListResultEntity;
import com.daltavio.base.entity.box.BoxPlusLevelParamEntity;
import com.daltavio.base.entity.box.BoxPlusLevelResultEntity;
import com.daltavio.base.entity.box.BoxQueryPayLogsResultParam;
import com.daltavio.base.entity.box.BoxWelfareParamEntity;
import com.daltavio.base.entity.box.BoxWelfareResultEntity;
import com.daltavio.base.entity.box.CheckWhiteListResultEntity;
import com.daltavio.base.entity.box.ListBindBoxParamEntity;
import com.daltavio.base.entity.box.ListBindBoxResultEntity;
import com.daltavio.base.entity.box.MakeBoxOrderParamEntity;
import com.daltavio.base.entity.box.MakeOrderResultEntity;
import com.daltavio.base.entity.box.ProductListParamEntity;
import com.daltavio.base.entity.box.QueryBoxWifiSpeedLimitResultEntity;
import com.daltavio.base.entity.box.QueryHistoryFlowBillParamEntity;
import com.daltavio.base.entity.box.QueryHistoryFlowBillResultEntity;
import com.daltavio.base.entity.box.QueryInfoParamEntity;
import com.daltavio.base.entity.box.QueryMyInfoResultEntity;
import com.daltavio.base.entity.box.QueryNowFlowResultEntity;
import com.daltavio.base.entity.box.QueryNowPackageResultEntity;
import com.daltavio.base.entity.box.QueryPayPasswordEntity;
import com.daltavio.base.entity.box.QueryTodayFlowBillParamEntity;
import com.daltavio.base.entity.box.QueryTodayFlowBillResultEntity;
import com.daltavio.base.entity.box.ReceiveBoxVideoVipResultEntity;
import com.daltavio.base.entity.box.ReceiveRewardBoxWelfareParam;
import com.daltavio.base.entity.box.SetBoxWifiSpeedLimitResultEntity;
import com.daltavio.base.entity.box.SetBoxWifiSpeedParamEntity;
import com.daltavio.base.entity.box.WelfareRecordParamEntity;
import com.daltavio.base.entity.box.WelfareRecordResultEntity;
import com.daltavio.base.entity.mine.AlipaySdkPayresultParam;
import com.daltavio.base.entity.mine.CommonProblemEntity;
import com.daltavio.base.entity.mine.GetTasksRequestParam;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.entity.mine.InviteInfo;
import com.daltavio.base.entity.mine.OpenRewardRequestParam;
import com.daltavio.base.entity.mine.OpenRewardResult;
import com.daltavio.base.entity.mine.PlusTaskListParamEntity;
import com.daltavio.base.entity.mine.SendFileTaskResult;
import com.daltavio.base.entity.mine.SendTasksRequestParam;
import com.daltavio.base.entity.mine.SendTasksResult;
import com.daltavio.base.entity.mine.SkuRewardResult;
import com.daltavio.base.entity.mine.UserInfoResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The Retrofit instance that creates this interface needs an RxJava 1 call adapter, because every
 * method returns rx.Observable. It also needs a converter that can write the parameter beans and
 * Gson JsonObject bodies and read the result beans; without them, creating or first calling a
 * method fails with IllegalArgumentException. The Observables are cold: nothing is sent until
 * subscribe, and each subscription, including a retry, sends the request again. A POST that is
 * retried is therefore submitted twice. A non-2xx reply or an I/O failure ends the stream with
 * onError instead of emitting a result bean.
 */
public interface AppMarketService {
    /**
     * getJdList, getJdDetail and getJdShareUrl POST to the same URL with the same two query
     * parameters. Only the serialized body differs from call to call, so any change to how these
     * parameter classes serialize changes what reaches the shared endpoint. Query parameters are
     * appended in declaration order, so clientId "a" and authToken "b" produce
     * "?clientId=a&authToken=b". Passing null for either one makes Retrofit leave that parameter
     * out. A null body makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/jd/proxy")
    Observable<JdListResultBean> getJdList(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body JdListParam jdListParam);

    /**
     * Uses the same endpoint and query shape as getJdList; the JdDetailParam body is the only
     * difference. The reply is parsed into JdDetailResultBean, and the stream emits that single
     * bean and then completes. The result type decides only how the reply is parsed, so a detail
     * request whose reply has another shape does not fail at compile time; the mismatch shows up
     * only when the bean is read.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/jd/proxy")
    Observable<JdDetailResultBean> getJdDetail(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body JdDetailParam jdDetailParam);

    /**
     * The third call on the shared proxy URL. It sends a GetJdShareUrlParam body and reads
     * GetJdShareUrlResultBean. Because the URL is absolute, changing the Retrofit base URL does
     * not redirect this call. Only editing the annotation does.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/jd/proxy")
    Observable<GetJdShareUrlResultBean> getJdShareUrl(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body GetJdShareUrlParam getJdShareUrlParam);

    /**
     * POSTs to a path of its own. It returns TaokeRecommendProductResultBean, the same type as
     * getRecommendProduct, so one handler can consume both streams. The two calls differ in host
     * path, in their body class and in this one sending clientId as well as authToken.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/cps/batch-product-get")
    Observable<TaokeRecommendProductResultBean> getTaoKeList(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body TaoKeListParam taoKeListParam);

    /**
     * A GET with no body. The request is only the URL plus clientId and authToken in the query
     * string, and the stream emits one TaobaoAuthResultBean. Null arguments are dropped from the
     * query rather than sent as empty values.
     */
    @GET("https://www.shop-portal.example/fzs-outgateway-api/gateway/api/v1/tb-oauth-url")
    Observable<TaobaoAuthResultBean> getTaobaoOaut(@Query("clientId") String clientId, @Query("authToken") String authToken);

    /**
     * getTaobaoGoodDetail, getTaobaoByContent and getTaobaoList share this POST URL and its query
     * parameters. The body class alone tells the requests apart on the wire, so the
     * GetTaobaoGoodDetailParam contents must carry whatever the shared endpoint needs to answer
     * with a detail.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/gateway/api/v1/tb-proxy")
    Observable<TaobaoGoodDetailResultBean> getTaobaoGoodDetail(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body GetTaobaoGoodDetailParam getTaobaoGoodDetailParam);

    /**
     * Posts GetTaobaoGoodsByContentParm to the shared proxy URL and reads
     * GetTaobaoByContentResultBean. Its request line matches getTaobaoGoodDetail exactly, so only
     * the body fields differ.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/gateway/api/v1/tb-proxy")
    Observable<GetTaobaoByContentResultBean> getTaobaoByContent(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body GetTaobaoGoodsByContentParm getTaobaoGoodsByContentParm);

    /**
     * This signature declares authToken before clientId, the reverse of its neighbours. Retrofit
     * keys each query value by its annotation name, so the URL stays correct for the declared
     * order. Both arguments are Strings, though, so a caller that passes them in the neighbours'
     * order swaps the two values without a compile error. The path also differs from the plain
     * proxy by its "-auth" suffix.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/gateway/api/v1/tb-proxy-auth")
    Observable<GetTaobaoProxyAuthResultBean> getTaobaoProxyAuth(@Query("authToken") String authToken, @Query("clientId") String clientId, @Body GetTaobaoProxyAuthParm getTaobaoProxyAuthParm);

    /**
     * The third method on the shared proxy URL. It sends GetTaobaoListParam and parses the reply
     * into GetTaobaoListResultBean. A stream error here does not distinguish a transport failure
     * from a mismatched reply; the subscriber's onError receives either.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/gateway/api/v1/tb-proxy")
    Observable<GetTaobaoListResultBean> getTaobaoList(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body GetTaobaoListParam getTaobaoListParam);

    /**
     * POSTs an FzsListParam to a search path of its own with the usual clientId and authToken
     * query pair. The result is a FzsListResultBean, imported from the base entity package rather
     * than from the package of its parameter class.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/cps/fzs-product-search")
    Observable<FzsListResultBean> getFzsList(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body FzsListParam getFzsListParam);

    /**
     * getPddList, getPddDetail, getPddActivityUrl, getPddAuthUrl and getPddShareUrl all POST to
     * this one URL with identical query parameters. Their requests differ only in the body object,
     * so that object's serialized fields are what the five calls send differently.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/pdd/proxy")
    Observable<PddListResultBean> getPddList(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body PddListParam getPddListParam);

    /**
     * Sends PddDetailParam to the shared proxy URL and reads PddDetailResultBean. The subscriber
     * gets exactly one bean or one error per subscription.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/pdd/proxy")
    Observable<PddDetailResultBean> getPddDetail(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body PddDetailParam getPddDetailParam);

    /**
     * Shares the proxy URL. Note that the result class name repeats "Url"
     * (PddActivityUrlUrlResultBean); it must be written as it stands wherever the type is
     * referenced.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/pdd/proxy")
    Observable<PddActivityUrlUrlResultBean> getPddActivityUrl(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body PddActivityUrlParam pddActivityUrlParam);

    /**
     * Sends PddAuthUrlParam to the shared proxy URL and parses PddAuthUrlResultBean. Like the
     * other POSTs, resubscribing to the returned Observable sends the request again.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/pdd/proxy")
    Observable<PddAuthUrlResultBean> getPddAuthUrl(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body PddAuthUrlParam getPddAuthUrlParam);

    /**
     * The last of the five calls on the shared proxy URL. It sends PddShareUrlParam and reads
     * PddShareUrlResultBean.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/pdd/proxy")
    Observable<PddShareUrlResultBean> getPddShareUrl(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body PddShareUrlParam getPddShareUrlParam);

    /**
     * The five methods on this URL take the same MtCommonParam body and the same query parameters.
     * Their Java signatures therefore do not tell the requests apart; only the values placed in
     * MtCommonParam do, and the declared result type only picks the parser. Passing a parameter
     * object filled in for categories to getMtList would parse the categories reply into
     * MtListResultBean.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/meituan/proxy")
    Observable<MtCategoriesResultBean> getMtCategories(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body MtCommonParam mtCommonParam);

    /**
     * Same URL and body type as getMtCategories. Only the MtCommonParam contents set by the caller
     * make this a city request, and the reply is parsed as MtCitysResultBean.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/meituan/proxy")
    Observable<MtCitysResultBean> getMtCityId(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body MtCommonParam mtCommonParam);

    /**
     * Reads MtListResultBean from the shared URL. As with its siblings, the caller has to fill
     * MtCommonParam with values matching the reply type declared here.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/meituan/proxy")
    Observable<MtListResultBean> getMtList(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body MtCommonParam mtCommonParam);

    /**
     * Same request shape as the other calls on this URL. The reply is parsed into
     * MtProvincesResultBean.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/meituan/proxy")
    Observable<MtProvincesResultBean> getMtProvinces(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body MtCommonParam mtCommonParam);

    /**
     * The fifth call on the shared URL. It uses the same MtCommonParam body and parses
     * MtRegionsResultBean.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/meituan/proxy")
    Observable<MtRegionsResultBean> getMtRegions(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body MtCommonParam mtCommonParam);

    /**
     * Sends only authToken as a query parameter, with no clientId. It shares its result type with
     * getTaoKeList while posting GetRecommendProductParam to a different service path.
     */
    @POST("https://www.shop-portal.example/fzs-product-api/cps/api/recommend-product")
    Observable<TaokeRecommendProductResultBean> getRecommendProduct(@Query("authToken") String authToken,@Body GetRecommendProductParam getRecommendProductParam);

    /**
     * Targets an external host by absolute URL and returns the raw ResponseBody, so no converter
     * parses it. The subscriber must read the body and close it, or the underlying connection is
     * not released. The static Accept header asks for JSON, but the body is handed over as it
     * arrives. The phone number goes out as the "tel" query value.
     */
    @GET("https://tcc.taobao.com/cc/json/mobile_tel_segment.htm")
    @Headers("Accept:application/json")
    Observable<ResponseBody> getMobileCarrier(@Query("tel") String phoneNum);

    /**
     * The leading slash makes Retrofit resolve this path against the host of the configured base
     * URL and drop any path segments that base URL has. A base URL ending in "/api/" therefore
     * still yields "/fzsactiveapi/nav/navtree/v2" at the host root. All nine query values are
     * Strings appended in declaration order. Any value passed as null is left out, which lets
     * callers skip optional filters such as keyWord.
     */
    @GET("/fzsactiveapi/nav/navtree/v2")
    Observable<ActivityRecommendSku> getNavActivityRecommendSku(
            @Query("navId") String navId,
            @Query("clientVersionId") String clientVersionId,
            @Query("clientVersionNo") String clientVersionNo,
            @Query("deepth") String deepth,
            @Query("imei") String imei,
            @Query("authToken") String authToken,
            @Query("apkChannel") String apkChannel,
            @Query("channelId") String channelId,
            @Query("keyWord") String keyWord);

    /**
     * The body is a free-form Gson JsonObject, so no bean class fixes its fields. The caller
     * chooses every key, and a misspelled key reaches the server unchecked. The converter writes
     * the tree as built. The request also carries the clientId and authToken query pair.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/gateway/api/v1/tbk/publisher-info-save-direct")
    Observable<CommitTBTokenResultBean> commitTBtoken(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body JsonObject jsonObject);

    /**
     * Sends only a JsonObject body, with no query parameters. Whatever the server needs has to sit
     * inside that object, and the reply is parsed into AQYCheckHighResultBean.
     */
    @POST("https://www.shop-portal.example/fzs-outgateway-api/gateway/api/aiqiyi/batch-check")
    Observable<AQYCheckHighResultBean> checkAqiHighLine(@Body JsonObject jsonObject);

    /**
     * The reply is expected to be a top-level JSON array, which is parsed into
     * List<CommonProblemEntity>. A reply that is an object instead of an array fails in the
     * converter and reaches onError. getNoticeMsg calls the same URL.
     */
    @GET("https://www.shop-portal.example/fbsapi/api/msg/MHfindSampMsg")
    @Headers("Accept:application/json")
    Observable<List<CommonProblemEntity>> getCommonProblem(@Query("cateCode") String cateCode, @Query("msgNum") String msgNum);

    /**
     * Same endpoint as getCommonProblem, with the parameters in reverse order. The query string
     * therefore starts with msgNum, while the names reaching the server stay the same. msgNum is
     * an int that Retrofit turns into text, so 5 becomes "msgNum=5". A primitive cannot be null,
     * so this value is always sent.
     */
    @GET("https://www.shop-portal.example/fbsapi/api/msg/MHfindSampMsg")
    @Headers("Accept:application/json")
    Observable<List<NoticeResultBean>> getNoticeMsg(@Query("msgNum") int msgNum, @Query("cateCode") String cateCode);

    //兑换记录列表
    @POST("https://promotionapi.shop-portal.example/fmapi/api/reward/query-user-receive-record")
    Observable<PlusPrivilegeExchangeResultEntity> getPlusPrivilegeExchangeRecord(@Body PlusPrivilegeExchangeParamEntity exchangeParamEntity);

    //领取plus会员特权（返回兑换码）
    @POST("https://promotionapi.shop-portal.example/fmapi/api/reward/user-receive-reward")
    Observable<PlusPrivilegeReceiveResultEntity> receivePrivilege(@Body PlusPrivilegeReceiveParamEntity receiveParamEntity);

    //选择plus会员特权
    @POST("https://promotionapi.shop-portal.example/fmapi/api/reward/select-reward")
    Observable<PlusPrivilegeReceiveResultEntity> selectPrivilege(@Body PlusPrivilegeReceiveParamEntity receiveParamEntity);

    //领取plus会员任务列表
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/reward/query-user-receive-record-new")
    Observable<PlusTaskListResultEntity> queryPlusTaskList(@Body PlusTaskListParamEntity plusTaskListParamEntity);

    //获取商品立减值
    @GET("https://vipapi.shop-portal.example/vip/front/getvalue")
    @Headers("Accept:application/json")
    Observable<SkuRewardResult>  getSkuReward(@Query("authToken") String authToken, @Query("clientId") String clientId, @Query("sku") String sku,@Query("price") String price);

    //获取plus会员信息
    @GET("https://vipapi.shop-portal.example/vip/plus/getinfo")
    Observable<PlusMemberResultEntity> getMyPlusMemberInfo(@Query("authToken") String authToken);

    //获取plus会员已赚钱包金额
    @GET("https://vipapi.shop-portal.example/vip/plus/get-saved-money-detail")
    @Headers("Accept:application/json")
    Observable<PlusSavedResultEntity> queryPlusSavedList(@Query("authToken") String authToken);

    //查询用户常用位置信息接口
    @GET("https://www.shop-portal.example/fzs-product-api/v1/common/ip-location")
    Observable<IpLocationResultEntity> getIpLocation();

    //根据IP获取用户所在位置
    @GET("vip/front/getipinfo")
    Observable<UtilitiesLocationResultEntity> getLocationInfo();

    //获取Vip用户信息
    @GET("https://vipapi.shop-portal.example/vip/front/getuserinfo")
    @Headers("Accept:application/json")
    Observable<UserInfoResult> getuserinfo(@Query("authToken") String authToken);

    //获取普通任务列表
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/action/query-scheme-task-list-all")
    Observable<TaskListResultEntity> queryNormalTaskList(@Body TaskListParamEntity taskListParamEntity);

    //获取plus任务列表
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/action/query-scheme-task-list-all")
    Observable<TaskListResultEntity> getPlusTasks(@Body TaskListParamEntity taskListParamEntity);

    //获取发现好货商品列表
    @GET("https://www.shop-portal.example/fzs-product-api/cps/api/recommend-module")
    Observable<TaokeRecommendResultBean> getTaokeRecommendModule(@Query("areaCode") String areaCode);

    //获取淘宝联盟API的权限令牌授权链接，随机码和logtype
    @POST("https://www.shop-portal.example/fzs-outgateway-api/cps/tpwd-convert")
    Observable<TaokeConvertResultBean> getTaokeConvertInfo(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body TaokeConvertParam param);

    //获取淘客佣金订单列表
    @POST("https://www.shop-portal.example/fzscommissionapi/api/third/order/list")
    Observable<TaokeCommissionListResultBean> getTaokeMainList(@Query("authToken") String authToken, @Body TaokeCommissionParam param);

    //获取唯品会商品列表
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/vip/proxy")
    Observable<WphListResultBean> getWphList(@Query("clientId") String clientId, @Query("authToken") String authToken, @Body WphListParam wphListParam);

    //获取发现好货分享文案和图片链接
    @POST("https://www.shop-portal.example/fzs-outgateway-api/v1/api/vip/proxy")
    Observable<WphShareResultBean> getWphShareUrl(@Query("authToken") String authToken, @Body WphShareParam wphshareParam);


    //查询家装的市场价与京东价
    @POST("https://www.shop-portal.example/fzs-outgateway-api/gateway/api/proxy")
    Observable<GetPriceDateResultBean> getPriceDate(@Body GetPriceDateParam getPriceDateParam);

    //查询运营商订单号
    @POST("https://vipapi.shop-portal.example/vip/plus/user-card-no")
    @Headers("Accept:application/json")
    Observable<Object> fetchPlusCardStatus(@Query("authToken") String authToken, @Body PlusCardParam plusCardParam);

    /**
     * 领取微信红包
     * @return 微信红包领取结果
     * */
    @POST("https://promotionapi.shop-portal.example/fmapi/api/action/collect-user-action")
    @Headers("Accept:application/json")
    Observable<SendTasksResult> getHongBao(@Body SendTasksRequestParam param);


    /**
     * 查询红包数据
     * @return 红包列表数据
     * */
    @POST("https://promotionapi.shop-portal.example/fmapi/api/reward/query-reward-show-record")
    @Headers("Accept:application/json")
    Observable<HongBaoListResultBean> getHongBaoList(@Body HongBaoListParam param);

    //提交订单接口
    @POST("https://orderapi.shop-portal.example/fzs-order-api/order/api/placeorder")
    @Headers("Accept:application/json")
    Observable<SubmitOrderResultEntity> submitOrder(@Body SubmitOrderParamEntity submitOrderParamEntity, @Query("authToken") String authToken, @Query("sign") String sign, @Query("appKey") String appKey, @Query("timestamp") String timestamp);

    //获取华贝规则列表
    @POST("https://orderapi.shop-portal.example/paymentsapi/hbpay/rule/stage")
    @Headers("Accept:application/json")
    Observable<HuaBeiRuleEntity> getHBRuleList(@Body HuaBeiRuleParamsEntity huaBeiRuleParamsEntity);

    //游戏商品列表查询
    @POST("https://orderapi.shop-portal.example/fzs-product-api/product/api/category/product")
    @Headers("Accept:application/json")
    Observable<GameListResult> getGamesList(@Body GoodsListPrarmBean goodsListPrarmBean);

    //娱乐商品列表查询
    @POST("https://orderapi.shop-portal.example/fzs-product-api/product/api/category/product")
    @Headers("Accept:application/json")
    Observable<GoodsListResult> getGoodsList(@Body GoodsListPrarmBean goodsListPrarmBean);

    //查询券类目详情信息
    @GET("https://orderapi.shop-portal.example/fzs-product-api/product/api/productdetail")
    @Headers("Accept:application/json")
    Observable<GoodsDetailResult> getGoodsDetail(@Query("productId") String goodsNum, @Query("categoryId") String categoryId, @Query("clientId") String clientId, @Query("channelId") String channelId, @Query("userId") String userId,
                                                 @Query("target") String target, @Query(value = "ext", encoded = true) String ext);

    //查询券类目列表信息
    @GET("https://orderapi.shop-portal.example/fzs-product-api/product/api/category")
    @Headers("Accept:application/json")
    Observable<GoodsListCategoryResult> getGoodsListCategory(@Query("categoryId") String categoryId, @Query("clientId") String clientId, @Query("channelId") String channelId);

    //查询我名下的金额
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-draw-details")
    @Headers("Accept:application/json")
    Observable<QueryApplyDrawResultEntity> queryApplyDraw(@Query("authToken") String authToken, @Body QueryApplyDrawParamEntity queryApplyDrawParamEntity);

    //申请提现
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/apply-with-draw")
    @Headers("Accept:application/json")
    Observable<ApplyWithDrawResultEntity> applyWithDraw(@Query("authToken") String authToken, @Body ApplyWithDrawParamEntity applyWithDrawParamEntity);

    //个人提现接口，必须已经绑定个人银行卡
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/individual-withdraw")
    @Headers("Accept:application/json")
    Observable<WithDrawResultEntity> individualWithDraw(@Query("authToken") String authToken, @Body IndividualWithDrawParamEntity individualWithDrawParamEntity);

    //企业提现接口，必须已经绑定企业银行
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/corporate-withdraw")
    @Headers("Accept:application/json")
    Observable<WithDrawResultEntity> corporateWithDraw(@Query("authToken") String authToken, @Body CorporateWithDrawParamEntity corporateWithDrawParamEntity);

    //绑定银行卡
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/bink-bank-card")
    @Headers("Accept:application/json")
    Observable<BindBankCardResultEntity> bindBankCard(@Query("authToken") String authToken, @Body BindBankCardParamEntity bindBankCardParamEntity);

    //查询绑定的银行卡
    @GET("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-bank-card")
    @Headers("Accept:application/json")
    Observable<QueryBankCardResultEntity> queryBankCard(@Query("authToken") String authToken);

    //查询佣金（商品名称，相关佣金支付时间等）（普通版）
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-task-indetails")
    @Headers("Accept:application/json")
    Observable<QueryTaskIndetailsResultEntiy> queryTaskIndetails(@Query("authToken") String authToken, @Body QueryTaskIndetailsParamEntiy entiy);

    //查询绑定的企业银行卡
    @GET("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-corporate-bank")
    @Headers("Accept:application/json")
    Observable<QueryCorporateResultEntity> queryCorporate(@Query("authToken") String authToken);

    //查询绑定的个人银行卡
    @GET("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-individual-bank")
    @Headers("Accept:application/json")
    Observable<QueryIndividualResultEntity> queryIndividual(@Query("authToken") String authToken);

    //查询是否绑定支付密码接口
    @GET("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-pay-password")
    @Headers("Accept:application/json")
    Observable<BaseDataResponse<QueryPayPasswordEntity>> hasPayPassword(@Query("authToken") String authToken);

    //商品推荐列表
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-shopping-commissions")
    @Headers("Accept:application/json")
    Observable<PopularizeListResultEntity> getPopularizeList(@Query("authToken") String authToken, @Body PopularizeListParamEntity popularizeListParamEntity);

    //查询是否绑定纳税人识别码接口
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-tax")
    @Headers("Accept:application/json")
    Observable<QueryTaxResultEntity> queryTax(@Query("authToken") String authToken, @Body QueryTaxParamEntity queryTaxParamEntity);

    //查询团队列表（自己）
    @POST("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-team-members")
    @Headers("Accept:application/json")
    Observable<TeamListResultEntity> getTeamList(@Query("authToken") String authToken, @Body QueryApplyDrawParamEntity taskIndetailsParamEntity);

    //查询推广收益任务列表
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/action/query-scheme-sku-list")
    Observable<PromotionsResult> getPromotions(@Body PromotionsRequestParam requestParam);

    //查询手机号码归属地
    @GET("/fzs-product-admin/phonearea/phoneinfo")
    Observable<BaseDataResponse<PhoneAttribution>>  getPhoneAttribution(@Query("phone") String mobile);

    //查询可用的微信抢红包机会
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/action/query-scheme-task-list-all")
    Observable<TaskListResultEntity> queryHonghaoStatus(@Body TaskListParamEntity taskListParamEntity);

    //获取用户活动任务
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/action/query-scheme-task-list-all")
    Observable<GetTasksResult> getTasks(@Body GetTasksRequestParam getTasksRequestParam);

    //领取奖励
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/reward/open-reward")
    Observable<OpenRewardResult> openReward(@Body OpenRewardRequestParam openRewardRequestParam);

    //上报用户实时任务数据
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/action/collect-user-action")
    Observable<SendTasksResult> sendTasks(@Body SendTasksRequestParam taskListParamEntity);

    //上报-无图任务请求接口
    @Headers("Accept:application/json")
    @POST("https://promotionapi.shop-portal.example/fmapi/api/thirdtask/createcsjtask")
    Observable<ThirdTaskResultEntity> getThirdTaskId(@Query("authToken") String authToken,@Body ThirdTaskRequestTaskIdParam taskListParamEntity);

    //上报-下载文件分享任务
    @Headers("Accept:application/json")
    @Multipart
    @POST("https://promotionapi.shop-portal.example//fmapi/special/task/app-commit")
    Observable<SendFileTaskResult> sendFileTask(@PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part[] images);

    //查询是否为建行邀请
    @GET("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-is-ccb-invite")
    @Headers("Accept:application/json")
    Observable<BaseDataResponse<InviteInfo>> queryIsCCBInvite(@Query("authToken") String authToken);

    //上报支付宝SDK支付结果
    @Headers("Accept:application/json")
    @POST("https://orderapi.shop-portal.example/paymentsapi/notify/alipaySdkPayresult")
    Observable<Object> sendAlipaySdkPayresult(@Body AlipaySdkPayresultParam taskListParamEntity);

    //校验卡信息
    @Headers("Accept:application/json")
    @POST("https://orderapi.shop-portal.example/fzs-outgateway-api/gateway/api/proxy")
    Observable<VerificateCardResult> VerificateCard(@Body VerificateCardEntity verificationListParamEntity);

    //获取常见电费供电单位
    @POST("fzs-product-api/sdm/getitemlist")
    Observable<UtilitiesAgencyResultEntity> getUtilitiesAgencyList(@Body UtilitiesAgencyParamEntity param);

    //获取交电费属性
    @POST("fzs-product-api/sdm/getpropslist")
    Observable<UtilitiesAgencyPropertyResultEntity> getUtilitiesAgencyProperty(@Body UtilitiesAgencyPropertyParamEntity param);

    //获取交电费欠款信息
    @POST("fzs-product-api/sdm/getaccountinfo")
    Observable<DebtBillResultBean> getUtilitiesDebtBill(@Body DebtBillParamEntity param);

    /*==============盒子=================*/
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/list-bind-box")
    @Headers("Accept:application/json")
    Observable<ListBindBoxResultEntity> listBindBox(@Body ListBindBoxParamEntity listBindBoxParamEntity);

    //查询历史流量钱包
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/query-history-flow-bill")
    Observable<QueryHistoryFlowBillResultEntity> queryHistoryFlowBill(@Body QueryHistoryFlowBillParamEntity queryHistoryFlowBillParamEntity);

    //查询账号下当前套餐信息
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/query-now-package")
    Observable<QueryNowPackageResultEntity> queryNowPackage(@Body QueryInfoParamEntity queryInfoParamEntity);

    //查询今日流量钱包明细接口
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/query-today-flow-bill")
    Observable<QueryTodayFlowBillResultEntity> queryTodayFlowBill(@Body QueryTodayFlowBillParamEntity queryTodayFlowBillParamEntity);

    //盒子商品列表
    @Headers("Accept:application/json")
    @POST("https://orderapi.shop-portal.example/fzs-product-api/product/api/category/product")
    Observable<BoxGoodsListResultEntity> productList(@Body ProductListParamEntity productListParamEntity);

    //商品购买
    @Headers("Accept:application/json")
    @POST("https://orderapi.shop-portal.example/fzs-product-api/product/api/category/product")
    Observable<GoodsListResultEntity> productListv2(@Body ProductListParamEntity productListParamEntity);

    //plus权益查询
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/plus/voucher-list")
    @Headers("Accept:application/json")
    Observable<BoxWelfareResultEntity> getBoxWelfare(@Body BoxWelfareParamEntity boxWelfareParamEntity);

    //领取plus会员权益
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/plus/receive-payment")
    @Headers("Accept:application/json")
    Observable<ReceivePaymentResultEntitty> receivePayment(@Body ReceivePaymentParamEntity receivePaymentParamEntity);

    //plus权益领取记录
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/plus/query-user-receive-record")
    Observable<WelfareRecordResultEntity> queryWelfareReceiveRecord(@Body WelfareRecordParamEntity welfareRecordParamEntity);

    //获取plus会员等级信息
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/plus/level")
    Observable<BoxPlusLevelResultEntity> queryBoxPlusLevel(@Body BoxPlusLevelParamEntity boxPlusLevelParamEntity);

    //设备绑定
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/bind-box")
    Observable<BindBoxResultEntity> bindBox(@Body BindBoxParamEntity bindBoxParamEntity);

    //创建订单
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/sendorder")
    Observable<MakeOrderResultEntity> makeBoxOrder(@Body MakeBoxOrderParamEntity boxParamEntity);

    //流量信息查询
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/query-now-flow")
    Observable<QueryNowFlowResultEntity> queryNowFlow(@Body QueryInfoParamEntity queryInfoParamEntity);

    //插卡信息查询
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/query-myinfo")
    Observable<QueryMyInfoResultEntity> queryMyInfo(@Body QueryInfoParamEntity queryMyInfoParamEntity);

    //设置有无线限速接口
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/set-box-wifi-speedlimit")
    Observable<SetBoxWifiSpeedLimitResultEntity> setBoxWifiSpeedlimit(@Body SetBoxWifiSpeedParamEntity setBoxWifiSpeedParamEntity);

    //查询无线网限速接口，是否设备已经绑定了基站
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/query-box-wifi-speedlimit")
    Observable<QueryBoxWifiSpeedLimitResultEntity> queryBoxWifiSpeedlimit(@Body QueryInfoParamEntity queryBoxWifiSpeedParamEntity);

    //查询是否在活动白名单中
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/check-whitelist")
    Observable<CheckWhiteListResultEntity> checkWhitelist(@Body QueryInfoParamEntity queryInfoParamEntity);

    //领取盒子plus权益奖励
    @Headers("Accept:application/json")
    @POST("https://ottapi.box-portal.example/fzs-box-api/box/api/open/v1/plus/receive-reward")
    Observable<BaseDataResponse<ReceiveBoxVideoVipResultEntity>> receiveRewardBoxWelfare(@Body ReceiveRewardBoxWelfareParam param);

    /**
     * pageIndex and pageSize are Strings, so callers turn page numbers into text themselves; page
     * 2 with 20 rows is sent as "pageIndex=2&pageSize=20". A null page value is omitted rather
     * than defaulted. Unlike most neighbouring calls, no Accept header is declared here.
     */
    @GET("https://promotionapi.shop-portal.example/fzscommissionapi/api/account/query-pay-logs")
    Observable<BoxQueryPayLogsResultParam> queryPayLogs(@Query("authToken") String authToken, @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);

    /**
     * A GET with the static Accept header. It sends authToken and phoneNum as query values and
     * parses the reply into UmCheckResultBean. The method name starts with capitals, so call sites
     * must use UMCheckUser exactly as spelled.
     */
    @Headers("Accept:application/json")
    @GET("https://www.shop-portal.example/fzsUserInfoApi/yunshanfu/phone/check")
    Observable<UmCheckResultBean> UMCheckUser(@Query("authToken") String authToken,
                                              @Query("phoneNum") String phoneNum);
}
