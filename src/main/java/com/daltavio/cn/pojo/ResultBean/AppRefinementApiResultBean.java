/*
 * Holds one page of list results: paging counters, a user id, and entries stored as ListEntity
 * records. It also carries a transient FBSSoftInfo list that the client attaches on its own. Every
 * accessor stores or returns its field directly. Nothing here computes paging values, keeps
 * dataSize in step with the list, or builds mSoftList from list, so any such consistency is the
 * caller's job.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

public class AppRefinementApiResultBean {
    private int userId;
    /**
     * Stored independently of list. Setting the list does not update dataSize, and setting
     * dataSize does not resize the list.
     */
    private int dataSize;
    private List<ListEntity> list;
    private int interfereNum;
    /**
     * pageNum, position, pageSize and offSet are each stored as given and default to 0. No method
     * here relates offSet to pageNum and pageSize or checks that pageSize is positive.
     */
    private int pageNum;
    private int position;
    private int pageSize;
    private int offSet;

    /**
     * Transient, so Java serialization skips it. It is a separate list from list, is never derived
     * from it in this class, and stays null until setmSoftList is called.
     */
    private transient List<FBSSoftInfo> mSoftList;

    /**
     * Returns the stored reference or null; the list is not copied.
     */
    public List<FBSSoftInfo> getmSoftList() {
        return mSoftList;
    }

    public void setmSoftList(List<FBSSoftInfo> mSoftList) {
        this.mSoftList = mSoftList;
    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setInterfereNum(int interfereNum) {
        this.interfereNum = interfereNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getOffSet() {
        return offSet;
    }

    public int getUserId() {
        return userId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getInterfereNum() {
        return interfereNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPosition() {
        return position;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One entry of the page. Unlike InterrelatedEntity in AppDetailedResultBean, most same-named
     * fields here are String. Values moving between the two types therefore change static type,
     * from Object to String.
     */
    public static class ListEntity {
        private String appIdMark;
        /**
         * The only reference field here typed Object, so callers must check its runtime type
         * before casting.
         */
        private Object iosAppType;
        private int interfereSeat;
        private String dlTime;
        private String name;
        private String fileSize;
        private String desc;
        private String templateType;
        private String version;
        private String url;
        private String markStatus;
        private String versionCode;
        /**
         * id, seat and interfereSeat are ints that read 0 when never set.
         */
        private int id;
        private String rpLevel;
        private String treePathName;
        private String typeId;
        private String versionName;
        private String treePath;
        private int seat;

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setIosAppType(Object iosAppType) {
            this.iosAppType = iosAppType;
        }

        public void setTreePath(String treePath) {
            this.treePath = treePath;
        }

        public void setAppIdMark(String appIdMark) {
            this.appIdMark = appIdMark;
        }

        public void setDlTime(String dlTime) {
            this.dlTime = dlTime;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setRpLevel(String rpLevel) {
            this.rpLevel = rpLevel;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setMarkStatus(String markStatus) {
            this.markStatus = markStatus;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public void setTreePathName(String treePathName) {
            this.treePathName = treePathName;
        }

        public void setInterfereSeat(int interfereSeat) {
            this.interfereSeat = interfereSeat;
        }


        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public Object getIosAppType() {
            return iosAppType;
        }

        public String getTreePath() {
            return treePath;
        }

        public String getAppIdMark() {
            return appIdMark;
        }

        public String getDlTime() {
            return dlTime;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getRpLevel() {
            return rpLevel;
        }

        public String getTemplateType() {
            return templateType;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getMarkStatus() {
            return markStatus;
        }

        public int getSeat() {
            return seat;
        }

        public String getTreePathName() {
            return treePathName;
        }

        public int getInterfereSeat() {
            return interfereSeat;
        }

        public String getDesc() {
            return desc;
        }

        public String getVersion() {
            return version;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

    }
}
