/*
 * Holds one answer page of commission records. The top level carries success and a DatasBeanX.
 * DatasBeanX pairs the total with the list of rows on this page, and each DatasBean is one row
 * with its amount and status kept as text.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * One page of the cash revenue (commission) records.
 */
public class AllCommissionsResultEntity {

    /**
     * Callers should check this flag before they read datas. Its false default also covers an
     * answer that never set it.
     */
    private boolean success;
    private DatasBeanX datas;

    public boolean isSuccess() {
        return success;
    }

    public DatasBeanX getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(DatasBeanX datas) {
        this.datas = datas;
    }

    /**
     * The suffix X keeps this wrapper apart from the nested DatasBean row class, because both are
     * called datas in their parents.
     */
    public static class DatasBeanX {

        /**
         * This is the total count across all pages. It can be larger than the size of the datas
         * list, which holds only the rows of this page.
         */
        private int total;
        private List<DatasBean> datas;

        public int getTotal() {
            return total;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {
            private String orderNo;
            private String typeName;
            /**
             * The amount, status and time are kept as the strings they arrived as. Nothing in this
             * class parses or checks them.
             */
            private String commissionAmount;
            private String commissionStatus;
            private String orderTime;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getCommissionAmount() {
                return commissionAmount;
            }

            public void setCommissionAmount(String commissionAmount) {
                this.commissionAmount = commissionAmount;
            }

            public String getCommissionStatus() {
                return commissionStatus;
            }

            public void setCommissionStatus(String commissionStatus) {
                this.commissionStatus = commissionStatus;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }
        }
    }
}
