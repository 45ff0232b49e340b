package com.daltavio.base.entity.base;

/**
 * Raw result string of an Alipay payment.
 */
public class AliPayResultEvent {

    private String result;

    public AliPayResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
