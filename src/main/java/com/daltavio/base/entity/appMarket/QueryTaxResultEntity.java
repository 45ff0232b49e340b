/*
 * Holds a tax query result: a success flag and error fields wrapping a DatasBean with a draw
 * amount and a tax amount, each stored and returned unchanged.
 */
package com.daltavio.base.entity.appMarket;

public class QueryTaxResultEntity {


    private DatasBean datas;
    /**
     * The error fields are typed Object rather than String, so callers must cast them or call
     * toString; both are null until set.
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

        /**
         * Amounts are Strings here, while QueryTaxParamEntity holds the draw amount as a double,
         * so comparing the two needs parsing.
         */
        private String drawAmount;
        private String taxAmount;

        public String getDrawAmount() {
            return drawAmount;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public void setDrawAmount(String drawAmount) {
            this.drawAmount = drawAmount;
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }
    }
}
