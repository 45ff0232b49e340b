/*
 * Holds success, code and message, all three as strings.
 */
package com.daltavio.base.entity.mine;

public class UserInfoResultBean {

    /**
     * success is text, not a boolean, so callers must compare strings, and an unset value is null.
     */
    private String success;
    private String code;
    private String message;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
