/*
 * Holds one page of a paged result: five int counters, a list of ListEntity records, and a
 * separate transient list of NewsInfo. Each setter stores its argument and each getter returns it
 * as is, so unset ints read 0 and unset lists read null. Nothing here keeps the counters
 * consistent with the list.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.NewsInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailedListResultBean {

    /**
     * The five counters are independent ints. Nothing checks that listSize equals the list's size
     * or that the counters agree with each other.
     */
    private int offSet;
    private int pageTotal;
    private int listSize;
    private int pageSize;
    private int dataSize;

    /**
     * Stays null until setList is called and is kept by reference.
     */
    private List<ListEntity> list;

    /**
     * Marked transient, so Java serialization skips it. It is declared as ArrayList, not List, so
     * setNewsList accepts only an ArrayList.
     */
    private transient ArrayList<NewsInfo> newsList;

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getOffSet() {
        return offSet;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getListSize() {
        return listSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDataSize() {
        return dataSize;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Returns null until setNewsList is called. Nothing in this class fills it from list.
     */
    public ArrayList<NewsInfo> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<NewsInfo> newsList) {
        this.newsList = newsList;
    }

    public static class ListEntity {
        private int clickCount;
        /**
         * Typed Object, unlike the String fields around it, so callers must check its runtime type
         * before use.
         */
        private Object createTime;
        private String dataDownloadInfo;
        private int id;
        private String msgTypeName;
        private String summary;
        private String title;

        public void setCreateTime(Object createTime) {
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

        public Object getCreateTime() {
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
