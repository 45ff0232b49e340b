/*
 * Holds the parameters of one payment as plain fields, each with a getter and a setter and no
 * logic of its own. In this program an instance comes from PayDataProcess.makePayData and is
 * handed straight to PayManager.pay2. payMethodCode names the method; the other strings and
 * cmbPayParam are carried through for the payment code to read.
 */
package com.daltavio.base.pay;

import com.google.gson.annotations.SerializedName;

public class CommPayParamEntity {

    private String payMethodCode;
    private String payStr;
    private String callbackID;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson reads and writes this field under the JSON key "package", which Java cannot use as a
     * field name because it is a reserved word. Renaming packageX leaves the JSON key unchanged;
     * changing the annotation value does not.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private CmbPayParam cmbPayParam;

    public String getPayMethodCode() {
        return payMethodCode;
    }

    public void setPayMethodCode(String payMethodCode) {
        this.payMethodCode = payMethodCode;
    }

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public String getCallbackID() {
        return callbackID;
    }

    public void setCallbackID(String callbackID) {
        this.callbackID = callbackID;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public CmbPayParam getCmbPayParam() {
        return cmbPayParam;
    }

    public void setCmbPayParam(CmbPayParam cmbPayParam) {
        this.cmbPayParam = cmbPayParam;
    }
}
