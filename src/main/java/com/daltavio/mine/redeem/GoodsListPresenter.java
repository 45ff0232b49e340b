/*
 * Loads the redeemable goods catalogue in two steps: a category list request, then a goods list
 * request for one chosen category. Every outcome goes to a MessageView through showMessage,
 * together with the category code it belongs to. loadGoodsCategories chains both requests and also
 * posts the full category list on the default EventBus. loadGoodsByCategory skips the first step
 * when the caller already knows the category id. Results reach the view only while it is attached.
 */
package com.daltavio.mine.redeem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.mine.constants.CategoryListHolder;
import com.daltavio.mine.view.MessageView;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class GoodsListPresenter extends BasePresenter<MessageView> {

    private Context context;
    /**
     * Set to empty in the constructor and not reassigned in this class; it is sent as the channel
     * id of every request made here.
     */
    private String channelId;

    public GoodsListPresenter(Context context){
        this.context = context;
        channelId = "";
    }

    public void loadGoodsCategories(String siteId, final String selectCategoryCode){

        ApiCallHelper.fetchGoodsListCategory(siteId,"319", channelId, data -> {

                // A missing or empty list still reaches the view, as null data with a null
                // category code.
                if(data == null || data.getDatas() == null || data.getDatas().size() <= 0) {
                    handleGoodsResult(null, null);
                } else {

                    // Posted before any goods request, so subscribers receive the categories even
                    // if the goods lookup later fails or finds no match.
                    EventBus.getDefault().post(new CategoryListHolder(data.getDatas()));

                    String curTypeId = "";
                    // With no requested code the first category is chosen; for example, categories
                    // [A, B] and an empty selectCategoryCode give A's code.
                    if(TextUtils.isEmpty(selectCategoryCode)){
                        curTypeId = data.getDatas().get(0).getCategoryCode();
                    } else {
                        curTypeId = selectCategoryCode;
                    }

                    boolean isFound = false;

                    for(final GoodsListCategory category : data.getDatas()){

                        // Codes match case-insensitively, and every matching category starts its
                        // own goods request using that category's id.
                        if (category.getCategoryCode().equalsIgnoreCase(curTypeId)) {

                            isFound = true;

                            String userId = "";
                            try {
                                FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
                                userId = userEntity.getValueObject().getUserInfo().getUser().getFOperUserId() + "";
                            } catch (Throwable e){
                                LogUtils.info(Log.getStackTraceString(e));
                            }

                            GoodsListPrarmBean goodsListPrarmBean = new GoodsListPrarmBean();
                            goodsListPrarmBean.setChannelId(channelId);
                            goodsListPrarmBean.setClientId("319");
                            goodsListPrarmBean.setUserId(userId);
                            goodsListPrarmBean.setCategoryId(category.getCategoryId());

                            // Copied into a final local because the lambda below cannot capture
                            // curTypeId, which is assigned more than once.
                            final String finalCurTypeId = curTypeId;
                            ApiCallHelper.fetchGoodsList(
                                    goodsListPrarmBean,
                                    goodsListResult -> {
                                        // Sorts the returned goods list in place by each item's
                                        // first SKU sort order.
                                        GoodsSortComparator goodsSortComparator = new GoodsSortComparator(GoodsListPresenter.this);
                                        Collections.sort(goodsListResult.getDatas(), goodsSortComparator);
                                    },
                                    goodsListResult -> handleGoodsResult(goodsListResult, finalCurTypeId),
                                    throwable -> handleGoodsError(throwable, null)
                            );
                        }
                    }

                    // isFound is set in the loop before any reply arrives, so a requested code
                    // that is absent from the list is reported at once, as null data under that
                    // code.
                    if (!isFound) {
                        handleGoodsResult(null, curTypeId);
                    }
                }
        }, throwable -> handleGoodsError(throwable, null));
    }

    /**
     * For callers that already have the category id; the code passed as curTypeId is echoed back
     * with both the result and the error.
     */
    public void loadGoodsByCategory(String categoryId, String curTypeId){

        String userId = "";
        try {
            FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
            userId = userEntity.getValueObject().getUserInfo().getUser().getFOperUserId() + "";
        } catch (Throwable e){
            LogUtils.info(Log.getStackTraceString(e));
        }

        GoodsListPrarmBean goodsListPrarmBean = new GoodsListPrarmBean();
        goodsListPrarmBean.setChannelId(channelId);
        goodsListPrarmBean.setClientId("319");
        goodsListPrarmBean.setUserId(userId);
        goodsListPrarmBean.setCategoryId(categoryId);

        ApiCallHelper.fetchGoodsList(
                goodsListPrarmBean,
                data -> handleGoodsResult(data, curTypeId),
                throwable -> handleGoodsError(throwable, curTypeId)
        );
    }

    private void handleGoodsResult(Object goodsListResult, String curTypeId) {
        LogUtils.debug("getGoodsData:" + JsonUtils.toJson(goodsListResult));

        if (isViewAttached()) {
            getView().showMessage(goodsListResult, curTypeId);
        }
    }

    /**
     * Errors go through the same showMessage call as results, so the view receives a Throwable,
     * null or a data object through one method; loadGoodsCategories passes a null code here.
     */
    private void handleGoodsError(Throwable throwable, String curTypeId) {

        LogUtils.debug("getGoodsData Error:" + throwable.toString());
        LogUtils.info(Log.getStackTraceString(throwable));

        if (isViewAttached()) {
            getView().showMessage(throwable, curTypeId);
        }
    }
}
