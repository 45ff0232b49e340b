/*
 * Keeps a PLUS task list answer as plain data: a success flag, a record count and a list of Data
 * records, each of which may carry its own list of Detail records one level down. No method
 * computes or checks anything; each getter returns the field exactly as last set, and a field
 * never set stays null, false or 0. Getters hand back the stored List reference itself, so a
 * caller that adds to or clears getDatas() changes this entity. Callers walking the records should
 * null-check datas and each detailList before iterating.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * The PLUS task (privilege) records of the user; detailList holds the single privileges of a
 * package.
 */
public class PlusTaskListResultEntity {

    private boolean success;
    /**
     * recordCount is set separately from datas and nothing ties the two together, so it can differ
     * from datas.size(); use the list size when indexing and this field only where a reported
     * total is wanted.
     */
    private int recordCount;
    private List<Data> datas;

    public boolean isSuccess() {
        return success;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    /**
     * Data is one top-level record; Detail repeats its string fields but has neither
     * createTimeStamp nor a detailList, so the nesting stops at two levels.
     */
    public static class Data {

        /**
         * Boxed Long rather than long, so an absent value stays null; assigning it to a long or
         * using it in arithmetic then throws NullPointerException.
         */
        private Long createTimeStamp;
        private String customsList;
        private String paCode;
        private String rdetailCode;
        private String rdetailName;
        private String rdetailRemark;
        private String sendNo;
        private String sendType;
        /**
         * state is kept as a raw String; any comparison against expected values is left to the
         * caller.
         */
        private String state;
        /**
         * Null until setDetailList is called; a null list and an empty list are distinct states
         * that callers may need to treat alike.
         */
        private List<Detail> detailList;

        public Long getCreateTimeStamp() {
            return createTimeStamp;
        }

        public String getCustomsList() {
            return customsList;
        }

        public String getPaCode() {
            return paCode;
        }

        public String getRdetailCode() {
            return rdetailCode;
        }

        public String getRdetailName() {
            return rdetailName;
        }

        public String getRdetailRemark() {
            return rdetailRemark;
        }

        public String getSendNo() {
            return sendNo;
        }

        public String getSendType() {
            return sendType;
        }

        public String getState() {
            return state;
        }

        public List<Detail> getDetailList() {
            return detailList;
        }

        public void setCreateTimeStamp(Long createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        public void setCustomsList(String customsList) {
            this.customsList = customsList;
        }

        public void setPaCode(String paCode) {
            this.paCode = paCode;
        }

        public void setRdetailCode(String rdetailCode) {
            this.rdetailCode = rdetailCode;
        }

        public void setRdetailName(String rdetailName) {
            this.rdetailName = rdetailName;
        }

        public void setRdetailRemark(String rdetailRemark) {
            this.rdetailRemark = rdetailRemark;
        }

        public void setSendNo(String sendNo) {
            this.sendNo = sendNo;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setDetailList(List<Detail> detailList) {
            this.detailList = detailList;
        }

        /**
         * Detail is static, so it can be created without a Data instance, and it holds no link
         * back to the Data whose detailList contains it.
         */
        public static class Detail {

            private String customsList;
            private String paCode;
            private String rdetailCode;
            private String rdetailName;
            private String rdetailRemark;
            private String sendNo;
            private String sendType;
            private String state;

            public String getCustomsList() {
                return customsList;
            }

            public String getPaCode() {
                return paCode;
            }

            public String getRdetailCode() {
                return rdetailCode;
            }

            public String getRdetailName() {
                return rdetailName;
            }

            public String getRdetailRemark() {
                return rdetailRemark;
            }

            public String getSendNo() {
                return sendNo;
            }

            public String getSendType() {
                return sendType;
            }

            public String getState() {
                return state;
            }

            public void setCustomsList(String customsList) {
                this.customsList = customsList;
            }

            public void setPaCode(String paCode) {
                this.paCode = paCode;
            }

            public void setRdetailCode(String rdetailCode) {
                this.rdetailCode = rdetailCode;
            }

            public void setRdetailName(String rdetailName) {
                this.rdetailName = rdetailName;
            }

            public void setRdetailRemark(String rdetailRemark) {
                this.rdetailRemark = rdetailRemark;
            }

            public void setSendNo(String sendNo) {
                this.sendNo = sendNo;
            }

            public void setSendType(String sendType) {
                this.sendType = sendType;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
