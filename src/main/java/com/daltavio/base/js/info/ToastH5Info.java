/*
 * Holds a toast message from the page and how long it stays; both are plain fields that default to
 * zero and null.
 */
package com.daltavio.base.js.info;

/**
 * 吐司内容提示
 */
public class ToastH5Info {

    private int duration;  //吐司停留的时间
    private String showString; //吐司显示内容

    public int getDuration() {
        return duration;
    }

    public String getShowString() {
        return showString;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setShowString(String showString) {
        this.showString = showString;
    }
}
