/*
 * Holds error_code, outdata, result and result_desc as four Strings with plain getters and setters
 * and no checks.
 */
package com.daltavio.base.entity.mine;

public class SmsSendResultBean {

    private String error_code;
    /**
     * A plain String here, whereas SMSResultBean's outdata is a nested object with its own fields.
     */
    private String outdata;
    private String result;
    private String result_desc;

    public String getError_code() {
        return error_code;
    }

    public String getOutdata() {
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

    public void setOutdata(String outdata) {
        this.outdata = outdata;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }
}
