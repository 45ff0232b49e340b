/*
 * Response holder with result, result_code and result_desc strings, an OutdataBean of five
 * strings, and an OutparamBean with no members. Every field is null until its setter is called,
 * and no value is parsed or checked.
 */
package com.daltavio.base.entity.mine;

public class PromoteUrlResultEntity {

    private OutdataBean outdata;
    /**
     * Its type declares no fields, so this reference only ever records whether an OutparamBean was
     * set.
     */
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
        /**
         * The counts are strings, so "12" must be parsed before any arithmetic. The PATICIPANTS
         * spelling is repeated in its getter and setter.
         */
        private String PATICIPANTS_COUNT;
        private String INVITED_COUNT;
        private String INVITED_ORDER;
        /**
         * Stored as plain text with no check that it is a well-formed address.
         */
        private String INVITE_URL;

        public String getINVITED_COUNT() {
            return INVITED_COUNT;
        }

        public String getINVITED_ORDER() {
            return INVITED_ORDER;
        }

        public String getINVITE_URL() {
            return INVITE_URL;
        }

        public String getPATICIPANTS_COUNT() {
            return PATICIPANTS_COUNT;
        }

        public String getRESULT() {
            return RESULT;
        }

        public void setINVITED_COUNT(String INVITED_COUNT) {
            this.INVITED_COUNT = INVITED_COUNT;
        }

        public void setINVITED_ORDER(String INVITED_ORDER) {
            this.INVITED_ORDER = INVITED_ORDER;
        }

        public void setINVITE_URL(String INVITE_URL) {
            this.INVITE_URL = INVITE_URL;
        }

        public void setPATICIPANTS_COUNT(String PATICIPANTS_COUNT) {
            this.PATICIPANTS_COUNT = PATICIPANTS_COUNT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }
    }

    /**
     * Declares no fields or methods, so every instance carries no data.
     */
    public static class OutparamBean {
    }
}
