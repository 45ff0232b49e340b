/*
 * Has the same top-level strings as SmsParamsBean (code, desc, time, app_id), but its nested
 * ParamsEntity holds three strings instead of two and nothing is created lazily.
 */
package com.daltavio.cn.pojo.ResultBean;

public class SmsSendParamBean {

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
     * Unlike SmsParamsBean.getParams, this returns null until setParams is called, so
     * getParams().setMobile_num(...) on a fresh bean throws NullPointerException. Call
     * setParams(new ParamsEntity()) first.
     */
    public ParamsEntity getParams() {
        return params;
    }

    /**
     * This is a separate type from SmsParamsBean.ParamsEntity despite the same simple name, and
     * neither can be assigned to the other, so code must import or qualify the right one.
     */
    public static class ParamsEntity {

        private String session_token;
        private String mobile_num;
        private String image_token;

        public void setSession_token(String session_token) {
            this.session_token = session_token;
        }

        public void setMobile_num(String mobile_num) {
            this.mobile_num = mobile_num;
        }

        public void setImage_token(String image_token) {
            this.image_token = image_token;
        }

        public String getSession_token() {
            return session_token;
        }

        public String getMobile_num() {
            return mobile_num;
        }

        public String getImage_token() {
            return image_token;
        }
    }
}
