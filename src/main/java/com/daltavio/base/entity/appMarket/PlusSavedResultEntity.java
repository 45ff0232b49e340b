/*
 * Models a PLUS savings answer: a success flag and one DataEntity. DataEntity holds the
 * auto-renewal setting, plain and family states, a total saved amount and its title, and a list of
 * SaveEntity lines. Each line has a title, an amount and a creation time. Everything below the
 * flag is text.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class PlusSavedResultEntity {

    /**
     * Boxed, so an unset flag is null rather than false.
     */
    private Boolean success;
    private DataEntity datas;

    public Boolean getSuccess() {
        return success;
    }

    public DataEntity getDatas() {
        return datas;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setDatas(DataEntity datas) {
        this.datas = datas;
    }

    public static class DataEntity {

        private String autoRenewal;
        private String state;
        private String stateFamily;
        /**
         * The total and the per-line amounts are text, and nothing checks that the lines add up to
         * the total. Adding them needs parsing; joined as strings, "1.20" and "0.80" become
         * "1.200.80".
         */
        private String totalSavedMoney;
        private String totalSavedTitle;
        private List<SaveEntity> list;

        public String getAutoRenewal() {
            return autoRenewal;
        }

        public String getState() {
            return state;
        }

        public String getStateFamily() {
            return stateFamily;
        }

        public String getTotalSavedMoney() {
            return totalSavedMoney;
        }

        public String getTotalSavedTitle() {
            return totalSavedTitle;
        }

        public List<SaveEntity> getList() {
            return list;
        }

        public void setAutoRenewal(String autoRenewal) {
            this.autoRenewal = autoRenewal;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateFamily(String stateFamily) {
            this.stateFamily = stateFamily;
        }

        public void setTotalSavedMoney(String totalSavedMoney) {
            this.totalSavedMoney = totalSavedMoney;
        }

        public void setTotalSavedTitle(String totalSavedTitle) {
            this.totalSavedTitle = totalSavedTitle;
        }

        public void setList(List<SaveEntity> list) {
            this.list = list;
        }

        /**
         * Has getters but no setters, and nothing in this class assigns its fields, so an instance
         * made with new returns null from every getter and cannot be changed here.
         */
        public static class SaveEntity {
            private String title;
            private String savedMoney;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getSavedMoney() {
                return savedMoney;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
