/*
 * Reports a submitted feedback result, or the Throwable of a failed request.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.FeedbackResultEntity;

/**
 * 通用业务抽象视图接口
 */
public interface FeedbackView {
    void onFeedbackSubmitted(FeedbackResultEntity result); //反馈结果

    void onError(Throwable e); //网络请求无结果
}
