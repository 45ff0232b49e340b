/*
 * Event wrapping one UserGoldEntity account object, set at construction and replaceable afterwards
 * through setGoldEntity.
 */
package com.daltavio.base.event;

import com.daltavio.base.entity.base.UserGoldEntity;

/**
 * 划金
 */
public class GoldEvent {

    /**
     * 账户信息
     */
    private UserGoldEntity goldEntity;

    public GoldEvent(UserGoldEntity goldEntity) {
        this.goldEntity = goldEntity;
    }

    public UserGoldEntity getGoldEntity() {
        return goldEntity;
    }

    public void setGoldEntity(UserGoldEntity goldEntity) {
        this.goldEntity = goldEntity;
    }
}
