/*
 * Mutable wrapper holding one NavChildsEntity, given at construction and replaceable later through
 * setChildsEntity.
 */
package com.daltavio.appMarket.holder;

import com.daltavio.base.entity.base.NavChildsEntity;

public class ChildsHolder {
    private NavChildsEntity childsEntity;

    public ChildsHolder(NavChildsEntity childsEntity) {
        this.childsEntity = childsEntity;
    }
    public NavChildsEntity getChildsEntity() {
        return childsEntity;
    }
    public void setChildsEntity(NavChildsEntity childsEntity) {
        this.childsEntity = childsEntity;
    }
}
