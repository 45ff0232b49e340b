/*
 * Static gateway from the app's screens to its remote API. Each request method takes one of three
 * service objects, builds that service's request Observable from its arguments, and then either
 * returns it or subscribes it. The three services sit in static fields that initService fills
 * together from one ApiClient on first use, under the class lock. Subscribing goes through four
 * private helpers at the bottom of the class. They run the work on the RxJava io scheduler,
 * optionally run a doOnNext action on the emitting thread, and deliver to an onNext/onError pair
 * or a ResponseCallback on the Android main thread. Methods that return an Observable leave
 * threading and subscription to the caller, and two return the Subscription so the request can be
 * cancelled.
 */
package com.daltavio.base.network;

import android.util.Log;

import com.google.gson.JsonObject;
import com.daltavio.base.entity.appMarket.ActivityRecommendSku;
import com.daltavio.base.entity.appMarket.AllCommissionsParamEntity;
import com.daltavio.base.entity.appMarket.AllCommissionsResultEntity;
import com.daltavio.base.entity.appMarket.AndroidInfoParamBean;
import com.daltavio.base.entity.appMarket.ApplyWithDrawParamEntity;
import com.daltavio.base.entity.appMarket.ApplyWithDrawResultEntity;
import com.daltavio.base.entity.appMarket.BatchEstimateCommissionParamEntity;
import com.daltavio.base.entity.appMarket.BatchEstimateCommissionResultEntity;
import com.daltavio.base.entity.appMarket.BindBankCardParamEntity;
import com.daltavio.base.entity.appMarket.BindBankCardResultEntity;
import com.daltavio.base.entity.appMarket.BlackPhoneResultEntity;
import com.daltavio.base.entity.appMarket.CorporateWithDrawParamEntity;
import com.daltavio.base.entity.appMarket.DebtBillParamEntity;
import com.daltavio.base.entity.appMarket.DebtBillResultBean;
import com.daltavio.base.entity.appMarket.ExchangeBalanceParamEntity;
import com.daltavio.base.entity.appMarket.ExchangeBalanceResultEntity;
import com.daltavio.base.entity.appMarket.FzsListParam;
import com.daltavio.base.entity.appMarket.GameListResult;
import com.daltavio.base.entity.appMarket.GetCouponEntity;
import com.daltavio.base.entity.appMarket.GetValidCouponParam;
import com.daltavio.base.entity.appMarket.GoldRevenueResultEntity;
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
import com.daltavio.base.entity.appMarket.MyTaskListResultEntity;
import com.daltavio.base.entity.appMarket.NewCouponEntity;
import com.daltavio.base.entity.appMarket.NoticeResultBean;
import com.daltavio.base.entity.appMarket.OrderBehalfRecordResult;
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
import com.daltavio.base.entity.appMarket.QueryExchangeBalanceResultEntity;
import com.daltavio.base.entity.appMarket.QueryIndividualResultEntity;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsParamEntiy;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsResultEntiy;
import com.daltavio.base.entity.appMarket.QueryTaxParamEntity;
import com.daltavio.base.entity.appMarket.QueryTaxResultEntity;
import com.daltavio.base.entity.appMarket.ReceivePaymentParamEntity;
import com.daltavio.base.entity.appMarket.ReceivePaymentResultEntitty;
import com.daltavio.base.entity.appMarket.RewardPrarmBean;
import com.daltavio.base.entity.appMarket.RewardResultBean;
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
import com.daltavio.base.entity.appMarket.UseCouponNoPrarmBean;
import com.daltavio.base.entity.appMarket.UtilitiesAgencyParamEntity;
import com.daltavio.base.entity.appMarket.UtilitiesAgencyPropertyParamEntity;
import com.daltavio.base.entity.appMarket.UtilitiesAgencyPropertyResultEntity;
import com.daltavio.base.entity.appMarket.UtilitiesAgencyResultEntity;
import com.daltavio.base.entity.appMarket.UtilitiesLocationResultEntity;
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean;
import com.daltavio.base.entity.appMarket.WelfareListParamBean;
import com.daltavio.base.entity.appMarket.WithDrawResultEntity;
import com.daltavio.base.entity.base.AQYCheckHighResultBean;
import com.daltavio.base.entity.base.AccountDeteteParamEntity;
import com.daltavio.base.entity.base.AccountEditParamEntity;
import com.daltavio.base.entity.base.AccountOperateResultEntity;
import com.daltavio.base.entity.base.ActivityRegisterRequestBody;
import com.daltavio.base.entity.base.AddAddressResultEntity;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.base.ApkInfo;
import com.daltavio.base.entity.base.AuthLoginRequestParam;
import com.daltavio.base.entity.base.AutoLoginBodyEntity;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.base.BindCodeResultBean;
import com.daltavio.base.entity.base.BindMobileResultBean;
import com.daltavio.base.entity.base.BindSimCardResultBean;
import com.daltavio.base.entity.base.CBCPayCodeRequestParam;
import com.daltavio.base.entity.base.CCBParameterEntity;
import com.daltavio.base.entity.base.CCBResultEntity;
import com.daltavio.base.entity.base.CommissionAccountResult;
import com.daltavio.base.entity.base.CommissionInviteesRequestBody;
import com.daltavio.base.entity.base.CommissionsInviteesResult;
import com.daltavio.base.entity.base.CommitTBTokenResultBean;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.entity.base.ErpApprovalResultEntity;
import com.daltavio.base.entity.base.ErpHandleResultEntity;
import com.daltavio.base.entity.base.ErpHandlerParamEntity;
import com.daltavio.base.entity.base.FZSChannelApkRegisterRequestBody;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.FeedbackParamEntity;
import com.daltavio.base.entity.base.FeedbackResultEntity;
import com.daltavio.base.entity.base.FinishedOrderParam;
import com.daltavio.base.entity.base.FinshedOrderResultEntity;
import com.daltavio.base.entity.base.FzsApkListRequestBody;
import com.daltavio.base.entity.base.FzsListResultBean;
import com.daltavio.base.entity.base.GetHongBaoResultBean;
import com.daltavio.base.entity.base.GetHongbaoPrarm;
import com.daltavio.base.entity.base.GetJDAddressParam;
import com.daltavio.base.entity.base.GetJDAddressResultBean;
import com.daltavio.base.entity.base.GetJdGoodNumParam;
import com.daltavio.base.entity.base.GetJdGoodNumResultBean;
import com.daltavio.base.entity.base.GetJdShareUrlParam;
import com.daltavio.base.entity.base.GetJdShareUrlResultBean;
import com.daltavio.base.entity.base.GetPriceDateParam;
import com.daltavio.base.entity.base.GetPriceDateResultBean;
import com.daltavio.base.entity.base.GetRecommendProductParam;
import com.daltavio.base.entity.base.GetSimCardListResultBean;
import com.daltavio.base.entity.base.GetTaobaoByContentResultBean;
import com.daltavio.base.entity.base.GetTaobaoGoodDetailParam;
import com.daltavio.base.entity.base.GetTaobaoGoodsByContentParm;
import com.daltavio.base.entity.base.GetTaobaoListParam;
import com.daltavio.base.entity.base.GetTaobaoListResultBean;
import com.daltavio.base.entity.base.GetTaobaoProxyAuthParm;
import com.daltavio.base.entity.base.GetTaobaoProxyAuthResultBean;
import com.daltavio.base.entity.base.GoldAndCommissionEntity;
import com.daltavio.base.entity.base.GoldTotalCountEntity;
import com.daltavio.base.entity.base.GoodsListResultEntity;
import com.daltavio.base.entity.base.JdDetailParam;
import com.daltavio.base.entity.base.JdDetailResultBean;
import com.daltavio.base.entity.base.JdListParam;
import com.daltavio.base.entity.base.JdListResultBean;
import com.daltavio.base.entity.base.LifeNewsResultEntity;
import com.daltavio.base.entity.base.MtCategoriesResultBean;
import com.daltavio.base.entity.base.MtCitysResultBean;
import com.daltavio.base.entity.base.MtCommonParam;
import com.daltavio.base.entity.base.MtListResultBean;
import com.daltavio.base.entity.base.MtProvincesResultBean;
import com.daltavio.base.entity.base.MtRegionsResultBean;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.OrderOperateResultEntity;
import com.daltavio.base.entity.base.PasswordShowResultEntity;
import com.daltavio.base.entity.base.PayMethodsResultEntity;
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
import com.daltavio.base.entity.base.PhoneInfoParamEntity;
import com.daltavio.base.entity.base.RechargeNumBoxParamEntity;
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity;
import com.daltavio.base.entity.base.RegisterDialogResult;
import com.daltavio.base.entity.base.RepayOrderParamEntity;
import com.daltavio.base.entity.base.SimCardDetailPrarmBean;
import com.daltavio.base.entity.base.SimCardDetailResultBean;
import com.daltavio.base.entity.base.SnSAuthLoginRequestParam;
import com.daltavio.base.entity.base.TaoKeListParam;
import com.daltavio.base.entity.base.TaobaoAuthResultBean;
import com.daltavio.base.entity.base.TaobaoGoodDetailResultBean;
import com.daltavio.base.entity.base.TaokeConvertParam;
import com.daltavio.base.entity.base.TaokeConvertResultBean;
import com.daltavio.base.entity.base.TaokeRecommendProductResultBean;
import com.daltavio.base.entity.base.TaokeRecommendResultBean;
import com.daltavio.base.entity.base.UnBindMobileResultEntity;
import com.daltavio.base.entity.base.UserChoujinEntity;
import com.daltavio.base.entity.base.UserDetailResultBean;
import com.daltavio.base.entity.base.UserGoldEntity;
import com.daltavio.base.entity.base.UserLabelNavResultEntity;
import com.daltavio.base.entity.base.ValidCouponEntity;
import com.daltavio.base.entity.base.VerificateCardEntity;
import com.daltavio.base.entity.base.VerificateCardResult;
import com.daltavio.base.entity.base.VersionUpdateEntity;
import com.daltavio.base.entity.base.WelfareListResultBean;
import com.daltavio.base.entity.base.WphListParam;
import com.daltavio.base.entity.base.WphListResultBean;
import com.daltavio.base.entity.base.WphShareParam;
import com.daltavio.base.entity.base.WphShareResultBean;
import com.daltavio.base.entity.box.BaseDataResponse;
import com.daltavio.base.entity.box.BindBoxParamEntity;
import com.daltavio.base.entity.box.BindBoxResultEntity;
import com.daltavio.base.entity.box.BoxGoodsListResultEntity;
import com.daltavio.base.entity.box.BoxInvoiceDetailResultBean;
import com.daltavio.base.entity.box.BoxNetworkRegisterParam;
import com.daltavio.base.entity.box.BoxOrderListParam;
import com.daltavio.base.entity.box.BoxOrderListResultBean;
import com.daltavio.base.entity.box.BoxPlusLevelParamEntity;
import com.daltavio.base.entity.box.BoxPlusLevelResultEntity;
import com.daltavio.base.entity.box.BoxQueryPayLogsResultParam;
import com.daltavio.base.entity.box.BoxWelfareParamEntity;
import com.daltavio.base.entity.box.BoxWelfareResultEntity;
import com.daltavio.base.entity.box.CheckBoxNetworkStatusResult;
import com.daltavio.base.entity.box.CheckWhiteListResultEntity;
import com.daltavio.base.entity.box.GetWifiResultBean;
import com.daltavio.base.entity.box.ListBindBoxParamEntity;
import com.daltavio.base.entity.box.ListBindBoxResultEntity;
import com.daltavio.base.entity.box.MakeBoxInvoiceParam;
import com.daltavio.base.entity.box.MakeBoxInvoiceResultBean;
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
import com.daltavio.base.entity.box.SearchBoxNetworkParam;
import com.daltavio.base.entity.box.SearchBoxNetworkResult;
import com.daltavio.base.entity.box.SetBoxWifiSpeedLimitResultEntity;
import com.daltavio.base.entity.box.SetBoxWifiSpeedParamEntity;
import com.daltavio.base.entity.box.ActionKeyResultBean;
import com.daltavio.base.entity.box.SetWifiResultBean;
import com.daltavio.base.entity.box.WelfareRecordParamEntity;
import com.daltavio.base.entity.box.WelfareRecordResultEntity;
import com.daltavio.base.entity.mine.AlipaySdkPayresultParam;
import com.daltavio.base.entity.mine.BindMobileBodyEntity;
import com.daltavio.base.entity.mine.CardPackageCustomer;
import com.daltavio.base.entity.mine.CommonProblemEntity;
import com.daltavio.base.entity.mine.FindPsdGetBindTypeEntity;
import com.daltavio.base.entity.mine.GetMultiCouponNewBodyEntity;
import com.daltavio.base.entity.mine.GetMultiCouponNewResult;
import com.daltavio.base.entity.mine.GetMycardCountsResult;
import com.daltavio.base.entity.mine.GetTasksRequestParam;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.entity.mine.InvitationCodeResult;
import com.daltavio.base.entity.mine.InviteInfo;
import com.daltavio.base.entity.mine.InvoiceListResultBean;
import com.daltavio.base.entity.mine.LevelResult;
import com.daltavio.base.entity.mine.ModifyPSWEntity;
import com.daltavio.base.entity.mine.MyCardPackageResult;
import com.daltavio.base.entity.mine.MyCardResult;
import com.daltavio.base.entity.mine.MyCouponResult;
import com.daltavio.base.entity.mine.NumberExitEntity;
import com.daltavio.base.entity.mine.OpenRewardRequestParam;
import com.daltavio.base.entity.mine.OpenRewardResult;
import com.daltavio.base.entity.mine.OperatePayPasswordParamEntity;
import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity;
import com.daltavio.base.entity.mine.OrderCardParamEntity;
import com.daltavio.base.entity.mine.OrderCardResultEntity;
import com.daltavio.base.entity.mine.OrderDetailParamEntity;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.entity.mine.OrderListParamEntity;
import com.daltavio.base.entity.mine.OrderListResultEntity;
import com.daltavio.base.entity.mine.PlusTaskListParamEntity;
import com.daltavio.base.entity.mine.PrivelegeDescribeResult;
import com.daltavio.base.entity.mine.PrivilegeImageDetailsResult;
import com.daltavio.base.entity.mine.PrivilegeImageResult;
import com.daltavio.base.entity.mine.PromoteParamEntity;
import com.daltavio.base.entity.mine.PromoteRecordParamEntity;
import com.daltavio.base.entity.mine.PromoteRecordResultEntity;
import com.daltavio.base.entity.mine.PromoteUrlResultEntity;
import com.daltavio.base.entity.mine.PsdByEmailEntity;
import com.daltavio.base.entity.mine.ReceiveCardResultEntity;
import com.daltavio.base.entity.mine.RecordDetailParamEntity;
import com.daltavio.base.entity.mine.RecordDetailResultEntity;
import com.daltavio.base.entity.mine.RedeemDetailResultEntity;
import com.daltavio.base.entity.mine.RedeemRecordDetailParamEntity;
import com.daltavio.base.entity.mine.RedeemRecordDetailResultEntity;
import com.daltavio.base.entity.mine.RedeemRecordParamEntity;
import com.daltavio.base.entity.mine.RedeemRecordResultEntity;
import com.daltavio.base.entity.mine.RegisterResultEntity;
import com.daltavio.base.entity.mine.SMSResultBean;
import com.daltavio.base.entity.mine.SaveInvoiceResultBean;
import com.daltavio.base.entity.mine.SendFileTaskResult;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.entity.mine.SendTasksRequestParam;
import com.daltavio.base.entity.mine.SendTasksResult;
import com.daltavio.base.entity.mine.SkuRewardResult;
import com.daltavio.base.entity.mine.SmsParamsBean;
import com.daltavio.base.entity.mine.SmsSendParamBean;
import com.daltavio.base.entity.mine.SmsSendResultBean;
import com.daltavio.base.entity.mine.UnBindMobileParamEntity;
import com.daltavio.base.entity.mine.UnbindCodeResultBean;
import com.daltavio.base.entity.mine.UpdateLoadPicEntity;
import com.daltavio.base.entity.mine.UserCountOrderResult;
import com.daltavio.base.entity.mine.UserInfo;
import com.daltavio.base.entity.mine.UserInfoResult;
import com.daltavio.base.entity.mine.UserInfoResultBean;
import com.daltavio.base.entity.mine.UserLevelDetailResult;
import com.daltavio.base.entity.mine.VIPUserInfoResult;
import com.daltavio.base.entity.mine.VerifyUrlParamEntity;
import com.daltavio.base.entity.mine.VerifyUrlResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.DateUtils;

import org.jetbrains.annotations.NotNull;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 网络请求助手
 */
public class ApiCallHelper {


    //服务
    private static BaseService baseService;
    /**
     * Together with baseService above, these three static references are the only state the class
     * keeps. They start null and are filled as a set by initService. Callers never read them
     * directly but go through the getters, so every request reaches a service built by the same
     * ApiClient instance.
     */
    private static AppMarketService appMarketService;
    private static MineService mineService;



    /**
     * 初始化服务
     */
    private synchronized static void initService() {
        // If any one reference is null, all three are rebuilt, so they always come from one
        // client. After the first successful pass the check is false. Later calls then only pay
        // for taking the class lock, which every public getter enters before reading its field.
        if (baseService == null || appMarketService == null || mineService == null) {
            // One ApiClient supplies all three services. If its constructor or one of its getters
            // throws, the exception escapes from whichever public method caused the first access.
            // Any field not yet assigned stays null, so the next call takes this branch again and
            // rebuilds.
            ApiClient client = new ApiClient();
            baseService = client.getBaseService();
            appMarketService = client.getAppMarketService();
            mineService = client.getMineService();
        }

    }



    /**
     * Each getter calls initService before reading, so the first request of any kind builds every
     * service. The returned object is shared by all later callers, because nothing in the class
     * ever clears the fields.
     */
    public static AppMarketService getAppMarketService() {
        initService();
        return appMarketService;
    }

    /**
     * Same lazy path as getAppMarketService: the lock is taken on every call. The value returned
     * is null only if ApiClient itself returned null for it.
     */
    public static BaseService getBaseService() {
        initService();
        return baseService;
    }

    /**
     * Same pattern as the other two getters. Any MineService request made before the others still
     * triggers creation of all three services.
     */
    public static MineService getMineService() {
        initService();
        return mineService;
    }


    /**
     * 获得总畅玩币数
     *
     * @param token
     * @param responseCallback
     */
    public static void fetchTotalGoldCount(String token, ResponseCallback<GoldTotalCountEntity> responseCallback) {
        // This is the ResponseCallback style. The Observable goes to subscribeResult, so the
        // request runs on the io scheduler and the callback receives the result or the error on
        // the main thread. Nothing is returned, so the caller cannot cancel the request through
        // this method.
        subscribeResult(getBaseService().getTotalGoldCount(token), responseCallback);
    }

    /**
     * 获得导航栏
     *
     * @param companyId
     * @param yylx
     * @param dq
     * @param operateSystem
     * @param ksbb
     * @param uniqueMachineCode
     * @param language
     * @param doOnNext
     * @param onNext
     * @param onError
     * @return
     */
    public static Subscription fetchNaviBarListSubscription(String companyId, String yylx,
                                                            String dq, String operateSystem,
                                                            String ksbb, String uniqueMachineCode,
                                                            String language,
                                                            Action1<? super NaviBarListEntity> doOnNext,
                                                            Action1<? super NaviBarListEntity> onNext,
                                                            @NotNull Action1<Throwable> onError) {
        // The two trailing empty strings fill the slots where fetchNaviBarListWithIds passes
        // mainBigId and mainMiddleId, so this variant always asks without those ids. It returns
        // the helper's Subscription, so the caller can unsubscribe before the reply arrives and
        // onNext will then not run.
        return subscribeWithErrorAndReturn(
                getBaseService().getNaviBarList(companyId, yylx, dq, operateSystem, ksbb, uniqueMachineCode, language, "", ""),
                doOnNext,
                onNext,
                onError
                );
    }

    /**
     * 获得金币和企信币
     *
     * @param token
     * @param callback
     */
    public static void fetchGoldAndCommissionCount(String token, ResponseCallback<GoldAndCommissionEntity> callback) {
        // Same single-call pattern as fetchTotalGoldCount against another endpoint.
        // subscribeResult binds the Observable's T to ResponseCallback<T>, so the callback must be
        // typed for GoldAndCommissionEntity or the call does not compile.
        subscribeResult(getBaseService().getGoldAndCommissionCount(token), callback);
    }

    /**
     * 获得注册活动
     *
     * @param token
     * @param oneCode
     * @param promoCode
     * @param onNext
     * @param onError
     */
    public static void fetchRegisterActivity(String token, String oneCode, String promoCode, Action1<? super RegisterDialogResult> onNext, @NotNull Action1<Throwable> onError) {
        // This is the action-pair style. subscribeWithCallbacks forwards with a null doOnNext, so
        // onNext or onError runs on the main thread and the Subscription is dropped. The three
        // strings are forwarded unchecked, in the order token, oneCode, promoCode.
        subscribeWithCallbacks(getBaseService().getRegisterActivity(token, oneCode, promoCode), onNext, onError);
    }

    /**
     * 检查新用户
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void checkNewUser(String token, Action1<? super BaseDataResponse> onNext, @NotNull Action1<Throwable> onError) {
        // onNext is typed with the raw BaseDataResponse. Generic checks on its payload are
        // therefore off, and a handler must cast whatever it reads from it.
        subscribeWithCallbacks(getBaseService().checkNewUser(token), onNext, onError);
    }

    /**
     * 获取企信币实时返点
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchCommissionAccount(String token, Action1<? super CommissionAccountResult> onNext, @NotNull Action1<Throwable> onError) {
        // The token is passed on unchanged, with no local check, so an empty or null token goes
        // into the request as given.
        subscribeWithCallbacks(getBaseService().getCommissionAccount(token), onNext, onError);
    }

    /**
     * 取消订单
     *
     * @param token
     * @param orderId
     * @param onNext
     * @param onError
     */
    public static void cancelOrder(String token, String orderId, Action1<? super OrderOperateResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // cancelOrder and removeOrder take the same arguments and share OrderOperateResultEntity;
        // only the service method differs. Neither checks orderId locally.
        subscribeWithCallbacks(getBaseService().cancelOrder(token, orderId), onNext, onError);
    }

    /**
     * 删除订单
     *
     * @param token
     * @param orderId
     * @param onNext
     * @param onError
     */
    public static void removeOrder(String token, String orderId, Action1<? super OrderOperateResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Same pipeline as cancelOrder. Because the result type is shared, one handler can serve
        // both, but it cannot tell from the type alone which operation replied.
        subscribeWithCallbacks(getBaseService().removeOrder(token, orderId), onNext, onError);
    }

    /**
     * 获得支付方式类别
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchPayMethods(String token, Action1<? super PayMethodsResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Single-token request on the action-pair path; the method list arrives in
        // PayMethodsResultEntity on the main thread.
        subscribeWithCallbacks(getBaseService().getPayMethods(token), onNext, onError);
    }

    /**
     * 执行授权登陆
     *
     * @param authLoginRequestParam
     * @param onNext
     * @param onError
     */
    public static void authLogin(AuthLoginRequestParam authLoginRequestParam, Action1<? super FZSUserEntity> onNext, @NotNull Action1<Throwable> onError) {
        // The request object goes to the service unchanged. authLogin, snsAuthLogin, autoLogin,
        // refreshAuthToken and goToLogin all yield FZSUserEntity, so one handler type can serve
        // every login path.
        subscribeWithCallbacks(getBaseService().authLogin(authLoginRequestParam), onNext, onError);
    }

    /**
     * SNS授权登录
     *
     * @param snSAuthLoginRequestParam
     * @param onNext
     * @param onError
     */
    public static void snsAuthLogin(SnSAuthLoginRequestParam snSAuthLoginRequestParam, Action1<? super FZSUserEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Same pipeline as authLogin; only the parameter type and the service method differ.
        subscribeWithCallbacks(getBaseService().snsAuthLogin(snSAuthLoginRequestParam), onNext, onError);
    }

    /**
     * 校验自动登录
     *
     * @param userName
     * @param deviceId
     * @param onNext
     * @param onError
     */
    public static void autoLogin(String userName, String deviceId, String reToken, String sign, Action1<? super FZSUserEntity> onNext, @NotNull Action1<Throwable> onError) {
        // All four values are copied into a fresh AutoLoginBodyEntity on the caller's thread
        // before anything is scheduled. refreshAuthToken builds the same body type with only
        // reToken set, so the two share one endpoint and differ only in what the body carries.
        AutoLoginBodyEntity autoLoginBodyEntity = new AutoLoginBodyEntity();
        autoLoginBodyEntity.setUserName(userName);
        autoLoginBodyEntity.setDeviceId(deviceId);
        autoLoginBodyEntity.setReToken(reToken);
        autoLoginBodyEntity.setSign(sign);
        // No doOnNext stage is added here, unlike refreshAuthToken, so the reply is only seen on
        // the main thread, in onNext.
        subscribeWithCallbacks(getBaseService().autoLogin(autoLoginBodyEntity), onNext, onError);
    }

    /**
     * 刷新authToken
     *
     * @param reToken
     * @param doOnNext
     * @param onNext
     * @param onError
     */
    public static void refreshAuthToken(String reToken, Action1<? super FZSUserEntity> doOnNext, Action1<? super FZSUserEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Goes through the auto-login endpoint with only the token set; its reply carries the new
        // authToken.
        AutoLoginBodyEntity autoLoginBodyEntity = new AutoLoginBodyEntity();
        autoLoginBodyEntity.setReToken(reToken);
        // doOnNext runs before observeOn(mainThread). It therefore sees the refreshed
        // FZSUserEntity on the emitting thread, and anything it stores is in place before onNext
        // runs. The helper's Subscription is discarded, so this refresh cannot be cancelled.
        subscribeWithErrorAndReturn(getBaseService().autoLogin(autoLoginBodyEntity), doOnNext, onNext, onError);
    }

    /**
     * 获得客户端首页轮播图
     *
     * @param code
     * @param name
     * @param position
     * @param ksbb
     * @param imei
     * @param gys
     * @param xzsj
     * @param devicetype
     * @param doOnNext
     * @param onNext
     * @param onError
     */
    public static void fetchBannerList(String code, String name, String position, String ksbb, String imei, String gys, String xzsj, String devicetype, Action1<? super BannerEntity> doOnNext, Action1<? super BannerEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Action-triple overload of fetchBannerList. A null doOnNext is allowed; the helper then
        // leaves that stage out of the pipeline.
        subscribeWithErrorAndReturn(getBaseService().getBannerList(code, name, position, ksbb, imei, gys, xzsj, devicetype), doOnNext, onNext, onError);
    }

    public static void fetchBannerList(String code, String name, String position, String ksbb, String imei, String gys, String xzsj, String devicetype, ResponseCallback<BannerEntity> responseCallback){
        // Sends the same eight query values to the same endpoint as the action overload above.
        // Only the delivery differs: it goes through subscribeResult to a ResponseCallback.
        subscribeResult(getBaseService().getBannerList(code, name, position, ksbb, imei, gys, xzsj, devicetype), responseCallback);

    }

    /**
     * 检查版本更新
     *
     * @param code
     * @param appid
     * @param version
     * @param channel
     * @param versioncode
     * @param devicetype
     */
    public static Observable<VersionUpdateEntity> checkUpdate(String code, int appid, int version, int channel, String versioncode, int devicetype) {
        // Returns the service Observable untouched, with no schedulers and no subscription. The
        // caller must pick threads and subscribe itself, unlike the void methods that do both.
        return getBaseService().checkUpdate(code, appid, version, channel, versioncode, devicetype);
    }

    /**
     * 获得版本更新信息
     *
     * @param code
     */
    public static Observable<ResponseBody> getVersionUpdateInfo(String code) {
        // The Observable emits a raw OkHttp ResponseBody. Whoever subscribes has to read and close
        // it, as OkHttp requires for response bodies.
        return getBaseService().getVersionUpdateInfo(code);
    }

    /**
     * 提交反馈
     *
     * @param feedbackParamEntity
     * @param onNext
     * @param onError
     */
    public static void submitFeedback(FeedbackParamEntity feedbackParamEntity, Action1<? super FeedbackResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // The feedback entity is forwarded as built by the caller; it is not copied or checked
        // here.
        subscribeWithCallbacks(getBaseService().submitFeedBack(feedbackParamEntity), onNext, onError);
    }

    /**
     * 提交用户App对应的手机信息
     *
     * @param phoneInfoParamEntity
     * @param onNext
     * @param onError
     */
    public static void submitPhoneInfo(PhoneInfoParamEntity phoneInfoParamEntity, Action1<? super Object> onNext, @NotNull Action1<Throwable> onError) {
        // onNext accepts Object, so the reply arrives untyped and the handler decides how to
        // interpret it.
        subscribeWithCallbacks(getBaseService().submitPhoneInfo(phoneInfoParamEntity), onNext, onError);
    }

    /**
     * 获得sim卡列表
     *
     * @param pageIndex
     * @param size
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchSimCardList(int pageIndex, int size, String token, Action1<? super GetSimCardListResultBean> onNext, @NotNull Action1<Throwable> onError) {
        // Paging values go through as given, pageIndex then size then token. Zero or negative
        // values are not checked here.
        subscribeWithCallbacks(getBaseService().GetSimCardList(pageIndex, size, token), onNext, onError);
    }

    /**
     * 获得导航栏
     *
     * @param companyId
     * @param yylx
     * @param dq
     * @param operateSystem
     * @param ksbb
     * @param uniqueMachineCode
     * @return
     */
    public static Observable<NaviBarListEntity> fetchNaviBarListObservable(String companyId, String yylx, String dq, String operateSystem, String ksbb, String uniqueMachineCode, String language) {
        // Observable form of the navigation request, with the same two empty id slots as
        // fetchNaviBarListSubscription. The caller can combine it with other streams before
        // choosing schedulers.
        return getBaseService().getNaviBarList(companyId, yylx, dq, operateSystem, ksbb, uniqueMachineCode, language, "", "");
    }

    /**
     * 异步获得导航栏
     *
     * @param companyId
     * @param yylx
     * @param dq
     * @param operateSystem
     * @param ksbb
     * @param uniqueMachineCode
     * @param onNext
     * @param responseCallback
     */
    public static void fetchNaviBarListAsync(String companyId, String yylx, String dq, String operateSystem, String ksbb, String uniqueMachineCode, String language, Action1<? super NaviBarListEntity> onNext, ResponseCallback<NaviBarListEntity> responseCallback) {
        // The parameter named onNext goes into subscribeWithAction's doOnNext slot. It therefore
        // runs on the emitting thread before the ResponseCallback sees the item on the main
        // thread. It is not a main-thread consumer, so it must not touch views.
        subscribeWithAction(getBaseService().getNaviBarList(companyId, yylx, dq, operateSystem, ksbb, uniqueMachineCode, language, "", ""), onNext, responseCallback);
    }

    /**
     * 获得导航栏
     *
     * @param companyId
     * @param yylx
     * @param dq
     * @param operateSystem
     * @param ksbb
     * @param uniqueMachineCode
     * @param onNext
     * @param onError
     */
    public static void fetchNaviBarListWithIds(String companyId, String yylx, String dq, String operateSystem, String ksbb, String uniqueMachineCode, String language, String mainBigId, String mainMiddleId, Action1<? super NaviBarListEntity> doOnNext, Action1<? super NaviBarListEntity> onNext, @NotNull Action1<Throwable> onError) {
        // This is the one getNaviBarList caller that forwards real mainBigId and mainMiddleId
        // values; the other four pass two empty strings in those positions.
        subscribeWithErrorAndReturn(getBaseService().getNaviBarList(companyId, yylx, dq, operateSystem, ksbb, uniqueMachineCode, language, mainBigId, mainMiddleId), doOnNext, onNext, onError);
    }

    /**
     * 获得游戏列表
     *
     * @param bean
     * @param onNext
     * @param onError
     */
    public static void fetchGamesList(GoodsListPrarmBean bean, Action1<? super GameListResult> onNext, @NotNull Action1<Throwable> onError) {
        // Takes GoodsListPrarmBean, the same parameter type as fetchGoodsList, but calls
        // getGamesList and yields GameListResult, so the two replies need different handlers.
        subscribeWithCallbacks(getAppMarketService().getGamesList(bean), onNext, onError);
    }

    /**
     * 检测账号是否存在
     *
     * @param number
     * @param onNext
     * @param onError
     */
    public static void checkNumberExit(String number, Action1<? super NumberExitEntity> onNext, @NotNull Action1<Throwable> onError) {
        // The number string is forwarded as is; no format check is done before the request.
        subscribeWithCallbacks(getMineService().CheckNumberExit(number), onNext, onError);
    }

    /**
     * 提交注册
     *
     * @param code
     * @param mobile
     * @param securityCode
     * @param securityCodeId
     * @param password
     * @param recommendCode
     * @param section
     * @param type
     * @param onNext
     * @param onError
     */
    public static void commitRegister(String code, String mobile, String securityCode,
                               String securityCodeId,
                               String password,
                               String recommendCode,
                               String section,
                               String type,
                               Action1<? super RegisterResultEntity> onNext,
                               @NotNull Action1<Throwable> onError) {
        // Eight String arguments are forwarded by position. Swapping two of them still compiles,
        // so their order here must be kept in step with CommitRegister's declaration.
        subscribeWithCallbacks(
                getMineService().CommitRegister(code,
                mobile,
                securityCode,
                securityCodeId,
                password,
                recommendCode,
                section,
                type), onNext, onError);
    }

    /**
     * 修改用户密码
     *
     * @param fzsCode
     * @param phoneNum
     * @param authCode
     * @param authCodeId
     * @param newPwd
     * @param oldPwd
     * @param onNext
     * @param onError
     */
    public static void modifyUserPsw(String fzsCode, String phoneNum, String authCode,
                              String authCodeId,
                              String newPwd,
                              String oldPwd,
                              Action1<? super ModifyPSWEntity> onNext,
                              @NotNull Action1<Throwable> onError) {
        // newPwd is forwarded before oldPwd, following this method's own parameter order. As with
        // commitRegister, the compiler cannot catch a swap between these String positions.
        subscribeWithCallbacks(getMineService().ModifyUserPsw(fzsCode,
                phoneNum,
                authCode,
                authCodeId,
                newPwd,
                oldPwd), onNext, onError);
    }

    /**
     * 提交手机号码、验证码、验证码ID 用于后台发送验证码
     *
     * @param fzsCode
     * @param phoneNum
     * @param authCode
     * @param imeiId
     * @param type
     * @param onNext
     * @param onError
     */
    public static void sendPsdSms(String fzsCode, String phoneNum, String authCode,
                           String imeiId,
                           String type,
                           Action1<? super SendSMSEntity> onNext,
                           @NotNull Action1<Throwable> onError) {
        // Sends the five strings to PsdSendSMS. sendSmsCode, further down, takes the same five
        // values but calls sentSMSCode, so the two methods cannot stand in for each other.
        subscribeWithCallbacks(
                getMineService().PsdSendSMS(fzsCode,
                        phoneNum,
                        authCode,
                        imeiId,
                        type),
                onNext,
                onError);
    }

    /**
     * 推广链接生成接口
     *
     * @param promoteParamEntity
     * @param onNext
     * @param onError
     */
    public static void getPromoteUrl(PromoteParamEntity promoteParamEntity,
                              Action1<? super PromoteUrlResultEntity> onNext,
                              @NotNull Action1<Throwable> onError) {
        // The entity is forwarded untouched. Despite the get prefix, this returns nothing and the
        // URL arrives through onNext on the main thread.
        subscribeWithCallbacks(
                getMineService().GetPromoteUrl(promoteParamEntity),
                onNext,
                onError);
    }

    /**
     * 验证推广url是否可用
     *
     * @param verifyUrlParamEntity
     * @param onNext
     * @param onError
     */
    public static void verifyUrlAvailable(VerifyUrlParamEntity verifyUrlParamEntity,
                                   Action1<? super VerifyUrlResultEntity> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // The verify entity is passed through, and the answer arrives as VerifyUrlResultEntity on
        // the main thread.
        subscribeWithCallbacks(
                getMineService().VerifyUrlAvailable(verifyUrlParamEntity),
                onNext,
                onError);
    }

    /**
     * 获取推广注册记录
     *
     * @param promoteRecordParamEntity
     * @param onNext
     * @param onError
     */
    public static void fetchPromoteRecord(PromoteRecordParamEntity promoteRecordParamEntity,
                                   Action1<? super PromoteRecordResultEntity> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // Record queries go through the same action-pair path; paging, if any, is carried inside
        // the entity rather than as separate arguments.
        subscribeWithCallbacks(
                getMineService().GetPromoteRecord(promoteRecordParamEntity),
                onNext,
                onError);
    }

    /**
     * 获取推广记录注册详情
     *
     * @param recordDetailParamEntity
     * @param onNext
     * @param onError
     */
    public static void fetchPromoteRecordDetail(RecordDetailParamEntity recordDetailParamEntity,
                                         Action1<? super RecordDetailResultEntity> onNext,
                                         @NotNull Action1<Throwable> onError) {
        // Detail lookup for a single record; the entity is forwarded and not inspected here.
        subscribeWithCallbacks(
                getMineService().GetPromoteRecordDetail(recordDetailParamEntity),
                onNext,
                onError);
    }

    /**
     * 提交绑定sim卡
     *
     * @param smsCode
     * @param smsId
     * @param token
     * @param onNext
     * @param onError
     */
    public static void bindSimCard(String smsCode, String smsId, String token,
                             Action1<? super BindSimCardResultBean> onNext,
                             @NotNull Action1<Throwable> onError) {
        // Forwards smsCode, smsId and token in that order. Nothing is validated locally, so an
        // empty code is sent as is.
        subscribeWithCallbacks(
                getMineService().BindSimCard(smsCode, smsId, token),
                onNext,
                onError);
    }

    /**
     * 查询单个sim卡详情
     *
     * @param simCard
     * @param onNext
     * @param onError
     */
    public static void fetchSimCardDetail(SimCardDetailPrarmBean simCard,
                                   Action1<? super SimCardDetailResultBean> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // The SIM card bean is forwarded whole; the reply is SimCardDetailResultBean.
        subscribeWithCallbacks(getMineService().GetSimCardDetail(simCard), onNext, onError);
    }

    /**
     * 提交解绑sim卡
     *
     * @param token
     * @param smsCode
     * @param onNext
     * @param onError
     */
    public static void unbindSimCard(String token, String smsCode,
                              Action1<? super BindSimCardResultBean> onNext,
                              @NotNull Action1<Throwable> onError) {
        // Yields BindSimCardResultBean, the same type as bindSimCard, so one handler can process
        // both replies. Note the argument order here: token first, then smsCode.
        subscribeWithCallbacks(
                getMineService().UnBindSimCard(token, smsCode),
                onNext,
                onError);
    }

    /**
     * 获取绑定sim卡短信验证码
     *
     * @param token
     * @param phone
     * @param onNext
     * @param onError
     */
    public static void fetchBindSmsCode(String token, String phone,
                                 Action1<? super BindCodeResultBean> onNext,
                                 @NotNull Action1<Throwable> onError) {
        // Requests the code that the bind steps then carry. Both strings pass through unchecked.
        subscribeWithCallbacks(
                getMineService().GetBindSMSCode(token, phone),
                onNext,
                onError);
    }

    /**
     * 绑定手机号码
     *
     * @param bindMobileBodyEntity
     * @param token
     * @param onNext
     * @param onError
     */
    public static void bindMobile(BindMobileBodyEntity bindMobileBodyEntity,
                           String token,
                           Action1<? super BindMobileResultBean> onNext,
                           @NotNull Action1<Throwable> onError) {
        // The body entity and the token go as separate arguments; the entity is neither copied nor
        // changed here.
        subscribeWithCallbacks(getMineService().bindMobile(
                bindMobileBodyEntity, token), onNext, onError);
    }

    /**
     * 判断原始用户验证码是否有效
     *
     * @param unBindMobileParamEntity
     * @param token
     * @param onNext
     * @param onError
     */
    public static void unbindMobile(UnBindMobileParamEntity unBindMobileParamEntity,
                             String token,
                             Action1<? super UnBindMobileResultEntity> onNext,
                             @NotNull Action1<Throwable> onError) {
        // Yields UnBindMobileResultEntity, while submitUnbindMobile below yields
        // BindMobileResultBean. The unbinding steps therefore need different handler types.
        subscribeWithCallbacks(getMineService().unBindMobile(
                unBindMobileParamEntity, token), onNext, onError);
    }

    /**
     * 用户提交解绑手机号码
     *
     * @param smsCode
     * @param smsId
     * @param phone
     * @param onNext
     * @param onError
     */
    public static void submitUnbindMobile(String smsCode, String smsId, String phone,
                                   Action1<? super BindMobileResultBean> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // No token is passed, only smsCode, smsId and phone, in that order.
        subscribeWithCallbacks(getMineService().SubmitUnbindMobile(smsCode, smsId, phone), onNext, onError);
    }

    /**
     * 获得手机接码平台的验证码
     *
     * @param smsParamsBean
     * @param onNext
     * @param onError
     */
    public static void fetchSmsCode(SmsParamsBean smsParamsBean,
                             Action1<? super SMSResultBean> onNext,
                             @NotNull Action1<Throwable> onError) {
        // Forwards the bean to GETSmsCode; the code comes back inside SMSResultBean.
        subscribeWithCallbacks(getMineService().GETSmsCode(smsParamsBean), onNext, onError);
    }

    /**
     * 提示接码平台提交短信
     *
     * @param smsSendParamBean
     * @param onNext
     * @param onError
     */
    public static void sendSms(SmsSendParamBean smsSendParamBean,
                        Action1<? super SmsSendResultBean> onNext,
                        @NotNull Action1<Throwable> onError) {
        // Same pattern as fetchSmsCode, against GETSmsSend, yielding SmsSendResultBean.
        subscribeWithCallbacks(getMineService().GETSmsSend(smsSendParamBean), onNext, onError);
    }

    /**
     * 提交上传头像
     *
     * @param body
     * @param code
     * @param sex
     * @param status
     * @param userType
     * @param version
     * @param onNext
     * @param onError
     */
    public static void commitUserPhoto(MultipartBody.Part body,
                                       String code,
                                       int sex,
                                       int status,
                                       int userType,
                                       int version,
                                       Action1<? super UpdateLoadPicEntity> onNext,
                                       @NotNull Action1<Throwable> onError) {
        // The multipart part is passed by reference with the code and four ints. If the part wraps
        // a file, OkHttp reads that file when the request body is written on the io thread, after
        // this method has returned.
        subscribeWithCallbacks(getMineService().CommitUserPhoto(body,
                code, sex, status, userType, version),
                onNext,
                onError);
    }

    /**
     * 保存用户信息
     *
     * @param token
     * @param userInfo
     * @param onNext
     * @param onError
     */
    public static void saveUserInfo(String token, UserInfo userInfo, Action1<? super UserInfoResultBean> onNext, @NotNull Action1<Throwable> onError) {
        // Ten fields are read from userInfo on the caller's thread, so a null userInfo throws
        // NullPointerException here before anything is scheduled. The forwarded order is address,
        // city, mobile, user name, province, zip code, hpCode, nickName, sex, birthday.
        subscribeWithCallbacks(getMineService().SaveUserInfo(token, userInfo.getAwardAddress(), userInfo.getAwardCity(), userInfo.getAwardMobile(), userInfo.getAwardUserName(), userInfo.getAwardProvince(), userInfo.getAwardZipCode(), userInfo.getHpCode(), userInfo.getNickName(), userInfo.getAwardSex(), userInfo.getBirthday()), onNext, onError);
    }

    /**
     * 获取我的券
     *
     * @param token
     * @param companyId
     * @param yylx
     * @param shopId
     * @param onNext
     * @param onError
     */
    public static void fetchMyCoupon(String token, String companyId, String yylx, String shopId, String couponState,
                              Action1<? super MyCouponResult> onNext,
                              @NotNull Action1<Throwable> onError) {
        // couponState is forwarded last, after shopId; all five strings pass through unchecked.
        subscribeWithCallbacks(getMineService().getMyCoupon(token, companyId, yylx, shopId, couponState), onNext, onError);
    }

    /**
     * 获得当前用户的卡包信息
     *
     * @param token
     * @param companyId
     * @param status
     * @param pageNum
     * @param pageSize
     * @param onNext
     * @param onError
     */
    public static void fetchMyCardPackage(String token, String companyId, int status, int pageNum, int pageSize,
                                   Action1<? super MyCardPackageResult> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // status, pageNum and pageSize are ints forwarded after companyId, with no range checks
        // here.
        subscribeWithCallbacks(getMineService().GetMyCardPackage(token, companyId, status, pageNum, pageSize), onNext, onError);
    }

    /**
     * 使用券与卡
     *
     * @param token
     * @param companyId
     * @param customer
     * @param yylx
     * @param shopId
     * @param extra
     * @param onNext
     * @param onError
     */
    public static void useMyCard(String token,
                          String companyId,
                          CardPackageCustomer customer,
                          String yylx,
                          String shopId,
                          String extra,
                          Action1<? super MyCardResult> onNext,
                          @NotNull Action1<Throwable> onError) {
        // Five contact fields are read from customer before the request is built, so customer must
        // not be null. yylx, shopId and extra follow them by position.
        subscribeWithCallbacks(getMineService().UseMyCard(token,
                companyId,
                customer.getCardNo(),
                customer.getContactPhone(),
                customer.getContactAddress(),
                customer.getContactUser(),
                customer.getContactDistrict(),
                yylx,
                shopId,
                extra), onNext, onError);
    }

    /**
     * 查询券与卡详情
     *
     * @param token
     * @param companyId
     * @param yylx
     * @param shopId
     * @param onNext
     * @param onError
     */
    public static void fetchCardDetail(String token, String companyId, String yylx, String shopId,
                                Action1<? super MyCardPackageResult> onNext,
                                @NotNull Action1<Throwable> onError) {
        // Action-pair overload of fetchCardDetail; the ResponseCallback overload below sends the
        // identical request.
        subscribeWithCallbacks(getMineService().getCardDetail(token, companyId, yylx, shopId), onNext, onError);
    }

    /**
     * 查询券与卡详情
     *
     * @param token
     * @param companyId
     * @param yylx
     * @param shopId
     * @param responseCallback
     */
    public static void fetchCardDetail(String token, String companyId, String yylx, String shopId,
                                ResponseCallback<MyCardPackageResult> responseCallback) {
        // Same four values and endpoint as the overload above; only the delivery style differs.
        // Both yield MyCardPackageResult, the type fetchMyCardPackage also uses.
        subscribeResult(getMineService().getCardDetail(token, companyId, yylx, shopId), responseCallback);
    }

    /**
     * 获得优惠券列表
     *
     * @param prarm
     * @param companyId
     * @param yylx
     * @param shopId
     * @param onNext
     * @param onError
     */
    public static void fetchCouponList(String prarm, String companyId, String yylx, String shopId,
                                Action1<? super NewCouponEntity> onNext,
                                @NotNull Action1<Throwable> onError) {
        // Two fixed string literals are inserted between the caller's values, one after companyId
        // and one after yylx, and callers cannot override them. The three "New" coupon-list
        // methods insert the same literals but call getCouponListNew instead.
        subscribeWithCallbacks(getMineService().getCouponList(prarm, companyId, "YDFZSSDK", yylx, "FZS", shopId), onNext, onError);
    }

    /**
     * 获得优惠券列表
     *
     * @param prarm
     * @param companyId
     * @param yylx
     * @param shopId
     * @param onNext
     * @param onError
     */
    public static void fetchNewCoupon(String prarm, String companyId, String yylx, String shopId,
                                      Action1<? super NewCouponEntity> onNext,
                                      @NotNull Action1<Throwable> onError) {
        // Delegates with an explicit null doOnNext; the cast only gives the null a static type.
        // The helper then builds the pipeline without a doOnNext stage, so the result goes
        // straight to onNext on the main thread.
        fetchCouponListNew(prarm, companyId, yylx, shopId, (Action1<? super NewCouponEntity>) null, onNext, onError);
    }


    /**
     * 获得获得优惠券列表
     *
     * @param prarm
     * @param companyId
     * @param yylx
     * @param shopId
     * @param doOnNext
     * @param onNext
     * @param onError
     */
    public static void fetchCouponListNew(String prarm, String companyId, String yylx, String shopId,
                                Action1<? super NewCouponEntity> doOnNext,
                                Action1<? super NewCouponEntity> onNext,
                                @NotNull Action1<Throwable> onError) {

        // Among the coupon-list methods, this is the one that accepts a doOnNext stage. That stage
        // runs on the emitting thread and finishes before onNext gets the same NewCouponEntity.
        subscribeWithErrorAndReturn(getMineService().getCouponListNew(prarm, companyId, "YDFZSSDK", yylx, "FZS", shopId), doOnNext, onNext, onError);
    }

    /**
     * 获得获得优惠券列表
     *
     * @param prarm
     * @param companyId
     * @param yylx
     * @param shopId
     */
    public static Observable<NewCouponEntity> fetchCouponListNewObservable(String prarm, String companyId, String yylx, String shopId) {
        // Returns the same getCouponListNew Observable with its literals filled in. Threading and
        // subscription are left to the caller.
        return getMineService().getCouponListNew(prarm, companyId, "YDFZSSDK", yylx, "FZS", shopId);
    }

    /**
     * 领取优惠券列表
     *
     * @param token
     * @param bean
     */
    public static Observable<GetMultiCouponNewResult> receiveMultiCouponNew(String token,
                                      GetMultiCouponNewBodyEntity bean) {
        // Returns the Observable unsubscribed, so the receive request is scheduled only by
        // whatever the caller subscribes with.
        return getMineService().ReceiveMultiCouponNew(token, bean);
    }

    /**
     * 获得指定获得优惠券
     *
     * @param token
     * @param pointId
     * @param onNext
     * @param onError
     */
    public static void fetchPointCoupon(String token, String pointId,
                                 Action1<? super GetCouponEntity> onNext,
                                 @NotNull Action1<Throwable> onError) {
        // The service gets the fixed coupon literal, then the token, then the literal "2", then
        // pointId. fetchNewPointCoupon issues exactly the same call.
        subscribeWithCallbacks(getMineService().getPointCouponNew("YDFZSSDK", token, "2", pointId), onNext, onError);
    }

    /**
     * 获得指定获得优惠券
     *
     * @param token
     * @param pointId
     * @param onNext
     * @param onError
     */
    public static void fetchNewPointCoupon(String token, String pointId,
                                    Action1<? super GetCouponEntity> onNext,
                                    @NotNull Action1<Throwable> onError) {
        // Same arguments and service method as fetchPointCoupon, so either name produces the same
        // request and reply type.
        subscribeWithCallbacks(getMineService().getPointCouponNew("YDFZSSDK", token, "2", pointId), onNext, onError);
    }

    /**
     * 获得兑换记录列表
     *
     * @param bean
     * @param companyId
     * @param yylx
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchRedeemRecordList(RedeemRecordParamEntity bean,
                                      String companyId,
                                      String yylx,
                                      String token,
                                      String type,
                                      Action1<? super RedeemRecordResultEntity> onNext,
                                      @NotNull Action1<Throwable> onError) {
        // The entity comes first and the four strings follow in declared order, with type last.
        subscribeWithCallbacks(getMineService().getRedeemRecordList(bean,
                companyId,
                yylx,
                token,
                type), onNext, onError);
    }

    /**
     * 获得兑换记录详情
     *
     * @param bean
     * @param companyId
     * @param yylx
     * @param cardCode
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchRedeemRecordDetail(RedeemRecordDetailParamEntity bean,
                                        String companyId,
                                        String yylx,
                                        String cardCode,
                                        String token,
                                        Action1<? super RedeemRecordDetailResultEntity> onNext,
                                        @NotNull Action1<Throwable> onError) {
        // Forwards the detail entity and four strings in declared order; cardCode sits between
        // yylx and token.
        subscribeWithCallbacks(getMineService().getRedeemRecordDetail(bean,
                companyId,
                yylx,
                cardCode,
                token), onNext, onError);
    }

    /**
     * 获得兑换明细列表
     *
     * @param bean
     * @param companyId
     * @param yylx
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchRedeemDetails(String bean,
                                   String companyId,
                                   String yylx,
                                   String cardCode,
                                   String token,
                                   String type,
                                   Action1<? super RedeemDetailResultEntity> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // The first argument is a String here, where sibling methods take an entity.
        // fetchRedeemDetailList sends the same six values to the same service method but delivers
        // through a ResponseCallback.
        subscribeWithCallbacks(getMineService().
                getRedeemDetailList(bean,
                        companyId,
                        yylx,
                        cardCode,
                        token,
                        type), onNext, onError);
    }

    /**
     * 获得兑换明细列表
     *
     * @param bean
     * @param companyId
     * @param yylx
     * @param token
     * @param responseCallback
     */
    public static void fetchRedeemDetailList(String bean,
                                      String companyId,
                                      String yylx,
                                      String cardCode,
                                      String token,
                                      String type,
                                      ResponseCallback<RedeemDetailResultEntity> responseCallback) {
        // ResponseCallback counterpart of fetchRedeemDetails; the request is identical.
        subscribeResult(getMineService().
                getRedeemDetailList(bean,
                        companyId,
                        yylx,
                        cardCode,
                        token,
                        type), responseCallback);
    }

    /**
     * 分页获得可用优惠券
     *
     * @param bean
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchValidCouponPage(ValiedCouponPrarmBean bean,
                                     String token,
                                     Action1<? super ValidCouponEntity> onNext,
                                     @NotNull Action1<Throwable> onError) {
        // fetchValidCouponPage and getValidCoupon take the same bean and token and both yield
        // ValidCouponEntity, but they call different service methods.
        subscribeWithCallbacks(getMineService().getValidCouponPage(bean,
                token), onNext, onError);
    }

    /**
     * 获得用户订单统计
     *
     * @param companyId
     * @param yylx
     * @param shopId
     * @param pageIndex
     * @param pageSize
     * @param onNext
     * @param onError
     */
    public static void fetchUserCountOrder(OrderListParamEntity companyId,
                                    String yylx,
                                    String shopId,
                                    String pageIndex,
                                    String pageSize,
                                    Action1<? super UserCountOrderResult> onNext,
                                    @NotNull Action1<Throwable> onError) {

        // Arguments reach getUserCountOrder in the order companyId, shopId, pageIndex, yylx,
        // pageSize. That order differs from this method's own parameter list, so keep it when
        // editing: all four strings would still compile if swapped.
        subscribeWithCallbacks(getMineService().getUserCountOrder(companyId,
                shopId,
                pageIndex,
                yylx,
                pageSize),
                onNext,
                onError);
    }

    /**
     * 使用优惠券
     *
     * @param bean
     * @param onNext
     * @param onError
     */
    public static void useCoupon(UseCouponNoPrarmBean bean,
                          Action1<? super CouponEntity> onNext,
                          @NotNull Action1<Throwable> onError) {
        // The bean goes through unchanged, and the reply is CouponEntity on the main thread.
        subscribeWithCallbacks(getMineService().useCoupon(bean), onNext, onError);
    }

    /**
     * 获得可用的优惠券
     *
     * @param bean
     * @param token
     * @param onNext
     * @param onError
     */
    public static void getValidCoupon(ValiedCouponPrarmBean bean,
                               String token,
                               Action1<? super ValidCouponEntity> onNext,
                               @NotNull Action1<Throwable> onError) {
        // Sibling of fetchValidCouponPage with the same inputs and result type, calling
        // getValidCoupon.
        subscribeWithCallbacks(getMineService().getValidCoupon(bean,
                token), onNext, onError);
    }

    /**
     * 获得可用的优惠券
     *
     * @param token
     * @param bean
     * @param onNext
     * @param onError
     */
    public static void fetchValidCouponPageV2(String token,
                                       GetValidCouponParam bean,
                                       Action1<? super ValidCouponEntity> onNext,
                                       @NotNull Action1<Throwable> onError) {
        // Version that puts the token first and takes GetValidCouponParam; the result type is
        // still ValidCouponEntity.
        subscribeWithCallbacks(getMineService().getValidCouponPageV2(token,
                bean), onNext, onError);
    }

    /**
     * 获得用户畅玩币信息
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchUserGold(String token,
                              Action1<? super UserGoldEntity> onNext,
                              @NotNull Action1<Throwable> onError) {
        // Token-only balance lookup on BaseService. fetchTotalGoldCount and
        // fetchGoldAndCommissionCount are separate endpoints with their own result types.
        subscribeWithCallbacks(getBaseService().GetUserGold(token), onNext, onError);
    }

    /**
     * 获得用户抽奖信息
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchUserChoujin(String token,
                                Action1<? super UserChoujinEntity> onNext,
                                @NotNull Action1<Throwable> onError) {
        // Token-only request on the action-pair path, yielding UserChoujinEntity.
        subscribeWithCallbacks(getBaseService().GetUserChouJin(token), onNext, onError);
    }

    /**
     * 获得用户详情
     *
     * @param token
     * @param language
     * @param onNext
     * @param onError
     */
    public static void fetchUserDetail(String token,
                                String language,
                                Action1<? super UserDetailResultBean> onNext,
                                @NotNull Action1<Throwable> onError) {
        // language is forwarded with the token and not checked, so an empty value reaches the
        // request as is.
        subscribeWithCallbacks(getBaseService().GetUserDetail(token, language), onNext, onError);
    }

    /**
     * 获取商品列表信息
     *
     * @param bean
     * @param onNext
     * @param onError
     */
    public static void fetchGoodsList(GoodsListPrarmBean bean,
                               Action1<? super GoodsListResult> onNext,
                               @NotNull Action1<Throwable> onError) {
        // Two-action overload of fetchGoodsList; the three-action overload below adds a doOnNext
        // stage to the same request.
        subscribeWithCallbacks(getAppMarketService().getGoodsList(bean), onNext, onError);
    }

    /**
     * 获取商品列表信息
     *
     * @param bean
     * @param doOnNext
     * @param onNext
     * @param onError
     */
    public static void fetchGoodsList(GoodsListPrarmBean bean,
                               Action1<? super GoodsListResult> doOnNext,
                               Action1<? super GoodsListResult> onNext,
                               @NotNull Action1<Throwable> onError) {
        // The doOnNext runs on the emitting thread before onNext. Overload resolution picks this
        // version by its four parameters, so a null doOnNext here is allowed.
        subscribeWithErrorAndReturn(getAppMarketService().getGoodsList(bean), doOnNext, onNext, onError);
    }

    /**
     * 获取商品列表信息
     *
     * @param bean
     */
    public static Observable<GoodsListResultEntity> productListV2(ProductListParamEntity bean) {
        // Returns a different endpoint's Observable (productListv2) with no threading applied. The
        // result type GoodsListResultEntity is not the GoodsListResult the other goods-list
        // methods use.
        return getAppMarketService().productListv2(bean);
    }

    /**
     * 获得商品列表
     *
     * @param bean
     * @param responseCallback
     */
    public static void fetchGoodsListAsync(GoodsListPrarmBean bean,
                                    ResponseCallback<GoodsListResult> responseCallback) {
        // ResponseCallback form of the getGoodsList request used by both fetchGoodsList overloads.
        subscribeResult(getAppMarketService().getGoodsList(bean), responseCallback);
    }

    /**
     * 获得商品详情
     *
     * @param secondLevelListId
     * @param skuId
     */
    public static Observable<GoodsDetailResult> fetchGoodsDetailObservable(String secondLevelListId, String skuId,
                                                                           String publishId, String shopId, String industryId, String venderId) {
        // serviceParams starts empty, so that if encoding failed the request would still go out
        // with an empty value instead of aborting.
        String serviceParams = "";
        try {
            // URL-encodes a fixed JSON literal. Braces, quotes and the colon become escapes and
            // letters and digits stay, giving %7B%22getPlus%22%3A%221%22%7D. UTF-8 is a charset
            // every Java platform must support, so the encoding exception does not arise here.
            serviceParams = URLEncoder.encode("{\"getPlus\":\"1\"}", "UTF-8");
        } catch (Exception e) {
            // Logs the stack trace through LogUtils and falls through, keeping the empty
            // serviceParams.
            LogUtils.logError(Log.getStackTraceString(e));
        }
        // Encoding happens on the caller's thread. The returned Observable has no schedulers, so
        // the request runs wherever the caller subscribes.
        return getAppMarketService().getGoodsDetail(secondLevelListId, skuId, publishId, shopId, industryId, venderId, serviceParams);
    }

    /**
     * 获得商品详情
     *
     * @param secondLevelListId
     * @param skuId
     * @param onNext
     * @param onError
     */
    public static void fetchGoodsDetail(String secondLevelListId, String skuId,
                                 String publishId, String shopId, String industryId, String venderId,
                                 Action1<? super GoodsDetailResult> onNext, @NotNull Action1<Throwable> onError) {
        // Builds the same encoded serviceParams as fetchGoodsDetailObservable, again on each call
        // and on the caller's thread.
        String serviceParams = "";
        try {
            serviceParams = URLEncoder.encode("{\"getPlus\":\"1\"}", "UTF-8");
        } catch (Exception e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        // Passes the encoded value as the last argument and delivers through the action-pair path.
        subscribeWithCallbacks(getAppMarketService().getGoodsDetail(secondLevelListId, skuId, publishId, shopId, industryId, venderId, serviceParams), onNext, onError);
    }

    /**
     * 获得商品详情
     *
     * @param secondLevelListId
     * @param skuId
     * @param onNext
     * @param responseCallback
     */
    public static void fetchGoodsDetailAsync(String secondLevelListId, String skuId,
                                      String publishId, String shopId, String industryId, String venderId,
                                      Action1<? super GoodsDetailResult> onNext, ResponseCallback<GoodsDetailResult> responseCallback) {
        // Unlike the other two detail methods, this sends an empty string for serviceParams, so
        // the encoded getPlus value is not part of this request. Its onNext fills the doOnNext
        // slot ahead of the ResponseCallback.
        subscribeWithAction(getAppMarketService().getGoodsDetail(secondLevelListId, skuId, publishId, shopId, industryId, venderId, ""), onNext, responseCallback);
    }

    /**
     * 获得地址列表
     *
     * @param token
     * @param doOnNext
     * @param onNext
     * @param onError
     */
    public static void fetchAddressList(String token,
                                 Action1<? super AddressListData> doOnNext,
                                 Action1<? super AddressListData> onNext,
                                 @NotNull Action1<Throwable> onError) {
        // doOnNext sees the AddressListData on the emitting thread before onNext sees it on the
        // main thread; either action may be given for this request.
        subscribeWithErrorAndReturn(getMineService().getAddressList(token), doOnNext, onNext, onError);
    }

    /**
     * 获得商品列表
     *
     * @param secondLevelListId
     * @param venderId
     * @param templateId
     * @param onNext
     * @param onError
     */
    public static void fetchGoodsListCategory(String secondLevelListId,
                                              String venderId,
                                              String templateId,
                                              Action1<? super GoodsListCategoryResult> onNext,
                                              @NotNull Action1<Throwable> onError) {
        // Category request on the action-pair path. The Observable and ResponseCallback variants
        // below build the identical getGoodsListCategory call.
        subscribeWithCallbacks(getAppMarketService().getGoodsListCategory(
                secondLevelListId,
                venderId,
                templateId
        ), onNext, onError);
    }

    /**
     * 获得商品列表
     *
     * @param secondLevelListId
     * @param venderId
     * @param templateId
     */
    public static Observable<GoodsListCategoryResult> fetchGoodsListCategoryObservable(String secondLevelListId,
                                                                                       String venderId,
                                                                                       String templateId) {
        // Returns the category Observable without schedulers; the three strings are forwarded
        // unchanged.
        return getAppMarketService().getGoodsListCategory(
                secondLevelListId,
                venderId,
                templateId
        );
    }

    /**
     * 获得商品列表
     *
     * @param secondLevelListId
     * @param venderId
     * @param templateId
     * @param responseCallback
     */
    public static void fetchGoodsListCategoryAsync(String secondLevelListId,
                                        String venderId,
                                        String templateId,
                                        ResponseCallback<GoodsListCategoryResult> responseCallback) {
        // ResponseCallback form of the same three-argument category request.
        subscribeResult(getAppMarketService().getGoodsListCategory(
                secondLevelListId,
                venderId,
                templateId
        ), responseCallback);
    }

    /**
     * 添加新地址
     *
     * @param awardAddress
     * @param areaCode
     * @param awardMobile
     * @param awardUserName
     * @param token
     * @param awardProvince
     * @param isDefault
     * @param onNext
     * @param onError
     */
    public static void addNewAddress(String awardAddress,
                              String areaCode,
                              String awardMobile,
                              String awardUserName,
                              String token,
                              String awardProvince,
                              int isDefault,
                              Action1<? super AddAddressResultEntity> onNext,
                              @NotNull Action1<Throwable> onError) {
        // isDefault is an int forwarded last and not checked against any range here; the six
        // strings precede it in declared order.
        subscribeWithCallbacks(getMineService().addNewAddress(awardAddress, areaCode, awardMobile, awardUserName, token, awardProvince, isDefault), onNext, onError);
    }

    /**
     * 修改地址
     *
     * @param awardAddress
     * @param areaCode
     * @param awardMobile
     * @param awardUserName
     * @param token
     * @param awardProvince
     * @param isDefault
     * @param onNext
     * @param onError
     */
    public static void modifyAddress(String awardAddress,
                              String areaCode,
                              String awardMobile,
                              String awardUserName,
                              String token,
                              String awardProvince,
                              String id,
                              int isDefault,
                              Action1<? super AddAddressResultEntity> onNext,
                              @NotNull Action1<Throwable> onError) {
        // Same fields as addNewAddress plus id, which is inserted between awardProvince and
        // isDefault.
        subscribeWithCallbacks(getMineService().modifyAddress(awardAddress, areaCode, awardMobile, awardUserName, token, awardProvince, id, isDefault), onNext, onError);
    }

    /**
     * 删除地址
     *
     * @param token
     * @param userAwardId
     * @param onNext
     * @param onError
     */
    public static void deleteAddress(String token,
                              String userAwardId,
                              Action1<? super AddAddressResultEntity> onNext,
                              @NotNull Action1<Throwable> onError) {
        // deleteAddress and setDefaultAddress take token and userAwardId and return
        // AddAddressResultEntity, the same type the add and modify calls yield.
        subscribeWithCallbacks(getMineService().delAddress(token, userAwardId), onNext, onError);
    }

    /**
     * 设置为默认地址
     *
     * @param token
     * @param userAwardId
     * @param onNext
     * @param onError
     */
    public static void setDefaultAddress(String token,
                                  String userAwardId,
                                  Action1<? super AddAddressResultEntity> onNext,
                                  @NotNull Action1<Throwable> onError) {
        // Same argument pair and result type as deleteAddress; only the service method differs.
        subscribeWithCallbacks(getMineService().setDefaultAddress(token, userAwardId), onNext, onError);
    }



    /**
     * 提交订单
     *
     * @param submitOrderParamEntity
     * @param addressId
     * @param token
     * @param materDataId
     * @param jdUserNo
     * @param onNext
     * @param onError
     */
    public static void submitOrder(SubmitOrderParamEntity submitOrderParamEntity,
                            String addressId,
                            String token,
                            String materDataId,
                            String jdUserNo,
                            Action1<? super SubmitOrderResultEntity> onNext,
                            @NotNull Action1<Throwable> onError) {
        // The order entity is followed by four strings: addressId, token, materDataId, jdUserNo.
        // submitOrderAsync sends the identical call.
        subscribeWithCallbacks(
                getAppMarketService().submitOrder(submitOrderParamEntity,
                        addressId,
                        token,
                        materDataId,
                        jdUserNo
                        ),
                onNext,
                onError);
    }

    /**
     * 提交订单
     *
     * @param submitOrderParamEntity
     * @param addressId
     * @param token
     * @param materDataId
     * @param jdUserNo
     */
    public static void submitOrderAsync(SubmitOrderParamEntity submitOrderParamEntity,
                                 String addressId,
                                 String token,
                                 String materDataId,
                                 String jdUserNo,
                                 ResponseCallback<SubmitOrderResultEntity> responseCallback) {
        // ResponseCallback form of submitOrder; the request body and arguments are identical.
        subscribeResult(
                getAppMarketService().submitOrder(submitOrderParamEntity,
                        addressId,
                        token,
                        materDataId,
                        jdUserNo
                ),
                responseCallback);
    }

    /**
     * 提交重新支付订单
     *
     * @param repayOrderParamEntity
     * @param companyId
     * @param yylx
     * @param shopId
     * @param token
     * @param onNext
     * @param onError
     */
    public static void submitRepayOrder(RepayOrderParamEntity repayOrderParamEntity,
                                 String companyId,
                                 String yylx,
                                 String shopId,
                                 String token,
                                 Action1<? super SubmitOrderResultEntity> onNext,
                                 @NotNull Action1<Throwable> onError) {
        // Repayment goes through BaseService, while submitOrder uses AppMarketService. Both yield
        // SubmitOrderResultEntity, so the same handler can read either reply.
        subscribeWithCallbacks(getBaseService().submitRepayOrder(repayOrderParamEntity,
                companyId,
                yylx,
                shopId,
                token), onNext, onError);
    }

    /**
     * 查询花呗规则
     *
     * @param huaBeiRuleParamEntity
     * @param onNext
     * @param onError
     */
    public static void fetchHuaBeiRules(HuaBeiRuleParamsEntity huaBeiRuleParamEntity,
                                 Action1<? super HuaBeiRuleEntity> onNext,
                                 @NotNull Action1<Throwable> onError) {
        // The rule-query entity is forwarded, and the rules come back as HuaBeiRuleEntity.
        subscribeWithCallbacks(getAppMarketService().getHBRuleList(huaBeiRuleParamEntity), onNext, onError);
    }

    /**
     * 验证微信卡卷是否合法
     *
     * @param verificateCardEntity
     * @param onNext
     * @param onError
     */
    public static void verificateCard(VerificateCardEntity verificateCardEntity,
                               Action1<? super VerificateCardResult> onNext,
                               @NotNull Action1<Throwable> onError) {
        // The card entity is forwarded to VerificateCard, and the outcome arrives as
        // VerificateCardResult on the main thread.
        subscribeWithCallbacks(getAppMarketService().VerificateCard(verificateCardEntity), onNext, onError);
    }

    /**
     * 获得用户每日签到任务
     *
     * @param getTasksRequestParam
     * @param onNext
     * @param onError
     */
    public static void fetchTasks(GetTasksRequestParam getTasksRequestParam,
                           Action1<? super GetTasksResult> onNext,
                           @NotNull Action1<Throwable> onError) {
        // fetchTasks, sendTasks and openReward each forward one request object to AppMarketService
        // and each has its own result type.
        subscribeWithCallbacks(getAppMarketService().getTasks(getTasksRequestParam), onNext, onError);
    }

    /**
     * 用户签到接口
     * @param sendTasksRequestParam
     * @param onNext
     * @param onError
     */
    public static void sendTasks(SendTasksRequestParam sendTasksRequestParam,
                          Action1<? super SendTasksResult> onNext,
                          @NotNull Action1<Throwable> onError){
        // The sign-in request object is passed through. fetchHongBao below reuses
        // SendTasksRequestParam and SendTasksResult against a different endpoint.
        subscribeWithCallbacks(getAppMarketService().sendTasks(sendTasksRequestParam), onNext, onError);
    }

    /**
     * 用户开宝箱接口
     * @param openRewardRequestParam
     * @param onNext
     * @param onError
     */
    public static void openReward(OpenRewardRequestParam openRewardRequestParam,
                           Action1<? super OpenRewardResult> onNext,
                           @NotNull Action1<Throwable> onError){
        // The open request object is forwarded, and the result arrives as OpenRewardResult.
        subscribeWithCallbacks(getAppMarketService().openReward(openRewardRequestParam), onNext, onError);
    }
    /**
     * 获得订单列表
     *
     * @param companyId
     * @param yylx
     * @param token
     * @param orderType
     * @param pageSize
     * @param doOnNext
     * @param responseCallback
     */
    public static void fetchOrderListAsync(OrderListParamEntity companyId,
                                    String yylx,
                                    String token,
                                    String orderType,
                                    String pageSize,
                                    Action1<? super OrderListResultEntity> doOnNext,
                                    ResponseCallback<OrderListResultEntity> responseCallback) {
        // With a null doOnNext the call goes through subscribeResult, which itself forwards to
        // subscribeWithAction with null. Either branch therefore reaches the same helper, and the
        // only difference is whether the doOnNext stage is inserted.
        if (doOnNext == null) {
            subscribeResult(getMineService().getOrderList(companyId,
                    yylx,
                    token,
                    orderType,
                    pageSize), responseCallback);
        } else {
            subscribeWithAction(getMineService().getOrderList(companyId,
                    yylx,
                    token,
                    orderType,
                    pageSize), doOnNext, responseCallback);
        }
    }

    /**
     * 获得订单列表
     *
     * @param companyId
     * @param yylx
     * @param token
     * @param orderType
     * @param pageSize
     * @param onNext
     * @param onError
     */
    public static void fetchOrderList(OrderListParamEntity companyId,
                               String yylx,
                               String token,
                               String orderType,
                               String pageSize,
                               Action1<? super OrderListResultEntity> onNext,
                               @NotNull Action1<Throwable> onError) {
        // Action-pair form of the order-list request, forwarding the entity and four strings in
        // the same order as fetchOrderListAsync.
        subscribeWithCallbacks(getMineService().getOrderList(companyId,
                yylx,
                token,
                orderType,
                pageSize),
                onNext,
                onError);
    }

    /**
     * 获得订单详情
     *
     * @param companyId
     * @param yylx
     * @param token
     * @param invoiceId
     * @param orderId
     * @param onNext
     * @param onError
     */
    public static void fetchOrderDetail(OrderDetailParamEntity companyId,
                                 String yylx,
                                 String token,
                                 String invoiceId,
                                 String orderId,
                                 Action1<? super OrderDetailResultEntity> onNext,
                                 @NotNull Action1<Throwable> onError) {
        // The entity is followed by yylx, token, invoiceId and orderId; all strings pass through
        // unchecked.
        subscribeWithCallbacks(getMineService().getOrderDetail(companyId,
                yylx,
                token,
                invoiceId,
                orderId), onNext, onError);
    }

    /**
     * 获得插拔特权兑换记录
     *
     * @param companyId
     * @param responseCallback
     */
    public static void fetchPlusPrivilegeExchangeRecord(PlusPrivilegeExchangeParamEntity companyId,
                                                 ResponseCallback<PlusPrivilegeExchangeResultEntity> responseCallback) {
        // The parameter named companyId is the whole exchange entity, forwarded as is.
        subscribeResult(getAppMarketService().getPlusPrivilegeExchangeRecord(companyId), responseCallback);
    }



    /**
     * 领取插拔特权
     *
     * @param plusPrivilegeReceiveParamEntity
     * @param responseCallback
     */
    public static void receivePrivilege(PlusPrivilegeReceiveParamEntity plusPrivilegeReceiveParamEntity, ResponseCallback<PlusPrivilegeReceiveResultEntity> responseCallback) {
        // receivePrivilege and selectPrivilege take the same entity type and return the same
        // result type; only the service method differs.
        subscribeResult(getAppMarketService().receivePrivilege(plusPrivilegeReceiveParamEntity), responseCallback);
    }

    /**
     * 选择插拔特权
     *
     * @param plusPrivilegeReceiveParamEntity
     * @param responseCallback
     */
    public static void selectPrivilege(PlusPrivilegeReceiveParamEntity plusPrivilegeReceiveParamEntity, ResponseCallback<PlusPrivilegeReceiveResultEntity> responseCallback) {
        // Same input and output types as receivePrivilege, sent to selectPrivilege.
        subscribeResult(getAppMarketService().selectPrivilege(plusPrivilegeReceiveParamEntity), responseCallback);
    }

    /**
     * 查询插拔会员积分任务列表
     *
     * @param plusTaskListParamEntity
     * @param responseCallback
     */
    public static void queryPlusTaskList(PlusTaskListParamEntity plusTaskListParamEntity, ResponseCallback<PlusTaskListResultEntity> responseCallback) {
        // The task-list entity is forwarded, and the list arrives as PlusTaskListResultEntity
        // through the callback.
        subscribeResult(getAppMarketService().queryPlusTaskList(plusTaskListParamEntity), responseCallback);
    }

    /**
     * 查询促销商品
     *
     * @param promotionsRequestParam
     * @param onNext
     * @param onError
     */
    public static void fetchPromotions(PromotionsRequestParam promotionsRequestParam,
                                Action1<? super PromotionsResult> onNext,
                                @NotNull Action1<Throwable> onError) {
        // The promotion request is passed through as built, and the reply is PromotionsResult.
        subscribeWithCallbacks(getAppMarketService().getPromotions(promotionsRequestParam), onNext, onError);
    }

    /**
     * 推广明细列表
     *
     * @param token
     * @param popularizeListParamEntity
     * @param onNext
     * @param onError
     */
    public static void fetchPopularizeList(String token, PopularizeListParamEntity popularizeListParamEntity,
                                Action1<? super PopularizeListResultEntity> onNext,
                                @NotNull Action1<Throwable> onError) {
        // token and entity are passed as separate arguments, token first.
        subscribeWithCallbacks(getAppMarketService().getPopularizeList(token, popularizeListParamEntity), onNext, onError);
    }

    /**
     * 绑定银行卡信息
     *
     * @param token
     * @param bindBankCardParamEntity
     * @param onNext
     * @param onError
     */
    public static void bindBankCard(String token, BindBankCardParamEntity bindBankCardParamEntity,
                             Action1<? super BindBankCardResultEntity> onNext,
                             @NotNull Action1<Throwable> onError) {
        // Bank card data travels inside the entity, which is forwarded unchanged; nothing is
        // validated here.
        subscribeWithCallbacks(getAppMarketService().bindBankCard(token, bindBankCardParamEntity), onNext, onError);
    }

    /**
     * 查询服务费比例和个税比例
     *
     * @param token
     * @param queryTaxParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryTax(String token, QueryTaxParamEntity queryTaxParamEntity,
                         Action1<? super QueryTaxResultEntity> onNext,
                         @NotNull Action1<Throwable> onError) {
        // Token-first request whose result carries the ratios for the given entity.
        subscribeWithCallbacks(getAppMarketService().queryTax(token, queryTaxParamEntity), onNext, onError);
    }

    /**
     * 提交申请提现记录
     *
     * @param token
     * @param applyWithDrawParamEntity
     * @param onNext
     * @param onError
     */
    public static void applyWithDraw(String token, ApplyWithDrawParamEntity applyWithDrawParamEntity,
                              Action1<? super ApplyWithDrawResultEntity> onNext,
                              @NotNull Action1<Throwable> onError) {
        // Token-first submission; the entity is not copied, so later changes by the caller before
        // the request is written may be picked up.
        subscribeWithCallbacks(getAppMarketService().applyWithDraw(token, applyWithDrawParamEntity), onNext, onError);
    }

    /**
     * 查询提现申请记录
     *
     * @param token
     * @param queryApplyDrawParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryApplyDraw(String token, QueryApplyDrawParamEntity queryApplyDrawParamEntity,
                               Action1<? super QueryApplyDrawResultEntity> onNext,
                               @NotNull Action1<Throwable> onError) {
        // Takes QueryApplyDrawParamEntity; fetchTeamList reuses the same parameter type for
        // another endpoint.
        subscribeWithCallbacks(getAppMarketService().queryApplyDraw(token, queryApplyDrawParamEntity), onNext, onError);
    }

    /**
     * 查询我的团队
     *
     * @param token
     * @param queryApplyDrawParamEntity
     * @param onNext
     * @param onError
     */
    public static void fetchTeamList(String token, QueryApplyDrawParamEntity queryApplyDrawParamEntity,
                               Action1<? super TeamListResultEntity> onNext,
                               @NotNull Action1<Throwable> onError) {
        // Reuses QueryApplyDrawParamEntity as its query object but calls getTeamList and yields
        // TeamListResultEntity.
        subscribeWithCallbacks(getAppMarketService().getTeamList(token, queryApplyDrawParamEntity), onNext, onError);
    }

    /**
     * 企业提取账户余额到企业银行卡
     *
     * @param token
     * @param corporateWithDrawParamEntity
     * @param onNext
     * @param onError
     */
    public static void corporateWithDraw(String token, CorporateWithDrawParamEntity corporateWithDrawParamEntity,
                                  Action1<? super WithDrawResultEntity> onNext,
                                  @NotNull Action1<Throwable> onError) {
        // corporateWithDraw and individualWithDraw both yield WithDrawResultEntity but take
        // different entity types and call different service methods.
        subscribeWithCallbacks(getAppMarketService().corporateWithDraw(token, corporateWithDrawParamEntity), onNext, onError);
    }

    /**
     * 个人提取账户余额到用户银行卡
     *
     * @param token
     * @param individualWithDrawParamEntity
     * @param onNext
     * @param onError
     */
    public static void individualWithDraw(String token, IndividualWithDrawParamEntity individualWithDrawParamEntity,
                                   Action1<? super WithDrawResultEntity> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // Individual counterpart of corporateWithDraw with the same token-first shape and result
        // type.
        subscribeWithCallbacks(getAppMarketService().individualWithDraw(token, individualWithDrawParamEntity), onNext, onError);
    }

    /**
     * 查询APP积分累计记录明细
     *
     * @param token
     * @param queryTaskIndetailsParamEntiy
     * @param onNext
     * @param onError
     */
    public static void queryTaskIndetails(String token, QueryTaskIndetailsParamEntiy queryTaskIndetailsParamEntiy,
                                   Action1<? super QueryTaskIndetailsResultEntiy> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // The detail query entity is forwarded with the token first.
        subscribeWithCallbacks(getAppMarketService().queryTaskIndetails(token, queryTaskIndetailsParamEntiy), onNext, onError);
    }

    /**
     * 获取淘客佣金列表
     *
     * @param token
     * @param taokeCommissionParam
     * @param onNext
     * @param onError
     */
    public static void fetchTaokeMainList(String token, TaokeCommissionParam taokeCommissionParam,
                                   Action1<? super TaokeCommissionListResultBean> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // Token-first list request on AppMarketService, yielding TaokeCommissionListResultBean.
        subscribeWithCallbacks(getAppMarketService().getTaokeMainList(token, taokeCommissionParam), onNext, onError);
    }

    /**
     * 惠购-绑定流量盒
     *
     * @param bindBoxParamEntity
     * @param onNext
     * @param onError
     */
    public static void bindBox(BindBoxParamEntity bindBoxParamEntity,
                        Action1<? super BindBoxResultEntity> onNext,
                        @NotNull Action1<Throwable> onError) {
        // Box binding and listing take their own entity types and forward them untouched.
        subscribeWithCallbacks(getAppMarketService().bindBox(bindBoxParamEntity), onNext, onError);
    }

    /**
     * 惠购-查询绑定流量盒信息列表
     *
     * @param listBindBoxParamEntity
     * @param onNext
     * @param onError
     */
    public static void listBindBox(ListBindBoxParamEntity listBindBoxParamEntity,
                            Action1<? super ListBindBoxResultEntity> onNext,
                            @NotNull Action1<Throwable> onError) {
        // Returns the bound-box list in ListBindBoxResultEntity on the main thread.
        subscribeWithCallbacks(getAppMarketService().listBindBox(listBindBoxParamEntity), onNext, onError);
    }

    /**
     * 惠购-设置WiFi限速
     *
     * @param setBoxWifiSpeedParamEntity
     * @param onNext
     * @param onError
     */
    public static void setBoxWifiSpeedLimit(SetBoxWifiSpeedParamEntity setBoxWifiSpeedParamEntity,
                                     Action1<? super SetBoxWifiSpeedLimitResultEntity> onNext,
                                     @NotNull Action1<Throwable> onError) {
        // The speed entity is forwarded to setBoxWifiSpeedlimit; queryBoxWifiSpeedLimit further
        // down reads the setting back with a QueryInfoParamEntity.
        subscribeWithCallbacks(getAppMarketService().setBoxWifiSpeedlimit(setBoxWifiSpeedParamEntity), onNext, onError);
    }

    /**
     * 惠购-流量包下单
     *
     * @param makeBoxOrderParamEntity
     * @param onNext
     * @param onError
     */
    public static void makeBoxOrder(MakeBoxOrderParamEntity makeBoxOrderParamEntity,
                             Action1<? super MakeOrderResultEntity> onNext,
                             @NotNull Action1<Throwable> onError) {
        // The order entity goes through as built, and the reply is MakeOrderResultEntity.
        subscribeWithCallbacks(getAppMarketService().makeBoxOrder(makeBoxOrderParamEntity), onNext, onError);
    }

    /**
     * 套餐-查询套餐信息
     *
     * @param queryNowPackageParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryNowPackage(QueryInfoParamEntity queryNowPackageParamEntity,
                                Action1<? super QueryNowPackageResultEntity> onNext,
                                @NotNull Action1<Throwable> onError) {
        // queryNowPackage, queryNowFlow, queryMyInfo, checkWhitelist and queryBoxWifiSpeedLimit
        // all take QueryInfoParamEntity, so one built entity can be reused across them.
        subscribeWithCallbacks(getAppMarketService().queryNowPackage(queryNowPackageParamEntity), onNext, onError);
    }

    /**
     * 查询当前剩余流量
     *
     * @param queryNowFlowParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryNowFlow(QueryInfoParamEntity queryNowFlowParamEntity,
                             Action1<? super QueryNowFlowResultEntity> onNext,
                             @NotNull Action1<Throwable> onError) {
        // Same parameter type as queryNowPackage; only the service method and result type change.
        subscribeWithCallbacks(getAppMarketService().queryNowFlow(queryNowFlowParamEntity), onNext, onError);
    }

    /**
     * 查询我的信息
     *
     * @param queryMyInfoParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryMyInfo(QueryInfoParamEntity queryMyInfoParamEntity,
                            Action1<? super QueryMyInfoResultEntity> onNext,
                            @NotNull Action1<Throwable> onError) {
        // Another QueryInfoParamEntity query, yielding QueryMyInfoResultEntity.
        subscribeWithCallbacks(getAppMarketService().queryMyInfo(queryMyInfoParamEntity), onNext, onError);
    }

    /**
     * 查询今日流量账单数据
     *
     * @param queryTodayFlowBillParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryTodayFlowBill(QueryTodayFlowBillParamEntity queryTodayFlowBillParamEntity,
                                   Action1<? super QueryTodayFlowBillResultEntity> onNext,
                                   @NotNull Action1<Throwable> onError) {
        // The today-bill entity is forwarded, and the reply is QueryTodayFlowBillResultEntity.
        subscribeWithCallbacks(getAppMarketService().queryTodayFlowBill(queryTodayFlowBillParamEntity), onNext, onError);
    }

    /**
     * 查询历史流量账单数据
     *
     * @param queryHistoryFlowBillParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryHistoryFlowBill(QueryHistoryFlowBillParamEntity queryHistoryFlowBillParamEntity,
                                     Action1<? super QueryHistoryFlowBillResultEntity> onNext,
                                     @NotNull Action1<Throwable> onError) {
        // The history-bill entity is forwarded; any date range lives inside it and is not checked
        // here.
        subscribeWithCallbacks(getAppMarketService().queryHistoryFlowBill(queryHistoryFlowBillParamEntity), onNext, onError);
    }

    /**
     * 畅玩币-查询是否有白名单
     *
     * @param checkWhiteListParamEntity
     * @param onNext
     * @param onError
     */
    public static void checkWhitelist(QueryInfoParamEntity checkWhiteListParamEntity,
                               Action1<? super CheckWhiteListResultEntity> onNext,
                               @NotNull Action1<Throwable> onError) {
        // Takes QueryInfoParamEntity like the package and flow queries, and yields
        // CheckWhiteListResultEntity.
        subscribeWithCallbacks(getAppMarketService().checkWhitelist(checkWhiteListParamEntity), onNext, onError);
    }

    /**
     * 畅玩币-查询领奖记录
     *
     * @param welfareRecordParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryWelfareReceiveRecord(WelfareRecordParamEntity welfareRecordParamEntity,
                                          Action1<? super WelfareRecordResultEntity> onNext,
                                          @NotNull Action1<Throwable> onError) {
        // The record entity is forwarded, and the reply arrives as WelfareRecordResultEntity.
        subscribeWithCallbacks(getAppMarketService().queryWelfareReceiveRecord(welfareRecordParamEntity), onNext, onError);
    }

    /**
     * 畅玩币-查询插拔等级
     *
     * @param boxPlusLevelParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryBoxPlusLevel(BoxPlusLevelParamEntity boxPlusLevelParamEntity,
                                  Action1<? super BoxPlusLevelResultEntity> onNext,
                                  @NotNull Action1<Throwable> onError) {
        // queryBoxPlusLevelAsync below sends the identical request on the same action-pair path.
        subscribeWithCallbacks(getAppMarketService().queryBoxPlusLevel(boxPlusLevelParamEntity), onNext, onError);
    }

    /**
     * 畅玩币-获取会员权益和流量包购买信息
     *
     * @param boxWelfareParamEntity
     * @param onNext
     * @param onError
     */
    public static void fetchBoxWelfare(BoxWelfareParamEntity boxWelfareParamEntity,
                                Action1<? super BoxWelfareResultEntity> onNext,
                                @NotNull Action1<Throwable> onError) {
        // The welfare entity is forwarded to getBoxWelfare, and the reply is
        // BoxWelfareResultEntity.
        subscribeWithCallbacks(getAppMarketService().getBoxWelfare(boxWelfareParamEntity), onNext, onError);
    }

    /**
     * 查询插拔等级
     *
     * @param queryPlusTaskListParamEntity
     * @param onNext
     * @param onError
     */
    public static void queryBoxPlusLevelAsync(BoxPlusLevelParamEntity queryPlusTaskListParamEntity,
                                       Action1<? super BoxPlusLevelResultEntity> onNext,
                                       @NotNull Action1<Throwable> onError) {
        // Same request, helper and threading as queryBoxPlusLevel; despite the name, it uses the
        // action-pair path, not a ResponseCallback.
        subscribeWithCallbacks(getAppMarketService().queryBoxPlusLevel(queryPlusTaskListParamEntity), onNext, onError);
    }

    /**
     * 用户领取激励视频弹窗奖励
     *
     * @param param
     * @param onNext
     * @param onError
     */
    public static void receiveRewardBoxWelfare(ReceiveRewardBoxWelfareParam param,
                                        Action1<? super BaseDataResponse<ReceiveBoxVideoVipResultEntity>> onNext,
                                        @NotNull Action1<Throwable> onError) {
        // onNext receives BaseDataResponse parameterized with ReceiveBoxVideoVipResultEntity, so
        // the payload type is checked by the compiler, unlike the raw BaseDataResponse uses
        // elsewhere.
        subscribeWithCallbacks(getAppMarketService().receiveRewardBoxWelfare(param), onNext, onError);
    }

    /**
     * 网络付款
     *
     * @param receivePaymentParamEntity
     * @param onNext
     * @param onError
     */
    public static void receivePayment(ReceivePaymentParamEntity receivePaymentParamEntity,
                               Action1<? super ReceivePaymentResultEntitty> onNext,
                               @NotNull Action1<Throwable> onError) {
        // The payment entity is forwarded, and the reply type is ReceivePaymentResultEntitty.
        subscribeWithCallbacks(getAppMarketService().receivePayment(receivePaymentParamEntity), onNext, onError);
    }

    /**
     * 注册发送短信验证码
     *
     * @param phone
     * @param extra
     * @param code
     * @param token
     * @param type
     * @param onNext
     * @param onError
     */
    public static void fetchRegisterSms(String phone,
                                 String extra,
                                 String code,
                                 String token,
                                 String type,
                                 Action1<? super SendSMSEntity> onNext,
                                 @NotNull Action1<Throwable> onError) {
        // Forwards phone, extra, code, token and type in that order to RegisterSendSMS; the reply
        // is SendSMSEntity, the same type the password SMS calls yield.
        subscribeWithCallbacks(getMineService().RegisterSendSMS(phone, extra, code, token, type), onNext, onError);
    }

    /**
     * 获取用户等级明细
     *
     * @param token
     * @param pageIndex
     * @param pageSize
     * @param onNext
     * @param onError
     */
    public static void fetchUserLevelDetail(String token,
                                     int pageIndex,
                                     int pageSize,
                                     Action1<? super UserLevelDetailResult> onNext,
                                     @NotNull Action1<Throwable> onError) {
        // pageIndex and pageSize are ints forwarded after the token, with no bounds checks.
        subscribeWithCallbacks(getMineService().getUserLevelDetail(token, pageIndex, pageSize), onNext, onError);
    }

    /**
     * 获得用户与等级
     *
     * @param token
     * @param doOnNext
     * @param onNext
     * @param onError
     */
    public static void fetchLevelSection(String token,
                                  Action1<? super LevelResult> doOnNext,
                                  Action1<? super LevelResult> onNext,
                                  @NotNull Action1<Throwable> onError) {
        // doOnNext sees the LevelResult on the emitting thread before onNext sees it on the main
        // thread.
        subscribeWithErrorAndReturn(getMineService().getLevelSection(token), doOnNext, onNext, onError);
    }

    /**
     * 订单待支付接口
     *
     * @param bean
     * @param token
     * @param responseCallback
     */
    public static void fetchFinishedOrder(FinishedOrderParam bean,
                                   String token,
                                   ResponseCallback<FinshedOrderResultEntity> responseCallback) {
        // The bean is followed by the token; the reply arrives as FinshedOrderResultEntity through
        // the callback.
        subscribeResult(getMineService().
                getFinishedOrder(bean,
                        token), responseCallback);
    }


    /**
     * 查询支付记录
     *
     * @param token
     * @param startTime
     * @param endTime
     * @param onNext
     * @param onError
     */
    public static void queryPayLogs(String token, String startTime, String endTime,
                             Action1<? super BoxQueryPayLogsResultParam> onNext,
                             @NotNull Action1<Throwable> onError) {
        // startTime and endTime are plain strings; their format is not checked before the request.
        subscribeWithCallbacks(getAppMarketService().queryPayLogs(token, startTime, endTime), onNext, onError);
    }

    /**
     * 获取我的邀请码
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchInvitationCode(String token,
                                    Action1<? super InvitationCodeResult> onNext,
                                    @NotNull Action1<Throwable> onError) {
        // Token-only request for the invitation code, yielding InvitationCodeResult.
        subscribeWithCallbacks(getMineService().getInvitation(token), onNext, onError);
    }

    /**
     * 企信币兑换畅玩币
     *
     * @param exchangeBalanceParamEntity
     * @param token
     * @param onNext
     * @param onError
     */
    public static void exchangeBalance(ExchangeBalanceParamEntity exchangeBalanceParamEntity,
                                String token,
                                Action1<? super ExchangeBalanceResultEntity> onNext,
                                @NotNull Action1<Throwable> onError) {
        // Here the entity comes before the token, the reverse of many token-first calls nearby.
        subscribeWithCallbacks(getBaseService().exchangeBalance(exchangeBalanceParamEntity, token), onNext, onError);
    }

    /**
     * 查询银行卡信息
     *
     * @param token
     * @param responseCallback
     */
    public static void queryBankCard(String token,
                                     ResponseCallback<QueryBankCardResultEntity> responseCallback) {
        // ResponseCallback overload of queryBankCard; the overload below sends the same request
        // through the action-pair path.
        subscribeResult(getAppMarketService().queryBankCard(token), responseCallback);
    }

    /**
     * 查询银行卡信息
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void queryBankCard(String token,
                                     Action1<? super QueryBankCardResultEntity> onNext,
                                     @NotNull Action1<Throwable> onError) {
        // Action-pair overload; Java picks it over the ResponseCallback one by its three-parameter
        // signature.
        subscribeWithCallbacks(getAppMarketService().queryBankCard(token), onNext, onError);
    }

    /**
     * 查询账户余额
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void queryExchangeBalance(String token,
                                     Action1<? super QueryExchangeBalanceResultEntity> onNext,
                                     @NotNull Action1<Throwable> onError) {
        // Token-only balance query on BaseService, yielding QueryExchangeBalanceResultEntity.
        subscribeWithCallbacks(getBaseService().queryExchangeBalance(token), onNext, onError);
    }

    /**
     * 查询企业提取账户余额流水
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchCorporateList(String token,
                                          Action1<? super QueryCorporateResultEntity> onNext,
                                          @NotNull Action1<Throwable> onError) {
        // fetchCorporateList and fetchIndividualList are token-only queries that call different
        // service methods and yield different result types.
        subscribeWithCallbacks(getAppMarketService().queryCorporate(token), onNext, onError);
    }

    /**
     * 查询个人提取账户余额流水
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchIndividualList(String token,
                                           Action1<? super QueryIndividualResultEntity> onNext,
                                           @NotNull Action1<Throwable> onError) {
        // Individual counterpart of fetchCorporateList, calling queryIndividual.
        subscribeWithCallbacks(getAppMarketService().queryIndividual(token), onNext, onError);
    }

    /**
     * 是否CCB邀请
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void queryCcbIsInvite(String token,
                                        Action1<? super BaseDataResponse<InviteInfo>> onNext,
                                        @NotNull Action1<Throwable> onError) {
        // onNext receives BaseDataResponse parameterized with InviteInfo.
        subscribeWithCallbacks(getAppMarketService().queryIsCCBInvite(token), onNext, onError);
    }

    /**
     * 查询套餐领取记录
     *
     * @param token
     * @param responseCallback
     */
    public static void queryPlusSavedList(String token,
                                          ResponseCallback<PlusSavedResultEntity> responseCallback) {
        // Token-only query delivered through a ResponseCallback as PlusSavedResultEntity.
        subscribeResult(getAppMarketService().queryPlusSavedList(token), responseCallback);
    }

    /**
     * 查询流量盒开关状态
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void checkBoxNetworkStatus(String token,
                                     Action1<? super CheckBoxNetworkStatusResult> onNext,
                                     @NotNull Action1<Throwable> onError) {
        // Token-only status check on BaseService, yielding CheckBoxNetworkStatusResult.
        subscribeWithCallbacks(getBaseService().checkBoxNetworkStatus(token), onNext, onError);
    }

    /**
     * 查询流量盒密码共享开关状态
     *
     * @param token
     * @param responseCallback
     */
    public static void queryPasswordShare(String token,
                            ResponseCallback<PasswordShowResultEntity> responseCallback) {
        // The share setting arrives in PasswordShowResultEntity through the callback.
        subscribeResult(getBaseService().queryPasswordShare(token), responseCallback);
    }

    /**
     * 注册BI用户
     *
     * @param token
     * @param packageId
     * @param responseCallback
     */
    public static void registerBiUser(String token, String packageId,
                               ResponseCallback<String> responseCallback) {
        // The reply is typed as String, so the callback gets whatever text the service maps it to.
        subscribeResult(getBaseService().registerBiUser(token, packageId), responseCallback);
    }

    /**
     * 查询用户手机卡插拔状态
     *
     * @param orderCardParamEntity
     * @param token
     * @param onNext
     * @param onError
     */
    public static void queryCardInfo(OrderCardParamEntity orderCardParamEntity, String token,
                              Action1<? super OrderCardResultEntity> onNext,
                              @NotNull Action1<Throwable> onError) {
        // The entity comes first and the token second; the reply is OrderCardResultEntity.
        subscribeWithCallbacks(getMineService().queryCardInfo(orderCardParamEntity, token), onNext, onError);
    }

    /**
     * 校验服务端口令
     *
     * @param token
     * @param responseCallback
     */
    public static void checkServerWord(String token,
                                       ResponseCallback<String> responseCallback) {
        // String-typed reply, as with registerBiUser.
        subscribeResult(getMineService().checkServerWord(token), responseCallback);
    }

    /**
     * 查询常见问题
     *
     * @param token
     * @param type
     * @param onNext
     * @param onError
     */
    public static void fetchCommonProblems(String token, String type,
                                           Action1<? super List<CommonProblemEntity>> onNext, @NotNull Action1<Throwable> onError) {
        // onNext receives a List of CommonProblemEntity directly, with no wrapper object.
        subscribeWithCallbacks(getAppMarketService().getCommonProblem(token, type), onNext, onError);
    }

    /**
     * 查询手机号运营商
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchMobileCarrier(String token, Action1<? super ResponseBody> onNext, @NotNull Action1<Throwable> onError) {
        // onNext receives a raw OkHttp ResponseBody, so the handler must read it and close it.
        subscribeWithCallbacks(getAppMarketService().getMobileCarrier(token), onNext, onError);
    }

    /**
     * 获得公告消息
     *
     * @param token
     * @param onNext
     * @param onError
     */
    public static void fetchNoticeMessages(String token,
                                    Action1<? super List<NoticeResultBean>> onNext,
                                    @NotNull Action1<Throwable> onError) {
        // The first argument is a fixed 1 that callers cannot change; the handler gets a List of
        // NoticeResultBean.
        subscribeWithCallbacks(getAppMarketService().getNoticeMsg(1, token), onNext, onError);
    }

    /**
     * 查询插拔卡状态
     *
     * @param token
     * @param entity
     * @param responseCallback
     */
    public static void fetchPlusCardStatus(String token, PlusCardParam entity, ResponseCallback<Object> responseCallback) {
        // The callback is typed with Object, so the status reply is untyped.
        subscribeResult(getAppMarketService().fetchPlusCardStatus(token, entity), responseCallback);
    }

    /**
     * 获取第三方任务ID
     *
     * @param token
     * @param thirdTasPrarm
     * @param responseCallback
     */
    public static void getThirdTaskId(String token, ThirdTaskRequestTaskIdParam thirdTasPrarm, ResponseCallback<ThirdTaskResultEntity> responseCallback) {
        // The token and the parameter object go to getThirdTaskId, and the task id comes back in
        // ThirdTaskResultEntity.
        subscribeResult(getAppMarketService().getThirdTaskId(token, thirdTasPrarm), responseCallback);
    }

    /**
     * 上报用户事件
     *
     * @param prarm
     * @param responseCallback
     */
    public static void collectUserEvent(AndroidInfoParamBean prarm, ResponseCallback<String> responseCallback) {
        // Event report with a String-typed reply; no token is sent beside the bean.
        subscribeResult(getBaseService().collectUserEvent(prarm), responseCallback);
    }

    /**
     * 检测手机号是否在黑名单中
     *
     * @param token
     * @param phone
     * @param responseCallback
     */
    public static void checkBlackPhone(String token, String phone, ResponseCallback<BlackPhoneResultEntity> responseCallback) {
        // The token and the phone go through unchecked, and the reply is BlackPhoneResultEntity.
        subscribeResult(getBaseService().checkBlackPhone(token, phone), responseCallback);
    }

    /**
     * 获得导航栏
     *
     * @param companyId
     * @param yylx
     * @param dq
     * @param operateSystem
     * @param ksbb
     * @param uniqueMachineCode
     * @param language
     * @param doOnNext
     * @param onNext
     * @param onError
     */
    public static void fetchNaviBarList(String companyId, String yylx, String dq, String operateSystem, String ksbb, String uniqueMachineCode, String language, Action1<? super NaviBarListEntity> doOnNext, Action1<? super NaviBarListEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Void counterpart of fetchNaviBarListSubscription with the same request and empty id
        // slots; the Subscription is discarded here.
        subscribeWithErrorAndReturn(getBaseService().getNaviBarList(companyId, yylx, dq, operateSystem, ksbb, uniqueMachineCode, language, "", ""), doOnNext, onNext, onError);
    }

    /**
     * 账号登录
     *
     * @param userName
     * @param password
     * @param onNext
     * @param onError
     */
    public static void goToLogin(String userName, String password, Action1<? super FZSUserEntity> onNext, @NotNull Action1<Throwable> onError) {
        // DateUtils.getCurTime() is evaluated on the caller's thread when this method runs, not
        // when the request is sent, and its value is the third argument.
        subscribeWithCallbacks(getBaseService().GoToLogin(userName, password, DateUtils.getCurTime()), onNext, onError);
    }

    /**
     * 获得专区详情列表
     */
    public static void fetchSpecialZoneListDetails(String token, String zoneId, String itemId, Action1<? super PrivilegeImageDetailsResult> onNext, @NotNull Action1<Throwable> onError) {
        // Forwards token, zoneId and itemId in that order to getSpecialZoneListDetails.
        subscribeWithCallbacks(getMineService().getSpecialZoneListDetails(token, zoneId, itemId), onNext, onError);
    }

    /**
     * 获得特权说明
     */
    public static void fetchPrivilegeDetails(String privilegeId, Action1<? super List<PrivelegeDescribeResult>> onNext, @NotNull Action1<Throwable> onError) {
        // No token is sent, only privilegeId, and onNext receives a List directly.
        subscribeWithCallbacks(getMineService().getPrivilegeDetails(privilegeId), onNext, onError);
    }

    /**
     * 获得专区列表
     */
    public static void fetchSpecialZoneList(String token, String zoneId, Action1<? super PrivilegeImageResult> onNext, @NotNull Action1<Throwable> onError) {
        // Two-string query yielding PrivilegeImageResult; fetchSpecialZoneListDetails adds itemId
        // to the same kind of lookup.
        subscribeWithCallbacks(getMineService().getSpecialZoneList(token, zoneId), onNext, onError);
    }

    /**
     * 获得VIP用户信息
     */
    public static void fetchVipUserInfo(String token, Action1<? super VIPUserInfoResult> onNext, @NotNull Action1<Throwable> onError) {
        // Token-only request on MineService, yielding VIPUserInfoResult.
        subscribeWithCallbacks(getMineService().getVipUserInfo(token), onNext, onError);
    }

    /**
     * 查询是否设置了支付密码
     */
    public static void hasPayPassword(String token, Action1<? super BaseDataResponse<QueryPayPasswordEntity>> onNext, @NotNull Action1<Throwable> onError) {
        // onNext receives BaseDataResponse parameterized with QueryPayPasswordEntity.
        subscribeWithCallbacks(getAppMarketService().hasPayPassword(token), onNext, onError);
    }

    /**
     * 设置WiFi信息
     */
    public static void setWifiInfo(String wifiInfo, Action1<? super SetWifiResultBean> onNext, @NotNull Action1<Throwable> onError) {
        // The wifiInfo string is forwarded as given; no token is sent.
        subscribeWithCallbacks(getMineService().setWifiInfo(wifiInfo), onNext, onError);
    }

    /**
     * 盒子遥控器按键
     */
    public static void actionKey(String url, Action1<? super ActionKeyResultBean> onNext, @NotNull Action1<Throwable> onError) {
        // The url string is the only argument and is forwarded untouched to actionKey.
        subscribeWithCallbacks(getMineService().actionKey(url), onNext, onError);
    }

    /**
     * 获得用户信息
     */
    public static void fetchUserInfo(String token, Action1<? super UserInfoResult> onNext, @NotNull Action1<Throwable> onError) {
        // Token-only call to getuserinfo on AppMarketService, yielding UserInfoResult.
        subscribeWithCallbacks(getAppMarketService().getuserinfo(token), onNext, onError);
    }

    /**
     * 获得WiFi名称
     */
    public static void fetchWifiName(String token, Action1<? super GetWifiResultBean> onNext, @NotNull Action1<Throwable> onError) {
        // Token-only request on MineService, yielding GetWifiResultBean.
        subscribeWithCallbacks(getMineService().getWifiName(token), onNext, onError);
    }

    /**
     * 找回密码-获取绑定类型
     */
    public static void fetchPsdBindType(String fzsCode, String userName, String authCode, Action1<? super FindPsdGetBindTypeEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Three strings go to PsdGetBindType in the order fzsCode, userName, authCode.
        subscribeWithCallbacks(getMineService().PsdGetBindType(fzsCode, userName, authCode), onNext, onError);
    }

    /**
     * 获取解绑短信验证码
     */
    public static void fetchUnbindSmsCode(String token, String phone, Action1<? super UnbindCodeResultBean> onNext, @NotNull Action1<Throwable> onError) {
        // Counterpart of fetchBindSmsCode with the same argument pair, calling GetUnbindSMSCode
        // and yielding UnbindCodeResultBean.
        subscribeWithCallbacks(getMineService().GetUnbindSMSCode(token, phone), onNext, onError);
    }

    /**
     * 获得商品奖励
     */
    public static void fetchSkuReward(String token, String skuId, String shopId, String companyId, Action1<? super SkuRewardResult> onNext, @NotNull Action1<Throwable> onError) {
        // Forwards token, skuId, shopId and companyId in that order.
        subscribeWithCallbacks(getAppMarketService().getSkuReward(token, skuId, shopId, companyId), onNext, onError);
    }

    /**
     * 查询手机号归属地
     */
    public static void fetchPhoneAttribution(String phone, ResponseCallback<BaseDataResponse<PhoneAttribution>> responseCallback) {
        // The callback is typed with BaseDataResponse parameterized with PhoneAttribution; only
        // the phone is sent.
        subscribeResult(getAppMarketService().getPhoneAttribution(phone), responseCallback);
    }

    /**
     * 找回密码-重置密码
     */
    public static void resetPassword(String fzsCode, String phoneNum, String authCode, String authCodeId, String newPwd, String type, Action1<? super SendSMSEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Six strings go to PsdResetPassWord, and the reply reuses SendSMSEntity.
        subscribeWithCallbacks(getMineService().PsdResetPassWord(fzsCode, phoneNum, authCode, authCodeId, newPwd, type), onNext, onError);
    }

    /**
     * 获得插拔会员信息
     */
    public static void fetchMyPlusMemberInfo(String token, ResponseCallback<PlusMemberResultEntity> responseCallback) {
        // Token-only request delivered through the callback as PlusMemberResultEntity.
        subscribeResult(getAppMarketService().getMyPlusMemberInfo(token), responseCallback);
    }

    /**
     * 校验用户
     */
    public static void umCheckUser(String token, String phone, Action1<? super UmCheckResultBean> onNext, @NotNull Action1<Throwable> onError) {
        // The token and the phone go to UMCheckUser, and the reply is UmCheckResultBean.
        subscribeWithCallbacks(getAppMarketService().UMCheckUser(token, phone), onNext, onError);
    }

    /**
     * 获得淘客推荐模块
     */
    public static void fetchTaokeRecommendModule(String token, ResponseCallback<TaokeRecommendResultBean> responseCallback) {
        // Token-only request delivered as TaokeRecommendResultBean.
        subscribeResult(getAppMarketService().getTaokeRecommendModule(token), responseCallback);
    }

    /**
     * 通过邮箱找回密码
     */
    public static void findPsdByEmail(String email, Action1<? super PsdByEmailEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Only the email string is sent; no token is involved.
        subscribeWithCallbacks(getMineService().FindPsdByEmail(email), onNext, onError);
    }

    /**
     * 发送短信验证码
     */
    public static void sendSmsCode(String fzsCode, String phoneNum, String authCode, String imeiId, String type, Action1<? super SendSMSEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Same five inputs as sendPsdSms but a different service method, sentSMSCode.
        subscribeWithCallbacks(getMineService().sentSMSCode(fzsCode, phoneNum, authCode, imeiId, type), onNext, onError);
    }

    /**
     * 获得我的卡券数量
     */
    public static void fetchMycardCounts(String token, String companyId, Action1<? super GetMycardCountsResult> onNext, @NotNull Action1<Throwable> onError) {
        // Token and companyId only; the counts arrive in GetMycardCountsResult.
        subscribeWithCallbacks(getMineService().GetMycardCounts(token, companyId), onNext, onError);
    }

    /**
     * 领取卡券
     */
    public static void receiveCard(String token, String companyId, String yylx, String shopId, String cardId, Action1<? super ReceiveCardResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Forwards token, companyId, yylx, shopId and cardId in that order.
        subscribeWithCallbacks(getMineService().receiveCard(token, companyId, yylx, shopId, cardId), onNext, onError);
    }

    /**
     * 获得美团区域
     */
    public static void fetchMtRegions(String token, String channelId, MtCommonParam param, ResponseCallback<MtRegionsResultBean> responseCallback) {
        // The Mt region, province, list, city and category calls share one shape: token, channelId
        // and an MtCommonParam, each with its own result type.
        subscribeResult(getAppMarketService().getMtRegions(token, channelId, param), responseCallback);
    }

    /**
     * 获得美团省份
     */
    public static void fetchMtProvinces(String token, String channelId, MtCommonParam param, ResponseCallback<MtProvincesResultBean> responseCallback) {
        // Same argument shape as fetchMtRegions, calling getMtProvinces.
        subscribeResult(getAppMarketService().getMtProvinces(token, channelId, param), responseCallback);
    }

    /**
     * 获得盒子订单详情
     */
    public static void fetchBoxOrderDetail(String orderId, ResponseCallback<BoxInvoiceDetailResultBean> responseCallback) {
        // Only the orderId is sent, to MineService.
        subscribeResult(getMineService().getBoxOrderDetail(orderId), responseCallback);
    }

    /**
     * 获得淘宝授权
     */
    public static void fetchTaobaoOauth(String token, String channelId, ResponseCallback<TaobaoAuthResultBean> responseCallback) {
        // Calls getTaobaoOaut with token and channelId, yielding TaobaoAuthResultBean.
        subscribeResult(getAppMarketService().getTaobaoOaut(token, channelId), responseCallback);
    }

    /**
     * 获得美团列表
     */
    public static void fetchMtList(String token, String channelId, MtCommonParam param, ResponseCallback<MtListResultBean> responseCallback) {
        // Same Mt argument shape, yielding MtListResultBean.
        subscribeResult(getAppMarketService().getMtList(token, channelId, param), responseCallback);
    }

    /**
     * 查询WiFi限速
     */
    public static void queryBoxWifiSpeedLimit(QueryInfoParamEntity queryInfoParamEntity, Action1<? super QueryBoxWifiSpeedLimitResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Reads the speed setting back with a QueryInfoParamEntity, the same entity type the
        // package and flow queries use.
        subscribeWithCallbacks(getAppMarketService().queryBoxWifiSpeedlimit(queryInfoParamEntity), onNext, onError);
    }

    /**
     * 查询普通任务列表
     */
    public static void queryNormalTaskList(TaskListParamEntity taskListParamEntity, ResponseCallback<TaskListResultEntity> responseCallback) {
        // TaskListParamEntity and TaskListResultEntity are reused by queryHongbaoStatus further
        // down against another endpoint.
        subscribeResult(getAppMarketService().queryNormalTaskList(taskListParamEntity), responseCallback);
    }

    /**
     * 获得用户标签导航
     */
    public static void fetchUserLabelNav(String token, String companyId, String yylx, String shopId, ResponseCallback<UserLabelNavResultEntity> responseCallback) {
        // Forwards token, companyId, yylx and shopId in that order.
        subscribeResult(getBaseService().getUserLabelNav(token, companyId, yylx, shopId), responseCallback);
    }

    /**
     * 获得定位信息
     */
    public static void fetchLocationInfo(ResponseCallback<UtilitiesLocationResultEntity> responseCallback) {
        // No arguments are sent; the location comes back in UtilitiesLocationResultEntity.
        subscribeResult(getAppMarketService().getLocationInfo(), responseCallback);
    }

    /**
     * 编辑账号信息
     */
    public static void editAccountInfo(String token, AccountEditParamEntity entity, ResponseCallback<AccountOperateResultEntity> responseCallback) {
        // editAccountInfo and addAccountInfo take the same entity type and return the same result
        // type; only the service method differs.
        subscribeResult(getBaseService().editAccountInfo(token, entity), responseCallback);
    }

    /**
     * 获得我的任务列表
     */
    public static void fetchMyTaskList(String token, String type, int pageIndex, int pageSize, ResponseCallback<MyTaskListResultEntity> responseCallback) {
        // type precedes pageIndex and pageSize, which are ints forwarded after the token.
        subscribeResult(getBaseService().getMyTaskList(token, type, pageIndex, pageSize), responseCallback);
    }

    /**
     * 删除发票信息
     */
    public static void deleteInvoiceInfo(String token, String invoiceId, ResponseCallback<SaveInvoiceResultBean> responseCallback) {
        // Returns SaveInvoiceResultBean, the same type saveInvoiceInfo yields.
        subscribeResult(getMineService().deleteInvoiceInfo(token, invoiceId), responseCallback);
    }

    /**
     * 获得代付记录列表
     */
    public static void fetchBehalfRecordList(String token, ResponseCallback<OrderBehalfRecordResult> responseCallback) {
        // Token-only request for the behalf records, yielding OrderBehalfRecordResult.
        subscribeResult(getBaseService().getBehalfRecordList(token), responseCallback);
    }

    /**
     * 获得美团城市
     */
    public static void fetchMtCitys(String token, String channelId, MtCommonParam param, ResponseCallback<MtCitysResultBean> responseCallback) {
        // Same Mt argument shape, calling getMtCityId.
        subscribeResult(getAppMarketService().getMtCityId(token, channelId, param), responseCallback);
    }

    /**
     * 获得奖励
     */
    public static void fetchReward(String token, RewardPrarmBean bean, Action1<? super RewardResultBean> onNext, @NotNull Action1<Throwable> onError) {
        // The token and the bean go to getReward on MineService, and the reply is
        // RewardResultBean.
        subscribeWithCallbacks(getMineService().getReward(token, bean), onNext, onError);
    }

    /**
     * 批量预估佣金
     */
    public static void batchEstimateCommission(BatchEstimateCommissionParamEntity entity, Action1<? super BatchEstimateCommissionResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Only the entity is sent, with no separate token.
        subscribeWithCallbacks(getMineService().batchEstimateCommission(entity), onNext, onError);
    }

    /**
     * 获得佣金邀请人
     */
    public static void fetchCommissionInvitees(CommissionInviteesRequestBody body, String token, Action1<? super CommissionsInviteesResult> onNext, @NotNull Action1<Throwable> onError) {
        // The body comes before the token here.
        subscribeWithCallbacks(getBaseService().getCommissionInvitees(body, token), onNext, onError);
    }

    /**
     * 获得CCB安全参数
     */
    public static void fetchCcbSecurity(CCBParameterEntity entity, String token, Action1<? super CCBResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // The entity comes before the token, and the reply is CCBResultEntity.
        subscribeWithCallbacks(getBaseService().getCCBSecurlty(entity, token), onNext, onError);
    }

    /**
     * ERP处理
     */
    public static void erpHandle(ErpHandlerParamEntity entity, Action1<? super ErpHandleResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // The handler entity is forwarded alone; fetchErpApproval reuses the same entity type with
        // a token first.
        subscribeWithCallbacks(getBaseService().erpHandle(entity), onNext, onError);
    }

    /**
     * 获得ERP审批
     */
    public static void fetchErpApproval(String token, ErpHandlerParamEntity entity, Action1<? super ErpApprovalResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Same entity type as erpHandle, preceded by a token, yielding ErpApprovalResultEntity.
        subscribeWithCallbacks(getBaseService().getErpApproval(token, entity), onNext, onError);
    }

    /**
     * 操作支付密码
     */
    public static void operatePayPassword(String token, OperatePayPasswordParamEntity entity, Action1<? super OperatePayPasswordResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Token-first call with OperatePayPasswordParamEntity; the outcome arrives as
        // OperatePayPasswordResultEntity.
        subscribeWithCallbacks(getMineService().operatePayPassword(token, entity), onNext, onError);
    }

    /**
     * 获得盒子商品列表
     */
    public static void productList(ProductListParamEntity entity, Action1<? super BoxGoodsListResultEntity> onNext, @NotNull Action1<Throwable> onError) {
        // Same ProductListParamEntity as productListV2 but calls productList and yields
        // BoxGoodsListResultEntity.
        subscribeWithCallbacks(getAppMarketService().productList(entity), onNext, onError);
    }

    /**
     * 获得导航活动推荐商品
     */
    public static Subscription fetchNavActivityRecommendSku(String companyId, String yylx, String dq, String operateSystem, String ksbb, String uniqueMachineCode, String language, Action1<? super ActivityRecommendSku> doOnNext, Action1<? super ActivityRecommendSku> onNext, @NotNull Action1<Throwable> onError) {
        // Like fetchNaviBarListSubscription, it passes two empty strings in the final slots and
        // returns the Subscription so the caller can cancel. The request goes to
        // getNavActivityRecommendSku on AppMarketService.
        return subscribeWithErrorAndReturn(getAppMarketService().getNavActivityRecommendSku(companyId, yylx, dq, operateSystem, ksbb, uniqueMachineCode, language, "", ""), doOnNext, onNext,
                onError);
    }

    /**
     * 活动注册
     */
    public static void activityRegister(String token, ActivityRegisterRequestBody body, Action1<? super BaseDataResponse> onNext, @NotNull Action1<Throwable> onError) {
        // onNext is typed with the raw BaseDataResponse, as in checkNewUser.
        subscribeWithCallbacks(getBaseService().activityRegister(token, body), onNext, onError);
    }

    /**
     * 获得生活资讯列表
     */
    public static void fetchLifeNewsList(String token, int pageIndex, int pageSize, String type, Action1<? super LifeNewsResultEntity> doOnNext, ResponseCallback<LifeNewsResultEntity> responseCallback) {
        // doOnNext runs on the emitting thread before the ResponseCallback sees the
        // LifeNewsResultEntity on the main thread.
        subscribeWithAction(getBaseService().getLifeNewsList(token, pageIndex, pageSize, type), doOnNext, responseCallback);
    }

    /**
     * 查询全部佣金
     */
    public static void queryAllCommissions(AllCommissionsParamEntity entity, String token, ResponseCallback<AllCommissionsResultEntity> responseCallback) {
        // The entity comes before the token; the reply arrives as AllCommissionsResultEntity.
        subscribeResult(getBaseService().queryAllCommissions(entity, token), responseCallback);
    }

    /**
     * 获得金币收益列表
     */
    public static void fetchGoldRevenueList(String token, int pageIndex, int pageSize, ResponseCallback<GoldRevenueResultEntity> responseCallback) {
        // pageIndex and pageSize are ints forwarded after the token without bounds checks.
        subscribeResult(getBaseService().getGoldRevenueList(token, pageIndex, pageSize), responseCallback);
    }

    /**
     * 获得CBC付款码
     */
    public static void fetchCbcPayCode(CBCPayCodeRequestParam param, Action1<? super BaseDataResponse<Boolean>> onNext, @NotNull Action1<Throwable> onError) {
        // onNext receives BaseDataResponse parameterized with Boolean.
        subscribeWithCallbacks(getBaseService().getCBCPayCode(param), onNext, onError);
    }

    /**
     * 流量盒入网登记
     */
    public static Observable<SearchBoxNetworkResult> boxNetworkRegister(String token, BoxNetworkRegisterParam param) {
        // Returns the Observable without threading. Its reply type is SearchBoxNetworkResult, the
        // same type as searchBoxNetwork.
        return getBaseService().boxNetworkRegister(token, param);
    }

    /**
     * 查询流量盒入网信息
     */
    public static Observable<SearchBoxNetworkResult> searchBoxNetwork(String token, SearchBoxNetworkParam param) {
        // Observable overload of searchBoxNetwork; the caller applies schedulers and subscribes.
        return getBaseService().searchBoxNetwork(token, param);
    }

    /**
     * 查询流量盒入网信息
     */
    public static void searchBoxNetwork(String token, SearchBoxNetworkParam param, Action1<? super SearchBoxNetworkResult> onNext, @NotNull Action1<Throwable> onError) {
        // Void overload that subscribes the same request on the action-pair path.
        subscribeWithCallbacks(getBaseService().searchBoxNetwork(token, param), onNext, onError);
    }

    /**
     * 获得渠道APK列表
     */
    public static void fetchFzsChannelApkList(String token, FzsApkListRequestBody body, Action1<? super BaseDataResponse<List<ApkInfo>>> onNext, @NotNull Action1<Throwable> onError) {
        // onNext receives BaseDataResponse parameterized with a List of ApkInfo.
        subscribeWithCallbacks(getBaseService().getFZSChannelApkList(token, body), onNext, onError);
    }

    /**
     * 渠道APK注册
     */
    public static void fzsChannelApkRegister(String token, FZSChannelApkRegisterRequestBody body, Action1<? super BaseDataResponse> onNext, @NotNull Action1<Throwable> onError) {
        // Token-first registration with a raw BaseDataResponse reply.
        subscribeWithCallbacks(getBaseService().fzsChannelApkRegister(token, body), onNext, onError);
    }

    /**
     * 上报支付宝SDK支付结果
     */
    public static void sendAlipaySdkPayResult(AlipaySdkPayresultParam param, ResponseCallback<Object> responseCallback) {
        // The callback is typed with Object, so the reply is untyped; the param object is
        // forwarded as built.
        subscribeResult(getAppMarketService().sendAlipaySdkPayresult(param), responseCallback);
    }

    /**
     * 获得生活缴费机构列表
     */
    public static void fetchUtilitiesAgencyList(UtilitiesAgencyParamEntity entity, ResponseCallback<UtilitiesAgencyResultEntity> responseCallback) {
        // Agency, property and debt-bill queries each forward their own entity type to
        // AppMarketService.
        subscribeResult(getAppMarketService().getUtilitiesAgencyList(entity), responseCallback);
    }

    /**
     * 获得生活缴费机构属性
     */
    public static void fetchUtilitiesAgencyProperty(UtilitiesAgencyPropertyParamEntity entity, ResponseCallback<UtilitiesAgencyPropertyResultEntity> responseCallback) {
        // The property entity is forwarded, and the reply is UtilitiesAgencyPropertyResultEntity.
        subscribeResult(getAppMarketService().getUtilitiesAgencyProperty(entity), responseCallback);
    }

    /**
     * 获得生活缴费欠费账单
     */
    public static void fetchUtilitiesDebtBill(DebtBillParamEntity entity, ResponseCallback<DebtBillResultBean> responseCallback) {
        // The debt-bill entity is forwarded, and the reply is DebtBillResultBean.
        subscribeResult(getAppMarketService().getUtilitiesDebtBill(entity), responseCallback);
    }

    /**
     * 获得充值账号池列表
     */
    public static void fetchAccountPoolList(String token, RechargeNumBoxParamEntity entity, ResponseCallback<RechargeNumBoxResultEntity> responseCallback) {
        // 账号为 161260 时不带账号查询
        if ("161260".equals(entity.getAppAccount())) {
            // The caller's entity is changed in place, so the caller sees an empty appAccount
            // after this call. Calling equals on the literal keeps a null appAccount from
            // throwing, but a null entity throws NullPointerException before any request.
            entity.setAppAccount("");
        }
        // The possibly cleared entity is sent with the token; any value other than the literal
        // goes out unchanged.
        subscribeResult(getBaseService().getAccountPoolList(token, entity), responseCallback);
    }

    /**
     * 删除账号信息
     */
    public static void deleteAccountInfo(String token, AccountDeteteParamEntity entity, ResponseCallback<AccountOperateResultEntity> responseCallback) {
        // Token-first delete request, yielding AccountOperateResultEntity, the same type the edit
        // and add calls return.
        subscribeResult(getBaseService().deletAccountInfo(token, entity), responseCallback);
    }

    /**
     * 添加账号信息
     */
    public static void addAccountInfo(String token, AccountEditParamEntity entity, ResponseCallback<AccountOperateResultEntity> responseCallback) {
        // Same entity type as editAccountInfo, sent to addAccountInfo.
        subscribeResult(getBaseService().addAccountInfo(token, entity), responseCallback);
    }

    /**
     * 获得福利列表
     */
    public static void fetchWelfareList(WelfareListParamBean bean, ResponseCallback<WelfareListResultBean> responseCallback) {
        // Only the bean is sent, to BaseService.
        subscribeResult(getBaseService().getWelfareList(bean), responseCallback);
    }

    /**
     * 查询红包状态
     */
    public static void queryHongbaoStatus(TaskListParamEntity entity, ResponseCallback<TaskListResultEntity> responseCallback) {
        // Reuses TaskListParamEntity and TaskListResultEntity from queryNormalTaskList but calls
        // queryHonghaoStatus.
        subscribeResult(getAppMarketService().queryHonghaoStatus(entity), responseCallback);
    }

    /**
     * 领取红包
     */
    public static void fetchHongBao(SendTasksRequestParam param, ResponseCallback<SendTasksResult> responseCallback) {
        // Reuses SendTasksRequestParam and SendTasksResult from sendTasks, calling getHongBao on
        // the ResponseCallback path.
        subscribeResult(getAppMarketService().getHongBao(param), responseCallback);
    }

    /**
     * 获得红包列表
     */
    public static void fetchHongBaoList(HongBaoListParam param, ResponseCallback<HongBaoListResultBean> responseCallback) {
        // The list param is forwarded, and the reply arrives as HongBaoListResultBean.
        subscribeResult(getAppMarketService().getHongBaoList(param), responseCallback);
    }

    /**
     * 上传文件任务
     */
    public static void sendFileTask(Map<String, RequestBody> params, MultipartBody.Part[] parts, ResponseCallback<SendFileTaskResult> responseCallback) {
        // The map of named RequestBody values and the array of parts go to sendFileTask as given.
        // Parts that wrap files are read when the request body is written, on the io thread.
        subscribeResult(getAppMarketService().sendFileTask(params, parts), responseCallback);
    }

    /**
     * 获得发票列表
     */
    public static void fetchInvoiceList(String token, String type, int pageIndex, int pageSize, ResponseCallback<InvoiceListResultBean> responseCallback) {
        // pageSize is forwarded before pageIndex, the reverse of this method's parameter order.
        // Both are ints, so a swap would still compile; keep this order when editing.
        subscribeResult(getMineService().getInvoiceList(token, type, pageSize, pageIndex), responseCallback);
    }

    /**
     * 保存发票信息
     */
    public static void saveInvoiceInfo(String token, InvoiceListResultBean.Data data, ResponseCallback<SaveInvoiceResultBean> responseCallback) {
        // The nested InvoiceListResultBean.Data is sent as the body, so an entry read from a list
        // reply can be saved back as is.
        subscribeResult(getMineService().saveInvoiceInfo(token, data), responseCallback);
    }

    /**
     * 获得盒子订单列表
     */
    public static void fetchBoxOrderList(BoxOrderListParam param, ResponseCallback<BoxOrderListResultBean> responseCallback) {
        // The box-order param is forwarded to MineService, and the list arrives as
        // BoxOrderListResultBean.
        subscribeResult(getMineService().getBoxOrderList(param), responseCallback);
    }

    /**
     * 盒子订单开发票
     */
    public static void makeBoxInvoice(MakeBoxInvoiceParam param, ResponseCallback<MakeBoxInvoiceResultBean> responseCallback) {
        // The invoice param is forwarded, and the reply is MakeBoxInvoiceResultBean.
        subscribeResult(getMineService().makeBoxInvoice(param), responseCallback);
    }

    /**
     * 获得京东地址
     */
    public static void fetchJdAddress(GetJDAddressParam param, ResponseCallback<GetJDAddressResultBean> responseCallback) {
        // Single-param request on MineService, yielding GetJDAddressResultBean.
        subscribeResult(getMineService().getJdAddress(param), responseCallback);
    }

    /**
     * 获得京东商品库存
     */
    public static void fetchJdGoodNumber(GetJdGoodNumParam param, ResponseCallback<GetJdGoodNumResultBean> responseCallback) {
        // Single-param request, yielding GetJdGoodNumResultBean.
        subscribeResult(getMineService().getJdGoodNumber(param), responseCallback);
    }

    /**
     * 获得红包信息
     */
    public static void fetchHongbaoInfo(GetHongbaoPrarm prarm, ResponseCallback<GetHongBaoResultBean> responseCallback) {
        // The param object is forwarded to getHongbaoInfo, and the reply is GetHongBaoResultBean.
        subscribeResult(getMineService().getHongbaoInfo(prarm), responseCallback);
    }

    /**
     * 获得IP定位
     */
    public static void fetchIpLocation(ResponseCallback<IpLocationResultEntity> responseCallback) {
        // No arguments are sent; the reply is IpLocationResultEntity.
        subscribeResult(getAppMarketService().getIpLocation(), responseCallback);
    }

    /**
     * 获得价格日历
     */
    public static void fetchPriceDate(GetPriceDateParam param, ResponseCallback<GetPriceDateResultBean> responseCallback) {
        // The param object is forwarded, and the reply is GetPriceDateResultBean.
        subscribeResult(getAppMarketService().getPriceDate(param), responseCallback);
    }

    /**
     * 获得淘宝商品列表
     */
    public static void fetchTaobaoList(String token, String channelId, GetTaobaoListParam param, ResponseCallback<GetTaobaoListResultBean> responseCallback) {
        // The list, detail, content, proxy-auth and convert methods that follow share one shape:
        // token, channelId and a param object, each with its own result type.
        subscribeResult(getAppMarketService().getTaobaoList(token, channelId, param), responseCallback);
    }

    /**
     * 获得淘宝商品详情
     */
    public static void fetchTaobaoGoodDetail(String token, String channelId, GetTaobaoGoodDetailParam param, ResponseCallback<TaobaoGoodDetailResultBean> responseCallback) {
        // Same shape, calling getTaobaoGoodDetail.
        subscribeResult(getAppMarketService().getTaobaoGoodDetail(token, channelId, param), responseCallback);
    }

    /**
     * 根据内容获得淘宝商品
     */
    public static void fetchTaobaoByContent(String token, String channelId, GetTaobaoGoodsByContentParm parm, ResponseCallback<GetTaobaoByContentResultBean> responseCallback) {
        // Same shape, calling getTaobaoByContent with GetTaobaoGoodsByContentParm.
        subscribeResult(getAppMarketService().getTaobaoByContent(token, channelId, parm), responseCallback);
    }

    /**
     * 获得淘宝代理授权
     */
    public static void fetchTaobaoProxyAuth(String token, String channelId, GetTaobaoProxyAuthParm parm, ResponseCallback<GetTaobaoProxyAuthResultBean> responseCallback) {
        // Same shape, calling getTaobaoProxyAuth.
        subscribeResult(getAppMarketService().getTaobaoProxyAuth(token, channelId, parm), responseCallback);
    }

    /**
     * 获得淘客转链信息
     */
    public static void fetchTaokeConvertInfo(String token, String channelId, TaokeConvertParam param, ResponseCallback<TaokeConvertResultBean> responseCallback) {
        // Same shape, yielding TaokeConvertResultBean.
        subscribeResult(getAppMarketService().getTaokeConvertInfo(token, channelId, param), responseCallback);
    }

    /**
     * 获得拼多多商品列表
     */
    public static void fetchPddList(String token, String channelId, PddListParam param, ResponseCallback<PddListResultBean> responseCallback) {
        // The Pdd list, detail, share, auth and activity methods repeat the token, channelId and
        // param shape.
        subscribeResult(getAppMarketService().getPddList(token, channelId, param), responseCallback);
    }

    /**
     * 获得拼多多商品详情
     */
    public static void fetchPddDetail(String token, String channelId, PddDetailParam param, ResponseCallback<PddDetailResultBean> responseCallback) {
        // Same shape, calling getPddDetail.
        subscribeResult(getAppMarketService().getPddDetail(token, channelId, param), responseCallback);
    }

    /**
     * 获得拼多多分享链接
     */
    public static void fetchPddShareUrl(String token, String channelId, PddShareUrlParam param, ResponseCallback<PddShareUrlResultBean> responseCallback) {
        // Same shape, calling getPddShareUrl.
        subscribeResult(getAppMarketService().getPddShareUrl(token, channelId, param), responseCallback);
    }

    /**
     * 获得拼多多授权链接
     */
    public static void fetchPddAuthUrl(String token, String channelId, PddAuthUrlParam param, ResponseCallback<PddAuthUrlResultBean> responseCallback) {
        // Same shape, calling getPddAuthUrl.
        subscribeResult(getAppMarketService().getPddAuthUrl(token, channelId, param), responseCallback);
    }

    /**
     * 获得拼多多活动链接
     */
    public static void fetchPddActivityUrl(String token, String channelId, PddActivityUrlParam param, ResponseCallback<PddActivityUrlUrlResultBean> responseCallback) {
        // Same shape, yielding PddActivityUrlUrlResultBean.
        subscribeResult(getAppMarketService().getPddActivityUrl(token, channelId, param), responseCallback);
    }

    /**
     * 获得京东商品列表
     */
    public static void fetchJdList(String token, String channelId, JdListParam param, ResponseCallback<JdListResultBean> responseCallback) {
        // Jd list and detail repeat the token, channelId and param shape.
        subscribeResult(getAppMarketService().getJdList(token, channelId, param), responseCallback);
    }

    /**
     * 获得京东商品详情
     */
    public static void fetchJdDetail(String token, String channelId, JdDetailParam param, ResponseCallback<JdDetailResultBean> responseCallback) {
        // Same shape, calling getJdDetail.
        subscribeResult(getAppMarketService().getJdDetail(token, channelId, param), responseCallback);
    }

    /**
     * 获得京东分享链接
     */
    public static void fetchJdShareUrl(String token, String channelId, GetJdShareUrlParam param, ResponseCallback<GetJdShareUrlResultBean> responseCallback) {
        // Same shape, calling getJdShareUrl with GetJdShareUrlParam.
        subscribeResult(getAppMarketService().getJdShareUrl(token, channelId, param), responseCallback);
    }

    /**
     * 获得推荐商品
     */
    public static void fetchRecommendProduct(String token, GetRecommendProductParam param, ResponseCallback<TaokeRecommendProductResultBean> responseCallback) {
        // No channelId here, only the token and the param. The result type
        // TaokeRecommendProductResultBean is shared with fetchTaoKeList.
        subscribeResult(getAppMarketService().getRecommendProduct(token, param), responseCallback);
    }

    /**
     * 提交淘宝token
     */
    public static void commitTbToken(String token, String channelId, JsonObject object, ResponseCallback<CommitTBTokenResultBean> responseCallback) {
        // The Gson JsonObject is passed as built by the caller; nothing here adds fields to it or
        // checks them.
        subscribeResult(getAppMarketService().commitTBtoken(token, channelId, object), responseCallback);
    }

    /**
     * 检查爱奇艺高线
     */
    public static void checkAqiHighLine(JsonObject object, ResponseCallback<AQYCheckHighResultBean> responseCallback) {
        // Only the JsonObject is sent, with no token or channelId.
        subscribeResult(getAppMarketService().checkAqiHighLine(object), responseCallback);
    }

    /**
     * 获得唯品会商品列表
     */
    public static void fetchWphList(String token, String channelId, WphListParam param, ResponseCallback<WphListResultBean> responseCallback) {
        // Token, channelId and param shape, calling getWphList.
        subscribeResult(getAppMarketService().getWphList(token, channelId, param), responseCallback);
    }

    /**
     * 获得唯品会分享链接
     */
    public static void fetchWphShareUrl(String token, WphShareParam param, ResponseCallback<WphShareResultBean> responseCallback) {
        // No channelId, only the token and WphShareParam.
        subscribeResult(getAppMarketService().getWphShareUrl(token, param), responseCallback);
    }

    /**
     * 获得淘客商品列表
     */
    public static void fetchTaoKeList(String token, String channelId, TaoKeListParam param, ResponseCallback<TaokeRecommendProductResultBean> responseCallback) {
        // Token, channelId and param shape. It yields TaokeRecommendProductResultBean, the same
        // type as fetchRecommendProduct, so one handler can read both.
        subscribeResult(getAppMarketService().getTaoKeList(token, channelId, param), responseCallback);
    }

    /**
     * 获得商品列表
     */
    public static void fetchFzsList(String token, String channelId, FzsListParam param, ResponseCallback<FzsListResultBean> responseCallback) {
        // Token, channelId and FzsListParam, yielding FzsListResultBean.
        subscribeResult(getAppMarketService().getFzsList(token, channelId, param), responseCallback);
    }

    /**
     * 获得美团分类
     */
    public static void fetchMtCategories(String token, String channelId, MtCommonParam param, ResponseCallback<MtCategoriesResultBean> responseCallback) {
        // Last of the Mt calls, with the same token, channelId and MtCommonParam shape.
        subscribeResult(getAppMarketService().getMtCategories(token, channelId, param), responseCallback);
    }

    /*-------------------------------------------------------内部方法---------------------------------------------------------------------------*/

    /**
     * 内部使用的订阅处理方法
     *
     * @param observable
     * @param onNext
     * @param onError
     * @param <T>
     */
    private static <T> void subscribeWithCallbacks(Observable<T> observable,
                                                   Action1<? super T> onNext,
                                                   @NotNull Action1<Throwable> onError) {
        // Adapter for the action-pair style. It passes a null doOnNext, which takes the branch
        // without that stage, and discards the returned Subscription, so callers of the void
        // wrappers cannot unsubscribe early.
        subscribeWithErrorAndReturn(observable, null, onNext, onError);
    }

    /**
     * 内部使用的订阅处理方法
     *
     * @param observable
     * @param doOnNext
     * @param onNext
     * @param onError
     * @param <T>
     * @return
     */
    private static <T> Subscription subscribeWithErrorAndReturn(Observable<T> observable,
                                                                Action1<? super T> doOnNext,
                                                                Action1<? super T> onNext,
                                                                @NotNull Action1<Throwable> onError) {
        // When no doOnNext is given, that stage is left out entirely; otherwise the two chains are
        // the same. RxJava 1's subscribe throws IllegalArgumentException when either action is
        // null, and the @NotNull on onError matches that rule; onNext must be non-null too.
        if (doOnNext == null) {
            // subscribeOn(io) starts the request on the io scheduler. unsubscribeOn(io) keeps
            // teardown off the main thread when the caller unsubscribes there, and
            // observeOn(mainThread) moves onNext and onError onto the Android main thread.
            return observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError);
        } else {
            // doOnNext sits before observeOn, so it runs on the thread that emits the item and
            // finishes before the item is queued for onNext. Blocking work can go there, but view
            // updates cannot. If doOnNext throws, the error goes to onError and onNext is skipped
            // for that item.
            return observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .doOnNext(doOnNext)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError);
        }

    }

    /**
     * 内部使用的同步订阅方法
     *
     * @param observable
     * @param responseCallback
     * @param <T>
     */
    private static <T> void subscribeResult(Observable<T> observable, ResponseCallback<T> responseCallback) {
        // Shares subscribeWithAction's pipeline without the doOnNext stage. It returns at once,
        // and the callback is invoked later on the main thread.
        subscribeWithAction(observable, null, responseCallback);
    }

    /**
     * 内部使用的异步订阅方法
     *
     * @param observable
     * @param doOnNext
     * @param responserCallback
     * @param <T>
     */
    private static <T> void subscribeWithAction(Observable<T> observable, Action1<? super T> doOnNext, ResponseCallback<T> responserCallback) {
        // Same scheduler layout as subscribeWithErrorAndReturn, but the ResponseCallback is handed
        // to subscribe as the observer itself, so it receives the item, errors and completion. The
        // Subscription from subscribe is discarded.
        if (doOnNext == null) {
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responserCallback);
        } else {
            // The doOnNext action runs on the emitting thread before the callback sees the item on
            // the main thread. Public methods such as fetchNaviBarListAsync and
            // fetchGoodsDetailAsync pass their parameter named onNext into this slot.
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .doOnNext(doOnNext)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responserCallback);
        }

    }


}
