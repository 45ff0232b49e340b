/*
 * Holds one app's report row as five strings with getters and setters. The counts stay strings, so
 * callers must parse them before doing arithmetic and must handle null for any count that was
 * never set.
 */
package com.daltavio.cn.data;

/**
 * One app's row of the install report: its name and the counts the server reports.
 */
public class AppRankData {

    private String mAppName;
    /**
     * Each of these four amounts is stored as text as received; the setters do not validate it.
     */
    private String mAiFAmount;
    private String mAiRsAmount;
    private String mAiSAmount;
    private String mAiUAmount;

    public String getmAppName() {
        return mAppName;
    }

    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getmAiFAmount() {
        return mAiFAmount;
    }

    public void setmAiFAmount(String mAiFAmount) {
        this.mAiFAmount = mAiFAmount;
    }

    public String getmAiRsAmount() {
        return mAiRsAmount;
    }

    public void setmAiRsAmount(String mAiRsAmount) {
        this.mAiRsAmount = mAiRsAmount;
    }

    public String getmAiSAmount() {
        return mAiSAmount;
    }

    public void setmAiSAmount(String mAiSAmount) {
        this.mAiSAmount = mAiSAmount;
    }

    public String getmAiUAmount() {
        return mAiUAmount;
    }

    public void setmAiUAmount(String mAiUAmount) {
        this.mAiUAmount = mAiUAmount;
    }
}
