/*
 * Holds a result with an error code, a result value, a result description and an OutdataEntity
 * carrying the image_verify flag and URL and a session token. All members are strings or that one
 * nested object, each with a plain getter and setter, and the snake_case names carry over into the
 * accessor names.
 */
package com.daltavio.base.entity.mine;

public class SMSResultBean {


    private String error_code;
    /**
     * Null until set; unlike SmsSendResultBean, where outdata is a plain String, here it is a
     * nested object.
     */
    private OutdataEntity outdata;
    private String result;
    private String result_desc;

    public String getError_code() {
        return error_code;
    }

    public OutdataEntity getOutdata() {
        return outdata;
    }

    public String getResult() {
        return result;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setOutdata(OutdataEntity outdata) {
        this.outdata = outdata;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public static class OutdataEntity {

        private String image_verify_flag;
        private String image_verify_url;
        private String session_token;

        public String getImage_verify_flag() {
            return image_verify_flag;
        }

        public String getImage_verify_url() {
            return image_verify_url;
        }

        public String getSession_token() {
            return session_token;
        }

        public void setImage_verify_flag(String image_verify_flag) {
            this.image_verify_flag = image_verify_flag;
        }

        public void setImage_verify_url(String image_verify_url) {
            this.image_verify_url = image_verify_url;
        }

        public void setSession_token(String session_token) {
            this.session_token = session_token;
        }
    }
}
