/*
 * Holds a reply describing one scheme: its number, name, end date and a customsList string, plus a
 * list of tasks. Each task carries three lists: actions with their number and a text pay total,
 * untyped reward receive entries, and voucher numbers. Every class in the tree implements
 * Serializable, so the whole reply can go through Java serialization as long as the list objects
 * and their elements are serializable at run time.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;
import java.util.List;

public class GetHongBaoResultBean implements Serializable {

    private boolean success;
    private DatasBean datas;

    public boolean getSuccess() {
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

    /**
     * dateEnd is a string, so any date comparison needs parsing first; customsList is a single
     * string rather than a list.
     */
    public static class DatasBean implements Serializable {

        private String schemeNo;
        private String schemeName;
        private String dateEnd;
        private String customsList;
        private List<TaskListBean> taskList;

        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public void setSchemeName(String schemeName) {
            this.schemeName = schemeName;
        }

        public String getDateEnd() {
            return dateEnd;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public String getCustomsList() {
            return customsList;
        }

        public void setCustomsList(String customsList) {
            this.customsList = customsList;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        /**
         * Each of the three lists may be null or empty. userRewardReceiveList holds untyped
         * elements, so readers must check each element's runtime type, and Java serialization
         * throws NotSerializableException if an element is not serializable.
         */
        public static class TaskListBean implements Serializable {

            private List<ActionListBean> actionList;
            private List<Object> userRewardReceiveList;
            private List<CVoucherListBean> cVoucherList;

            public List<ActionListBean> getActionList() {
                return actionList;
            }

            public void setActionList(List<ActionListBean> actionList) {
                this.actionList = actionList;
            }

            public List<Object> getUserRewardReceiveList() {
                return userRewardReceiveList;
            }

            public void setUserRewardReceiveList(List<Object> userRewardReceiveList) {
                this.userRewardReceiveList = userRewardReceiveList;
            }

            public List<CVoucherListBean> getCVoucherList() {
                return cVoucherList;
            }

            public void setCVoucherList(List<CVoucherListBean> cVoucherList) {
                this.cVoucherList = cVoucherList;
            }

            public static class ActionListBean implements Serializable {

                private String actionNo;
                /**
                 * The pay total is text; summing across actions means parsing each value first,
                 * which throws NumberFormatException on non-numeric text.
                 */
                private String userTotalPayAmount;

                public String getActionNo() {
                    return actionNo;
                }

                public void setActionNo(String actionNo) {
                    this.actionNo = actionNo;
                }

                public String getUserTotalPayAmount() {
                    return userTotalPayAmount;
                }

                public void setUserTotalPayAmount(String userTotalPayAmount) {
                    this.userTotalPayAmount = userTotalPayAmount;
                }
            }

            public static class CVoucherListBean implements Serializable {

                /**
                 * The getter and setter are named getCVoucherNo and setCVoucherNo, with a capital
                 * C after get and set.
                 */
                private String cVoucherNo;

                public String getCVoucherNo() {
                    return cVoucherNo;
                }

                public void setCVoucherNo(String cVoucherNo) {
                    this.cVoucherNo = cVoucherNo;
                }
            }
        }
    }
}
