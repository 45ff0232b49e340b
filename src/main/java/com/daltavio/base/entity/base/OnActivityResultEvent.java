/*
 * Carries the request code, result code and Intent of one activity result, all set together by the
 * constructor and open to later change through setters.
 */
package com.daltavio.base.entity.base;

import android.content.Intent;

/**
 * Forwards Activity.onActivityResult to subscribers.
 */
public class OnActivityResultEvent {

    private int requestCode;
    private int resultCode;
    /**
     * May be null, because an activity can finish with a result code but no Intent; check it
     * before reading any extras.
     */
    private Intent data;

    public OnActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
