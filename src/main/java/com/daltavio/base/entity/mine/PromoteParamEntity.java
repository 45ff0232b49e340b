/*
 * Parameter holder with code, desc, hash, time and token strings, plus a nested ParamsEntity
 * holding six device and location strings. All fields start null and are set one at a time.
 * Nothing here computes the hash, formats the time or checks the token, so the object carries only
 * the values it is given.
 */
package com.daltavio.base.entity.mine;

public class PromoteParamEntity {

    private String code;
    private String desc;
    private String hash;
    /**
     * Null until setParams is called. The nested object is stored by reference, so later changes
     * to it show through getParams.
     */
    private ParamsEntity params;
    /**
     * Stored as text, not as a number or date, so its format is whatever the caller supplies.
     */
    private String time;
    private String token;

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

    public String getToken() {
        return token;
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

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Six string fields whose accessors keep their upper-case spelling, such as getANDROID_ID and
     * getSERIAL_ID. Each field is null until set.
     */
    public static class ParamsEntity {

        private String ANDROID_ID;
        private String COMM_STATION;
        private String IMEI;
        private String MAC;
        /**
         * A single string; how a location is encoded in it is decided by whatever sets it.
         */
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
