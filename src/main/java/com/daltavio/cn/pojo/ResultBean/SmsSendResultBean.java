/*
 * Holds the same result, result_desc and error_code strings as SMSResultBean, but here outdata is
 * a plain String rather than a nested object.
 */
package com.daltavio.cn.pojo.ResultBean;

public class SmsSendResultBean {

    private String result;
    private String result_desc;
    private String error_code;
    /**
     * Typed String and not OutdataEntity, so code that reads the nested fields of SMSResultBean's
     * outdata cannot be reused on this bean.
     */
    private String outdata;

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setOutdata(String outdata) {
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

    public String getOutdata() {
        return outdata;
    }
}
