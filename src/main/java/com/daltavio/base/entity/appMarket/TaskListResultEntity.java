/*
 * Models a task list answer as a tree: datas holds Data entries, each Data a taskList of Task,
 * each Task an actionList, one CustomsList and a rewardConfigList, and each RewardConfig a
 * combiList of Combi whose rdetailList holds the Rdetail leaves. The classes only store and return
 * references; nothing walks, counts or checks the tree. Any list at any level may be null if never
 * set, so reaching the Rdetail leaves needs a null check at each of the five list levels on the
 * way.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class TaskListResultEntity {

    private boolean success;
    private List<Data> datas;

    public boolean isSuccess() {
        return success;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    /**
     * Data holds nothing but the task list, so each element of datas adds one level to walk
     * without extra values.
     */
    public static class Data {

        private List<Task> taskList;

        public List<Task> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<Task> taskList) {
            this.taskList = taskList;
        }

        public static class Task {

            private String taskName;
            /**
             * totalNum is text; comparing or adding it needs parsing first.
             */
            private String totalNum;
            private List<Action> actionList;
            /**
             * A single object rather than a list, and of type CustomsList here while Rdetail and
             * the PLUS task records hold customsList as a plain String.
             */
            private CustomsList customsList;
            private List<RewardConfig> rewardConfigList;

            public String getTaskName() {
                return taskName;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public List<Action> getActionList() {
                return actionList;
            }

            public CustomsList getCustomsList() {
                return customsList;
            }

            public List<RewardConfig> getRewardConfigList() {
                return rewardConfigList;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public void setActionList(List<Action> actionList) {
                this.actionList = actionList;
            }

            public void setCustomsList(CustomsList customsList) {
                this.customsList = customsList;
            }

            public void setRewardConfigList(List<RewardConfig> rewardConfigList) {
                this.rewardConfigList = rewardConfigList;
            }

            /**
             * Each Action is an actionCode and actionNo pair with no link to the reward entries of
             * the same Task.
             */
            public static class Action {

                private String actionCode;
                private String actionNo;

                public String getActionCode() {
                    return actionCode;
                }

                public String getActionNo() {
                    return actionNo;
                }

                public void setActionCode(String actionCode) {
                    this.actionCode = actionCode;
                }

                public void setActionNo(String actionNo) {
                    this.actionNo = actionNo;
                }
            }

            public static class CustomsList {

                /**
                 * Declared as Object, so it can hold whatever value was set, such as a String, a
                 * number or a map; callers must test its type with instanceof before casting, or a
                 * ClassCastException follows.
                 */
                private Object jumpApp_and;

                public Object getJumpApp_and() {
                    return jumpApp_and;
                }

                public void setJumpApp_and(Object jumpApp_and) {
                    this.jumpApp_and = jumpApp_and;
                }
            }

            /**
             * Rewards nest two list levels below a Task: with one RewardConfig holding two Combi
             * entries of three Rdetails each, a Task yields six Rdetail objects, found only by
             * looping combiList and then each rdetailList.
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
                     * Rdetail has the string fields of the PLUS task Detail records minus paCode
                     * and state, so code comparing the two types can only match on the shared
                     * fields such as rdetailCode.
                     */
                    public static class Rdetail {

                        private String customsList;
                        private String rdetailCode;
                        private String rdetailName;
                        private String rdetailRemark;
                        /**
                         * sendNo and sendType are stored as Strings; this class does not interpret
                         * them.
                         */
                        private String sendNo;
                        private String sendType;

                        public String getCustomsList() {
                            return customsList;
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

                        public void setCustomsList(String customsList) {
                            this.customsList = customsList;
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
                    }
                }
            }
        }
    }
}
