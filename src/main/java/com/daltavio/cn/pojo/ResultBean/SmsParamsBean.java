/*
 * Carries four strings and a nested ParamsEntity of two strings. Its only logic is in getParams,
 * which creates the nested object lazily.
 */
package com.daltavio.cn.pojo.ResultBean;

public class SmsParamsBean {

    private String code;
    private String desc;
    private String time;
    private String app_id;
    private ParamsEntity params;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getApp_id() {
        return app_id;
    }

    /**
     * On the first call with no ParamsEntity set, this creates an empty one and stores it, so it
     * never returns null and getParams().setMobile_num(...) works on a fresh bean. After any call
     * the field is non-null, so an absent entity has been replaced by an empty one whose two
     * strings are null.
     */
    public ParamsEntity getParams() {
        if (params == null) {
            params = new ParamsEntity();
        }
        return params;
    }

    public static class ParamsEntity {

        private String sms_type;
        private String mobile_num;

        public void setSms_type(String sms_type) {
            this.sms_type = sms_type;
        }

        public void setMobile_num(String mobile_num) {
            this.mobile_num = mobile_num;
        }

        public String getMobile_num() {
            return mobile_num;
        }

        public String getSms_type() {
            return sms_type;
        }
    }
}
