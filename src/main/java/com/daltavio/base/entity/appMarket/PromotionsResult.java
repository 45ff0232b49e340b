/*
 * Wraps a promotion answer: a success flag and a list of DatasBean entries, each describing one
 * scheme with its balance, time window, state and a skuList of Promotions objects. All scheme
 * values are Strings stored as given, so time and balance comparisons need parsing by the caller.
 * The getters return the stored lists themselves.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class PromotionsResult {

    private boolean success;
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String monthBalance;
        private String schemeNo;
        /**
         * countBeginTime, countEndTime and sysDateTime are separate strings with no ordering kept
         * between them; checking whether a time falls in the window means parsing all three in one
         * format.
         */
        private String countBeginTime;
        private String countEndTime;
        private String state;
        private String sysDateTime;
        /**
         * Elements are Promotions from this package, whose checked flag can be changed on the
         * objects inside this list.
         */
        private List<Promotions> skuList;

        public String getMonthBalance() {
            return monthBalance;
        }

        public String getSchemeNo() {
            return schemeNo;
        }

        public String getCountBeginTime() {
            return countBeginTime;
        }

        public String getCountEndTime() {
            return countEndTime;
        }

        public String getState() {
            return state;
        }

        public String getSysDateTime() {
            return sysDateTime;
        }

        public List<Promotions> getSkuList() {
            return skuList;
        }

        public void setMonthBalance(String monthBalance) {
            this.monthBalance = monthBalance;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public void setCountBeginTime(String countBeginTime) {
            this.countBeginTime = countBeginTime;
        }

        public void setCountEndTime(String countEndTime) {
            this.countEndTime = countEndTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSysDateTime(String sysDateTime) {
            this.sysDateTime = sysDateTime;
        }

        public void setSkuList(List<Promotions> skuList) {
            this.skuList = skuList;
        }
    }
}
