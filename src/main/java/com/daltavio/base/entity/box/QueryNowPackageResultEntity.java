/*
 * Holds a success flag and a DatasBean with two strings; the class only stores and returns them,
 * so datas is null and success is false until they are set.
 */
package com.daltavio.base.entity.box;

public class QueryNowPackageResultEntity {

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
         * Both values stay text; nothing here parses lastPgEndTime as a date or nowMonthKnot as a
         * number.
         */
        private String lastPgEndTime;
        private String nowMonthKnot;

        public String getLastPgEndTime() {
            return lastPgEndTime;
        }

        public String getNowMonthKnot() {
            return nowMonthKnot;
        }

        public void setLastPgEndTime(String lastPgEndTime) {
            this.lastPgEndTime = lastPgEndTime;
        }

        public void setNowMonthKnot(String nowMonthKnot) {
            this.nowMonthKnot = nowMonthKnot;
        }
    }
}
