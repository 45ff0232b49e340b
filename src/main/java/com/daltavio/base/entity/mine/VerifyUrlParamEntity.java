/*
 * Builds a verification request from code, desc, hash and time strings and a nested ParamsEntity
 * of seven device and invite strings, all with plain accessors. Nothing here computes the hash or
 * the time, so callers must fill them in. params is null until setParams is called.
 */
package com.daltavio.base.entity.mine;

/**
 * 校验链接请求参数
 */

public class VerifyUrlParamEntity {

    private String code;
    private String desc;
    private String hash;
    /**
     * getParams returns the same nested object that was set, so edits made through it change this
     * request.
     */
    private ParamsEntity params;
    /**
     * time is a String rather than a number, so any format is accepted here.
     */
    private String time;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getHash() {
        return hash;
    }

    public ParamsEntity getParams() {
        return params;
    }

    public String getTime() {
        return time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Each accessor appends the upper-case field name unchanged, giving names like getANDROID_ID
     * and setSERIAL_ID rather than camel-case forms.
     */
    public static class ParamsEntity {

        /**
         * All seven fields start as null, and no setter validates its value.
         */
        private String ANDROID_ID;
        private String COMM_STATION;
        private String IMEI;
        private String INVITE_URL;
        private String MAC;
        private String POSITION;
        private String SERIAL_ID;

        public String getANDROID_ID() {
            return ANDROID_ID;
        }

        public String getCOMM_STATION() {
            return COMM_STATION;
        }

        public String getIMEI() {
            return IMEI;
        }

        public String getINVITE_URL() {
            return INVITE_URL;
        }

        public String getMAC() {
            return MAC;
        }

        public String getPOSITION() {
            return POSITION;
        }

        public String getSERIAL_ID() {
            return SERIAL_ID;
        }

        public void setANDROID_ID(String ANDROID_ID) {
            this.ANDROID_ID = ANDROID_ID;
        }

        public void setCOMM_STATION(String COMM_STATION) {
            this.COMM_STATION = COMM_STATION;
        }

        public void setIMEI(String IMEI) {
            this.IMEI = IMEI;
        }

        public void setINVITE_URL(String INVITE_URL) {
            this.INVITE_URL = INVITE_URL;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public void setPOSITION(String POSITION) {
            this.POSITION = POSITION;
        }

        public void setSERIAL_ID(String SERIAL_ID) {
            this.SERIAL_ID = SERIAL_ID;
        }
    }
}
