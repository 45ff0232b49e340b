/*
 * Loads the entries for a navigation code through fetchCommonProblems and reports them to an
 * attached IHttpCallBack view, using request code 0 for both success and failure. Errors are
 * logged with their stack trace before the view is told.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class NavListPresenter extends BasePresenter<IHttpCallBack> {
    private Context context;

    public NavListPresenter(Context context) {
        this.context = context;
    }

    public void loadNavList(String navCode) {
        // The returned list is passed on as an Object without checks or conversion, so the view
        // has to cast it.
        ApiCallHelper.fetchCommonProblems(navCode, "1", list -> {
            onResult(list);
        }, (Throwable throwable) -> {
            dispatchError(throwable);
        });
    }

    private void onResult(Object object) {
        if (isViewAttached()) {
            getView().onDataLoaded(object, 0);
        }
    }

    private void dispatchError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onLoadError(throwable, 0);
        }
    }
}
