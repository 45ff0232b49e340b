/*
 * Holds a return code and a wifi name as text plus a hidden flag; hidden defaults to false, so an
 * unset flag reads the same as an explicit false.
 */
package com.daltavio.base.entity.box;

public class GetWifiResultBean {

    private String returnCode;
    private String wifiName;
    private boolean hidden;

    public String getReturnCode() {
        return returnCode;
    }

    public String getWifiName() {
        return wifiName;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
