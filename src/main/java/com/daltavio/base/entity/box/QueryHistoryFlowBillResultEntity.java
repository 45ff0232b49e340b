/*
 * Carries a flow-history reply: a success flag, three overall totals in MB as strings, and a list
 * of per-date DatasBean rows. The class only stores whatever values are set and computes nothing,
 * so the totals are not derived from the list and need not match its sum.
 */
package com.daltavio.base.entity.box;

import java.util.List;

public class QueryHistoryFlowBillResultEntity {

    /**
     * Defaults to false until set, so an object never given a value reads as a failed reply.
     */
    private boolean success;
    private String totalBillMB;
    private String totalMtvDataMB;
    private String totalWifiDataMB;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same list, so it
     * may be null and changes made through either side are seen by both.
     */
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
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

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One dated row of usage; its four values are strings, so a caller adding them up must parse
     * each one and handle null or non-numeric text.
     */
    public static class DatasBean {

        private String billDate;


        private String billMB;


        private String wifiDataMB;


        private String mtvDataMB;


        public String getBillDate() {

            return billDate;

        }


        public void setBillDate(String billDate) {

            this.billDate = billDate;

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
