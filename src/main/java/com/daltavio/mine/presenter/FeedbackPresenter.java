/*
 * Submits a FeedbackParamEntity through ApiCallHelper.submitFeedback and reports to a
 * FeedbackView. Success goes to onFeedbackSubmitted; a failure goes to onError after its stack
 * trace is logged.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.FeedbackParamEntity;
import com.daltavio.base.entity.base.FeedbackResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.FeedbackView;

/**
 * 投诉反馈
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    private Context context;

    public FeedbackPresenter(Context context) {
        this.context = context;
    }

    public void submitFeedback(FeedbackParamEntity entity) {
        // The entity is passed on as given; no fields are checked or filled in here.
        ApiCallHelper.submitFeedback(entity,
                result -> FeedbackPresenter.this.onFeedbackSuccess(result),
                throwable -> FeedbackPresenter.this.onFeedbackError(throwable));
    }

    private void onFeedbackSuccess(FeedbackResultEntity entity) {
        if (isViewAttached()) {
            getView().onFeedbackSubmitted(entity);
        }
    }

    /**
     * The throwable reaches the view unchanged, after its stack trace is logged, and only if a
     * view is still attached.
     */
    private void onFeedbackError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onError(throwable);
        }
    }
}
