package com.daltavio.base.entity.base;

/**
 * Asks the screens that wait for it to close; tag names the screen that posted it.
 */
public class FinishActivityEvent {

    private String tag;

    public FinishActivityEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
