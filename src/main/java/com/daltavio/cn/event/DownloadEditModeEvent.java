/*
 * Holds one flag saying whether download edit mode is on; it is set at construction and can be
 * changed by setter.
 */
package com.daltavio.cn.event;

public class DownloadEditModeEvent {
    private boolean isOnEditMode;

    public DownloadEditModeEvent(boolean is) {
        isOnEditMode = is;
    }

    public boolean isOnEditMode() {
        return isOnEditMode;
    }

    public void setOnEditMode(boolean isOnEditMode) {
        this.isOnEditMode = isOnEditMode;
    }
}
