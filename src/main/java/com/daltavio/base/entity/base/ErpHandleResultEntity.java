/*
 * Unwraps a result that holds an int code and a message String.
 */
package com.daltavio.base.entity.base;

public class ErpHandleResultEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A primitive, so it reads 0 when the answer has no code; a 0 from a missing field looks
         * the same as a real 0.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
