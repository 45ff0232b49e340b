/*
 * Parameter holder with code, desc, hash and token strings and a nested ParamsEntity for paging
 * values. Unlike PromoteParamEntity it has no time field, and its ParamsEntity is a different
 * nested class that only shares the simple name.
 */
package com.daltavio.base.entity.mine;

public class PromoteRecordParamEntity {

    private String code;
    private String desc;
    private String hash;
    private ParamsEntity params;
    private String token;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getHash() {
        return hash;
    }

    public ParamsEntity getParams() {
        return params;
    }

    public String getToken() {
        return token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Paging values are strings: page 2 of 20 records is set as PAGE_NO "2" and COUNT "20".
     * Nothing here checks that the values are numeric or positive.
     */
    public static class ParamsEntity {

        private String COUNT;
        private String PAGE_NO;
        private String RECOMMEND_TYPE;

        public String getCOUNT() {
            return COUNT;
        }

        public String getPAGE_NO() {
            return PAGE_NO;
        }

        public String getRECOMMEND_TYPE() {
            return RECOMMEND_TYPE;
        }

        public void setCOUNT(String COUNT) {
            this.COUNT = COUNT;
        }

        public void setPAGE_NO(String PAGE_NO) {
            this.PAGE_NO = PAGE_NO;
        }

        public void setRECOMMEND_TYPE(String RECOMMEND_TYPE) {
            this.RECOMMEND_TYPE = RECOMMEND_TYPE;
        }
    }
}
