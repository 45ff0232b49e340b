/*
 * Models a result with a success flag and a DatasBean, which holds a list of RowsBean rows plus an
 * ExtInfoBean with a record count. Each level is a separate object reached through getters, so
 * getDatas(), getRows() and getExtInfo() can each return null when not set.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class RedeemDetailResultEntity {

    private boolean success;
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * The rows list and recordCount are separate values, and nothing here checks that
         * recordCount equals rows.size(), so a count of 50 beside 10 rows is allowed.
         */
        private List<RowsBean> rows;
        private ExtInfoBean extInfo;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public ExtInfoBean getExtInfo() {
            return extInfo;
        }

        public void setExtInfo(ExtInfoBean extInfo) {
            this.extInfo = extInfo;
        }

        public static class RowsBean {

            private String businessName;
            private String createDt;
            /**
             * direct and goldValue are primitive ints, so an unset value reads 0 and cannot be
             * told apart from a real 0.
             */
            private int direct;
            private int goldValue;

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public String getCreateDt() {
                return createDt;
            }

            public void setCreateDt(String createDt) {
                this.createDt = createDt;
            }

            public int getDirect() {
                return direct;
            }

            public void setDirect(int direct) {
                this.direct = direct;
            }

            public int getGoldValue() {
                return goldValue;
            }

            public void setGoldValue(int goldValue) {
                this.goldValue = goldValue;
            }
        }

        public static class ExtInfoBean {

            /**
             * Also a primitive int, so it defaults to 0 when unset.
             */
            private int recordCount;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }
        }
    }
}
