/*
 * Requests ERP approval info for a given model and passes the result to an attached
 * ErpApprovalListener. The request goes through ApiCallHelper with lambdas back into this
 * presenter. On success the view gets the entity; on failure the stack trace is logged and the
 * view only receives onApprovalFinish, with no error object.
 */
package com.daltavio.base.presenter;

import android.content.Context;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.ErpApprovalResultEntity;
import com.daltavio.base.entity.base.ErpHandlerParamEntity;
import com.daltavio.base.erp.ErpApprovalListener;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

public class ErpApprovalPresenter extends BasePresenter<ErpApprovalListener> {

    private Context context;

    public ErpApprovalPresenter(Context context) {
        this.context = context;
    }

    public void getErpApproval(String model, ErpHandlerParamEntity erpHandlerParamEntity) {
        ApiCallHelper.fetchErpApproval(model, erpHandlerParamEntity,
                result -> this.handleApprovalResult(result),
                e -> this.handleApprovalError(e));
    }

    private void handleApprovalResult(ErpApprovalResultEntity erpApprovalResultEntity) {
        if (isViewAttached()) {
            getView().onApprovalResult(erpApprovalResultEntity);
        }
    }

    private void handleApprovalError(Throwable throwable) {
        // Only the stack-trace elements are handed to LogUtils, so the exception message itself is
        // not logged here.
        LogUtils.logStackTrace(throwable.getStackTrace());
        if (isViewAttached()) {
            getView().onApprovalFinish();
        }
    }

}
