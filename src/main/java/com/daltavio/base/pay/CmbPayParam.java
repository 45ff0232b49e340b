/*
 * Plain mutable holder for payment parameters: an app identifier, pay info, a jump link, a payment
 * method code and an H5 URL. Each is a String read and written through its matching accessor.
 * Nothing here checks or links the values, and each stays null until its setter runs.
 */
package com.daltavio.base.pay;

public class CmbPayParam {


    private String appid;//商户应用标识
    private String app_pay_info;//统一下单应答的支付信息
    private String cmb_jump_url;//统一下单应答的支付跳转链接
    /**
     * The uppercase field name carries over into its accessors, getPAY_METHOD_CODE and
     * setPAY_METHOD_CODE.
     */
    private String PAY_METHOD_CODE;//支付方式代码(招商)
    private String h5_url;//url

    public String getApp_pay_info() {
        return app_pay_info;
    }

    public String getAppid() {
        return appid;
    }

    public String getCmb_jump_url() {
        return cmb_jump_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getPAY_METHOD_CODE() {
        return PAY_METHOD_CODE;
    }

    public void setApp_pay_info(String app_pay_info) {
        this.app_pay_info = app_pay_info;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCmb_jump_url(String cmb_jump_url) {
        this.cmb_jump_url = cmb_jump_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setPAY_METHOD_CODE(String PAY_METHOD_CODE) {
        this.PAY_METHOD_CODE = PAY_METHOD_CODE;
    }
}
