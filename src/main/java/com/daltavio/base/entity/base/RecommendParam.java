/*
 * Holds a request with desc, code, hash and time strings plus a nested ParamsBean of named values.
 * Every field is a String that is set and read through its own setter and getter with no checks.
 * Nothing here enforces the time pattern noted above or any other format.
 */
package com.daltavio.base.entity.base;

/**
 * 广告引流接口参数实体类
 */

public class RecommendParam {


    /**
     * desc : 功能描述
     * code : 返回码
     * hash : 随机码
     * time : yyyyMMddHHmmss
     */

    private String desc;
    /**
     * Null until setParams is called; getParams does not create a ParamsBean, so callers must
     * build and set one before filling its fields.
     */
    private ParamsBean params;
    private String code;
    private String hash;
    private String time;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested class, so a ParamsBean can be created with new ParamsBean() on its own and
     * then attached with setParams.
     */
    public static class ParamsBean {

        /**
         * Field names are upper case with underscores, and each accessor repeats the name exactly
         * after get or set, for example getANDROID_ID and setSMS_CODE.
         */
        private String ANDROID_ID;
        private String WEI_XIN;
        /**
         * Values such as NEED_INSURANCE, BIRTHDAY and SEX are kept as String too, so the class
         * accepts any text, including empty or null, and leaves any parsing to its callers.
         */
        private String NEED_INSURANCE;
        private String IMEI;
        private String SMS_APP_ID;
        private String COMM_STATION;
        private String NAME;
        private String BIRTHDAY;
        private String POSITION;
        /**
         * Any string is accepted here; no URL format is checked.
         */
        private String INVITE_URL;
        private String SEX;
        private String MAC;
        private String SMS_MID;
        private String SERIAL_ID;
        private String PHONE_NO;
        /**
         * Stored and returned as given, like every other field; toString is not overridden, so
         * printing a ParamsBean shows only the class name and hash code, not this value.
         */
        private String PASSWORD;
        private String SMS_CODE;

        public String getANDROID_ID() {
            return ANDROID_ID;
        }

        public void setANDROID_ID(String ANDROID_ID) {
            this.ANDROID_ID = ANDROID_ID;
        }

        public String getWEI_XIN() {
            return WEI_XIN;
        }

        public void setWEI_XIN(String WEI_XIN) {
            this.WEI_XIN = WEI_XIN;
        }

        public String getNEED_INSURANCE() {
            return NEED_INSURANCE;
        }

        public void setNEED_INSURANCE(String NEED_INSURANCE) {
            this.NEED_INSURANCE = NEED_INSURANCE;
        }

        public String getIMEI() {
            return IMEI;
        }

        public void setIMEI(String IMEI) {
            this.IMEI = IMEI;
        }

        public String getSMS_APP_ID() {
            return SMS_APP_ID;
        }

        public void setSMS_APP_ID(String SMS_APP_ID) {
            this.SMS_APP_ID = SMS_APP_ID;
        }

        public String getCOMM_STATION() {
            return COMM_STATION;
        }

        public void setCOMM_STATION(String COMM_STATION) {
            this.COMM_STATION = COMM_STATION;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }

        public String getPOSITION() {
            return POSITION;
        }

        public void setPOSITION(String POSITION) {
            this.POSITION = POSITION;
        }

        public String getINVITE_URL() {
            return INVITE_URL;
        }

        public void setINVITE_URL(String INVITE_URL) {
            this.INVITE_URL = INVITE_URL;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getMAC() {
            return MAC;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public String getSMS_MID() {
            return SMS_MID;
        }

        public void setSMS_MID(String SMS_MID) {
            this.SMS_MID = SMS_MID;
        }

        public String getSERIAL_ID() {
            return SERIAL_ID;
        }

        public void setSERIAL_ID(String SERIAL_ID) {
            this.SERIAL_ID = SERIAL_ID;
        }

        public String getPHONE_NO() {
            return PHONE_NO;
        }

        public void setPHONE_NO(String PHONE_NO) {
            this.PHONE_NO = PHONE_NO;
        }

        public String getPASSWORD() {
            return PASSWORD;
        }

        public void setPASSWORD(String PASSWORD) {
            this.PASSWORD = PASSWORD;
        }

        public String getSMS_CODE() {
            return SMS_CODE;
        }

        public void setSMS_CODE(String SMS_CODE) {
            this.SMS_CODE = SMS_CODE;
        }

    }
}
