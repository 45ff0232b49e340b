/*
 * Pairs a success flag, false by default, with one TaokeConvertEntity that stays null until
 * setData; the two fields are not tied together.
 */
package com.daltavio.base.entity.base;

public class TaokeConvertResultBean {

    private boolean success;
    private TaokeConvertEntity data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TaokeConvertEntity getData() {
        return data;
    }

    public void setData(TaokeConvertEntity data) {
        this.data = data;
    }
}
