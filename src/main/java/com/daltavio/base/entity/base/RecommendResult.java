/*
 * Holds a response with top-level result, result_code and result_desc strings plus two nested
 * beans. All values are stored and returned as set, with no checks.
 */
package com.daltavio.base.entity.base;

public class RecommendResult {

    private OutdataBean outdata;
    private OutparamBean outparam;
    /**
     * The top level and OutdataBean each carry their own result and description pair; nothing here
     * copies one into the other, so the two pairs can differ.
     */
    private String result;
    private String result_code;
    private String result_desc;

    public OutdataBean getOutdata() {
        return outdata;
    }

    public void setOutdata(OutdataBean outdata) {
        this.outdata = outdata;
    }

    public OutparamBean getOutparam() {
        return outparam;
    }

    public void setOutparam(OutparamBean outparam) {
        this.outparam = outparam;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public static class OutdataBean {

        private String RESULT;
        private String RESULT_DESC;

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public String getRESULT_DESC() {
            return RESULT_DESC;
        }

        public void setRESULT_DESC(String RESULT_DESC) {
            this.RESULT_DESC = RESULT_DESC;
        }
    }

    /**
     * Declares no fields or methods, so an OutparamBean instance carries no values.
     */
    public static class OutparamBean {
    }
}
