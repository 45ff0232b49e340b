/*
 * Models a three-level response. The top object carries errorCode, recordCount, resultDesc and
 * result, and holds a list of Datasitems. Each Datasitems names a tradeChannel and tradeType and
 * holds a list of FqListitems with per-entry figures. No field at any level has an initializer, so
 * every string and list is null until set and recordCount is 0. All figures, result included, are
 * kept as strings.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * 功能描述：花呗规则实体
 */

public class HuaBeiRuleEntity {


    /**
     * datas : [{"fqList":[{"fqNum":"3","rpmt":"13999","rpmtAll":"14979.93","fqFee":"322.29","fqFeeAll":"979.93","fqSellerPct":"100","fqRate":"7.000"},{"fqNum":"6","rpmt":"6966.50","rpmtAll":"7469.97","fqFee":"244.53","fqFeeAll":"503.47","fqSellerPct":"100","fqRate":"6.740"},{"fqNum":"9","rpmt":"4698.33","rpmtAll":"5007.97","fqFee":"191.66","fqFeeAll":"309.64","fqSellerPct":"100","fqRate":"6.600"},{"fqNum":"12","rpmt":"3576.75","rpmtAll":"3821.97","fqFee":"163.22","fqFeeAll":"245.22","fqSellerPct":"100","fqRate":"6.400"}],"tradeChannel":"ALIPAYAPP","tradeType":"app"},{"fqList":[{"fqNum":"3","rpmt":"13999","rpmtAll":"14979.93","fqFee":"322.29","fqFeeAll":"979.93","fqSellerPct":"100","fqRate":"7.000"},{"fqNum":"6","rpmt":"6966.50","rpmtAll":"7469.97","fqFee":"244.53","fqFeeAll":"503.47","fqSellerPct":"100","fqRate":"6.740"},{"fqNum":"9","rpmt":"4698.33","rpmtAll":"5007.97","fqFee":"191.66","fqFeeAll":"309.64","fqSellerPct":"100","fqRate":"6.600"},{"fqNum":"12","rpmt":"3576.75","rpmtAll":"3821.97","fqFee":"163.22","fqFeeAll":"245.22","fqSellerPct":"100","fqRate":"6.400"}],"tradeChannel":"ALIPAYWAP","tradeType":"wap"}]
     * errorCode : 0
     * recordCount : 1
     * resultDesc : 获取花呗费率成功
     * result : true
     */

    private String errorCode;
    /**
     * recordCount is an int stored as given; nothing in this class ties it to the size of datas,
     * so a loop over the entries should use the list's own size.
     */
    private int recordCount;
    private String resultDesc;
    /**
     * result is a String, not a boolean: the sample carries "true" as text. Test it with a string
     * comparison such as "true".equals(result), which also yields false when result is null.
     */
    private String result;
    private List<Datasitems> datas;

    /**
     * Returns null until setDatas is called, so check for null before iterating. Once set, the
     * stored list itself is returned, not a copy.
     */
    public List<Datasitems> getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setDatas(List<Datasitems> datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * Static nested, like FqListitems inside it, so both can be constructed directly by a mapper
     * or caller without an enclosing instance.
     */
    public static class Datasitems {
        /**
         * fqList : [{"fqNum":"3","rpmt":"13999","rpmtAll":"14979.93","fqFee":"322.29","fqFeeAll":"979.93","fqSellerPct":"100","fqRate":"7.000"},{"fqNum":"6","rpmt":"6966.50","rpmtAll":"7469.97","fqFee":"244.53","fqFeeAll":"503.47","fqSellerPct":"100","fqRate":"6.740"},{"fqNum":"9","rpmt":"4698.33","rpmtAll":"5007.97","fqFee":"191.66","fqFeeAll":"309.64","fqSellerPct":"100","fqRate":"6.600"},{"fqNum":"12","rpmt":"3576.75","rpmtAll":"3821.97","fqFee":"163.22","fqFeeAll":"245.22","fqSellerPct":"100","fqRate":"6.400"}]
         * tradeChannel : ALIPAYAPP
         * tradeType : app
         */

        private String tradeChannel;
        private String tradeType;
        /**
         * Null until setFqList is called, so a caller reading entries must check it before
         * iterating.
         */
        private List<FqListitems> fqList;

        public List<FqListitems> getFqList() {
            return fqList;
        }

        public String getTradeChannel() {
            return tradeChannel;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setFqList(List<FqListitems> fqList) {
            this.fqList = fqList;
        }

        public void setTradeChannel(String tradeChannel) {
            this.tradeChannel = tradeChannel;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        /**
         * Seven string figures with no conversion. Values such as "7.000" or "14979.93" keep their
         * exact text, so decimals must be parsed, for instance with BigDecimal, before any sum or
         * comparison.
         */
        public static class FqListitems {
            /**
             * fqNum : 3
             * rpmt : 13999
             * rpmtAll : 14979.93
             * fqFee : 322.29
             * fqFeeAll : 979.93
             * fqSellerPct : 100
             * fqRate : 7.000
             */

            private String fqNum;
            private String rpmt;
            private String rpmtAll;
            private String fqFee;
            private String fqFeeAll;
            private String fqSellerPct;
            private String fqRate;

            public String getFqFee() {
                return fqFee;
            }

            public String getFqFeeAll() {
                return fqFeeAll;
            }

            public String getFqNum() {
                return fqNum;
            }

            public String getFqRate() {
                return fqRate;
            }

            public String getFqSellerPct() {
                return fqSellerPct;
            }

            public String getRpmt() {
                return rpmt;
            }

            public String getRpmtAll() {
                return rpmtAll;
            }

            public void setFqFee(String fqFee) {
                this.fqFee = fqFee;
            }

            public void setFqFeeAll(String fqFeeAll) {
                this.fqFeeAll = fqFeeAll;
            }

            public void setFqNum(String fqNum) {
                this.fqNum = fqNum;
            }

            public void setFqRate(String fqRate) {
                this.fqRate = fqRate;
            }

            public void setFqSellerPct(String fqSellerPct) {
                this.fqSellerPct = fqSellerPct;
            }

            public void setRpmt(String rpmt) {
                this.rpmt = rpmt;
            }

            public void setRpmtAll(String rpmtAll) {
                this.rpmtAll = rpmtAll;
            }
        }
    }
}
