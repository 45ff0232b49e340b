/*
 * Reports whether fetching an ad list succeeded and which ADInfoHolder.AdType the fetch was for.
 * It carries no ad entries itself, only the flag and the type, and both can be replaced through
 * setters.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.net.ADInfoHolder;

public class GetADInfoListEvent {
    private boolean isSuc;
    private ADInfoHolder.AdType type;

    public GetADInfoListEvent(boolean isSuc, ADInfoHolder.AdType type) {
        this.isSuc = isSuc;
        this.type = type;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public ADInfoHolder.AdType getType() {
        return type;
    }

    public void setType(ADInfoHolder.AdType type) {
        this.type = type;
    }
}
