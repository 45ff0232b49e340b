/*
 * Groups the four string values of a mobile-binding request; each getter returns exactly what its
 * setter stored, or null before that.
 */
package com.daltavio.base.entity.mine;

/**
 * Describe：绑定手机号需要的参数
 */
public class BindMobileBodyEntity {

    /**
     * Stored without trimming or length checks, so a number with spaces or a wrong digit count is
     * kept unchanged.
     */
    private String bindMobile;
    private String modelid;
    private String smsValid;
    private String templateid;

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getSmsValid() {
        return smsValid;
    }

    public void setSmsValid(String smsValid) {
        this.smsValid = smsValid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }
}
