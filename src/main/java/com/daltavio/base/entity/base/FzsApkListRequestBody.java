/*
 * Holds a list request's limit, start and app id, all set by one constructor and each changeable
 * by its setter.
 */
package com.daltavio.base.entity.base;

public class FzsApkListRequestBody {

    /**
     * No value is checked, so a zero or negative limit or start passes through unchanged.
     */
    private int limit;
    private int start;
    private long appId;

    public FzsApkListRequestBody(int limit, int start, long appId) {
        this.limit = limit;
        this.start = start;
        this.appId = appId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }
}
