/*
 * Mutable wrapper around one notice string, set at construction and replaceable through setNotice.
 */
package com.daltavio.appMarket.holder;

public class NoticeHolder {
    private String notice;

    public NoticeHolder(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
