/*
 * Pairs a result code with its description. The WAIT, SUCCESS and ERROR constants are the codes,
 * and the last two match the result text JsResultBean uses.
 */
package com.daltavio.base.js.info;

public class CommonInfo {

    public static final String WAIT = "WAIT";
    public static final String SUCCESS = "SUCCESS";
    public static final String ERROR = "ERROR";

    private String result; //请求结果
    private String result_desc; //请求结果描述


    /**
     * This is the only constructor, so both values must be given when creating one.
     */
    public CommonInfo(String result, String result_desc) {
        this.result = result;
        this.result_desc = result_desc;
    }

    public String getResult() {
        return result;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }
}
