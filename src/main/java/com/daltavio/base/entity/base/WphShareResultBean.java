package com.daltavio.base.entity.base;

/**
 * The promotion link the rebate gateway made for one goods: shortUrl opens the goods on its
 * platform with this user's rebate.
 */
public class WphShareResultBean {

    private boolean success;
    private String errorMessage;
    private String shortUrl;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
