/*
 * Submits an ERP handle action and reports back to an attached ErpHandleListener. erpHandle
 * delegates to ApiCallHelper. The result handler forwards the entity, and the error handler logs
 * the stack trace and calls onHandleFinish without passing the exception.
 */
package com.daltavio.base.presenter;

import android.content.Context;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.ErpHandleResultEntity;
import com.daltavio.base.entity.base.ErpHandlerParamEntity;
import com.daltavio.base.erp.ErpHandleListener;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

public class ErpHandlePresenter extends BasePresenter<ErpHandleListener> {

    private Context context;

    public ErpHandlePresenter(Context context) {
        this.context = context;
    }

    public void erpHandle(ErpHandlerParamEntity erpHandlerParamEntity) {
        ApiCallHelper.erpHandle(erpHandlerParamEntity,
                result -> this.handleErpResult(result),
                e -> this.handleErpError(e));
    }

    private void handleErpResult(ErpHandleResultEntity erpHandleResultEntity) {
        // Results that arrive after the view has detached are dropped, so callers cannot rely on a
        // callback always firing.
        if (isViewAttached()) {
            getView().onHandleResult(erpHandleResultEntity);
        }
    }

    private void handleErpError(Throwable throwable) {
        LogUtils.logStackTrace(throwable.getStackTrace());
        if (isViewAttached()) {
            getView().onHandleFinish();
        }
    }

}
