/*
 * Keeps only a success flag, false until setSuccess(true) is called.
 */
package com.daltavio.base.entity.appMarket;

public class ReceivePaymentResultEntitty {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
