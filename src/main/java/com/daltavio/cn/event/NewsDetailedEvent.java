/*
 * Bundles one NewsInfo, a success flag and one FBSSoftInfo into a single event. The constructor
 * order is info, flag, softInfo, and each value can be replaced later by its setter; neither
 * object is checked for null.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.NewsInfo;

public class NewsDetailedEvent {
    private NewsInfo info;
    private boolean isSUC;
    private FBSSoftInfo softInfo;

    public NewsDetailedEvent(NewsInfo info, boolean isSUC, FBSSoftInfo softInfo) {
        this.info = info;
        this.isSUC = isSUC;
        this.softInfo = softInfo;
    }

    public NewsInfo getInfo() {
        return info;
    }

    public void setInfo(NewsInfo info) {
        this.info = info;
    }

    public boolean isSUC() {
        return isSUC;
    }

    public void setSUC(boolean isSUC) {
        this.isSUC = isSUC;
    }

    public FBSSoftInfo getSoftInfo() {
        return softInfo;
    }

    public void setSoftInfo(FBSSoftInfo softInfo) {
        this.softInfo = softInfo;
    }

}
