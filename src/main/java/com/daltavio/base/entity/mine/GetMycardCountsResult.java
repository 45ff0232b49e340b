/*
 * Holds the card-package count response: status fields around a DatasBean with three int counters.
 * Nothing derives a total or checks the counters against recordCount.
 */
package com.daltavio.base.entity.mine;

/**
 * Describe：获取卡包中各种卡的数量返回实体类
 */
public class GetMycardCountsResult {

    /**
     * Null until set, so getDatas().getUsedCount() before setDatas throws NullPointerException.
     */
    private DatasBean datas;
    private Object errorCode;
    private int recordCount;
    /**
     * Status comes as result text plus resultDesc rather than a success flag, so callers compare
     * strings.
     */
    private String result;
    private String resultDesc;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public static class DatasBean {

        /**
         * Counters default to 0, so a missing count adds nothing to a caller's sum, e.g. 2 + 3 + 1
         * = 6 for expired, unused and used.
         */
        private int expireCount;
        private int unUseCount;
        private int usedCount;

        public int getExpireCount() {
            return expireCount;
        }

        public void setExpireCount(int expireCount) {
            this.expireCount = expireCount;
        }

        public int getUnUseCount() {
            return unUseCount;
        }

        public void setUnUseCount(int unUseCount) {
            this.unUseCount = unUseCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(int usedCount) {
            this.usedCount = usedCount;
        }
    }
}
