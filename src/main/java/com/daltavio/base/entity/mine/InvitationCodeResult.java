/*
 * Holds the reply to an invitation-code request: a success flag, an error code and message kept as
 * untyped Object values, and a nested bean that carries the code itself.
 */
package com.daltavio.base.entity.mine;

/**
 * 邀请码请求结果
 */
public class InvitationCodeResult {

    /**
     * Null until setDatas is called, because no default instance is created; reading
     * getDatas().getInvitationCode() needs a null check first.
     */
    private DatasBean datas;
    /**
     * Typed as Object, so whatever value is stored comes back unchanged, and callers must cast it
     * or call toString themselves.
     */
    private Object errorCode;
    private Object errorMessage;
    private boolean success;

    public DatasBean getDatas() {
        return datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DatasBean {

        private String invitationCode;

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }
    }
}
