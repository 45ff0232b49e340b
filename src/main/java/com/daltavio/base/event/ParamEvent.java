/*
 * Event pairing a type string with a parameter string, both set at construction and replaceable
 * through setters.
 */
package com.daltavio.base.event;

/**
 * 用户参数信息
 */

public class ParamEvent {


    /**
     * 参数类型
     */
    private String type;

    /**
     * 对应参数
     */
    private String param;

    /**
     * Type comes first and param second; both are strings, so a swapped call still compiles.
     */
    public ParamEvent(String type, String param) {
        this.type = type;
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    public String getType() {
        return type;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setType(String type) {
        this.type = type;
    }
}
