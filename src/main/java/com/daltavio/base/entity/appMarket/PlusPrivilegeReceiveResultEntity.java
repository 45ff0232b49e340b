/*
 * Holds only a boxed success flag, which reads as null, not false, when unset.
 */
package com.daltavio.base.entity.appMarket;

public class PlusPrivilegeReceiveResultEntity {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
