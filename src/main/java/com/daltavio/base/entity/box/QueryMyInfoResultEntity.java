/*
 * Wraps one reply as a success flag plus a single DatasBean of nine descriptive strings. The outer
 * object keeps the bean reference it is given, so the getter returns that same instance and edits
 * to it are shared. When datas was never set it is null, and callers have to check for that before
 * reading any field.
 */
package com.daltavio.base.entity.box;

public class QueryMyInfoResultEntity {

    /**
     * Starts false, so a default-constructed object reads as unsuccessful.
     */
    private boolean success;
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Every field here is a string, including activeTime and identityCheckStatus, so any date or
     * status handling, such as comparing a status against a known code, falls to the caller;
     * nothing is parsed or checked.
     */
    public static class DatasBean {

        private String activeTime;
        private String boxCode;
        private String boxMac;
        private String curLocation;
        private String identityCheckStatus;
        private String imeiCode;
        private String imsiCode;
        /**
         * mobile and the two code fields are stored as text exactly as set, with no format or
         * length checks.
         */
        private String mobile;
        private String modelNum;

        public String getActiveTime() {
            return activeTime;
        }

        public String getBoxCode() {
            return boxCode;
        }

        public String getBoxMac() {
            return boxMac;
        }

        public String getCurLocation() {
            return curLocation;
        }

        public String getIdentityCheckStatus() {
            return identityCheckStatus;
        }

        public String getImeiCode() {
            return imeiCode;
        }

        public String getImsiCode() {
            return imsiCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getModelNum() {
            return modelNum;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public void setBoxCode(String boxCode) {
            this.boxCode = boxCode;
        }

        public void setBoxMac(String boxMac) {
            this.boxMac = boxMac;
        }

        public void setCurLocation(String curLocation) {
            this.curLocation = curLocation;
        }

        public void setIdentityCheckStatus(String identityCheckStatus) {
            this.identityCheckStatus = identityCheckStatus;
        }

        public void setImeiCode(String imeiCode) {
            this.imeiCode = imeiCode;
        }

        public void setImsiCode(String imsiCode) {
            this.imsiCode = imsiCode;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModelNum(String modelNum) {
            this.modelNum = modelNum;
        }
    }
}
