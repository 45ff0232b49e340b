package com.daltavio.cn.respModel;

/**
 * The server's plain reply: whether the request succeeded and its message.
 */
public class RespData {

    public boolean success;

    public String message;
}
