/*
 * Bundles a success flag with one FBSSoftInfo. Both are fixed after construction because the class
 * offers only getters.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.pojo.FBSSoftInfo;

public class DetailedEvent {
    private boolean isSuc;
    private FBSSoftInfo fbsSoftInfo;

    public DetailedEvent(boolean isSuc,FBSSoftInfo info){
        this.isSuc=isSuc;
        this.fbsSoftInfo=info;
    }
    public boolean isSuc() {
        return isSuc;
    }

    public FBSSoftInfo getFbsSoftInfo() {
        return fbsSoftInfo;
    }
}
