/*
 * Holds one result as three strings plus a nested OutdataEntity, with plain setters and getters
 * and no checks, so every field stays null until it is set. The field names keep their
 * underscores, so any serializer that maps by field or accessor name sees keys such as result_desc
 * and error_code, and renaming a field changes that key.
 */
package com.daltavio.cn.pojo.ResultBean;

public class SMSResultBean {

    private String result;
    private String result_desc;
    private String error_code;
    /**
     * Stays null unless setOutdata is called, and getOutdata returns it as stored, so callers must
     * test for null before reading its strings.
     */
    private OutdataEntity outdata;

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setOutdata(OutdataEntity outdata) {
        this.outdata = outdata;
    }

    public String getResult() {
        return result;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public String getError_code() {
        return error_code;
    }

    public OutdataEntity getOutdata() {
        return outdata;
    }

    /**
     * Static and nested, so it can be created without an SMSResultBean instance; its three strings
     * start as null.
     */
    public static class OutdataEntity {

        private String image_verify_url;
        private String image_verify_flag;
        private String session_token;

        public void setImage_verify_url(String image_verify_url) {
            this.image_verify_url = image_verify_url;
        }

        public void setImage_verify_flag(String image_verify_flag) {
            this.image_verify_flag = image_verify_flag;
        }

        public void setSession_token(String session_token) {
            this.session_token = session_token;
        }

        public String getImage_verify_url() {
            return image_verify_url;
        }

        public String getImage_verify_flag() {
            return image_verify_flag;
        }

        public String getSession_token() {
            return session_token;
        }
    }
}
