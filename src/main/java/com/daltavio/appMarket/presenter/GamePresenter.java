/*
 * Drives a game channel screen for a GameAreaView. loadGoodsList fetches a category's game list,
 * and handleGameList shows the first entry's area list and, when that entry has a product id,
 * chains into loadProductInfo. The other public methods each send one request of their own: SKU
 * rewards, notice messages, coupons or batch commission estimates. Generic results go through
 * onResult to showPage, and failures go through onFail to onError, each tagged with a CODE_
 * constant. Coupon and commission calls use their own view methods, and every view call is skipped
 * when no view is attached.
 */
package com.daltavio.appMarket.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.daltavio.appMarket.iview.GameAreaView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.BatchEstimateCommissionParamEntity;
import com.daltavio.base.entity.appMarket.GameListResult;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.JsonUtils;

import java.util.List;

/**
 * @Description: 游戏频道
 */
public class GamePresenter extends BasePresenter<GameAreaView> {
    public final static int CODE_GAME_LIST = 2222;
    public final static int CODE_PRODUCT = 3333;
    public final static int CODE_SKU_PRICE = 4444;
    public final static int CODE_COUPON_QUERY = 5555;

    /**
     * 加载列表
     */
    public void loadGoodsList(final GoodsListCategory bean) {
        String userId = "";
        // If the session chain is incomplete, the stack trace is logged and the request uses the
        // fixed fallback id instead of failing.
        try {
            userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
            userId = "161260";
        }
        GoodsListPrarmBean prarmBean = new GoodsListPrarmBean();
        prarmBean.setChannelId("KHD_QD");
        prarmBean.setClientId("2");
        prarmBean.setUserId(userId);
        prarmBean.setCategoryId(bean.getCategoryId());
        // Only the category id is taken from bean, and handleGameList receives the same id so the
        // follow-up product request targets that category.
        ApiCallHelper.fetchGamesList(prarmBean, result -> handleGameList(result, bean.getCategoryId()),
                throwable -> onFail(throwable, CODE_GAME_LIST));
    }

    private void handleGameList(GameListResult result, String categoryId) {
        // There are three outcomes. A successful non-empty list is handled from its first entry
        // only. A successful empty or null list reports onNodate. A null or unsuccessful result
        // reports onError with a null throwable and CODE_GAME_LIST.
        if (result != null && result.isSuccess() && result.getDatas() != null && result.getDatas().size() > 0) {
            //获取区服列表
            if (result.getDatas().get(0).getGameArea() != null) {
                // The area list is shown only when the first entry has a game area; the product
                // check below runs either way.
                List<GameListResult.DatasBean.GameAreaBean.AreaListBean> datas = result.getDatas().get(0).getGameArea().getAreaList();
                if (isViewAttached()) {
                    this.getView().showAreaList(datas);
                }
            }
            //获取产品信息
            if (TextUtils.isEmpty(result.getDatas().get(0).getProductId())) {
                if (isViewAttached()) {
                    this.getView().onNodate();
                }
            } else {
                // The view receives the category id through showMessage first, and then the
                // product request starts.
                if (isViewAttached()) {
                    this.getView().showMessage(categoryId);
                }
                loadProductInfo(categoryId, result.getDatas().get(0).getProductId());
            }
        } else if (result != null && result.isSuccess()) {
            if (isViewAttached()) {
                this.getView().onNodate();
            }
        } else {
            if (isViewAttached()) {
                this.getView().onError(null, CODE_GAME_LIST);
            }
        }
    }

    /**
     * 获取产品信息
     */
    public void loadProductInfo(final String categoryId, String productId) {
        String userId = "";
        try {
            userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
            userId = "161260";
        }
        // If either id is empty, no request is made and the view gets onNodate; the user id above
        // is resolved in both cases.
        if (TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(productId)) {
            if (isViewAttached()) {
                this.getView().onNodate();
            }
        } else {
            // The product result reaches showPage tagged CODE_PRODUCT, with position 0.
            ApiCallHelper.fetchGoodsDetail(productId, categoryId, "2", "KHD_QD", userId, "",
                    productResult -> onResult(productResult, CODE_PRODUCT, 0),
                    throwable -> onFail(throwable, CODE_PRODUCT));
        }
    }

    /**
     * 加载价格和佣金
     */
    public synchronized void loadPriceCommission(String skuId, String price, int position) {
        // Without a stored auth token the method returns before any request, and the view receives
        // no callback.
        String authToken = "";
        if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null) {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        }
        if (TextUtils.isEmpty(authToken)) {
            return;
        }

        LogUtils.log("versionId----2sku----" + skuId + "price-----" + price);
        // position is passed unchanged into showPage, so the view can match the reward to the item
        // at that position.
        ApiCallHelper.fetchSkuReward(authToken, "2",
                skuId, price,
                result -> onResult(result, CODE_SKU_PRICE, position),
                throwable -> onFail(throwable, CODE_SKU_PRICE));
    }

    /**
     * Logs both the full trace and the short form, then forwards the error with its request tag.
     * throwable must be non-null because toString is called on it.
     */
    private void onFail(Throwable throwable, int code) {
        LogUtils.log(Log.getStackTraceString(throwable));
        LogUtils.log("onFail-----" + throwable.toString());
        if (isViewAttached()) {
            this.getView().onError(throwable, code);
        }
    }

    private void onResult(Object data, int code, int position) {
        if (isViewAttached()) {
            this.getView().showPage(data, code, position);
        }
    }


    /**
     * 加载优惠券
     */
    public void loadGameList(String CategoryId) {
        // Fetches notice messages for the given category; the result reaches showPage as
        // CODE_COUPON_QUERY, with position 0.
        ApiCallHelper.fetchNoticeMessages(CategoryId,
                data -> onResult(data, CODE_COUPON_QUERY, 0),
                throwable -> onFail(throwable, CODE_COUPON_QUERY));
    }


    /**
     * 验证优惠券
     */

    public void validateCoupon(String productId, String couponCode) {
        String userId = "";
        try {
            // The variable userId receives the session auth token, which becomes the first
            // argument to fetchNewCoupon. If the lookup fails it stays empty and the request is
            // still made.
            userId = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        // A success is logged together with the coupon code and passed to showNewCoupon; errors go
        // to onValidCouponError.
        ApiCallHelper.fetchNewCoupon(userId, "2", productId, couponCode, entity -> {
                    LogUtils.log("validCouponEntity:---" + couponCode + JsonUtils.toJson(entity));
                    if (isViewAttached()) {
                        getView().showNewCoupon(entity);
                    }
                },
                this::onValidCouponError
        );
    }

    /**
     * 优惠券验证异常处理
     */
    public void onValidCouponError(Throwable e) {
        // A validation failure reaches the view as onStart rather than onError, so it carries no
        // request tag.
        LogUtils.log("validCouponEntity:" + e.toString());
        LogUtils.log(Log.getStackTraceString(e));
        if (isViewAttached()) {
            getView().onStart();
        }
    }


    /**
     * 领取优惠券
     */
    public void getCoupon(String couponCode, String productId) {
        // Arguments go to fetchPointCoupon in the order couponCode, productId; success goes to
        // showGetCoupon and failure to onGetCouponError.
        ApiCallHelper.fetchPointCoupon(couponCode, productId, entity -> {
                    LogUtils.log("getCoupon:" + JsonUtils.toJson(entity));
                    if (isViewAttached()) {
                        getView().showGetCoupon(entity);
                    }
                },
                e -> onGetCouponError(e));
    }

    public void estimateBatchCommission(BatchEstimateCommissionParamEntity entity) {
        // Success shows the estimate. Any failure only tells the view to retry, and the throwable
        // is neither logged nor passed on.
        ApiCallHelper.batchEstimateCommission(entity, result -> {
                    if (isViewAttached())
                        getView().showEstimateCommission(result);
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onRetry();
                    }
                }
        );
    }

    private void onGetCouponError(Throwable e) {
        // The throwable itself is serialized to JSON for the log, and then the view is told
        // onComplete.
        LogUtils.log("getCoupon:" + JsonUtils.toJson(e));
        if (isViewAttached()) {
            getView().onComplete();
        }
    }
}
