/*
 * Describes one common-problem entry: title, content, times, an int id and several Object-typed
 * extras, each behind a plain getter and setter. Nothing here formats content, parses times or
 * checks the type of the Object fields.
 */
package com.daltavio.base.entity.mine;

public class CommonProblemEntity {

    /**
     * Any text is accepted; no set of allowed click types is checked here.
     */
    private String clickType;
    private String content;
    private String createTime;
    /**
     * Object fields take whatever is set; String.valueOf on one yields "null" when it was never
     * set.
     */
    private Object detail;
    private Object flag;
    private Object ggAppTemplateId;
    /**
     * A primitive int, so an entry whose id was never set reads as 0 and cannot be told from an
     * entry with id 0.
     */
    private int id;
    private Object msgFlag;
    /**
     * Kept as text like createTime; the class never parses or compares the two.
     */
    private String stateTime;
    private Object summary;
    private String title;
    private Object yearStr;

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getDetail() {
        return detail;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getGgAppTemplateId() {
        return ggAppTemplateId;
    }

    public void setGgAppTemplateId(Object ggAppTemplateId) {
        this.ggAppTemplateId = ggAppTemplateId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(Object msgFlag) {
        this.msgFlag = msgFlag;
    }

    public String getStateTime() {
        return stateTime;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getYearStr() {
        return yearStr;
    }

    public void setYearStr(Object yearStr) {
        this.yearStr = yearStr;
    }
}
