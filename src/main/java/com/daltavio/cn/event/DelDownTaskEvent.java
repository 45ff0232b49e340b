/*
 * Wraps one flag saying whether deleting a download task succeeded; it is set by the constructor
 * and can be changed afterwards.
 */
package com.daltavio.cn.event;

public class DelDownTaskEvent {
    private boolean isDelSuc;

    public DelDownTaskEvent(boolean isDel) {
        isDelSuc = isDel;
    }

    public boolean isDelSuc() {
        return isDelSuc;
    }

    public void setDelSuc(boolean isDelSuc) {
        this.isDelSuc = isDelSuc;
    }
}
