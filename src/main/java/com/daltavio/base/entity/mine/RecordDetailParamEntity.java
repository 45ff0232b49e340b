/*
 * Wraps a request that holds code, description, hash and token strings, plus a nested ParamsEntity
 * that carries one USER_ID string.
 */
package com.daltavio.base.entity.mine;

public class RecordDetailParamEntity {

    private String code;
    private String desc;
    /**
     * hash and token are stored as given; nothing here computes or checks them.
     */
    private String hash;
    private String token;
    /**
     * Null until setParams runs, so calling getParams().getUSER_ID() before then throws
     * NullPointerException.
     */
    private ParamsEntity params;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ParamsEntity getParams() {
        return params;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public static class ParamsEntity {

        private String USER_ID;

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }
    }
}
