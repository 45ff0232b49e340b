package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * One page of the cash revenue (commission) records.
 */
public class AllCommissionsResultEntity {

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
    }

    public static class DatasBean {
    }
}
