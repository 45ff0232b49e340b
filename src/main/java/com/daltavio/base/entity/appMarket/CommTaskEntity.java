/*
 * Holds one privilege task in the single shape that the PLUS screens display, whichever source
 * filled it. The KXQY flag marks the optional-privilege tasks, and the other fields are the
 * strings copied in through setters. The class has no logic, so every string field reads as null
 * and KXQY reads as false until a caller sets them.
 */
package com.daltavio.base.entity.appMarket;

/**
 * One privilege task as the PLUS screens show it, built from a PLUS task detail or a task reward
 * detail. KXQY marks the tasks of the optional-privilege (kxqy) kind.
 */
public class CommTaskEntity {

    /**
     * The upper-case field name yields the accessor names isKXQY and setKXQY, which callers must
     * use exactly as written.
     */
    private boolean KXQY;
    /**
     * The customsList field holds a single String, not a collection.
     */
    private String customsList;
    private String paCode;
    private String rdetailCode;
    private String sendNo;
    /**
     * The sendType and state values are opaque strings here. Nothing in this class checks them
     * against any set of allowed values.
     */
    private String sendType;
    private String state;
    private String taskName;
    private String taskRemark;

    public boolean isKXQY() {
        return KXQY;
    }

    public String getCustomsList() {
        return customsList;
    }

    public String getPaCode() {
        return paCode;
    }

    public String getRdetailCode() {
        return rdetailCode;
    }

    public String getSendNo() {
        return sendNo;
    }

    public String getSendType() {
        return sendType;
    }

    public String getState() {
        return state;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public void setKXQY(boolean KXQY) {
        this.KXQY = KXQY;
    }

    public void setCustomsList(String customsList) {
        this.customsList = customsList;
    }

    public void setPaCode(String paCode) {
        this.paCode = paCode;
    }

    public void setRdetailCode(String rdetailCode) {
        this.rdetailCode = rdetailCode;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }
}
