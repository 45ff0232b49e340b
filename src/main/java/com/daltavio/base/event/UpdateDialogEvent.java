/*
 * Event carrying one flag for whether the update dialog should be shown, set at construction and
 * replaceable through setShowUpdateDialog.
 */
package com.daltavio.base.event;

/**
 * 更新弹框
 */

public class UpdateDialogEvent {


    /**
     * 是否显示更新弹框
     */
    private boolean showUpdateDialog;


    public UpdateDialogEvent(boolean showUpdateDialog) {
        this.showUpdateDialog = showUpdateDialog;
    }

    public boolean getShowUpdateDialog() {
        return showUpdateDialog;
    }

    public void setShowUpdateDialog(boolean showUpdateDialog) {
        this.showUpdateDialog = showUpdateDialog;
    }
}
