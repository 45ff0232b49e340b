/*
 * Holds two independent strings, ssid and snCode, read and written through plain accessors; both
 * stay null until set.
 */
package com.daltavio.base.entity.box;

public class BoxInfoQRCodeEntity {
    private String ssid;  //盒子ssid
    private String snCode;  //sn号

    public String getSnCode() {
        return snCode;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
