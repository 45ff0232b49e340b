/*
 * Pairs the FBSSoftInfo an uninstall concerned with a flag telling whether it succeeded. Both come
 * from the constructor and can be replaced through setters.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.pojo.FBSSoftInfo;

public class UninstallEvent {
    private FBSSoftInfo softInfo;
    private boolean isSuc;

    public UninstallEvent(FBSSoftInfo softInfo, boolean isSuc) {
        this.softInfo = softInfo;
        this.isSuc = isSuc;
    }

    public FBSSoftInfo getSoftInfo() {
        return softInfo;
    }

    public void setSoftInfo(FBSSoftInfo softInfo) {
        this.softInfo = softInfo;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }
}
