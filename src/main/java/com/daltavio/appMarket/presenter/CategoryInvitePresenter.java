/*
 * Fetches a category's goods list and an invitation code, and reports both to one IHttpCallBack
 * view through onDataLoaded and onLoadError. The request constants tag each callback so the view
 * can tell which call produced it, and results that arrive after the view has detached are
 * dropped.
 */
package com.daltavio.appMarket.presenter;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult;
import com.daltavio.base.entity.mine.InvitationCodeResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class CategoryInvitePresenter extends BasePresenter<IHttpCallBack> {


    /**
     * Tag passed with goods-list results and errors. It must differ from INVITE_REQUEST because
     * the view receives both through the same two methods.
     */
    public static final int CATEGORY_REQUEST = 1111;

    public static final int INVITE_REQUEST = 2222;

    public synchronized void queryCategoryGoods(String categoryId) {
        LogUtils.log("wing_log-----categoryId" + categoryId);
        ApiCallHelper.fetchGoodsListCategory(categoryId,
                "2",
                "",
                (GoodsListCategoryResult result) -> this.onResult(result, CATEGORY_REQUEST),
                throwable -> this.onError(throwable, CATEGORY_REQUEST));
    }


    private void onResult(Object response, int request) {
        if (isViewAttached()) {
            getView().onDataLoaded(response, request);
        }
    }

    private void onInviteCodeError(Throwable throwable) {
        if (isViewAttached() && getView() != null) {
            getView().onLoadError(throwable, INVITE_REQUEST);
        }
    }

    private void onError(Throwable throwable, int request) {
        if(isViewAttached()) {
            getView().onLoadError(throwable, request);
        }
    }

    public void loadInviteCodeForCategory(String validCode) {
        ApiCallHelper.fetchInvitationCode(validCode,
                (InvitationCodeResult response) -> {
                    // Any failure while storing the code, such as no user session or a null datas,
                    // is logged and swallowed, so the view below is still notified with the
                    // response.
                    try {
                        UserSession.getInstance().getUserEntity().getValueObject().setInviteCode(response.getDatas().getInvitationCode());
                    } catch (Throwable e) {
                        LogUtils.logError(e.getMessage());
                    }
                    onResult(response, INVITE_REQUEST);
                },e->onInviteCodeError(e));
    }
}
