/*
 * Holds a single error-code string, which is stored and returned unchanged and stays null until
 * set.
 */
package com.daltavio.base.entity.box;

public class SearchBoxNetworkResult {

    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
