/*
 * Drives the order screen of an OrderView: normal and box order submission, the pay password
 * check, bank cards, order detail, coupons, pay price, invitation code and the navigation bar
 * list, each through one ApiCallHelper call. Order submission, box orders and the detail lookup
 * sign their parameters: they put key/value pairs in a map, join them with
 * StringUtils.joinSortedParams and hash the text. Box orders come back as MakeOrderResultEntity
 * and are converted by convertMakeOrderResult, so both kinds of order reach the view through
 * showSubmitOrder. Every view call is guarded by isViewAttached.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.appMarket.iview.OrderView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean;
import com.daltavio.base.entity.box.BOrderItem;
import com.daltavio.base.entity.box.MakeBoxOrderParamEntity;
import com.daltavio.base.entity.box.MakeOrderResultEntity;
import com.daltavio.base.entity.box.OrderCouponList;
import com.daltavio.base.entity.mine.InvitationCodeResult;
import com.daltavio.base.entity.mine.OrderDetailParamEntity;
import com.daltavio.base.entity.mine.SkuRewardResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.network.ExceptionHandle;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderView> {

    public static final int REQUEST_CODE = 0x115C;

    /**
     * 创建订单
     */
    public void submitOrder(SubmitOrderParamEntity submitOrderParamEntity, String validCode) {
        // The signed map holds exactly appKey, bizContent and timestamp, so adding or renaming a
        // key changes the text that is hashed.
        Map<String,String> map = new HashMap<String,String>();
        final String bizContent = JsonUtils.toJson(submitOrderParamEntity);
        // The same timestamp string is both signed and passed to submitOrder, so it must be read
        // once here and reused.
        final String timestamp = System.currentTimeMillis()+"";
        map.put("appKey", "00001");
        map.put("bizContent", bizContent);
        map.put("timestamp", timestamp);

        String str = StringUtils.joinSortedParams(map, "");
        LogUtils.log("str:" + str);

        final String sign = StringUtils.sha1Upper(str);
        LogUtils.log("sign:" + sign);
        LogUtils.log("bizContent:" + bizContent);

        // Success goes to onSubmitOrderSuccess. Failure only hides the loading indicator, and the
        // view gets no error object.
        ApiCallHelper.submitOrder(submitOrderParamEntity,
                validCode,
                sign,
                "",
                timestamp,
                this::onSubmitOrderSuccess,
                this::onCouponRequestError);
    }

    /**
     * Shared failure handler for order submission, box orders and the pay password check. It logs
     * the error and hides the loading indicator, nothing more.
     */
    public void onCouponRequestError(Throwable e) {
        LogUtils.log("couponError:"+e.toString());
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }

    /**
     * 显示密码提示框
     */
    public void showPasswordSetPrompt() {
        if(isViewAttached()) {
            getView().onCancel();
        }
    }

    /**
     * 检查是否设置支付密码
     */
    public void checkPayPassword() {
        // An existing password leads to view.onCancel through showPasswordSetPrompt, and a missing
        // one leads to view.onRetry through onPasswordNotSet. A reply without datas is treated as
        // a failure with an empty message.
        ApiCallHelper.hasPayPassword(getAuthToken(), response -> {
            if (response.getDatas() != null){
                if(response.getDatas().isExistPwd()){
                    showPasswordSetPrompt();
                }else {
                    onPasswordNotSet();
                }
            }else {
                onCouponRequestError(new Throwable(""));
            }
        }, this::onCouponRequestError);
    }

    /**
     * 查询银行卡信息
     */
    public void loadPaymentInfo() {
        // Failures are wrapped by ExceptionHandle into a ResponseException before reaching
        // onApiFailure, whereas the order handlers pass nothing on.
        ApiCallHelper.queryBankCard(getAuthToken(), queryBankCardResultEntity -> {
            if(isViewAttached()) {
                getView().showBankCards(queryBankCardResultEntity);
            }
        }, throwable -> {
            if(isViewAttached()) {
                ResponseException exception = ExceptionHandle.Companion.handleException(throwable);
                getView().onApiFailure(exception);
            }
        });
    }

    /**
     * 未设置支付密码
     */
    public void onPasswordNotSet() {
        if(isViewAttached()) {
            getView().onRetry();
        }
    }

    public void onSubmitOrderSuccess(SubmitOrderResultEntity submitOrderResultEntity) {
        LogUtils.log("submitOrderSuc:"+JsonUtils.toJson(submitOrderResultEntity));
        if(isViewAttached()) {
            getView().showSubmitOrder(submitOrderResultEntity);
        }
    }

    public void loadCouponList() {
        // Calls umCheckUser with the auth token and staff code and passes the reply to
        // showUmCheck. Errors are wrapped into a ResponseException for onApiError.
        ApiCallHelper.umCheckUser(getAuthToken(), getStaffCode(), (response) -> {
            if(isViewAttached()) {
                getView().showUmCheck(response);
            }
        }, throwable -> {
            if(isViewAttached()) {
                ResponseException exception = ExceptionHandle.Companion.handleException(throwable);
                getView().onApiError(exception);
            }
        });
    }

    private void onSkuReward(SkuRewardResult result) {
        if(isViewAttached()){
            getView().showSkuReward(result);
        }
    }

    /**
     * Builds a detail request for one order with ver set to 2. It signs the request the same way
     * as submitOrder, with bizContent being the JSON of this request entity.
     */
    public void loadOrderDetail(String orderId){
        final OrderDetailParamEntity orderDetailParamEntity = new OrderDetailParamEntity();
        orderDetailParamEntity.setOrderId(orderId);
        orderDetailParamEntity.setVer("2");

        Map<String,String> map = new HashMap<>();

        final String bizContent = JsonUtils.toJson(orderDetailParamEntity);
        final String timestamp = System.currentTimeMillis()+"";
        map.put("appKey", "00001");
        map.put("bizContent", bizContent);
        map.put("timestamp", timestamp);

        String str = StringUtils.joinSortedParams(map, "");
        LogUtils.log("orderDetail-str:"+str);

        final String sign = StringUtils.sha1Upper(str);
        LogUtils.log("orderDetail-sign:"+sign);

        // Errors reach the view raw through onThrowable, without the ExceptionHandle wrapping used
        // by other requests.
        ApiCallHelper.fetchOrderDetail(orderDetailParamEntity, getAuthToken(), sign, "", timestamp, result -> {
            if(isViewAttached()){
                getView().showOrderDetail(result);
            }
        },e->{
            if(isViewAttached()){
                getView().onThrowable(e);
            }
        });
    }

    /**
     * 提交盒子订单，参数签名后提交
     */
    public void submitBoxOrder(String ticketNo, String businessCode, SubmitOrderParamEntity submitOrderParamEntity, String snCode, String schemeNo){
        // Builds a box order from a normal order entity and signs it. Only the first order item is
        // read, so the order must hold at least one item. With no session user, token and
        // fOperUserId are sent as empty strings.
        final String timestamp = System.currentTimeMillis()+"";
        String token = "";
        String fOperUserId = "";
        if (UserSession.getInstance().getUserEntity()!=null && UserSession.getInstance().getUserEntity().getValueObject()!=null){
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
            // Appending an empty string turns the user id into text, so it fits both the string
            // map and the entity.
            fOperUserId = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId()+"";
        }

        BOrderItem bOrderItem = new BOrderItem(submitOrderParamEntity.getOrder().getAppId(),
                submitOrderParamEntity.getOrder().getOrderItems().get(0).getChannelSkuId(),
                submitOrderParamEntity.getOrder().getOrderItems().get(0).getNum(),
                submitOrderParamEntity.getOrder().getPayMethodCode(),
                submitOrderParamEntity.getOrder().getPayMethodSubCode(),
                submitOrderParamEntity.getOrder().getPayReturnUrl(),
                submitOrderParamEntity.getOrder().getUnpayReturnUrl(),
                submitOrderParamEntity.getOrder().getOrderItems().get(0).getSkuId());

        // Each coupon keeps only its number and type, with two empty leading fields. With null or
        // no coupons, the list stays empty but is still signed and sent.
        List<OrderCouponList> OrderCouponList = new ArrayList<>();
        if (submitOrderParamEntity.getCoupons() != null && submitOrderParamEntity.getCoupons().size() > 0){
            for (int i=0;i<submitOrderParamEntity.getCoupons().size();i++) {
                OrderCouponList.add(new OrderCouponList("", "", submitOrderParamEntity.getCoupons().get(i).getCouponNo(), submitOrderParamEntity.getCoupons().get(i).getCouponType()));
            }
        }
        // Every value put here is also passed to the MakeBoxOrderParamEntity below, so the two
        // must change together or the sign no longer describes the request. orderItem and
        // orderCouponList are signed as their JSON text.
        Map<String,String> map = new HashMap<>();
        map.put("appKey", "00001");
        map.put("businessCode", businessCode);
        map.put("channelId", "");
        map.put("orderItem", JsonUtils.toJson(bOrderItem));
        map.put("snCode", snCode);
        map.put("ssid", ticketNo);
        map.put("orderCouponList", JsonUtils.toJson(OrderCouponList));
        map.put("timestamp",timestamp);
        map.put("",fOperUserId);
        map.put("token",token);
        map.put("clientId","2");
        // Concatenating with an empty string turns a null schemeNo into the text null in the
        // signed map.
        map.put("schemeNo",schemeNo+"");

        // Hashed with plain sha1, whereas submitOrder and loadOrderDetail use sha1Upper.
        String sign = StringUtils.sha1(StringUtils.joinSortedParams(map, ""));
        MakeBoxOrderParamEntity makeBoxOrderParamEntity = new MakeBoxOrderParamEntity(
                "00001",
                businessCode,
                "",
                "2",
                OrderCouponList,
                bOrderItem,
                sign,
                snCode,
                timestamp,
                ticketNo,
                fOperUserId,
                schemeNo,
                token);

        ApiCallHelper.makeBoxOrder(makeBoxOrderParamEntity,
                response -> {
                    // The box result is reshaped before it reaches the view. Failures share
                    // onCouponRequestError with submitOrder.
                    convertMakeOrderResult(response);
                },this::onCouponRequestError);
    }

    /**
     * Converts a box order result into a SubmitOrderResultEntity marked as a box order, so the
     * view handles it through showSubmitOrder. On success, the error code and message come from
     * the return code and message in datas; otherwise they come from the top-level fields. Without
     * datas, the entity is delivered with only the success flag, box flag and error fields set.
     */
    public void convertMakeOrderResult(MakeOrderResultEntity makeOrderResultEntity){
        SubmitOrderResultEntity submitOrderResultEntity = new SubmitOrderResultEntity();
        if (makeOrderResultEntity.isSuccess()){
            submitOrderResultEntity.setErrorCode(makeOrderResultEntity.getDatas().getReturnCode());
            submitOrderResultEntity.setErrorMessage(makeOrderResultEntity.getDatas().getReturnMsg());
        }else {
            submitOrderResultEntity.setErrorCode(makeOrderResultEntity.getErrorCode());
            submitOrderResultEntity.setErrorMessage(makeOrderResultEntity.getErrorMessage());
        }
        submitOrderResultEntity.setBoxOrder(true);
        submitOrderResultEntity.setSuccess(makeOrderResultEntity.isSuccess());
        if (makeOrderResultEntity.getDatas() == null) {
            onSubmitOrderSuccess(submitOrderResultEntity);
            return;
        }

        SubmitOrderResultEntity.DatasBean datasBean = new SubmitOrderResultEntity.DatasBean();
        // Order fields are copied one by one. Without orderInfo, the DatasBean carries only the
        // start and end time and no order items.
        if (makeOrderResultEntity.getDatas().getOrderInfo()!=null){
            datasBean.setAmountUnit(makeOrderResultEntity.getDatas().getOrderInfo().getAmountUnit());
            datasBean.setCouponAmount(makeOrderResultEntity.getDatas().getOrderInfo().getCouponAmount());
            datasBean.setCouponDiscount(makeOrderResultEntity.getDatas().getOrderInfo().getCouponDiscount());
            datasBean.setOrderCreateTime(makeOrderResultEntity.getDatas().getOrderInfo().getOrderCreateTime());
            datasBean.setOrderId(makeOrderResultEntity.getDatas().getOrderInfo().getOrderId());
            datasBean.setOrderNo(makeOrderResultEntity.getDatas().getOrderInfo().getOrderNo());
            datasBean.setOrderTarget(makeOrderResultEntity.getDatas().getOrderInfo().getOrderTarget());
            datasBean.setPayAmount(makeOrderResultEntity.getDatas().getOrderInfo().getPayAmount());
            datasBean.setPayApplyId(makeOrderResultEntity.getDatas().getOrderInfo().getPayApplyId());
            datasBean.setPayMethodCode(makeOrderResultEntity.getDatas().getOrderInfo().getPayMethodCode());
            datasBean.setPayMethodName(makeOrderResultEntity.getDatas().getOrderInfo().getPayMethodName());
            datasBean.setPayStr(makeOrderResultEntity.getDatas().getOrderInfo().getPayStr());
            datasBean.setProPrice(makeOrderResultEntity.getDatas().getOrderInfo().getProPrice());
            datasBean.setSaleAmount(makeOrderResultEntity.getDatas().getOrderInfo().getSaleAmount());
            datasBean.setSchemeDiscount(makeOrderResultEntity.getDatas().getOrderInfo().getSchemeDiscount());
            datasBean.setStatusCode(makeOrderResultEntity.getDatas().getOrderInfo().getStatusCode());
            datasBean.setStatusName(makeOrderResultEntity.getDatas().getOrderInfo().getStatusName());
            datasBean.setWholesaleAmount(makeOrderResultEntity.getDatas().getOrderInfo().getWholesaleAmount());

            List<SubmitOrderResultEntity.DatasBean.OrderItemsBean> orderItemsBeanList = new ArrayList<>();
            // Only the six item fields set here are carried over, and any other item data in the
            // box reply is left out.
            for (int i=0;i< makeOrderResultEntity.getDatas().getOrderInfo().getOrderItems().size();i++) {
                SubmitOrderResultEntity.DatasBean.OrderItemsBean orderItemsBean = new SubmitOrderResultEntity.DatasBean.OrderItemsBean();
                orderItemsBean.setChannelSkuId(makeOrderResultEntity.getDatas().getOrderInfo().getOrderItems().get(i).getChannelSkuId());
                orderItemsBean.setNum(makeOrderResultEntity.getDatas().getOrderInfo().getOrderItems().get(i).getNum());
                orderItemsBean.setProductId(makeOrderResultEntity.getDatas().getOrderInfo().getOrderItems().get(i).getProductId());
                orderItemsBean.setProductName(makeOrderResultEntity.getDatas().getOrderInfo().getOrderItems().get(i).getProductName());
                orderItemsBean.setSkuId(makeOrderResultEntity.getDatas().getOrderInfo().getOrderItems().get(i).getSkuId());
                orderItemsBean.setSkuName(makeOrderResultEntity.getDatas().getOrderInfo().getOrderItems().get(i).getSkuName());
                orderItemsBeanList.add(orderItemsBean);
            }
            datasBean.setOrderItems(orderItemsBeanList);
        }

        datasBean.setStartTime(makeOrderResultEntity.getDatas().getStartTime());
        datasBean.setEndTime(makeOrderResultEntity.getDatas().getEndTime());
        submitOrderResultEntity.setDatas(datasBean);

        onSubmitOrderSuccess(submitOrderResultEntity);
    }

    /**
     *  验证优惠券的有效性
     * */
    public void validateCoupon(ValiedCouponPrarmBean paramBean, String validCode){
        LogUtils.log("wing---"+JsonUtils.toJson(paramBean));
        // Shows the coupon check result, and logs it only while a view is attached. Errors go to
        // onValidCouponError, which ends with view.onComplete rather than an error display.
        ApiCallHelper.getValidCoupon(paramBean,
                validCode,
                validCouponEntity -> {
                    if (isViewAttached()) {
                        getView().showValidCoupon(validCouponEntity);
                        LogUtils.log("validCouponEntity:"+JsonUtils.toJson(validCouponEntity));
                    }
                },this::onValidCouponError);
    }

    /**
     * Logs both the message and the full stack trace, then signals completion to the view.
     */
    public void onValidCouponError(Throwable e){
        LogUtils.log("couponError:"+e.toString());
        LogUtils.log(Log.getStackTraceString(e));
        if (isViewAttached()) {
            getView().onComplete();
        }
    }

    /**
     * 查询支付价格
     *
     * @param channelId
     * @param skuId
     */
    public synchronized void queryPayPrice(String channelId, String skuId){
        // Queries the reward for a channel and SKU. Without a logged-in user or with an empty
        // token, the method returns at once and the view hears nothing.
        String token = "";
        if (UserSession.getInstance().getUserEntity()!=null && UserSession.getInstance().getUserEntity().getValueObject()!=null){
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        }
        if (TextUtils.isEmpty(token)){
            return;
        }
        LogUtils.log("authToken----***"+channelId+"price-----"+skuId);
        ApiCallHelper.fetchSkuReward(token,"2",channelId, skuId, result -> onSkuReward(result),e->handleError(e));

    }

    /**
     * Shared by queryPayPrice and loadInviteCode. It logs the stack trace and reports the raw
     * throwable to onLoadError.
     */
    private void handleError(Throwable e){
        LogUtils.log(Log.getStackTraceString(e));
        if(isViewAttached()){
            getView().onLoadError(e);
        }
    }

    /**
     * Stores the fetched invitation code in the user session and does not notify the view on
     * success. A null response or datas is ignored; otherwise a logged-in session with a value
     * object is assumed.
     */
    public void loadInviteCode(String validCode){
        ApiCallHelper.fetchInvitationCode(validCode,
                (InvitationCodeResult response)->{
                    if (response==null||response.getDatas()==null){
                        return;
                    }
                    UserSession.getInstance().getUserEntity().getValueObject().setInviteCode(response.getDatas().getInvitationCode());
                },e->handleError(e));
    }

    /**
     * Fetches the navigation bar list with the app version, channel, device id and auth token, and
     * shows the reply through showNaviBar. A failed lookup leaves that value and any later ones
     * null, and they are sent as null.
     */
    public void reportDeviceInfo(Context context, String ssid){
        String deviceId = null;
        String channel = null;//渠道ID
        String versionCode = null;
        try {
            versionCode = DeviceUtil.getVersionCode(context)+"";
            channel = DeviceUtil.getChannel(context);
            deviceId = DeviceInfo.getInstance().getDeviceId();
        }catch (Exception e){
            LogUtils.log(Log.getStackTraceString(e));
        }
        // The first result callback is passed as null here; only the second one, which shows the
        // entity, is supplied.
        ApiCallHelper.fetchNaviBarList(ssid,
                "2",
                versionCode,
                "4",
                deviceId,
                getAuthToken(),
                channel,
                null,
                entity -> {
                    if(isViewAttached()) {
                        getView().showNaviBar(entity);
                    }
                },e->{
                    if(isViewAttached()) {
                        // Errors are wrapped into a ResponseException and reported through
                        // onSubmitError.
                        ResponseException exception = ExceptionHandle.Companion.handleException(e);
                        getView().onSubmitError(exception);
                    }
                });
    }

}
