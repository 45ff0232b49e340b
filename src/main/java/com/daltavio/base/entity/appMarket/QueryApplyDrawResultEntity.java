/*
 * Describes a paged answer of draw records: a success flag and one DatasBeanX that carries a total
 * and the list of DatasBean rows, each with bank card, amounts, time, serial number, status and
 * tax as Strings. Rows are reached through getDatas().getDatas(), and either level may be null if
 * never set. Nothing is computed or checked; values stay exactly as given.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class QueryApplyDrawResultEntity {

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

    public static class DatasBeanX {

        /**
         * total is a count held as given, unlike the pages field of the similar list results; it
         * is not tied to the size of datas, so a list of 10 rows can sit beside a total of 57.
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

            private String actualAmount;
            /**
             * Kept exactly as given; nothing here masks the card number before display.
             */
            private String bankCardNo;
            private String bankName;
            /**
             * drawAmount, tax and actualAmount are separate Strings; the class keeps no relation
             * between them, so any sum or difference must be parsed and computed by the caller.
             */
            private String drawAmount;
            private String drawTime;
            private String serialNumber;
            private String status;
            private String tax;

            public String getActualAmount() {
                return actualAmount;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public String getBankName() {
                return bankName;
            }

            public String getDrawAmount() {
                return drawAmount;
            }

            public String getDrawTime() {
                return drawTime;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getStatus() {
                return status;
            }

            public String getTax() {
                return tax;
            }

            public void setActualAmount(String actualAmount) {
                this.actualAmount = actualAmount;
            }

            public void setBankCardNo(String bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setDrawAmount(String drawAmount) {
                this.drawAmount = drawAmount;
            }

            public void setDrawTime(String drawTime) {
                this.drawTime = drawTime;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTax(String tax) {
                this.tax = tax;
            }
        }
    }
}
