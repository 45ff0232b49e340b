/*
 * Holds one banner's fields with plain getters and setters and no logic: an int id, a title, the
 * picture address in content_URL, a template id, the href target with its type, and the
 * FBSSoftInfo of the app it shows, which stays null until set.
 */
package com.daltavio.cn.data;

import com.daltavio.cn.pojo.FBSSoftInfo;

/**
 * A banner of the market: its picture, where it leads (href and its type) and the app it shows.
 */
public class ADInfo {

    private int id;
    private String title;
    private String content_URL;
    private String ggAppTemplateId;
    private String href;
    /**
     * Kept as free text: nothing here checks which values are allowed or how they choose the way
     * href is opened.
     */
    private String hrefType;
    private FBSSoftInfo softInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_URL() {
        return content_URL;
    }

    public void setContent_URL(String content_URL) {
        this.content_URL = content_URL;
    }

    public String getGgAppTemplateId() {
        return ggAppTemplateId;
    }

    public void setGgAppTemplateId(String ggAppTemplateId) {
        this.ggAppTemplateId = ggAppTemplateId;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getHrefType() {
        return hrefType;
    }

    public void setHrefType(String hrefType) {
        this.hrefType = hrefType;
    }

    public FBSSoftInfo getSoftInfo() {
        return softInfo;
    }

    public void setSoftInfo(FBSSoftInfo softInfo) {
        this.softInfo = softInfo;
    }
}
