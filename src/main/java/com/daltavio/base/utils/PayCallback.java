/*
 * Receives the server's answer to the Alipay success report that PayManager sends from its payment
 * thread; success and failure are both ignored, and the manager reference is only stored.
 */
package com.daltavio.base.utils;

import com.daltavio.base.network.ResponseCallback;
import com.daltavio.base.network.ResponseException;

import org.jetbrains.annotations.NotNull;

/**
 * 支付宝支付成功结果上报
 */
class PayCallback extends ResponseCallback<Object> {

    final PayManager payManager;

    PayCallback(PayManager payManager) {
        this.payManager = payManager;
    }


    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailure(@NotNull ResponseException exception) {

    }

}
