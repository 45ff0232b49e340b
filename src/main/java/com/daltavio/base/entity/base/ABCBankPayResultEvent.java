package com.daltavio.base.entity.base;

/**
 * Result of an ABC bank app payment, posted from the screen that received the callback.
 */
public class ABCBankPayResultEvent {

    private String tag;
    private String result;

    public ABCBankPayResultEvent(String tag, String result) {
        this.tag = tag;
        this.result = result;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
