/*
 * Records one phone-number submission for an activity: when it happened, the activity id, the
 * number and how many times it has been submitted. The class stores these values only and enforces
 * no limit itself.
 */
package com.daltavio.base.js.info;

/**
 * @description 提交手机号限制时间桥接
 */
public class ShareSubmitLimitInfo {
    private long time; //提交时间
    private String activityId; //活动id
    private String phoneNum; //提交的手机号
    private int count; //手机号提交次数

    public String getActivityId() {
        return activityId;
    }

    public int getCount() {
        return count;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public long getTime() {
        return time;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
