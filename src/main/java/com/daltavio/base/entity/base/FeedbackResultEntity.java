/*
 * Holds a feedback reply whose success flag is text, so callers compare strings, not booleans.
 */
package com.daltavio.base.entity.base;

public class FeedbackResultEntity {

    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
