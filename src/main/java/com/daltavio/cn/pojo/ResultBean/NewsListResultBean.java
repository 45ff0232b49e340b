/*
 * Carries one page of list results: five int counters describing the page and a typed list of
 * summary records, each a small nested holder. Setters store values as given and getters return
 * them, so the counters and the list can disagree. Unset counters read 0 and an unset list reads
 * null.
 */
package com.daltavio.cn.pojo.ResultBean;

import java.util.List;

public class NewsListResultBean {
    /**
     * Not derived from list: with three elements stored, getListSize still returns whatever
     * setListSize last received, or 0.
     */
    private int listSize;
    private int offSet;
    /**
     * No code here computes pageTotal from dataSize and pageSize, so a pageSize of 0 causes no
     * error; each counter is just the value given to its setter.
     */
    private int pageTotal;
    private int pageSize;
    private int dataSize;
    /**
     * Typed to NewsInfo, and stored and returned as the same reference, so changes made through
     * either the caller's list or getList show in both.
     */
    private List<NewsInfo> list;

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setList(List<NewsInfo> list) {
        this.list = list;
    }

    public int getListSize() {
        return listSize;
    }

    public int getOffSet() {
        return offSet;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDataSize() {
        return dataSize;
    }

    public List<NewsInfo> getList() {
        return list;
    }

    /**
     * Static nested record whose field names overlap a subset of SampMsgEntity's in the other
     * file, plus msgTypeName. Nothing converts one type into the other.
     */
    public static class NewsInfo {
        private String createTime;
        private String dataDownloadInfo;
        private String title;
        private String summary;
        private int clickCount;
        private String msgTypeName;
        private int id;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDataDownloadInfo(String dataDownloadInfo) {
            this.dataDownloadInfo = dataDownloadInfo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public void setMsgTypeName(String msgTypeName) {
            this.msgTypeName = msgTypeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDataDownloadInfo() {
            return dataDownloadInfo;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public int getClickCount() {
            return clickCount;
        }

        public String getMsgTypeName() {
            return msgTypeName;
        }

        public int getId() {
            return id;
        }
    }
}
