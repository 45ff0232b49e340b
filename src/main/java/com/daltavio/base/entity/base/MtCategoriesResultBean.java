/*
 * Holds a success flag, a details string and one MtCategoriesEntity whose map holds the
 * categories.
 */
package com.daltavio.base.entity.base;

public class MtCategoriesResultBean {

    private boolean success;
    private String details;
    /**
     * Null until setData runs, and its inner map may also be null, so check both before reading
     * any entry.
     */
    private MtCategoriesEntity data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public MtCategoriesEntity getData() {
        return data;
    }

    public void setData(MtCategoriesEntity data) {
        this.data = data;
    }
}
