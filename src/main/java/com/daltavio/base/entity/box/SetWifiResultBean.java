/*
 * Holds a return code and a message as strings, stored and returned unchanged; the class does not
 * say which code means success.
 */
package com.daltavio.base.entity.box;

public class SetWifiResultBean {

    private String returnCode;
    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
