/*
 * Pairs an FBSSoftInfo with a CacheCallback in one object. Both are set by the constructor and can
 * be swapped later through setters, and neither is checked for null.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.download.CacheCallback;
import com.daltavio.cn.pojo.FBSSoftInfo;

public class CacheEvent {

    private FBSSoftInfo softInfo;
    private CacheCallback callback;

    public CacheEvent(FBSSoftInfo softInfo, CacheCallback callback) {
        this.softInfo = softInfo;
        this.callback = callback;
    }

    public FBSSoftInfo getSoftInfo() {
        return softInfo;
    }

    public void setSoftInfo(FBSSoftInfo softInfo) {
        this.softInfo = softInfo;
    }

    public CacheCallback getCallback() {
        return callback;
    }

    public void setCallback(CacheCallback callback) {
        this.callback = callback;
    }
}
