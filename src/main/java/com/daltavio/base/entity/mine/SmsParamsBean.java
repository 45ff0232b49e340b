/*
 * Holds app_id, code, desc and time strings plus a ParamsEntity with mobile_num and sms_type.
 * Unlike the other getters, getParams creates an empty ParamsEntity on first call when none is
 * set, so it never returns null.
 */
package com.daltavio.base.entity.mine;

public class SmsParamsBean {

    private String app_id;
    private String code;
    private String desc;
    private ParamsEntity params;
    private String time;

    public String getApp_id() {
        return app_id;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public ParamsEntity getParams() {
        // Creating and storing the object here lets callers write getParams().setMobile_num(...)
        // without a prior setParams; after setParams(null), the next call creates a fresh empty
        // one.
        if (params == null) {
            params = new ParamsEntity();
        }
        return params;
    }

    public String getTime() {
        return time;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class ParamsEntity {

        private String mobile_num;
        private String sms_type;

        public String getMobile_num() {
            return mobile_num;
        }

        public String getSms_type() {
            return sms_type;
        }

        public void setMobile_num(String mobile_num) {
            this.mobile_num = mobile_num;
        }

        public void setSms_type(String sms_type) {
            this.sms_type = sms_type;
        }
    }
}
