/*
 * Holds app_id, code, desc and time strings plus a ParamsEntity with image_token, session_token
 * and mobile_num, each with a plain getter and setter.
 */
package com.daltavio.base.entity.mine;

public class SmsSendParamBean {


    private String app_id;
    private String code;
    private String desc;
    private String time;
    private ParamsEntity params;

    public String getApp_id() {
        return app_id;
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

    /**
     * Returns null until setParams is called, unlike SmsParamsBean.getParams, which creates one;
     * call setParams before chaining on this getter.
     */
    public ParamsEntity getParams() {
        return params;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    /**
     * All three fields are null until set.
     */
    public static class ParamsEntity {

        private String image_token;
        /**
         * Has the same field name as session_token in SMSResultBean.OutdataEntity; nothing here
         * copies one into the other, so a caller must set it.
         */
        private String session_token;
        private String mobile_num;

        public String getImage_token() {
            return image_token;
        }

        public String getSession_token() {
            return session_token;
        }

        public String getMobile_num() {
            return mobile_num;
        }

        public void setImage_token(String image_token) {
            this.image_token = image_token;
        }

        public void setSession_token(String session_token) {
            this.session_token = session_token;
        }

        public void setMobile_num(String mobile_num) {
            this.mobile_num = mobile_num;
        }
    }
}
