/*
 * Loads product categories and product lists from the network and broadcasts the results on the
 * default EventBus instead of returning them. Both public loaders build a request from the session
 * user's channel and operator ids, and fall back to fixed values when any part of the session
 * chain throws. loadCategoryAndGoods chains two calls: first the category list, then the goods for
 * its first category. loadGoodsList goes straight to the goods call. Success and failure each end
 * in a GoodsListEvent whose tag string lets subscribers tell which request it answers.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.event.GoodsListEvent;
import com.daltavio.base.event.TagEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

import org.greenrobot.eventbus.EventBus;

public class GoodsListManager {
    /**
     * Marked volatile so the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile GoodsListManager instance;
    private Context context;

    /**
     * Keeps the context from whichever call created the instance; contexts passed to later
     * getInstance calls are ignored.
     */
    private GoodsListManager(Context context) {
        this.context = context;
    }

    public static GoodsListManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GoodsListManager.class) {
                if (instance == null) {
                    instance = new GoodsListManager(context);
                }
            }
        }
        return instance;
    }

    //加载类别及第一个类别的商品列表
    public void loadCategoryAndGoods(String type) {
        String channelId = "";
        try {
            // A null anywhere along this chain throws, and the catch substitutes the default
            // channel.
            channelId = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getChannelId();
        } catch (Throwable throwable) {
            LogUtils.error(Log.getStackTraceString(throwable));
            channelId = "KHD_QD";
        }

        String userId = "";
        try {
            // Concatenating with "" turns the id into a string, whatever its type.
            userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable throwable) {
            LogUtils.error(Log.getStackTraceString(throwable));
            userId = "161260";
        }
        GoodsListPrarmBean prarmBean = new GoodsListPrarmBean();
        prarmBean.setChannelId(channelId);
        //客户端类型，默认为2
        prarmBean.setClientId("2");
        prarmBean.setUserId(userId);

        final String finalType = type;
        // In this flow, the goods events carry the requested type as their tag, not the category
        // id.
        ApiCallHelper.fetchGoodsListCategory(type, "2", channelId, result -> {
            LogUtils.debug("topic", "size:" + (result != null && result.getDatas() != null ? result.getDatas().size() : 0));
            if (result != null && result.getDatas() != null && result.getDatas().size() > 0) {
                // Only the first category is used. Its id is set on the shared request bean and
                // published as a TagEvent before the goods request goes out.
                prarmBean.setCategoryId(((GoodsListCategory) result.getDatas().get(0)).getCategoryId());
                publishCategoryId(((GoodsListCategory) result.getDatas().get(0)).getCategoryId());

                LogUtils.debug("topic", "get-GoodsList-param:" + JsonUtils.toJson(prarmBean));
                //获取指定类别默认商品
                ApiCallHelper.fetchGoodsList(prarmBean, result2 -> {
                    publishGoodsList(result2, finalType);
                }, throwable -> {
                    publishError(throwable, finalType);
                });


            } else {
                // An empty category list still posts a success event, with a null list and an
                // empty tag.
                publishGoodsList(null, "");
            }

        }, throwable -> publishError(throwable, finalType));


    }

    private void publishCategoryId(String categoryId) {
        EventBus.getDefault().post(new TagEvent("categoryId", categoryId));
    }


    //按类别加载商品列表
    public void loadGoodsList(String categoryId) {
        String channelId = "";
        try {
            channelId = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getChannelId();
        } catch (Throwable throwable) {
            LogUtils.error(Log.getStackTraceString(throwable));
            channelId = "KHD_QD";
        }

        String userId = "";
        try {
            userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable throwable) {
            LogUtils.error(Log.getStackTraceString(throwable));
            userId = "161260";
        }
        GoodsListPrarmBean prarmBean = new GoodsListPrarmBean();
        prarmBean.setChannelId(channelId);
        //客户端类型，默认为2
        prarmBean.setClientId("2");
        prarmBean.setUserId(userId);
        prarmBean.setCategoryId(categoryId);

        String finalCategoryId = categoryId;
        LogUtils.debug("topic", "GoodsListPrarmBean:" + JsonUtils.toJson(prarmBean));
        // Both the success event and the error event are tagged with the requested category id.
        ApiCallHelper.fetchGoodsList(prarmBean, result -> {
            publishGoodsList(result, finalCategoryId);
        }, throwable -> publishError(throwable, finalCategoryId));
    }

    private void publishGoodsList(GoodsListResult goodsList, String categoryId) {
        LogUtils.debug("topic", "GoodsListResult:" + JsonUtils.toJson(goodsList));
        //发射商品列表
        EventBus.getDefault().post(new GoodsListEvent(true, goodsList, categoryId));
    }

    private void publishError(Throwable throwable, String categoryId) {
        //打印异常
        LogUtils.error(Log.getStackTraceString(throwable));
        //发射商品列表错误事件
        EventBus.getDefault().post(new GoodsListEvent(false, categoryId));
    }


}
