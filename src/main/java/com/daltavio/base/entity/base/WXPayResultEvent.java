package com.daltavio.base.entity.base;

/**
 * WeChat pay result code: 0 paid, -2 cancelled, anything else failed.
 */
public class WXPayResultEvent {

    private int result;

    public WXPayResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
