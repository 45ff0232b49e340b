package com.daltavio.cn.db;

/**
 * One row of the "cookie" table: a cookie string as the web pages set it.
 */
public class CookieRecord {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
