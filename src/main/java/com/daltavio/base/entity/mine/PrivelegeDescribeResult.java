/*
 * Plain holder for a described entry with twelve string fields. Every field starts as an empty
 * string, so a getter returns an empty string rather than null until its setter is called. No
 * method reads or combines fields.
 */
package com.daltavio.base.entity.mine;

public class PrivelegeDescribeResult {

    /**
     * Because each setter stores its argument as given, passing null replaces the empty-string
     * default and the matching getter then returns null.
     */
    private String id = "";

    private String title = "";
    private String content = "";
    private String ggAppTemplateId = "";
    /**
     * Stored as raw text with no parsing or format check; this also applies to stateTime and
     * yearStr.
     */
    private String createTime = "";

    private String summary = "";
    private String stateTime = "";
    /**
     * Stored as a string, so any branching on it compares text. The same holds for msgFlag and
     * flag.
     */
    private String clickType = "";
    /**
     * detail is separate from content and summary; no code here derives one from another.
     */
    private String detail = "";
    private String msgFlag = "";
    private String flag = "";
    private String yearStr = "";

    public String getClickType() {
        return clickType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getFlag() {
        return flag;
    }

    public String getGgAppTemplateId() {
        return ggAppTemplateId;
    }

    public String getId() {
        return id;
    }

    public String getMsgFlag() {
        return msgFlag;
    }

    public String getStateTime() {
        return stateTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getYearStr() {
        return yearStr;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGgAppTemplateId(String ggAppTemplateId) {
        this.ggAppTemplateId = ggAppTemplateId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYearStr(String yearStr) {
        this.yearStr = yearStr;
    }
}
