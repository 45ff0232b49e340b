package com.daltavio.cn.login;

/**
 * The server's reply to an account request: "success" ("true" or "false") and, for a photo
 * upload, the code of the stored photo.
 */
public class RegisteredModel {

    private String success;
    private Value valueObject;

    public String getSuccess() {
        return success;
    }

    public Value getValueObject() {
        return valueObject;
    }

    public static class Value {
        public String hpCode;
    }
}
