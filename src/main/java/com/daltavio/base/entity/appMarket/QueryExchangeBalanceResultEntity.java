/*
 * Contains a balance answer: a success flag and one DatasBean with a single String value.
 */
package com.daltavio.base.entity.appMarket;

public class QueryExchangeBalanceResultEntity {

    private boolean success;
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * The name commisonValue is spelled this way in the getter and setter too; the value is
         * text and must be parsed before any arithmetic.
         */
        private String commisonValue;

        public String getCommisonValue() {
            return commisonValue;
        }

        public void setCommisonValue(String commisonValue) {
            this.commisonValue = commisonValue;
        }
    }
}
