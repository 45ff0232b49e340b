/*
 * Event wrapping one UserChoujinEntity account object; the setter is named setEntity, but it
 * replaces the same field that getChoujin returns.
 */
package com.daltavio.base.event;

import com.daltavio.base.entity.base.UserChoujinEntity;

/**
 * 划金
 */
public class ChoujinEvent {

    /**
     * 账户信息
     */
    private UserChoujinEntity choujin;

    public ChoujinEvent(UserChoujinEntity choujin) {
        this.choujin = choujin;
    }

    public UserChoujinEntity getChoujin() {
        return choujin;
    }

    public void setEntity(UserChoujinEntity choujin) {
        this.choujin = choujin;
    }
}
