/*
 * Groups seven string fields into one mutable object filled through setters: the setting type, the
 * old and new password, the phone, and three SMS values.
 */
package com.daltavio.base.entity.mine;

public class OperatePayPasswordParamEntity {

    /**
     * Kept as text, so nothing here checks its allowed values; any field in this class left unset
     * reads null.
     */
    private String settingType;
    private String oldPassword;
    private String newPassword;
    private String phone;
    /**
     * smsCode, smsModelid and smsTemplateid are independent strings; nothing here ties them to
     * phone or checks that they are set together.
     */
    private String smsCode;
    private String smsModelid;
    private String smsTemplateid;

    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsModelid() {
        return smsModelid;
    }

    public void setSmsModelid(String smsModelid) {
        this.smsModelid = smsModelid;
    }

    public String getSmsTemplateid() {
        return smsTemplateid;
    }

    public void setSmsTemplateid(String smsTemplateid) {
        this.smsTemplateid = smsTemplateid;
    }
}
