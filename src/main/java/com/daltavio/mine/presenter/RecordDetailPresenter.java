/*
 * Fetches promotion record details for a RecordDetailParamEntity through
 * ApiCallHelper.fetchPromoteRecordDetail and forwards the result to
 * RecordDetailView.onRecordDetail when a view is attached.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.RecordDetailParamEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.RecordDetailView;

/**
 * 获取记录详情数据
 */
public class RecordDetailPresenter extends BasePresenter<RecordDetailView> {

    private Context context;

    public RecordDetailPresenter(Context context) {
        this.context = context;
    }

    public void loadRecordDetail(RecordDetailParamEntity entity) {
        // The entity is passed through as given.
        ApiCallHelper.fetchPromoteRecordDetail(entity, result -> {
                    if (isViewAttached()) {
                        getView().onRecordDetail(result);
                    }
                },
                throwable -> RecordDetailPresenter.this.onRecordDetailError(throwable));
    }

    /**
     * Errors are only logged; the view receives no callback, so it is not told that the request
     * failed.
     */
    private void onRecordDetailError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
    }
}
