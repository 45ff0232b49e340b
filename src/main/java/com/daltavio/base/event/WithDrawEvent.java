/*
 * Event carrying one flag for whether a withdrawal succeeded; it is read with getWithDrawSuccess
 * and written with setApplyWithDrawSuc.
 */
package com.daltavio.base.event;

/**
 * 提现
 */

public class WithDrawEvent {

    private boolean withDrawSuccess;

    public WithDrawEvent(boolean withDrawSuccess) {
        this.withDrawSuccess = withDrawSuccess;
    }

    public boolean getWithDrawSuccess() {
        return withDrawSuccess;
    }

    public void setApplyWithDrawSuc(boolean withDrawSuccess) {
        this.withDrawSuccess = withDrawSuccess;
    }
}
