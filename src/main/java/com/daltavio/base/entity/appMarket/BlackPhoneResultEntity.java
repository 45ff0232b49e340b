package com.daltavio.base.entity.appMarket;

/**
 * Answer of the black-list check of a phone number: for a black number, success is false, the
 * message says why, and blacklistSkuCode names the SKUs (comma-separated) it can't be recharged with.
 */
public class BlackPhoneResultEntity {

    private boolean success;
    private String message;
    private String blacklistSkuCode;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getBlacklistSkuCode() {
        return blacklistSkuCode;
    }
}
