/*
 * Holds one record row as seven strings, each null until its setter is called. No value is parsed
 * or checked, so counts and dates stay in the text form they arrive in.
 */
package com.daltavio.base.entity.mine;

public class PromoteRecordDataEntity {
    /**
     * Most field names begin with a capital letter while the accessors use normal bean casing, as
     * with field AvailableRecord and getAvailableRecord; mobile is the only lower-case field.
     */
    private String AvailableRecord;
    private String CreateDate;
    private String mobile;
    /**
     * The count is held as a string, so "3" must be parsed before it can be added to anything.
     * PromoteRecordResultEntity keeps a comparable figure as a double.
     */
    private String NewInstallAcount;
    private String RecordUsername;
    private String UserId;
    private String WeixinNumber;

    public String getAvailableRecord() {
        return AvailableRecord;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewInstallAcount() {
        return NewInstallAcount;
    }

    public String getRecordUsername() {
        return RecordUsername;
    }

    public String getUserId() {
        return UserId;
    }

    public String getWeixinNumber() {
        return WeixinNumber;
    }

    public void setAvailableRecord(String AvailableRecord) {
        this.AvailableRecord = AvailableRecord;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewInstallAcount(String NewInstallAcount) {
        this.NewInstallAcount = NewInstallAcount;
    }

    public void setRecordUsername(String RecordUsername) {
        this.RecordUsername = RecordUsername;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setWeixinNumber(String WeixinNumber) {
        this.WeixinNumber = WeixinNumber;
    }
}
