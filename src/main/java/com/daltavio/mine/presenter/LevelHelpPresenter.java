/*
 * Loads membership level data through ApiCallHelper and reports it to an IHttpCallBack view. Each
 * result is tagged TYPE_LIST or TYPE_DETAIL, so a single onDataLoaded callback can tell the two
 * requests apart. fetchLevelList and fetchLevelDetail are independent of each other. Both send
 * success to handleResult and failure to handleError.
 */
package com.daltavio.mine.presenter;

import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.LevelResult;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;

public class LevelHelpPresenter extends BasePresenter<IHttpCallBack> {

    /**
     * Type codes passed as the second argument of onDataLoaded and onLoadError.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_DETAIL = 1;

    //会员等级特权详情列表
    public void fetchLevelList() {
        ApiCallHelper.fetchPrivilegeDetails("", item -> {
                    handleResult(item, TYPE_LIST);
                }, throwable ->
                {
                    handleError(throwable);
                }
        );
    }

    //等级详情
    public void fetchLevelDetail() {
        // With no session user or value object, the auth token stays an empty string and the
        // request is still sent.
        String authToken = "";
        if (UserSession.getInstance().getUserEntity() != null &&
                UserSession.getInstance().getUserEntity().getValueObject() != null) {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        }

        // The first callback stores the result in CacheManager under LEVEL_SECTION_KEY as JSON,
        // but only when its data list has at least one entry, so a null or empty reply leaves the
        // cache untouched. The second callback forwards the result to the view as TYPE_DETAIL.
        ApiCallHelper.fetchLevelSection(authToken,(LevelResult item) -> {
            if (item != null && item.getData() != null && item.getData().size() > 0) {
                CacheManager.getInstance(AppManager.getAppManager().getContext()).put("LEVEL_SECTION_KEY", JsonUtils.toJson(item));
            }
                }, (LevelResult item) -> {
            handleResult(item, TYPE_DETAIL);
                }, throwable -> {
            handleError(throwable);
                });
    }

    private void handleResult(Object result, int type) {
        if (isViewAttached()) {
            getView().onDataLoaded(result, type);
        }
    }

    /**
     * Logs the message and then the full stack trace, and notifies the view only while it is
     * attached.
     */
    private void handleError(Throwable throwable) {
        LogUtils.log("LevelHelpClubPresenter:" + throwable.toString());
        LogUtils.logStackTrace(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onLoadError(throwable, TYPE_LIST);
        }
    }
}
