/*
 * Models today's flow reply in three levels: the outer success flag and DatasBean, which holds an
 * imsiCode, three MB totals and a list of DataListBean rows, each stamped with a createTime. Every
 * level only stores and returns values, so no total is computed from the rows, and any level may
 * be null when it was never set.
 */
package com.daltavio.base.entity.box;

import java.util.List;

public class QueryTodayFlowBillResultEntity {

    private boolean success;
    /**
     * Null until set, so reaching the rows means checking datas for null, then checking
     * getDataList for null, before iterating.
     */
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

        private String imsiCode;
        /**
         * These totals are set independently of dataList: with two rows whose billMB values are
         * "1.5" and "2.5", totalBillMB stays whatever was set rather than "4.0", because nothing
         * here adds the rows up.
         */
        private String totalBillMB;
        private String totalMtvDataMB;
        private String totalWifiDataMB;
        /**
         * The setter stores the given list reference and the getter returns it unchanged, so both
         * sides share one list.
         */
        private List<DataListBean> dataList;

        public String getImsiCode() {
            return imsiCode;
        }

        public String getTotalBillMB() {
            return totalBillMB;
        }

        public String getTotalMtvDataMB() {
            return totalMtvDataMB;
        }

        public String getTotalWifiDataMB() {
            return totalWifiDataMB;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setImsiCode(String imsiCode) {
            this.imsiCode = imsiCode;
        }

        public void setTotalBillMB(String totalBillMB) {
            this.totalBillMB = totalBillMB;
        }

        public void setTotalMtvDataMB(String totalMtvDataMB) {
            this.totalMtvDataMB = totalMtvDataMB;
        }

        public void setTotalWifiDataMB(String totalWifiDataMB) {
            this.totalWifiDataMB = totalWifiDataMB;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One timed usage row; all four values are strings, so the caller must parse them to do
         * arithmetic.
         */
        public static class DataListBean {

            private String createTime;


            private String billMB;


            private String wifiDataMB;


            private String mtvDataMB;


            public String getCreateTime() {

                return createTime;

            }


            public void setCreateTime(String createTime) {

                this.createTime = createTime;

            }


            public String getBillMB() {

                return billMB;

            }


            public void setBillMB(String billMB) {

                this.billMB = billMB;

            }


            public String getWifiDataMB() {

                return wifiDataMB;

            }


            public void setWifiDataMB(String wifiDataMB) {

                this.wifiDataMB = wifiDataMB;

            }


            public String getMtvDataMB() {

                return mtvDataMB;

            }


            public void setMtvDataMB(String mtvDataMB) {

                this.mtvDataMB = mtvDataMB;

            }

        }
    }
}
