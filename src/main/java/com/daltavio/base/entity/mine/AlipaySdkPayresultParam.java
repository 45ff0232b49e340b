package com.daltavio.base.entity.mine;

/**
 * Reports the result string of a successful Alipay payment to the server.
 */
public class AlipaySdkPayresultParam {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
