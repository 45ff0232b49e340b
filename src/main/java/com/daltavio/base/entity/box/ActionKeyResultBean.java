package com.daltavio.base.entity.box;

/**
 * The box's answer to a remote-control key: code "0" means it took the key.
 */
public class ActionKeyResultBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
