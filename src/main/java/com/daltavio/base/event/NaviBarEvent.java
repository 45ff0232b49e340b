/*
 * Event carrying the outcome of a navigation bar request: a success flag, the nav id it was for
 * and, optionally, the NaviBarListEntity.
 */
package com.daltavio.base.event;

import com.daltavio.base.entity.base.NaviBarListEntity;

/**
 * 导航条
 */

public class NaviBarEvent {



    /**
     * 请求回来的数据是否正确
     */
    private boolean success;

    /**
     * 当前navid
     */
    private String navId;

    private NaviBarListEntity entity ;

    /**
     * Leaves entity null, so getEntity returns null until setEntity is called.
     */
    public NaviBarEvent(boolean success, String navId) {
        this.success = success;
        this.navId = navId;
    }

    public NaviBarListEntity getEntity() {
        return entity;
    }

    public String getNavId() {
        return navId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEntity(NaviBarListEntity entity) {
        this.entity = entity;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Sets all three fields; the argument order is success, entity, navId.
     */
    public NaviBarEvent(boolean success, NaviBarListEntity entity, String navId) {
        this.success = success;
        this.entity = entity;
        this.navId = navId;
    }
}
