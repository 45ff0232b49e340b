/*
 * Event carrying the outcome of a banner data request: a success flag, the position it was loaded
 * for and, optionally, the BannerEntity. Every field can be replaced after construction through
 * its setter.
 */
package com.daltavio.base.event;

import com.daltavio.base.entity.base.BannerEntity;

/**
 * 轮播广告
 */
public class BannerEvent {


    private BannerEntity entity;

    /**
     * 请求回来的数据是否正确
     */
    private boolean success;

    /**
     * 当前载入的位置
     */
    private String pos;

    /**
     * Leaves entity null, so getEntity returns null until setEntity is called, whatever the
     * success flag says.
     */
    public BannerEvent(boolean success, String pos) {
        this.success = success;
        this.pos = pos;
    }

    public BannerEntity getEntity() {
        return entity;
    }

    public String getPos() {
        return pos;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEntity(BannerEntity entity) {
        this.entity = entity;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Sets all three fields at once; the argument order is success, entity, pos.
     */
    public BannerEvent(boolean success, BannerEntity entity, String pos) {
        this.success = success;
        this.entity = entity;
        this.pos = pos;
    }
}
