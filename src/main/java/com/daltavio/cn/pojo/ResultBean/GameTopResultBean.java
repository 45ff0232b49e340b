/*
 * Holds a result made of one template header record, a String errorCode and a list of
 * DataListEntity rows. It also carries a transient FBSSoftInfo list that the client fills on its
 * own. All methods plainly assign or return fields. None of them reads errorCode or turns the rows
 * into FBSSoftInfo objects, so that mapping happens outside this class.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

public class GameTopResultBean {

    /**
     * The field name starts with a capital T while its accessors are get/setTemplateTankingVo.
     * Anything that reads or writes fields by name through reflection sees the capitalised name,
     * so renaming the field changes what such code matches.
     */
    private TemplateTankingVoEntity TemplateTankingVo;
    /**
     * A String that stays null until set. Nothing in this class interprets or checks it.
     */
    private String errorCode;
    private List<DataListEntity> dataList;
    /**
     * Besides the note on the line, transient also keeps the list out of Java serialization. It is
     * null until setmSoftList is called.
     */
    private transient List<FBSSoftInfo> mSoftList;//客户端自用List,不属于json

    public void setTemplateTankingVo(TemplateTankingVoEntity TemplateTankingVo) {
        this.TemplateTankingVo = TemplateTankingVo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public TemplateTankingVoEntity getTemplateTankingVo() {
        return TemplateTankingVo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public List<FBSSoftInfo> getmSoftList() {
        return mSoftList;
    }

    public void setmSoftList(List<FBSSoftInfo> mSoftList) {
        this.mSoftList = mSoftList;
    }

    /**
     * Header record for the template. fromCount, toCount and operUserId are ints defaulting to 0,
     * and nothing checks fromCount against toCount.
     */
    public static class TemplateTankingVoEntity {
        private String appTemplateId;
        private String appTemplateName;
        private String typeName;private String fileSize;
        private String dlTime;
        private String iconUri;private int fromCount;
        private int toCount;
        private String modelName;
        private String mobilePlatform;
        private int operUserId;

        public void setAppTemplateId(String appTemplateId) {
            this.appTemplateId = appTemplateId;
        }

        public void setAppTemplateName(String appTemplateName) {
            this.appTemplateName = appTemplateName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setDlTime(String dlTime) {
            this.dlTime = dlTime;
        }

        public void setIconUri(String iconUri) {
            this.iconUri = iconUri;
        }

        public void setFromCount(int fromCount) {
            this.fromCount = fromCount;
        }

        public void setToCount(int toCount) {
            this.toCount = toCount;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setMobilePlatform(String mobilePlatform) {
            this.mobilePlatform = mobilePlatform;
        }

        public void setOperUserId(int operUserId) {
            this.operUserId = operUserId;
        }

        public String getAppTemplateId() {
            return appTemplateId;
        }

        public String getAppTemplateName() {
            return appTemplateName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getDlTime() {
            return dlTime;
        }

        public String getIconUri() {
            return iconUri;
        }

        public int getFromCount() {
            return fromCount;
        }

        public int getToCount() {
            return toCount;
        }

        public String getModelName() {
            return modelName;
        }

        public String getMobilePlatform() {
            return mobilePlatform;
        }

        public int getOperUserId() {
            return operUserId;
        }
    }

    /**
     * One row of the result. appTemplateId is an int here but a String in the header record.
     * Matching a row to the header needs a conversion: a header value "12" matches a row value 12
     * only via String.valueOf(12).equals("12") or Integer.parseInt("12") == 12.
     */
    public static class DataListEntity {
        private String typeName;
        private String fileSize;
        private String iconUri;
        private String appIdmark;
        private String appTemplateName;
        private int appTemplateId;
        private String dlTime;

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setIconUri(String iconUri) {
            this.iconUri = iconUri;
        }

        public void setAppIdmark(String appIdmark) {
            this.appIdmark = appIdmark;
        }

        public void setAppTemplateName(String appTemplateName) {
            this.appTemplateName = appTemplateName;
        }

        public void setAppTemplateId(int appTemplateId) {
            this.appTemplateId = appTemplateId;
        }

        public void setDlTime(String dlTime) {
            this.dlTime = dlTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getIconUri() {
            return iconUri;
        }

        public String getAppIdmark() {
            return appIdmark;
        }

        public String getAppTemplateName() {
            return appTemplateName;
        }

        public int getAppTemplateId() {
            return appTemplateId;
        }

        public String getDlTime() {
            return dlTime;
        }
    }
}
