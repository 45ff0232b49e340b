/*
 * Holds a success flag, false by default, and a message text that is null until set; nothing ties
 * the message to failure.
 */
package com.daltavio.base.entity.box;

public class MakeBoxInvoiceResultBean {

    private boolean success;
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
