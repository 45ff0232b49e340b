/*
 * Holds an event name, an int value and a long creation time for one record.
 */
package com.daltavio.base.entity.mine;

/**
 * One change of the member growth value.
 */
public class VIPRecord {

    private String eventName;
    /**
     * value and createTime are primitive fields, so an unset value or creation time reads 0 rather
     * than null.
     */
    private int value;
    private long createTime;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
