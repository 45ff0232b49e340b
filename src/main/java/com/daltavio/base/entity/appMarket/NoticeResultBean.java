/*
 * Holds one notice record as plain fields, each with a getter and setter and no logic: an int id,
 * text fields for title, content, click type and two times kept as strings, and several
 * Object-typed fields.
 */
package com.daltavio.base.entity.appMarket;

public class NoticeResultBean {

    /**
     * A primitive, so an unset id reads as 0 rather than null.
     */
    private int id;
    /**
     * Because these fields are declared as Object they accept any value, so readers must check and
     * cast what they get back. Each one is null until set.
     */
    private Object detail;
    private Object ggAppTemplateId;
    private String title;
    private String content;
    /**
     * createTime and stateTime are kept as raw strings, and nothing here parses them or checks
     * their format.
     */
    private String createTime;
    private Object msgFlag;
    private String clickType;
    private String stateTime;
    private Object summary;
    private Object flag;
    private Object yearStr;

    public int getId() {
        return id;
    }

    public Object getDetail() {
        return detail;
    }

    public Object getGgAppTemplateId() {
        return ggAppTemplateId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getMsgFlag() {
        return msgFlag;
    }

    public String getClickType() {
        return clickType;
    }

    public String getStateTime() {
        return stateTime;
    }

    public Object getSummary() {
        return summary;
    }

    public Object getFlag() {
        return flag;
    }

    public Object getYearStr() {
        return yearStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public void setGgAppTemplateId(Object ggAppTemplateId) {
        this.ggAppTemplateId = ggAppTemplateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsgFlag(Object msgFlag) {
        this.msgFlag = msgFlag;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public void setYearStr(Object yearStr) {
        this.yearStr = yearStr;
    }
}
