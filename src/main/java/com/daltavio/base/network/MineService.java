/*
 * Declares the app's HTTP endpoints for account, wallet, order, address, invoice and set-top box
 * features as a Retrofit interface, with every call returning an RxJava 1 Observable of a parsed
 * response entity. Retrofit builds the implementation from the annotations, so the Retrofit
 * instance needs an RxJava call adapter and a body converter for these return and body types.
 * Paths starting with a scheme replace the configured base URL, paths starting with "/" keep only
 * its host, and bare paths such as "ssApi/..." are appended to the base URL's own path. Methods
 * annotated with a bare @GET and a @Url argument take the whole address at call time, so the base
 * URL has no effect on them. Order, order-detail and redeem-record calls also need the caller to
 * supply sign, appKey and timestamp query values alongside authToken, because nothing in this
 * interface computes them.
 */
package com.daltavio.base.network;

import com.daltavio.base.entity.appMarket.BatchEstimateCommissionParamEntity;
import com.daltavio.base.entity.appMarket.BatchEstimateCommissionResultEntity;
import com.daltavio.base.entity.appMarket.GetCouponEntity;
import com.daltavio.base.entity.appMarket.GetValidCouponParam;
import com.daltavio.base.entity.appMarket.NewCouponEntity;
import com.daltavio.base.entity.appMarket.RewardPrarmBean;
import com.daltavio.base.entity.appMarket.RewardResultBean;
import com.daltavio.base.entity.appMarket.UseCouponNoPrarmBean;
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean;
import com.daltavio.base.entity.base.AddAddressResultEntity;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.base.BindCodeResultBean;
import com.daltavio.base.entity.base.BindMobileResultBean;
import com.daltavio.base.entity.base.BindSimCardResultBean;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.entity.base.FinishedOrderParam;
import com.daltavio.base.entity.base.FinshedOrderResultEntity;
import com.daltavio.base.entity.base.GetHongBaoResultBean;
import com.daltavio.base.entity.base.GetHongbaoPrarm;
import com.daltavio.base.entity.base.GetJDAddressParam;
import com.daltavio.base.entity.base.GetJDAddressResultBean;
import com.daltavio.base.entity.base.GetJdGoodNumParam;
import com.daltavio.base.entity.base.GetJdGoodNumResultBean;
import com.daltavio.base.entity.base.RecommendParam;
import com.daltavio.base.entity.base.RecommendResult;
import com.daltavio.base.entity.base.SimCardDetailPrarmBean;
import com.daltavio.base.entity.base.SimCardDetailResultBean;
import com.daltavio.base.entity.base.UnBindMobileResultEntity;
import com.daltavio.base.entity.base.ValidCouponEntity;
import com.daltavio.base.entity.box.BoxInvoiceDetailResultBean;
import com.daltavio.base.entity.box.BoxOrderListParam;
import com.daltavio.base.entity.box.BoxOrderListResultBean;
import com.daltavio.base.entity.box.GetWifiResultBean;
import com.daltavio.base.entity.box.MakeBoxInvoiceParam;
import com.daltavio.base.entity.box.MakeBoxInvoiceResultBean;
import com.daltavio.base.entity.box.ActionKeyResultBean;
import com.daltavio.base.entity.box.SetWifiResultBean;
import com.daltavio.base.entity.mine.BindMobileBodyEntity;
import com.daltavio.base.entity.mine.FindPsdGetBindTypeEntity;
import com.daltavio.base.entity.mine.GetMultiCouponNewBodyEntity;
import com.daltavio.base.entity.mine.GetMultiCouponNewResult;
import com.daltavio.base.entity.mine.GetMycardCountsResult;
import com.daltavio.base.entity.mine.InvitationCodeResult;
import com.daltavio.base.entity.mine.InvoiceListResultBean;
import com.daltavio.base.entity.mine.LevelResult;
import com.daltavio.base.entity.mine.ModifyPSWEntity;
import com.daltavio.base.entity.mine.MyCardPackageResult;
import com.daltavio.base.entity.mine.MyCardResult;
import com.daltavio.base.entity.mine.MyCouponResult;
import com.daltavio.base.entity.mine.NumberExitEntity;
import com.daltavio.base.entity.mine.OperatePayPasswordParamEntity;
import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity;
import com.daltavio.base.entity.mine.OrderCardParamEntity;
import com.daltavio.base.entity.mine.OrderCardResultEntity;
import com.daltavio.base.entity.mine.OrderDetailParamEntity;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.entity.mine.OrderListParamEntity;
import com.daltavio.base.entity.mine.OrderListResultEntity;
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
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.entity.mine.SmsParamsBean;
import com.daltavio.base.entity.mine.SmsSendParamBean;
import com.daltavio.base.entity.mine.SmsSendResultBean;
import com.daltavio.base.entity.mine.UnBindMobileParamEntity;
import com.daltavio.base.entity.mine.UnbindCodeResultBean;
import com.daltavio.base.entity.mine.UpdateLoadPicEntity;
import com.daltavio.base.entity.mine.UserCountOrderResult;
import com.daltavio.base.entity.mine.UserInfoResultBean;
import com.daltavio.base.entity.mine.UserLevelDetailResult;
import com.daltavio.base.entity.mine.VIPUserInfoResult;
import com.daltavio.base.entity.mine.VerifyUrlParamEntity;
import com.daltavio.base.entity.mine.VerifyUrlResultEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface MineService {
    //修改头像
    @Multipart
    @POST("https://member.example/vip/front/uploadheadpicture")
    Observable<UpdateLoadPicEntity> CommitUserPhoto(@Part MultipartBody.Part multipartBody,
                                                    @Query("authToken") String unityID,
                                                    @Query("x") int x,
                                                    @Query("y") int y,
                                                    @Query("w") int w,
                                                    @Query("h") int h);

    //用户基本资料更改
    @GET("https://member.example/vip/front/fzs2ouinfo")
    @Headers("Accept:application/json")
    Observable<UserInfoResultBean> SaveUserInfo(@Query("authToken") String unityId,
                                                @Query("awardAddress") String awardAddress,
                                                @Query("awardCity") String awardCity,
                                                @Query("awardMobile") String awardMobile,
                                                @Query("awardName") String awardName,
                                                @Query("awardProvince") String awardProvince,
                                                @Query("awardZipCode") String awardZipCode,
                                                @Query("hCode") String hCode,
                                                @Query("nname") String nname,
                                                @Query("sex") String sex,
                                                @Query("birthday") String birthday);

    //用户绑定功能
    @Headers("Accept:application/json")
    @POST("/fzsuserapi/user/bindmobile")
    Observable<BindMobileResultBean> bindMobile(@Body BindMobileBodyEntity bodyEntity,
                                                @Query("authToken") String unityId);

    /**
     * Unlike getReward, which posts to estimate-commission on the same host with authToken as a
     * query value, this batch variant sends only the body, so any identity or credential must
     * travel inside BatchEstimateCommissionParamEntity. The absolute https address ignores the
     * base URL, so changing environments means editing this string as well. The Accept header
     * requests JSON, and the result is parsed by the same converter as every other call.
     */
    @Headers("Accept:application/json")
    @POST("https://promo.example/fzscommissionapi/api/account/batch-estimate-commission")
    Observable<BatchEstimateCommissionResultEntity> batchEstimateCommission(@Body BatchEstimateCommissionParamEntity requestBody);

    //注册时获取短信方法 - new
    @GET("fzsCommApi/sms/smsVerify")
    @Headers("Accept:application/json")
    Observable<SendSMSEntity> RegisterSendSMS(@Query("phonenum") String phonenum,
                                              @Query("valiCode") String valiCode,
                                              @Query("key") String key,
                                              @Query("templateid") String templateid,
                                              @Query("modelid") String modelid);


    //注册
    @GET("https://account.example/fzsuserapi/user/register")
    @Headers("Accept:application/json")
    Observable<RegisterResultEntity> CommitRegister(@Query("registerFrom") String registerFrom,
                                                     @Query("staffCode") String staffCode,
                                                     @Query("password") String password,
                                                     @Query("smsToken") String smsToken,
                                                     @Query("clientVersionId") String clientVersionId,
                                                     @Query("templateid") String templateid,
                                                     @Query("modelid") String modelid,
                                                     @Query("channelId") String channelId);

    //验证账号是否已经存在
    @GET("fzsuserapi/user/validateStaffCode")
    Observable<NumberExitEntity> CheckNumberExit(@Query("staffCode") String staffCode);

    //获取优惠券列表(新)
    @Headers("Accept:application/json")
    @GET("https://purse.example/fzswalletapi/coupon/getcoupondatas/web/getreceiveusecouponnew")
    Observable<NewCouponEntity> getCouponListNew(@Query("authToken") String authToken,
                                                 @Query("clientId") String clientId,
                                                 @Query("authCode") String authCode,
                                                 @Query("productTypeCode") String productTypeCode,
                                                 @Query("authType") String authType,
                                                 @Query("productId") String productId);

    //获取优惠券列表
    @Headers("Accept:application/json")
    @GET("https://purse.example/fzswalletapi/coupon/getcoupondatas/web/getreceiveusecouponnew")
    Observable<NewCouponEntity> getCouponList(@Query("authToken") String authToken,
                                              @Query("clientId") String clientId,
                                              @Query("authCode") String authCode,
                                              @Query("productTypeCode") String productTypeCode,
                                              @Query("authType") String authType,
                                              @Query("productId") String productId);

    @POST("https://purse.example/fzswalletapi/coupon/getcoupondatas/v2/get-valid-coupon")
    @Headers("Accept:application/json")
    Observable<ValidCouponEntity> getValidCouponPageV2(@Query("authToken") String authToken,
                                          @Body()GetValidCouponParam param);

    //获取可用优惠券
    @Headers("Accept:application/json")
    @POST("https://purse.example/fzswalletapi/coupon/getcoupondatas/web/getvalidcouponnew")
    Observable<ValidCouponEntity> getValidCoupon(@Body() ValiedCouponPrarmBean param,
                                                 @Query("authToken") String authToken);

    //获取可用优惠券页
    @Headers("Accept:application/json")
    @POST("https://purse.example/fzswalletapi/coupon/getcoupondatas/web/getvalidcouponnew-v2")
    Observable<ValidCouponEntity> getValidCouponPage(@Body() ValiedCouponPrarmBean param,
                                                 @Query("authToken") String authToken);

    //我的卡包
    @Headers("Accept:application/json")
    @GET("https://purse.example/fzswalletapi/card/getcarddatas/getmycardall")
    Observable<MyCardPackageResult> getCardDetail(@Query("clientId") String clientId,
                                                  @Query("authToken") String authToken,
                                                  @Query("cardCode") String cardCode,
                                                  @Query("useType") String useType);

    //结算使用的优惠券
    @Headers("Accept:application/json")
    @POST("https://purse.example/fzswalletapi/coupon/getCouponDatas/web/checkCouponExampleNew")
    Observable<CouponEntity> useCoupon(@Body UseCouponNoPrarmBean param);


    //用户解绑功能
    @Headers("Accept:application/json")
    @POST("/fzsuserapi/user/unbindmobile")
    Observable<UnBindMobileResultEntity> unBindMobile(@Body UnBindMobileParamEntity bodyEntity,
                                                       @Query("authToken") String unityId);

    //移动端查询流量卡详情接口
    @Headers("Accept:application/json")
    @POST("salesorder/pay/api/2016/http/wf_def_code/N-WF-IOT-QUERY-BALANCE/WF_WAIT_RETURN/Y/encoding/utf8")
    Observable<SimCardDetailResultBean> GetSimCardDetail(@Body SimCardDetailPrarmBean Param);

    //移动端绑定流量卡接口
    @Headers("Accept:application/json")
    @GET("ssApi/api/mifi/bind")
    Observable<BindSimCardResultBean> BindSimCard(@Query("mifiCardNo") String mifiCardNo,
                                                             @Query("mifiCardSN") String mifiCardSN,
                                                             @Query("authToken") String authToken);

    //移动端解绑流量卡接口
    @Headers("Accept:application/json")
    @GET("ssApi/api/mifi/unBind")
    Observable<BindSimCardResultBean> UnBindSimCard(@Query("mifiCardNo") String mifiCardNo,
                                                               @Query("authToken") String authToken);

    //获取返佣明细列表
    @Headers("Accept:application/json")
    @POST("ssApi/api/ditui/service")
    Observable<PromoteRecordResultEntity> GetPromoteRecord(@Body PromoteRecordParamEntity param);

    //获取推广记录详情
    @Headers("Accept:application/json")
    @POST("ssApi/api/ditui/service")
    Observable<RecordDetailResultEntity> GetPromoteRecordDetail(@Body RecordDetailParamEntity param);

    //获取推广链接
    @Headers("Accept:application/json")
    @POST("https://web.example/ssApi/api/ditui/service")
    Observable<PromoteUrlResultEntity> GetPromoteUrl(@Body PromoteParamEntity param);

    //校验推广链接
    @Headers("Accept:application/json")
    @POST("https://web.example/ssApi/api/ditui/service")
    Observable<VerifyUrlResultEntity> VerifyUrlAvailable(@Body VerifyUrlParamEntity param);

    //通过短信验证方式重置密码
    @POST("https://account.example/fzsuserapi/user/modifyPassByMsg")
    Observable<ModifyPSWEntity> ModifyUserPsw(@Query("staffCode") String staffCode,
                                               @Query("password") String password,
                                               @Query("smsToken") String smsToken,
                                               @Query("clientVersionId") String clientVersionId,
                                               @Query("modelid") String modelid,
                                               @Query("templateid") String templateid);

    //忘记密码页获取短信验证按钮的接口  - new
    @GET("https://account.example/fzsuserapi/user/sendchangepassmsg")
    @Headers("Accept:application/json")
    Observable<SendSMSEntity> PsdSendSMS(@Query("staffCode") String staffCode,
                                            @Query("findPassWordType") String findPassWordType,
                                            @Query("clientVersionId") String clientVersionId,
                                            @Query("templateid") String templateid,
                                            @Query("modelid") String modelid);

    //忘记密码页邮箱提交页面跳转内容
    @GET("https://account.example/fzsuserapi/user/bandinfo")
    @Headers("Accept:application/json")
    Observable<FindPsdGetBindTypeEntity> PsdGetBindType(@Query("staffCode") String staffCode,
                                                        @Query("valiCode") String valiCode,
                                                        @Query("key") String key);

    //忘记密码页-短信提交页的提交按钮
    @GET("https://account.example/fzsuserapi/user/modifypassbymsg")
    @Headers("Accept:application/json")
    Observable<SendSMSEntity> PsdResetPassWord(@Query("staffCode") String staffCode,
                                               @Query("password") String password,
                                               @Query("smsToken") String smsToken,
                                               @Query("clientVersionId") String clientVersionId,
                                               @Query("templateid") String templateid,
                                               @Query("modelid") String modelid);

    //忘记密码页邮箱提交接口
    @GET("https://web.example/fbsapi/api/web/emailToResetPw")
    @Headers("Accept:application/json")
    Observable<PsdByEmailEntity> FindPsdByEmail(@Query("staffCode") String findPassWordType);


    //用户和公众号绑定接口
    @Headers({"Accept:application/json"})
    @GET("ssApi/api/user/bindMobile")
    Observable<BindMobileResultBean> SubmitBindMobile(@Query("mid") String mid,
                                                      @Query("smsToken") String smstoken,
                                                      @Query("authToken") String authToken,
                                                      @Query("phoneNum") String phonenum);


    //用户和公众号解绑接口
    @Headers({"Accept:application/json"})
    @GET("ssApi/api/user/unbindMobile")
    Observable<BindMobileResultBean> SubmitUnbindMobile(@Query("mid") String mid,
                                                        @Query("smsToken") String smstoken,
                                                        @Query("authToken") String authToken);

    /**
     * 订单列表接口
     */
    @Headers({"Accept:application/json"})
    @POST("https://orders.example/fzs-order-api/order/api/clientuserorderlist")
    Observable<OrderListResultEntity> getOrderList(@Body OrderListParamEntity entity, @Query("authToken") String authToken, @Query("sign") String sign, @Query("appKey") String appKey, @Query("timestamp") String timestamp);

    /**
     * 订单详情接口
     */
    @Headers({"Accept:application/json"})
    @POST("https://orders.example/fzs-order-api/order/api/clientuserorderdetail")
    Observable<OrderDetailResultEntity> getOrderDetail(@Body OrderDetailParamEntity entity, @Query("authToken") String authToken, @Query("sign") String sign, @Query("appKey") String appKey, @Query("timestamp") String timestamp);


    /**
     * 查询用户订单数量的接口
     */
    @Headers({"Accept:application/json"})
    @POST("https://orders.example/fzs-order-api/order/api/countorder")
    Observable<UserCountOrderResult> getUserCountOrder(@Body OrderListParamEntity entity, @Query("sign") String sign, @Query("appKey") String appKey, @Query("authToken") String authToken, @Query("timestamp") String timestamp);


    /**
     * 消费记录接口
     */
    @Headers({"Accept:application/json"})
    @POST("https://orders.example/fzs-order-api/order/api/userorderlist")
    Observable<RedeemRecordResultEntity> getRedeemRecordList(@Body RedeemRecordParamEntity entity, @Query("authToken") String authToken, @Query("sign") String sign, @Query("appKey") String appKey, @Query("timestamp") String timestamp);

    /**
     * 消费记录详情接口
     */
    @Headers({"Accept:application/json"})
    @POST("https://orders.example/fzs-order-api/order/api/userorderdetail")
    Observable<RedeemRecordDetailResultEntity> getRedeemRecordDetail(@Body RedeemRecordDetailParamEntity entity, @Query("authToken") String authToken, @Query("sign") String sign, @Query("appKey") String appKey, @Query("timestamp") String timestamp);


    //推广注册关联接口
    @Headers({"Accept:application/json"})
    @POST("https://web.example/ssApi/api/ditui/service")
    Observable<RecommendResult> DTRegister(@Body RecommendParam param);

    /**
     * 专区说明信息接口
     */
    @GET("https://web.example/fbsapi/api/msg/MHfindSampMsg?&msgNum=1")
    @Headers("Accept:application/json")
    Observable<List<PrivelegeDescribeResult>> getPrivilegeDetails(
            @Query("cateCode") String cateCode);


    /**
     * 获取专区图片信息接口
     */
    @GET("https://member.example/vip/front/getspecialzonelist")
    @Headers("Accept:application/json")
    Observable<PrivilegeImageResult> getSpecialZoneList(@Query("authToken") String authToken, @Query("clientId") String clientId);

    /**
     * 获取专区详情图片信息接口
     */
    @GET("https://member.example/vip/front/selectbyidlist")
    @Headers("Accept:application/json")
    Observable<PrivilegeImageDetailsResult> getSpecialZoneListDetails(@Query("authToken") String authToken, @Query("clientId") String clientId, @Query("ids") String ids);

    /**
     * 优惠券领取接口
     */
    @GET("https://purse.example/fzswalletapi/coupon/opercoupon/web/receivecouponwx")
    @Headers("Accept:application/json")
    Observable<GetCouponEntity> getPointCoupon(@Query("authCode") String authCode,
                                               @Query("couponCode") String couponCode,
                                               @Query("authType") String authType,
                                               @Query("clientId") String clientId,
                                               @Query("userId") String userId);

    //手机绑定账号获取验证码接口
    @Headers({"Accept:application/json"})
    @POST("ssApi/api/user/sendBindVerCode")
    Observable<BindCodeResultBean> GetBindSMSCode(@Query("authToken") String authToken, @Query("phoneNum") String phoneNum);

    //手机解绑账号获取验证码接口
    @Headers({"Accept:application/json"})
    @POST("ssApi/api/user/sendUnbindVerCode")
    Observable<UnbindCodeResultBean> GetUnbindSMSCode(@Query("phoneNum") String phoneNum, @Query("authToken") String authToken);

    //专区红包领取接口
    @Headers({"Accept:application/json"})
    @GET("https://purse.example/fzswalletapi/coupon/opercoupon/web/receivecoupon")
    Observable<GetCouponEntity> getPointCouponNew(@Query("authCode") String authCode,
                                                  @Query("couponCode") String couponCode,
                                                  @Query("clientId") String clientId,
                                                  @Query("authToken") String authToken);


    //用户等级智能提示接口
    @Headers({"Accept:application/json"})
    @GET("https://member.example/vip/front/getuserleveldetail")
    Observable<UserLevelDetailResult> getUserLevelDetail(
            @Query("authToken") String authToken,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     *等级说明信息接口
     */
    @GET("https://member.example/vip/front/getleveldescribe")
    @Headers("Accept:application/json")
    Observable<LevelResult> getLevelSection(
            @Query("authToken") String authToken);

    /**
     *查询vip用户信息接口
     */
    @GET("https://member.example/vip/front/getvipuserinfo")
    @Headers("Accept:application/json")
    Observable<VIPUserInfoResult> getVipUserInfo(
            @Query("authToken") String authToken);

    //领取编辑推荐接口
    @Headers({"Accept:application/json"})
    @POST("https://purse.example/fzswalletapi/coupon/opercoupon/web/receivecoupons")
    Observable<GetMultiCouponNewResult> ReceiveMultiCouponNew(@Query("authToken") String authToken,
                                                              @Body GetMultiCouponNewBodyEntity bodyEntity
    );

    //获取邀请码
    @GET("https://promo.example/fzscommissionapi/api/account/query-invitatoin-code")
    Observable<InvitationCodeResult> getInvitation(@Query("authToken") String authToken);

    /**
     * 查询用户卡包数量
     * @param authToken
     * @return
     */
    @Headers({"Accept:application/json"})
    @GET("https://purse.example/fzswalletapi/card/getcarddatas/getmycardcounts")
    Observable<GetMycardCountsResult> GetMycardCounts(@Query("clientId") String clientId,
                                                      @Query("authToken") String authToken);


    //查询用户卡包，根据不同类型进行分类查询
    @Headers({"Accept:application/json"})
    @GET("https://purse.example/fzswalletapi/card/getcarddatas/getmycardpages")
    Observable<MyCardPackageResult> GetMyCardPackage(@Query("clientId") String clientId,
                                                     @Query("authToken") String authToken,
                                                     @Query("useType") int useType,
                                                     @Query("pageIndex") int pageIndex,
                                                     @Query("pageSize") int pageSize);

    //领取卡包，指定使用，使用卡包
    @Headers({"Accept:application/json"})
    @POST("https://purse.example/fzswalletapi/card/opercard/web/usecard")
    Observable<MyCardResult> UseMyCard(@Query("authToken") String authToken,
                                       @Query("clientId") String clientId,
                                       @Query("cardNo") String cardNo,
                                       @Query("contactPhone") String contactPhone,
                                       @Query("contactAddress") String contactAddress,
                                       @Query("contactUser") String contactUser,
                                       @Query("contactDistrict") String contactDistrict,
                                       @Query("key") String key,
                                       @Query("code") String code,
                                       @Query("channelId") String channelId);

    //领取白卡
    @Headers({"Accept:application/json"})
    @POST("https://purse.example/fzswalletapi/card/opercard/activationcode/receivecard")
    Observable<ReceiveCardResultEntity> receiveCard(
            @Query("authToken") String authToken,
            @Query("clientId") String clientId,
            @Query("activationCode") String activationCode,
            @Query("key") String key,
            @Query("code") String code);

    //查询订单卡信息接口
    @Headers("Accept:application/json")
    @POST("https://orders.example/fzs-order-api/order/api/query-card-info")
    Observable<OrderCardResultEntity> queryCardInfo(@Body OrderCardParamEntity Param,
                                                    @Query("authToken") String authToken);

    //设置或者修改支付密码
    @Headers({"Accept:application/json"})
    @POST("https://promo.example/fzscommissionapi/api/account/set-pay-password")
    Observable<OperatePayPasswordResultEntity> operatePayPassword(@Query("authToken") String authToken,
                                                                  @Body OperatePayPasswordParamEntity bodyEntity);

    /**
     * 用户兑换明细列表
     * @param bdt 兑换日期
     * @return
     */
    @Headers({"Accept:application/json"})
    @GET("https://web.example/fzs-goldsys-api/goldsys/api/query-gold-bill")
    Observable<RedeemDetailResultEntity> getRedeemDetailList(@Query("authToken") String authToken,
                                                             @Query("billType") String billType,
                                                             @Query("bdt") String bdt,
                                                             @Query("edt") String edt,
                                                             @Query("offset") String offset,
                                                             @Query("pageSize") String pageSize);

    //预估佣金
    @Headers({"Accept:application/json"})
    @POST("https://promo.example/fzscommissionapi/api/account/estimate-commission")
    Observable<RewardResultBean> getReward(@Query("authToken") String authToken,
                                           @Body RewardPrarmBean param);

    //获取我的优惠券
    @Headers({"Accept:application/json"})
    @POST("https://purse.example/fzswalletapi/coupon/getcoupondatas/web/getmycouponnew")
    Observable<MyCouponResult> getMyCoupon(@Query("authToken") String authToken,
                                           @Query("clientId") String clientId,
                                           @Query("countUseTypes") String countUseTypes,
                                           @Query("useType") String useType,
                                           @Query("couponTypes") String couponTypes);

    /**
     * wap校验接口链接
     * @param url
     * @return
     */
    @GET
    Observable<String> checkServerWord(@Url String url);

    /**
     * 从地址接口列表
     * @param authToken
     * @return
     */
    @GET("/fzsuserinfoapi/address/list")
    Observable<AddressListData> getAddressList(@Query("authToken") String authToken);

    /**
     * 修改地址
     * @param authToken
     * @param address
     * @param phone
     * @param name
     * @param region
     * @param regionName
     * @param id
     * @return
     */
    @GET("/fzsuserinfoapi/address/modify")
    Observable<AddAddressResultEntity> modifyAddress(@Query("address") String address,
                                                     @Query("phone") String phone,
                                                     @Query("authToken") String authToken,
                                                     @Query("name") String name,
                                                     @Query("region") String region,
                                                     @Query("regionName") String regionName,
                                                     @Query("id") String id,
                                                     @Query("isDefault") int isDefault
    );

    /**
     * 添加地址
     * @param authToken
     * @param address
     * @param phone
     * @param name
     * @param region
     * @param regionName
     * @return
     */
    @GET("/fzsuserinfoapi/address/add")
    @Headers("Accept:application/json")
    Observable<AddAddressResultEntity> addNewAddress(@Query("address") String address,
                                                     @Query("phone") String phone,
                                                     @Query("authToken") String authToken,
                                                     @Query("name") String name,
                                                     @Query("region") String region,
                                                     @Query("regionName") String regionName,
                                                     @Query("isDefault") int isDefault
    );

    /**
     * 删除地址
     * @param authToken
     * @param id
     * @return
     */
    @GET("/fzsuserinfoapi/address/del")
    Observable<AddAddressResultEntity> delAddress(@Query("authToken") String authToken,
                                                     @Query("id") String id
    );

    /**设置默认地址
     * @param authToken
     * @param id
     * @return
     */
    @GET("/fzsuserinfoapi/address/setdefault")
    Observable<AddAddressResultEntity> setDefaultAddress(@Query("authToken") String authToken,
                                                  @Query("id") String id
    );

    /**
     *获取用户营销动向信息
     */
    @POST("https://promo.example/fmapi/api/action/query-check-white-task-all")
    Observable<GetHongBaoResultBean> getHongbaoInfo(@Body GetHongbaoPrarm param);

    /**
     * 获取已完成订单接口
     */
    @POST("https://promo.example/fmapi/api/action/finished-order-list")
    Observable<FinshedOrderResultEntity> getFinishedOrder(@Body FinishedOrderParam param, @Query("authToken") String authToken);

    /**
     * 发送短信接口
     */
    @Headers({"Accept:application/json"})
    @POST("/ssApi/api/smsVerify/serv")
    Observable<SMSResultBean> GETSmsCode(@Body SmsParamsBean param);

    //平台短信发送接口
    @Headers({"Accept:application/json"})
    @POST("/ssApi/api/smsVerify/serv")
    Observable<SmsSendResultBean> GETSmsSend(@Body SmsSendParamBean param);


    /**
     * 发送短信接口
     */
    @GET("/fzsuserapi/user/sendsmscode")
    Observable<SendSMSEntity> sentSMSCode(@Query("phonenum") String phoneNum,
                                          @Query("modelid") String modelId,
                                          @Query("templateid") String templateId,
                                          @Query("key") String key,
                                          @Query("validCode") String validCode);


    //查询京东地址
    @POST("fzs-outgateway-api/gateway/api/proxy")
    Observable<GetJDAddressResultBean> getJdAddress(@Body GetJDAddressParam param);

    //查询京东商品数量
    @POST("fzs-outgateway-api/gateway/api/proxy")
    Observable<GetJdGoodNumResultBean> getJdGoodNumber(@Body GetJdGoodNumParam param);

    //获取已开在线wifi列表
    @GET
    Observable<GetWifiResultBean> getWifiName(@Url String url);

    //设置在线wifi信息
    @GET
    Observable<SetWifiResultBean> setWifiInfo(@Url String url);

    //盒子遥控器按键
    @GET
    Observable<ActionKeyResultBean> actionKey(@Url String url);

    //查询发票接口
    @GET("fzsuserapi/user-order/invoice/list")
    Observable<InvoiceListResultBean> getInvoiceList(@Query("authToken") String authToken,
                                                     @Query("invoiceUserType") String invoiceUserType,
                                                     @Query("limit") int limit,
                                                     @Query("start") int start);
    //保存发票接口
    @Headers("Accept:application/json")
    @POST("fzsuserapi/user-order/invoice/save")
    Observable<SaveInvoiceResultBean> saveInvoiceInfo(@Query("authToken") String authToken,
                                                     @Body InvoiceListResultBean.Data bodyEntity);

    //删除发票接口
    @GET("fzsuserapi/user-order/invoice/delete")
    Observable<SaveInvoiceResultBean> deleteInvoiceInfo(@Query("authToken") String authToken,
                                                      @Query("invoiceId") String invoiceId);

    //查询发票页接口
    @GET("https://orders.example/fzs-open-api/box/invoice/detail")
    Observable<BoxInvoiceDetailResultBean> getBoxOrderDetail(@Query("orderId") String orderId);

    //开发票接口
    @Headers("Accept:application/json")
    @POST("https://orders.example/fzs-open-api/box/invoice/create")
    Observable<MakeBoxInvoiceResultBean> makeBoxInvoice(@Body MakeBoxInvoiceParam param);

    //查询订单
    @Headers("Accept:application/json")
    @POST("https://orders.example/fzs-open-api/box/order/query")
    Observable<BoxOrderListResultBean> getBoxOrderList(@Body BoxOrderListParam param);

}
