/*
 * Holds a success flag and a list of MtListEntity entries, each pairing a shop with its deals,
 * through plain accessors.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class MtListResultBean {

    private boolean success;
    private List<MtListEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<MtListEntity> getData() {
        return data;
    }

    public void setData(List<MtListEntity> data) {
        this.data = data;
    }
}
