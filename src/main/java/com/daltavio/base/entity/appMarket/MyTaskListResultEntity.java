/*
 * Models a user's task list, nested four levels deep. Each task Data holds audit status and times,
 * an id, a name and a list of RewardConfig. Each RewardConfig holds Combi groups, and each Combi
 * holds Rdetail items with a number and a remark. Reading a reward means walking datas,
 * rewardConfigList, combiList and rdetailList in turn, and any of those lists may be null if
 * unset. Every value at the leaves is text.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class MyTaskListResultEntity {

    private boolean success;
    /**
     * Separate from datas, so it need not equal the number of tasks in the list.
     */
    private int recordCount;
    private List<Data> datas;

    public boolean getSuccess() {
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

    public static class Data {

        /**
         * Raw text, and no set of allowed values is defined here.
         */
        private String auditStatus;
        /**
         * Times are Strings, so ordering them as text works only if every value has the same fixed
         * format; for example, "09:05" sorts before "10:00", but "9:05" sorts after it.
         */
        private String auditTime;
        private String createTime;
        private String taskId;
        private String taskName;
        /**
         * A task can carry several reward configs, so collecting all its rewards takes a loop over
         * each config, then each combi, then each rdetail.
         */
        private List<RewardConfig> rewardConfigList;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public List<RewardConfig> getRewardConfigList() {
            return rewardConfigList;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setRewardConfigList(List<RewardConfig> rewardConfigList) {
            this.rewardConfigList = rewardConfigList;
        }

        /**
         * Holds nothing but its list of Combi groups; it adds no data of its own at this level.
         */
        public static class RewardConfig {

            private List<Combi> combiList;

            public List<Combi> getCombiList() {
                return combiList;
            }

            public void setCombiList(List<Combi> combiList) {
                this.combiList = combiList;
            }

            public static class Combi {

                private List<Rdetail> rdetailList;

                public List<Rdetail> getRdetailList() {
                    return rdetailList;
                }

                public void setRdetailList(List<Rdetail> rdetailList) {
                    this.rdetailList = rdetailList;
                }

                /**
                 * The leaf of the reward tree. The number is text, so adding up rewards needs each
                 * rdetailNum parsed first, and a blank or non-numeric value fails at that step.
                 */
                public static class Rdetail {

                    private String rdetailNum;
                    private String rdetailRemark;

                    public String getRdetailNum() {
                        return rdetailNum;
                    }

                    public String getRdetailRemark() {
                        return rdetailRemark;
                    }

                    public void setRdetailNum(String rdetailNum) {
                        this.rdetailNum = rdetailNum;
                    }

                    public void setRdetailRemark(String rdetailRemark) {
                        this.rdetailRemark = rdetailRemark;
                    }
                }
            }
        }
    }
}
