/*
 * Holds a list of keyword entries plus a separately stored count, listSize. Each Listitems entry
 * has an id, an order number, creator and modifier ints, and two long timestamps. Accessors assign
 * and return fields directly, and nothing keeps listSize equal to list.size().
 */
package com.daltavio.cn.pojo.ResultBean;

import java.util.List;

public class HotKeyWordResultBean {
    /**
     * Independent of list: a list of 3 entries can sit beside a listSize of 0 if only setList was
     * called.
     */
    private int listSize;
    private List<Listitems> list;

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public void setList(List<Listitems> list) {
        this.list = list;
    }

    public int getListSize() {
        return listSize;
    }

    public List<Listitems> getList() {
        return list;
    }

    public static class Listitems {
        private String clientVersionId;
        /**
         * Only stored; this class does not sort entries by orderId, so list order is whatever the
         * caller set.
         */
        private int orderId;
        private Object clientVersion;
        /**
         * createTime and modifyTime are raw longs with no unit handling. id is also a long, while
         * creator and modifyer are ints.
         */
        private long createTime;
        private String wordName;
        private int creator;
        private long modifyTime;
        private int modifyer;
        private long id;

        public void setClientVersionId(String clientVersionId) {
            this.clientVersionId = clientVersionId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setClientVersion(Object clientVersion) {
            this.clientVersion = clientVersion;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }

        public void setCreator(int creator) {
            this.creator = creator;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setModifyer(int modifyer) {
            this.modifyer = modifyer;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getClientVersionId() {
            return clientVersionId;
        }

        public int getOrderId() {
            return orderId;
        }

        public Object getClientVersion() {
            return clientVersion;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getWordName() {
            return wordName;
        }

        public int getCreator() {
            return creator;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getModifyer() {
            return modifyer;
        }

        public long getId() {
            return id;
        }
    }
}
