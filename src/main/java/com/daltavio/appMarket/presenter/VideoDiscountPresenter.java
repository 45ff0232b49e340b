/*
 * Loads category-grouped goods and banner-based discount lists for an IHttpCallBack view.
 * loadGoodsCategories fetches categories and announces each to the optional CategoryCallback and
 * to the view. It then fetches each category's goods and stamps them with that category's id, name
 * and picture before delivery. loadVideoDiscount fetches a banner list, optionally caches it as
 * JSON under the flag, and delivers it with the caller's typeFlag. Errors reach the view only when
 * a throwable is present.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.appMarket.ui.activity.goods.GoodsListActivity;
import com.daltavio.base.utils.JsonUtils;

public class VideoDiscountPresenter extends BasePresenter<IHttpCallBack> {
    private GoodsListActivity.CategoryCallback callback;
    /**
     * TYPE_CATEGORY tags category ids, while goods and banner results carry whatever tag the
     * caller supplies.
     */
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_SPECIAL = 3;
    public static final int TYPE_DETAIL = 4;
    public static final int TYPE_BANNER = 5;

    private Context context;

    public VideoDiscountPresenter(Context context) {
        this.context = context;
    }

    /**
     * 加载商品分类
     */
    public synchronized void loadGoodsCategories(String flag, int type) {
        // type 3 (TYPE_SPECIAL) selects view id 319 and any other type selects 2; the same value
        // is also the goods request's client id.
        final String viewId = (type == 3) ? "319" : "2";
        ApiCallHelper.fetchGoodsListCategory(flag, viewId, "KHD_QD", result -> {
            if (result != null && result.getDatas() != null && result.getDatas().size() > 0) {
                for (GoodsListCategory bean : result.getDatas()) {
                    if (callback != null) {
                        callback.onCategoryLoaded(bean);
                    }
                    String userId = "";
                    try {
                        userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
                    } catch (Throwable e) {
                        LogUtils.log(Log.getStackTraceString(e));
                        userId = "161260";
                    }
                    GoodsListPrarmBean prarmBean = new GoodsListPrarmBean();
                    prarmBean.setChannelId("KHD_QD");
                    prarmBean.setClientId(viewId);
                    prarmBean.setUserId(userId);
                    prarmBean.setCategoryId(bean.getCategoryId());
                    // The category id goes to the view as TYPE_CATEGORY before its goods request
                    // starts.
                    onResult(bean.getCategoryId(), TYPE_CATEGORY);
                    ApiCallHelper.fetchGoodsList(prarmBean, goodsResult -> {
                        // The category id, name and picture are copied onto the goods result so
                        // each delivery names its category, and the result is then sent with the
                        // caller's type rather than TYPE_GOODS.
                        goodsResult.setCategoryId(bean.getCategoryId());
                        goodsResult.setCategoryName(bean.getCategoryName());
                        goodsResult.setCategoryPic(bean.getCategoryPic());
                        onResult(goodsResult, type);
                    }, throwable -> onError(throwable, type));
                }
            } else {
                // onError ignores a null throwable, so a null or empty category list produces no
                // view callback.
                onError(null, 0);
            }
        }, throwable -> onError(throwable, 0));
    }

    public void setCategoryCallBack(final GoodsListActivity.CategoryCallback callback) {
        this.callback = callback;
    }

    /**
     * 加载优惠
     */
    public synchronized void loadVideoDiscount(String flag, String advertiseId, final String type, boolean isCache, int typeFlag) {
        String pageNow = DeviceUtil.getVersionCode(context) + "";
        String pageSize = DeviceUtil.getVersionCode(context) + "";
        // fetchBannerList takes three callbacks: the first only writes the cache, the second
        // delivers the result as typeFlag, and the third delivers the error.
        ApiCallHelper.fetchBannerList(flag,
                advertiseId,
                type,
                pageNow,
                pageSize,
                "303",
                "2",
                "PUB_CHANNEL",
                entity -> {
                    // 以json形式缓存结果，结果为空时清除缓存
                    if (isCache) {
                        // The cache key is flag, so each call with the same flag overwrites the
                        // previous entry; with isCache false the cache is not touched.
                        String json = JsonUtils.toJson(entity);
                        if (TextUtils.isEmpty(json)) {
                            CacheManager.getInstance(context).remove(flag);
                        } else {
                            CacheManager.getInstance(context).put(flag, json);
                        }
                    }
                },
                entitys -> onResult(entitys, typeFlag),
                throwable -> onError(throwable, typeFlag));
    }

    /**
     * 成功
     */
    private void onResult(Object o, int flag) {
        if (isViewAttached()) {
            this.getView().onDataLoaded(o, flag);
        }
    }

    /**
     * 失败
     */
    private void onError(Throwable throwable, int flag) {
        // A null throwable is dropped without being logged or forwarded. A non-null one has its
        // message logged at debug level before the view hears about it.
        if (throwable != null) {
            LogUtils.debug("VideoDiscountPresenter:" + throwable.getMessage());
            if (isViewAttached()) {
                this.getView().onLoadError(throwable, flag);
            }
        }
    }
}
