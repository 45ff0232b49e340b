/*
 * Answers an add request with success, errorMessage and a datas wrapper that holds one long id.
 */
package com.daltavio.base.entity.base;

public class AddAddressResultEntity {

    /**
     * A primitive, so it reads false when the answer omitted it.
     */
    private boolean success;
    private String errorMessage;
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * A primitive long, so it reads 0 when the answer has no id, and that 0 cannot be told
         * apart from a real id of 0.
         */
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
