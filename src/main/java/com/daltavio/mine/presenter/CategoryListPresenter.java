/*
 * Loads data from a caller-supplied url through ApiCallHelper.fetchPrivilegeDetails and reports to
 * an IHttpCallBack view, tagging each success with the type the caller passed.
 */
package com.daltavio.mine.presenter;

import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class CategoryListPresenter extends BasePresenter<IHttpCallBack> {

    public void loadGoodsList(String url, final int type) {
        ApiCallHelper.fetchPrivilegeDetails(url,
                entity -> onListLoaded(entity, type),
                throwable -> CategoryListPresenter.this.onListError(throwable));
    }

    private void onListLoaded(Object result, final int flag) {
        if (isViewAttached()) {
            getView().onDataLoaded(result, flag);
        }
    }

    private void onListError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            // Errors always report flag 0, not the type given to loadGoodsList, so a view that
            // drives several loads cannot tell their errors apart by flag.
            getView().onLoadError(throwable, 0);
        }
    }
}
