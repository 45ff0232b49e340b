/*
 * Holds three string fields, modelid, smsValid and templateid, each with a plain getter and setter
 * and no checks, so any value, null included, is stored and returned as given.
 */
package com.daltavio.base.entity.mine;

/**
 * 获取解绑验证码参数
 */

public class UnBindMobileParamEntity {

    private String modelid;
    private String smsValid;
    private String templateid;

    public String getModelid() {
        return modelid;
    }

    public String getSmsValid() {
        return smsValid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setSmsValid(String smsValid) {
        this.smsValid = smsValid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }
}
