/*
 * Wraps a code, a message and a list of PrivilegeImageInfo entries. The list starts empty rather
 * than null, while code and message start null.
 */
package com.daltavio.base.entity.mine;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeImageResult {

    private String code;
    private String message;
    private List<PrivilegeImageInfo> data = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public List<PrivilegeImageInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces the list reference instead of copying elements, so the caller's list and this
     * object share later changes.
     */
    public void setData(List<PrivilegeImageInfo> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
