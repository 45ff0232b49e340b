/*
 * Holds a success flag and a DatasBean of three strings about the remaining flow. Values are
 * stored exactly as set, and datas stays null until assigned.
 */
package com.daltavio.base.entity.box;

public class QueryNowFlowResultEntity {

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

        private String pgFlowRestValue;
        /**
         * unlimited is a string, not a boolean, so this class gives no rule for which text means
         * yes; callers have to compare the raw value themselves.
         */
        private String unlimited;
        private String wifiFlowRestValue;

        public String getPgFlowRestValue() {
            return pgFlowRestValue;
        }

        public String getUnlimited() {
            return unlimited;
        }

        public String getWifiFlowRestValue() {
            return wifiFlowRestValue;
        }

        public void setPgFlowRestValue(String pgFlowRestValue) {
            this.pgFlowRestValue = pgFlowRestValue;
        }

        public void setUnlimited(String unlimited) {
            this.unlimited = unlimited;
        }

        public void setWifiFlowRestValue(String wifiFlowRestValue) {
            this.wifiFlowRestValue = wifiFlowRestValue;
        }
    }
}
