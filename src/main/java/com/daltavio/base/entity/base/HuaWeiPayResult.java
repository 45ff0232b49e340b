/*
 * Holds a return code and a message as two strings, set together by the constructor and
 * replaceable later through the setters.
 */
package com.daltavio.base.entity.base;

/**
 * Result of a Huawei payment: "0" in returnCode means paid.
 */
public class HuaWeiPayResult {

    private String returnCode;
    private String returnMsg;

    /**
     * Stores both arguments as given, null included; because this constructor is declared, the
     * class has no no-argument constructor.
     */
    public HuaWeiPayResult(String returnCode, String returnMsg) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
