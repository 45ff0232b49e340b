/*
 * Holds two status values as plain strings, searchStatus and workStatus, each null until set; no
 * code here maps them to fixed states.
 */
package com.daltavio.base.entity.box;

public class CheckBoxNetworkStatusResult {

    private String searchStatus;
    private String workStatus;

    public String getSearchStatus() {
        return searchStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setSearchStatus(String searchStatus) {
        this.searchStatus = searchStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }
}
