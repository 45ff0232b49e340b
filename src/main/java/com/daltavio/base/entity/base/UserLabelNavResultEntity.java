/*
 * Pairs a success flag with a DataBean holding three strings: homeNavId, topNavId and
 * rightFloatNavId.
 */
package com.daltavio.base.entity.base;

public class UserLabelNavResultEntity {

    private boolean success;
    /**
     * Nothing ties datas to success, so a caller reading the ids must null-check datas whatever
     * getSuccess returns.
     */
    private DataBean datas;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getDatas() {
        return datas;
    }

    public void setDatas(DataBean datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so it can be built on its own; each id stays null until its setter runs.
     */
    public static class DataBean {

        private String homeNavId;
        private String topNavId;
        private String rightFloatNavId;

        public String getHomeNavId() {
            return homeNavId;
        }

        public void setHomeNavId(String homeNavId) {
            this.homeNavId = homeNavId;
        }

        public String getTopNavId() {
            return topNavId;
        }

        public void setTopNavId(String topNavId) {
            this.topNavId = topNavId;
        }

        public String getRightFloatNavId() {
            return rightFloatNavId;
        }

        public void setRightFloatNavId(String rightFloatNavId) {
            this.rightFloatNavId = rightFloatNavId;
        }
    }
}
