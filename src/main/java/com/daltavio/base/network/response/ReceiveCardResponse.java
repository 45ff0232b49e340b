/*
 * Holds one ReceiveCardResultEntity behind a plain getter and setter, and it does not extend
 * BaseResponse.
 */
package com.daltavio.base.network.response;

import com.daltavio.base.entity.mine.ReceiveCardResultEntity;

public class ReceiveCardResponse {

    private ReceiveCardResultEntity result;

    public ReceiveCardResultEntity getResult() {
        return result;
    }

    public void setResult(ReceiveCardResultEntity result) {
        this.result = result;
    }
}
