/*
 * Models an approval history four levels deep. A result list of ResultBean each holds one
 * ApprovalInfoBean, which holds a list of ApprovalInfosBean steps, and each step may carry one
 * ApprovalBean with a userName, approvalDate and idea. Reaching an idea takes
 * getResult().get(i).getApprovalInfo().getApprovalInfos().get(j).getApproval().getIdea(), and any
 * link in that chain is null when the answer omitted it, so each level needs its own null check.
 * All values stay Strings; nothing here parses dates or interprets state.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class ErpApprovalResultEntity {

    /**
     * Several results keep the order in which they were given; an empty list and a null list are
     * distinct cases for callers.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private ApprovalInfoBean approvalInfo;

        public ApprovalInfoBean getApprovalInfo() {
            return approvalInfo;
        }

        public void setApprovalInfo(ApprovalInfoBean approvalInfo) {
            this.approvalInfo = approvalInfo;
        }

        public static class ApprovalInfoBean {

            private List<ApprovalInfosBean> approvalInfos;

            public List<ApprovalInfosBean> getApprovalInfos() {
                return approvalInfos;
            }

            public void setApprovalInfos(List<ApprovalInfosBean> approvalInfos) {
                this.approvalInfos = approvalInfos;
            }

            /**
             * nodeName and approvalName sit on the step itself, while userName sits on its
             * ApprovalBean, so the two names come from different levels and getApproval() may be
             * null even when the step's own fields are present.
             */
            public static class ApprovalInfosBean {

                private String state;
                private String nodeName;
                private String approvalName;
                /**
                 * The field name and its accessors keep the underscore, as in getAction_info and
                 * setAction_info.
                 */
                private String action_info;
                private ApprovalBean approval;

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getNodeName() {
                    return nodeName;
                }

                public void setNodeName(String nodeName) {
                    this.nodeName = nodeName;
                }

                public String getApprovalName() {
                    return approvalName;
                }

                public void setApprovalName(String approvalName) {
                    this.approvalName = approvalName;
                }

                public String getAction_info() {
                    return action_info;
                }

                public void setAction_info(String action_info) {
                    this.action_info = action_info;
                }

                public ApprovalBean getApproval() {
                    return approval;
                }

                public void setApproval(ApprovalBean approval) {
                    this.approval = approval;
                }

                public static class ApprovalBean {

                    private String userName;
                    /**
                     * A String exactly as received, so sorting or comparing approvals by date
                     * requires parsing it first.
                     */
                    private String approvalDate;
                    private String idea;

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }

                    public String getApprovalDate() {
                        return approvalDate;
                    }

                    public void setApprovalDate(String approvalDate) {
                        this.approvalDate = approvalDate;
                    }

                    public String getIdea() {
                        return idea;
                    }

                    public void setIdea(String idea) {
                        this.idea = idea;
                    }
                }
            }
        }
    }
}
