/*
 * Event wrapping one ShareH5Info object, set at construction and replaceable through setInfo.
 */
package com.daltavio.base.event;

import com.daltavio.base.js.info.ShareH5Info;

public class ShareInfoEvent {

    /**
     * 分享信息
     */
    private ShareH5Info info;


    public ShareInfoEvent(ShareH5Info info) {
        this.info = info;
    }

    public ShareH5Info getInfo() {
        return info;
    }

    public void setInfo(ShareH5Info info) {
        this.info = info;
    }
}
