/*
 * Loads goods categories and, for each category, its goods list, reporting to an IHttpCallBack
 * view through onDataLoaded and onLoadError. loadCategories fans out: each category is announced
 * to the optional CategoryCallback, its id goes to the view tagged CODE_CATEGORY, and a goods
 * request starts whose result is tagged CODE_GOODS. loadGoodsByCategory runs only the goods
 * request, for one known category. Every error is reported with flag 0.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.appMarket.ui.activity.goods.GoodsListActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class GoodsListPresenter extends BasePresenter<IHttpCallBack> {
    /**
     * 标识
     */
    public final static int CODE_CATEGORY = 1111;
    public final static int CODE_GOODS = 2222;

    /**
     * Optional listener set by setCategoryCallBack; when it is null, categories are still loaded
     * and reported to the view.
     */
    private GoodsListActivity.CategoryCallback callback;

    private Context context;

    public GoodsListPresenter(Context context) {
        this.context = context;
    }

    /**
     * 加载商品分类
     */
    public void loadCategories(String flag) {
        ApiCallHelper.fetchGoodsListCategory(flag, "2"
                , "KHD_QD", result -> {
                    if (result != null && result.getDatas() != null &&
                            result.getDatas().size() > 0) {
                        // For each category three steps happen in order: the callback hears about
                        // the category, the view gets its id as CODE_CATEGORY, and then its goods
                        // request starts.
                        for (GoodsListCategory bean : result.getDatas()) {
                            if (callback != null) {
                                callback.onCategoryLoaded(bean);
                            }

                            String userId = "";
                            try {
                                // The user id is resolved again for each category inside the loop;
                                // if the session chain breaks, the trace is logged and the fixed
                                // fallback id is used.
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
                            onSuccess(bean.getCategoryId(), CODE_CATEGORY);
                            // The goods result reaches the view as CODE_GOODS without the category
                            // id, unlike the CODE_CATEGORY call above.
                            ApiCallHelper.fetchGoodsList(prarmBean,
                                    goodsResult -> onSuccess(goodsResult, CODE_GOODS),
                                    throwable -> onError(throwable, 0));
                        }
                    } else {
                        // A null result or an empty category list reports onLoadError with a null
                        // throwable and flag 0.
                        onError(null, 0);
                    }

                }, throwable -> onError(throwable, 0));
    }

    public void setCategoryCallBack(final GoodsListActivity.CategoryCallback callback) {
        this.callback = callback;
    }

    /**
     * 加载商品
     */
    public void loadGoodsByCategory(String categoryId) {
        String userId = "";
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
        prarmBean.setCategoryId(categoryId);
        ApiCallHelper.fetchGoodsList(prarmBean,
                result -> onSuccess(result, CODE_GOODS),
                throwable -> onError(throwable, 0));
    }

    /**
     * Every request shares this method, so the flag is the only thing that tells the view which
     * request produced o.
     */
    private void onSuccess(Object o, int flag) {
        if (isViewAttached()) {
            this.getView().onDataLoaded(o, flag);
        }
    }

    private void onError(Throwable throwable, int flag) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            this.getView().onLoadError(throwable, flag);
        }
    }
}
