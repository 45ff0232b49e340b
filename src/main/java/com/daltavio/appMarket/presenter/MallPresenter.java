/*
 * Sends store, coupon, order, address and JD stock requests through ApiCallHelper and forwards
 * each result or failure to the attached OrderSubmitView. Every callback that touches the view
 * checks isViewAttached first, so results arriving after the view detaches are dropped. Four
 * requests report through onGoodsData and onGoodsError with an int type tag, which lets one pair
 * of view methods serve all of them. Order submission and order detail sign their requests from
 * appKey, the JSON bizContent and a millisecond timestamp. queryJdAddress chains into
 * queryJdGoodsStock once the address resolves to an area code.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.appMarket.iview.OrderSubmitView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.appMarket.UseCouponNoPrarmBean;
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean;
import com.daltavio.base.entity.base.GetJDAddressParam;
import com.daltavio.base.entity.base.GetJDAddressResultBean;
import com.daltavio.base.entity.base.GetJdGoodNumParam;
import com.daltavio.base.entity.base.GetJdGoodNumResultBean;
import com.daltavio.base.entity.mine.OrderDetailParamEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.network.ResponseCallback;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallPresenter extends BasePresenter<OrderSubmitView> {
    /**
     * Type tags passed with showResult and onError so the view can tell which request a result
     * belongs to; each request method uses one fixed tag.
     */
    public static final int TYPE_SKU_REWARD = 1;
    public static final int TYPE_GOODS = 2;
    private Context context;
    public static final int TYPE_PAYMENT = 17;
    public static final int TYPE_ORDER_DETAIL = 18;

    public MallPresenter(Context context) {

        this.context = context;
    }


    /**
     * Failure path for checkPayPassword and submitOrder; it logs the throwable's text and stack
     * trace, then reports onSubmitOrderFailed.
     */
    public void onCouponError(Throwable throwable) {
        LogUtils.error("couponError:" + throwable.toString());
        LogUtils.error(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onSubmitOrderFailed();
        }
    }

    /**
     * Failure path for useCoupon; the view is asked to retry through onRetry.
     */
    public void onRequestError(Throwable throwable) {
        LogUtils.error(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onRetry();
        }
    }

    public void onPwdExists() {
        if (isViewAttached()) {
            getView().onCancel();
        }
    }

    /**
     * A true isExistPwd goes to onPwdExists (view onCancel) and a false one to onPwdNotSet (view
     * onTimeout). A response with null datas is turned into a Throwable with an empty message, so
     * the view still hears onSubmitOrderFailed.
     */
    public void checkPayPassword() {
        ApiCallHelper.hasPayPassword(
                getAuthToken(),
                objectDataResponse -> {
                    if (objectDataResponse.getDatas() != null) {
                        if (objectDataResponse.getDatas().isExistPwd()) {
                            onPwdExists();
                        } else {
                            onPwdNotSet();
                        }
                    } else {
                        onCouponError(new Throwable(""));
                    }

                }, this::onCouponError);
    }

    /**
     * Calls queryBankCard with the auth token and reports both outcomes under TYPE_GOODS.
     */
    public void loadGoods() {
        ApiCallHelper.queryBankCard(this.getAuthToken(), genericResponse -> {
                    onGoodsData(genericResponse, TYPE_GOODS);
                },
                throwable -> onGoodsError(throwable, TYPE_GOODS)
        );
    }

    /**
     * Reached only from checkPayPassword when no pay password exists.
     */
    public void onPwdNotSet() {
        if (isViewAttached()) {
            getView().onTimeout();
        }
    }

    public void useCoupon(UseCouponNoPrarmBean bean) {

        ApiCallHelper.useCoupon(bean, couponNoEntity -> {
            if (isViewAttached()) {
                getView().showCoupon(couponNoEntity);
            }

        }, this::onRequestError);
    }

    public void onOrderSubmitted(SubmitOrderResultEntity orderEntity) {
        LogUtils.error("submitOrderSuc:" + JsonUtils.toJson(orderEntity));
        if (isViewAttached()) {
            getView().showSubmitOrder(orderEntity);
        }
    }

    /**
     * Failure path for loadUserCoupons; the view gets onEmpty.
     */
    private void onOrderError(Throwable throwable) {
        LogUtils.error(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onEmpty();
        }
    }

    public void loadUserCoupons() {
        // Null checks on the session user and its value object; if either is missing the request
        // still goes out with an empty token.
        String token = UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null ? UserSession
                .getInstance().getUserEntity().getValueObject().getAuthToken() : "";

        // fetchAddressList takes two success callbacks; only the second reaches the view, through
        // showAddressList.
        ApiCallHelper.fetchAddressList(token, addressListBean -> {
        }, addressListBean -> {
            if (isViewAttached()) {
                getView().showAddressList(addressListBean);
            }

        }, this::onOrderError);
    }

    public void validateCoupon(ValiedCouponPrarmBean bean, String authToken) {

        // Uses the caller's authToken rather than getAuthToken; the JSON is logged only while a
        // view is attached.
        ApiCallHelper.getValidCoupon(bean, authToken, validCouponEntity -> {
            if (isViewAttached()) {
                getView().showValidCoupon(validCouponEntity);
                LogUtils.error("validCouponEntity:" + JsonUtils.toJson(validCouponEntity));
            }
        }, this::onValidateCouponError);
    }

    public void loadSkuReward(String userId, String deviceType) {
        String authToken = UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null ? UserSession
                .getInstance().getUserEntity().getValueObject().getAuthToken() : "";
        // Same token fallback as loadUserCoupons; both outcomes are tagged TYPE_SKU_REWARD.
        ApiCallHelper.fetchSkuReward(authToken, "2", userId, deviceType, getReward -> {
            LogUtils.debug("getSkuReward:" + JsonUtils.toJson(getReward));

            onGoodsData(getReward, TYPE_SKU_REWARD);
        }, throwable -> onGoodsError(throwable, TYPE_SKU_REWARD));
    }

    /**
     * Failure path for validateCoupon; the view gets onComplete rather than an error callback.
     */
    public void onValidateCouponError(Throwable throwable) {

        LogUtils.error("couponError:" + throwable.toString());
        LogUtils.error(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onComplete();
        }
    }

    public void queryJdGoodsStock(String skuId, String areaCode, String number) {
        // The second Params value is skuId, ",num:", number and "}]" joined, so skuId "100" and
        // number "3" give "100,num:3}]". Failures arrive as ResponseException and go to
        // onApiError, not through onGoodsError.
        ApiCallHelper.fetchJdGoodNumber(
                new GetJdGoodNumParam(
                        "getNewStockById",
                        new GetJdGoodNumParam.Params(
                                areaCode, "" + skuId + ",num:" + number + "}]"
                        ), ""), new ResponseCallback<GetJdGoodNumResultBean>() {
                    @Override
                    public void onSuccess(GetJdGoodNumResultBean dataResponse) {
                        if (isViewAttached()) {
                            getView().showJdGoodNum(dataResponse);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull ResponseException errorResponse) {
                        if (isViewAttached()) {
                            getView().onApiError(errorResponse);
                        }
                    }
                }
        );
    }

    public void submitOrder(SubmitOrderParamEntity param, String source) {
        Map<String, String> postMaps = new HashMap<>();
        String bizContent = JsonUtils.toJson(param);
        // The same timestamp string goes into the signed map and into the request, so the signed
        // value and the sent value are identical.
        String timestamp = "" + System.currentTimeMillis();
        postMaps.put("appKey", "00001");
        postMaps.put("bizContent", bizContent);
        postMaps.put("timestamp", timestamp);
        // The three entries go to joinSortedParams with an empty separator and the result is
        // hashed by sha1Upper; changing any key or value in the map changes the sign.
        String str = StringUtils.joinSortedParams(postMaps, "");
        LogUtils.error("str:" + str);
        String sign = StringUtils.sha1Upper(str);
        LogUtils.error("sign:" + sign);
        // A failed submit goes to onCouponError, so the view sees onSubmitOrderFailed.
        ApiCallHelper.submitOrder(param, source, sign, "", timestamp, submitOrderResultEntity -> {
            onOrderSubmitted(submitOrderResultEntity);
        }, this::onCouponError);
    }

    /**
     * Shared success path for the tagged requests: logs the response as JSON, then passes it to
     * showResult with its tag.
     */
    private void onGoodsData(Object genericResponse, int type) {
        LogUtils.debug("getGoodsData:" + JsonUtils.toJson(genericResponse));
        if (isViewAttached()) {
            getView().showResult(genericResponse, type);
        }
    }

    /**
     * Shared failure path; only the throwable's toString is logged, without a stack trace.
     */
    private void onGoodsError(Throwable throwable, int type) {
        LogUtils.error("getGoodsData Error:" + throwable.toString());
        if (isViewAttached()) {
            getView().onError(throwable, type);
        }
    }

    public void loadGoodsByCategory(String categoryId, String attributeValue) {
        String userId;
        // Any Throwable along the session chain, including a null link, is caught and logged, and
        // the request goes out with an empty userId.
        try {
            userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable throwable) {
            LogUtils.error(Log.getStackTraceString(throwable));
            userId = "";
        }
        GoodsListPrarmBean bean = new GoodsListPrarmBean();
        bean.setChannelId("");
        bean.setClientId("2");
        bean.setUserId(userId);
        bean.setCategoryId(categoryId);
        List<GoodsListPrarmBean.ValueObject> valueObjects = new ArrayList<>();
        // The query holds one condition with code "values.attributeValue" and the caller's
        // attributeValue; the strategy is left empty.
        GoodsListPrarmBean.ValueObject valueObject = new GoodsListPrarmBean.ValueObject();
        valueObject.setCode("values.attributeValue");
        valueObject.setStrategy("");
        valueObject.setValue(attributeValue);
        valueObjects.add(valueObject);
        bean.setQuery(valueObjects);
        // Only the second success callback reaches the view; the error path passes null as
        // categoryId, so onErrorMessage is not told which category failed.
        ApiCallHelper.fetchGoodsList(bean, goodsListResult -> {
        }, goodsListResult -> {
            onCategoryGoods(goodsListResult, categoryId);
        }, throwable -> onCategoryGoodsError(throwable, null));
    }

    private void onCategoryGoods(Object genericResponse, String categoryId) {
        LogUtils.debug("getGoodsData:" + JsonUtils.toJson(genericResponse));
        if (isViewAttached()) {
            getView().showMessage(genericResponse, categoryId);
        }
    }

    private void onCategoryGoodsError(Throwable throwable, String categoryId) {

        LogUtils.debug("getGoodsData Error:" + throwable.toString());
        LogUtils.error(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onErrorMessage(throwable, categoryId);
        }
    }

    /**
     * Sends the version code, channel, DeviceInfo device id and a fixed os value together with the
     * caller's deviceId; both outcomes are tagged TYPE_PAYMENT. The context parameter shadows the
     * field of the same name.
     */
    public void queryCouponByDevice(Context context, String deviceId) {
        String appVersion = null;
        String channel = null;
        String localDeviceId = null;
        String os = "4";
        // a failure leaves the remaining values null, the request is still sent
        try {
            appVersion = "" + DeviceUtil.getVersionCode(context);
            channel = DeviceUtil.getChannel(context);
            localDeviceId = DeviceInfo.getInstance().getDeviceId();
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        ApiCallHelper.commitRegister(
                deviceId, "2", appVersion, os, localDeviceId, getAuthToken(), channel, null,
                entity -> onGoodsData(entity, TYPE_PAYMENT), throwable -> onGoodsError(throwable, TYPE_PAYMENT));
    }

    /**
     * Builds the signature the same way submitOrder does, with ver "2" in bizContent; both
     * outcomes are tagged TYPE_ORDER_DETAIL.
     */
    public void loadOrderDetail(String orderId) {
        OrderDetailParamEntity paramEntity = new OrderDetailParamEntity();
        paramEntity.setOrderId(orderId);
        paramEntity.setVer("2");
        Map<String, String> postMaps = new HashMap<>();
        String bizContent = JsonUtils.toJson(paramEntity);
        String timestamp = "" + System.currentTimeMillis();
        postMaps.put("appKey", "00001");
        postMaps.put("bizContent", bizContent);
        postMaps.put("timestamp", timestamp);
        String str = StringUtils.joinSortedParams(postMaps, "");
        LogUtils.error("orderDetail-str:" + str);
        String sign = StringUtils.sha1Upper(str);
        LogUtils.error("orderDetail-sign:" + sign);
        ApiCallHelper.fetchOrderDetail(paramEntity, getAuthToken(), sign, "", timestamp,
                entity -> {
                    onGoodsData(entity, TYPE_ORDER_DETAIL);
                }, throwable -> onGoodsError(throwable, TYPE_ORDER_DETAIL));
    }

    public void queryJdAddress(String addressDesc,final String goodsId,final String goodsNum) {
        ApiCallHelper.fetchJdAddress(
                new GetJDAddressParam(
                        "getJDAddressFromAddress-query",
                        new GetJDAddressParam.Params(
                                addressDesc
                        ), ""), new ResponseCallback<GetJDAddressResultBean>() {
                    @Override
                    public void onSuccess(GetJDAddressResultBean dataResponse) {
                        // datas arrives as a JSON string and is parsed into Datas before its ids
                        // are read.
                        GetJDAddressResultBean.Datas datas = JsonUtils.fromJson(dataResponse.getDatas(), GetJDAddressResultBean.Datas.class);
                        // Province, city and county ids are joined with underscores, so 1, 72 and
                        // 2799 give "1_72_2799".
                        String areaCode = datas.getResult().getProvinceId() + "_" + datas.getResult().getCityId() + "_" + datas.getResult().getCountyId();
                        // goodsId is passed as skuId and goodsNum as number; there is no
                        // isViewAttached check here because the stock query's own callbacks make
                        // it.
                        queryJdGoodsStock(goodsId, areaCode, goodsNum);
                    }

                    @Override
                    public void onFailure(@NotNull ResponseException errorResponse) {
                        if (isViewAttached()) {
                            getView().onApiError(errorResponse);
                        }
                    }
                }

        );
    }
}
