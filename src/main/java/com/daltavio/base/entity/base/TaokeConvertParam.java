/*
 * Wraps a content string set by its only constructor, possibly to null, and changeable later
 * through setContent.
 */
package com.daltavio.base.entity.base;

public class TaokeConvertParam {

    private String content;

    public TaokeConvertParam(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
