/*
 * Holds one news item: id, title, content, summary, a link string, picture URL, new flag, click
 * count and a message flag. It is created either empty or through the eight-argument constructor,
 * then updated through setters. createTime is kept as a String, not a number.
 */
package com.daltavio.base.entity.base;

public class LifeNewsInfo {
    private long id;
    private String title;
    private String content;
    private String createTime;
    private String summary;
    private String jumpLinkAndroid;
    private String picUrl;
    /**
     * Read and written through getIsNew and setIsNew rather than the isNew form.
     */
    private boolean isNew;
    private int clickCount;
    private String msgFlag;

    /**
     * Fills every field except clickCount and msgFlag, which stay 0 and null until their setters
     * run.
     */
    public LifeNewsInfo(long id, String title, String content, String createTime, String summary, String jumpLinkAndroid,
                        String picUrl, boolean isNew) {
        // Calls Object's constructor, which Java would also do without this line.
        super();
        this.id = id;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.summary = summary;
        this.jumpLinkAndroid = jumpLinkAndroid;
        this.picUrl = picUrl;
        this.isNew = isNew;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public String getJumpLinkAndroid() {
        return jumpLinkAndroid;
    }

    public String getMsgFlag() {
        return msgFlag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setJumpLinkAndroid(String jumpLinkAndroid) {
        this.jumpLinkAndroid = jumpLinkAndroid;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves all fields at Java defaults: 0 for id and clickCount, false for isNew, and null for
     * each String.
     */
    public LifeNewsInfo() {
    }

}
