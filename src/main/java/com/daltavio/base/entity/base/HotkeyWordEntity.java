/*
 * Holds a list of word entries together with a separate count. Each entry carries a word name plus
 * ids, timestamps and version fields, all set and read through plain accessors. listSize is stored
 * on its own, so nothing here keeps it equal to list.size().
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class HotkeyWordEntity {

    private int listSize;
    /**
     * Null until setList is called; getList hands back this same reference, so changes made
     * through it show up in this object.
     */
    private List<ListBean> list;

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Entry type for the list; numeric fields left unset read as 0, and string or object fields
     * read as null.
     */
    public static class ListBean {

        /**
         * Typed as Object, so callers must check its runtime type before casting it.
         */
        private Object clientVersion;
        private String clientVersionId;
        /**
         * createTime and modifyTime are kept as long, unlike the int fields creator and modifyer.
         */
        private long createTime;
        private int creator;
        private long id;
        private long modifyTime;
        private int modifyer;
        private int orderId;
        private String wordName;

        public Object getClientVersion() {
            return clientVersion;
        }

        public void setClientVersion(Object clientVersion) {
            this.clientVersion = clientVersion;
        }

        public String getClientVersionId() {
            return clientVersionId;
        }

        public void setClientVersionId(String clientVersionId) {
            this.clientVersionId = clientVersionId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCreator() {
            return creator;
        }

        public void setCreator(int creator) {
            this.creator = creator;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getModifyer() {
            return modifyer;
        }

        public void setModifyer(int modifyer) {
            this.modifyer = modifyer;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }
    }
}
