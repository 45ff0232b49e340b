/*
 * Issues the store's detail-page requests (auth-token refresh, price, coupons, invite code, SKU
 * rewards, batch estimates and stock) and hands each outcome to an IHttpCallBack view, tagged with
 * a TYPE_ constant. Most calls route through onSuccess and onError, which skip the view when it is
 * detached. buildSkuMap runs synchronously: it turns a goods detail into a SkuGroup of selectable
 * attribute values plus a map from value-position keys to SKUs, and stores price and stock under
 * the same keys. loadJdAddress resolves an address to a region key and then chains into loadStock,
 * so both steps report as TYPE_STOCK.
 */
package com.daltavio.appMarket.presenter;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.BatchEstimateCommissionParamEntity;
import com.daltavio.base.entity.appMarket.GoodsDetailResult;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.base.GetJDAddressParam;
import com.daltavio.base.entity.base.GetJDAddressResultBean;
import com.daltavio.base.entity.base.GetJdGoodNumParam;
import com.daltavio.base.entity.base.GetJdGoodNumResultBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.network.ResponseCallback;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.v3.pricing.PriceStock;
import com.daltavio.base.utils.v3.pricing.SkuGroup;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

/** 商城数据的Presenter  */
public class MarketDataPresenter extends BasePresenter<IHttpCallBack>{
    /** 优惠券价格 */
    public final static int TYPE_PRICE = 0;
    /** 佣金 */
    public final static int TYPE_SKU_REWARD = 1;
    /** 优惠券 */
    public final static int TYPE_VALID_COUPON = 2;
    /** 领取优惠券 */
    public final static int TYPE_GET_COUPON = 3;
    /** 预计收益（多个商品佣金） */
    public final static int TYPE_ESTIMATE = 4;
    /** 邀请码 */
    public final static int TYPE_INVITE_CODE = 5;
    /** authToken */
    public final static int TYPE_AUTH_TOKEN = 6;
    /** 库存 */
    public final static int TYPE_STOCK = 7;

    /**
     * 获取authToken
     */
    public void loadAuthToken(){
        // refreshAuthToken takes three callbacks: the first is an empty handler, the second
        // delivers data as TYPE_AUTH_TOKEN, and the third delivers the error. If there is no user
        // or value object, an empty token is sent.
        ApiCallHelper.refreshAuthToken(UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null
                    ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken()
                    : "", data -> {
        }, data -> {
            if (isViewAttached()){
                getView().onDataLoaded(data,TYPE_AUTH_TOKEN);
            }
        }, e -> {
            if (isViewAttached()){
                getView().onLoadError(e,TYPE_AUTH_TOKEN);
            }
        });
    }

    /**
     * 获取价格
     */
    public void loadPrice(String productId, String deviceId) {
        ApiCallHelper.fetchGoodsDetail(productId, deviceId,
                "2",
                "KHD_QD",
                getOperatorId(), "",
                result -> onSuccess(result, TYPE_PRICE),
                throwable -> onError(throwable, TYPE_PRICE));
    }

    /**
     * 验证优惠券
     */
    public void validateCoupon(String productId, String couponCode) {
        // The auth token comes from the session, or is empty when no user is stored. Failures go
        // through onValidCouponError, which logs them before they are tagged TYPE_VALID_COUPON.
        ApiCallHelper.fetchNewCoupon(UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null
                        ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken()
                        : "",
                "2", productId, couponCode, entity -> {
                    onSuccess(entity, TYPE_VALID_COUPON);
                },
                this::onValidCouponError
        );
    }

    /**
     * 获取佣金邀请码
     */
    public void loadInviteCode(String deviceId) {
        ApiCallHelper.fetchInvitationCode(deviceId, entity -> {
            // When a user is present, the invite code is stored in the session before the view is
            // notified, so the session already holds it at onSuccess.
            if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null) {
                UserSession.getInstance().getUserEntity().getValueObject().setInviteCode(entity.getDatas().getInvitationCode());
            }
            onSuccess(entity, TYPE_INVITE_CODE);
        }, throwable -> onError(throwable, TYPE_INVITE_CODE));
    }


    /**
     * 获取佣金
     */
    public void loadSkuReward(String productId, String couponCode) {
        // Uses the same token rule as validateCoupon; the response is logged at debug level as
        // JSON before it reaches the view as TYPE_SKU_REWARD.
        ApiCallHelper.fetchSkuReward(UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null
                        ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken()
                        : "",
                "2",
                productId, couponCode, entity -> {
                    LogUtils.debug("getSkuReward:" + JsonUtils.toJson(entity));
                    onSuccess(entity, TYPE_SKU_REWARD);
                }, throwable -> onError(throwable, TYPE_SKU_REWARD));
    }

    /**
     * 加载库存
     */
    public void loadStock(String productId, String province,String quntity) {
        // The SKU list is built by string concatenation with no quoting, so productId 100 and
        // quntity 2 give [{skuId:100,num:2}]. province is the underscore-joined region key from
        // loadJdAddress. Both callbacks talk to the view directly, so failures here are not
        // logged.
        ApiCallHelper.fetchJdGoodNumber(new GetJdGoodNumParam("getNewStockById",new GetJdGoodNumParam.Params(province,"[{skuId:"+productId+",num:"+quntity+"}]"),"fzs"),new ResponseCallback<GetJdGoodNumResultBean>(){
            @Override
            public void onSuccess(GetJdGoodNumResultBean result) {
                if (isViewAttached()){
                    getView().onDataLoaded(result,TYPE_STOCK);
                }
            }

            @Override
            public void onFailure(@NotNull ResponseException e) {
                if (isViewAttached()){
                getView().onLoadError(e,TYPE_STOCK);
                }
            }
        });

    }


    /**
     * 优惠券验证异常处理
     */
    public void onValidCouponError(Throwable e) {
        // validateCoupon uses this as a method reference. It logs the short form, and then onError
        // logs the message again and tags the error TYPE_VALID_COUPON.
        LogUtils.log("validCouponEntity:" + e.toString());
        onError(e, TYPE_VALID_COUPON);
    }

    /**
     * 获取优惠券信息
     */
    public void getCoupon(String productId, String couponCode) {
        // Passes productId first and couponCode second to fetchPointCoupon; the response is logged
        // as JSON before it reaches the view.
        ApiCallHelper.fetchPointCoupon(productId, couponCode, entity -> {
                    LogUtils.log("getCoupon:" + JsonUtils.toJson(entity));
                    onSuccess(entity, TYPE_GET_COUPON);
                },
                e -> onError(e, TYPE_GET_COUPON));
    }

    /**
     * 多个商品佣金
     */
    public void estimateCommission(BatchEstimateCommissionParamEntity entity) {
        ApiCallHelper.batchEstimateCommission(entity, result -> {
                    onSuccess(result, TYPE_ESTIMATE);
                }, throwable -> {
                    onError(throwable, TYPE_ESTIMATE);
                }
        );
    }


    private void onSuccess(Object entity, int type) {
        if (isViewAttached()) {
            this.getView().onDataLoaded(entity, type);
        }
    }

    /**
     * throwable must be non-null, because getMessage is read before the attach check.
     */
    private void onError(Throwable throwable, int type) {
        LogUtils.log("onFail:" + throwable.getMessage());
        if (isViewAttached()) {
            this.getView().onLoadError(throwable, type);
        }
    }

    /**
     * 根据sku获取
     */
    public Map<String, Skus> buildSkuMap(GoodsDetailResult result, SkuGroup skuGroup) {
        // Keys keep the SKUs' order from the response. With a null result or null datas, the map
        // comes back empty and skuGroup is left untouched.
        Map<String, Skus> skuMap = new LinkedHashMap<>();
        if (result != null && result.getDatas() != null) {
            // skuCodes holds each attribute's code at that attribute's own index, including
            // attributes whose values are skipped below, so index i lines up with getSkuAttrs() in
            // the second pass.
            String[] skuCodes = new String[result.getDatas().getSkuAttrs().size()];
            // count numbers every non-empty value across all attributes in order, giving each
            // Value a global index; with color [red, blue] and size [S, M], the values get 0, 1, 2
            // and 3.
            int count = 0;
            //根据SkuCode分组
            for (int i = 0; i < result.getDatas().getSkuAttrs().size(); i++) {
                skuCodes[i] = result.getDatas().getSkuAttrs().get(i).getSukuAttrCode();
                if ((result.getDatas().getSkuAttrs().get(i).getSkuAttrValues() != null)
                        && (result.getDatas().getSkuAttrs().get(i).getSkuAttrValues().length > 0)) {
                    // A new Attr is made for each attribute whose value array is non-empty, but
                    // its name is set only once at least one value is non-empty.
                    SkuGroup.Attr attr = new SkuGroup.Attr();
                    for (int j = 0; j < result.getDatas().getSkuAttrs().get(i).getSkuAttrValues().length; j++) {
                        if ((result.getDatas().getSkuAttrs().get(i).getSkuAttrValues()[j] != null)
                                && (result.getDatas().getSkuAttrs().get(i).getSkuAttrValues()[j].length() > 0)) {
                            attr.setName(result.getDatas().getSkuAttrs().get(i).getSkuAttrName());
                            // Non-empty values are appended in array order; empty slots are skipped.
                            attr.getValues().add(new SkuGroup.Attr.Value(i, count,
                                    result.getDatas().getSkuAttrs().get(i).getSkuAttrValues()[j],
                                    result.getDatas().getSkuAttrs().get(i).getSkuAttrName()));
                            count++;
                        }
                    }
                    // Attributes with values are appended in order; skipped attributes leave no
                    // entry.
                    skuGroup.getAttrs().add(attr);
                }
            }
            //构造组合数据
            for (Skus entity : result.getDatas().getSkus()) {
                LinkedHashMap skuAttrGroup = entity.getSkuAttrGroup();
                String positionStr = "";
                if (skuAttrGroup != null && skuAttrGroup.size() > 0) {
                    // position restarts at 0 for each SKU and advances over every slot of each
                    // matched attribute's value array, empty slots included.
                    int position = 0;
                    for (int i = 0; i < skuCodes.length; i++) {
                        if (skuAttrGroup.containsKey(skuCodes[i])) {
                            Object o = skuAttrGroup.get(skuCodes[i]);
                            if (o instanceof String) {
                                String value = (String) o;
                                if (result.getDatas().getSkuAttrs().get(i).getSkuAttrValues() != null) {
                                    for (int j = 0; j < result.getDatas().getSkuAttrs().get(i).getSkuAttrValues().length; j++) {
                                        if (value.equals(result.getDatas().getSkuAttrs().get(i).getSkuAttrValues()[j])) {
                                            // Each matching value appends its position and a
                                            // separator; a SKU with color blue and size M appends
                                            // "1;" and then "3;".
                                            positionStr += (position + ";");
                                        }
                                        position++;
                                    }
                                }
                            }
                        }
                    }
                }
                // The trailing separator is cut, so "1;3;" becomes "1;3". A SKU with no matched
                // attribute keeps the empty key.
                if (positionStr.length() > 0) {
                    positionStr = positionStr.substring(0, positionStr.length() - 1);
                }
                // A later SKU with the same key replaces the earlier entry in skuMap, which keeps
                // its first insertion place; the price and stock entry is written under the same
                // key.
                skuMap.put(positionStr, entity);
                LogUtils.debug("kStr:" + positionStr);
                skuGroup.getPriceStocks().put(positionStr, new PriceStock(entity.getMarketPrice(), entity.getStockNumber()));
            }
        }
        return skuMap;
    }

    /**
     * 获取地址库存信息
     */
    public void loadJdAddress(String address, final String productId, final String quntity) {
        GetJDAddressParam param =
                 new GetJDAddressParam("getJDAddressFromAddress-query", new GetJDAddressParam.Params(address),"fzs");
        ApiCallHelper.fetchJdAddress(param, new ResponseCallback<GetJDAddressResultBean>() {
            @Override
            public void onSuccess(GetJDAddressResultBean result) {
                // getDatas() is parsed from JSON into Datas. A null result, null datas or a
                // missing inner result all end as a TYPE_STOCK error, with no stock request.
                GetJDAddressResultBean.Datas data = result == null || result.getDatas() == null ? null : JsonUtils.fromJson(result.getDatas(),GetJDAddressResultBean.Datas.class);
                if (data == null || data.getResult() == null) {
                    MarketDataPresenter.this.onError(new IllegalStateException("No address result"), TYPE_STOCK);
                    return;
                }
                // The region key joins the province, city and county ids with underscores (for
                // example P_C_D) and is passed to loadStock as its province.
                String province = data.getResult().getProvinceId() + "_" + data.getResult().getCityId() + "_" + data.getResult().getCountyId();
                loadStock(productId,province,quntity);
            }

            @Override
            public void onFailure(@NotNull ResponseException e) {
                // Address failures are reported directly as TYPE_STOCK, without logging.
                if (isViewAttached()){
                    getView().onLoadError(e,TYPE_STOCK);
                }
            }
        });
    }
}
