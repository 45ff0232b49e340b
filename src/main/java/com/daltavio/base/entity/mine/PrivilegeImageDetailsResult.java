/*
 * Wraps a code, a message and a list of PrivilegeImageDetailsInfo entries. The list starts as an
 * empty ArrayList, so getData returns a usable list until setData replaces it, possibly with null.
 */
package com.daltavio.base.entity.mine;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeImageDetailsResult {

    /**
     * code and message have no default and stay null until set.
     */
    private String code;
    private String message;
    private List<PrivilegeImageDetailsInfo> data = new ArrayList<>();


    public String getCode() {
        return code;
    }

    public List<PrivilegeImageDetailsInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<PrivilegeImageDetailsInfo> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
