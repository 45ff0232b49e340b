/*
 * Holds a verification response: result, result_code and result_desc strings, an OutdataBean that
 * wraps a single RESULT string, and an OutparamBean that declares no members.
 */
package com.daltavio.base.entity.mine;

/**
 * VerifyUrlParamEntity 请求结果
 */

public class VerifyUrlResultEntity {

    /**
     * outdata and outparam start as null, so reading getOutdata().getRESULT() needs a null check
     * on outdata first.
     */
    private OutdataBean outdata;
    private OutparamBean outparam;
    private String result;
    private String result_code;
    private String result_desc;

    public OutdataBean getOutdata() {
        return outdata;
    }

    public OutparamBean getOutparam() {
        return outparam;
    }

    public String getResult() {
        return result;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setOutdata(OutdataBean outdata) {
        this.outdata = outdata;
    }

    public void setOutparam(OutparamBean outparam) {
        this.outparam = outparam;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public static class OutdataBean {

        private String RESULT;

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }
    }

    /**
     * Declares no fields, so an instance holds nothing; the only thing a reader can observe is
     * whether outparam is null.
     */
    public static class OutparamBean {
    }
}
