/*
 * Models the task-list response as a tree: the envelope holds a list of DatasBean schemes, each
 * scheme a list of TaskListBean tasks, and each task one CustomsListBean plus lists of
 * ActionListBean, CVoucherListBean and RewardConfig entries. Every level only stores values;
 * getters hand back the held objects, lists included, without copying, and any reference not yet
 * set reads as null. Walking from a response to a task's actions therefore takes getDatas,
 * getTaskList and getActionList in turn, with a null check at each step. Most task counters are
 * kept as Strings, so numeric comparisons need parsing by the caller.
 */
package com.daltavio.base.entity.mine;

import com.daltavio.base.entity.base.NavExtendParameters;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：获取任务列表返回实体类
 */
public class GetTasksResult {

    private Object errorCode;
    private Object errorMessage;
    /**
     * Stored apart from datas; nothing checks it against datas.size(), and it reads 0 until set.
     */
    private int recordCount;
    /**
     * Primitive, so an unset flag reads as false, the same as a failed result.
     */
    private boolean success;
    /**
     * Null until set; the setter keeps the caller's list itself, so outside changes to it show
     * through getDatas.
     */
    private List<DatasBean> datas;

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One scheme in datas; its tasks sit in taskList and share the schemeNo field name, though
     * nothing here checks that the values match.
     */
    public static class DatasBean {

        private String bannerUrl;
        /**
         * Both dates are text and are never parsed or compared, so a begin date after the end date
         * is stored as given.
         */
        private String dateBegin;
        private String dateEnd;
        private String logoUrl;
        private String schemeDesc;
        private String schemeName;
        private String schemeNo;
        /**
         * Any text is accepted; no allowed states are checked here.
         */
        private String state;
        /**
         * Returned without copying; iterating it before setTaskList runs throws
         * NullPointerException.
         */
        private List<TaskListBean> taskList;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getDateBegin() {
            return dateBegin;
        }

        public void setDateBegin(String dateBegin) {
            this.dateBegin = dateBegin;
        }

        public String getDateEnd() {
            return dateEnd;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getSchemeDesc() {
            return schemeDesc;
        }

        public void setSchemeDesc(String schemeDesc) {
            this.schemeDesc = schemeDesc;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public void setSchemeName(String schemeName) {
            this.schemeName = schemeName;
        }

        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        /**
         * One task of a scheme. It implements Serializable, as do its three nested bean classes,
         * while the scheme and envelope classes above do not.
         */
        public static class TaskListBean implements Serializable {
            /**
             * Also present on DatasBean; the two copies are separate fields and nothing here keeps
             * them equal. Declaring it above its accessors and the other fields below makes no
             * difference in Java.
             */
            private String schemeDesc;

            public String getSchemeDesc() {
                return schemeDesc;
            }

            public void setSchemeDesc(String schemeDesc) {
                this.schemeDesc = schemeDesc;
            }


            /**
             * Held as the raw code string; this class does not map or validate it, so any unknown
             * code passes through unchanged.
             */
            private String auditCycle;//统计周期类型（默认TJ0001：天；TJ0002:周;TJ0003:月;）
            private String auditUrl;//	下载链接
            /**
             * Flag strings such as this and hasCptc: "1".equals(value) returns false for null,
             * whereas value.equals("1") throws when unset.
             */
            private String autoGetCptc;//	任务赠送权益。（是否自动赠送：0=否；1=是）
            /**
             * Any text is accepted; nothing here reads its value.
             */
            private String combiType;
            /**
             * completeNum, finishNum and totalBalance are Strings while totalNum is an int, so
             * comparing finishNum "3" with totalNum 5 needs Integer.parseInt first, which throws
             * NumberFormatException on null or non-numeric text.
             */
            private String completeNum;
            /**
             * Separate from DatasBean.dateEnd; this pair of task dates is text and is never parsed
             * or compared.
             */
            private String dataEnd;//结束日期
            private String dateBegin;//开始日期
            private String finishNum;//完成次数
            private String hasCptc;//赠送券权益（0=否；1=是）
            /**
             * Descriptive strings such as participationDes, remark and taskDesc are stored as is;
             * no length limit or trimming applies.
             */
            private String participationDes;//参与条件描述
            private String relyType;//关联方式（1：添加返回ID、2：登录上报动作编号接口）
            private String remark;//备注
            private String schemeNo;
            private String taskDesc;//签到备注
            /**
             * taskId and taskNo are separate strings; nothing here requires either to be set or
             * unique.
             */
            private String taskId;
            private String taskName;//任务名称
            private String taskNo;//任务编号
            /**
             * A "0"/"1" string with no conversion; an unset value reads as null, not "0".
             */
            private String taskResult;//是否还有余量（0=否；1=是）
            /**
             * A String sort key: comparing as text puts "10" before "9", so ascending numeric
             * order needs parsing to int first.
             */
            private String taskSort;//任务排序（升序）
            private String totalBalance;//总余量
            /**
             * The only numeric counter; an unset total reads as 0.
             */
            private int totalNum;//总次数


            /**
             * A single CustomsListBean object rather than a list; null until set.
             */
            private CustomsListBean customsList;
            /**
             * All three lists are null until set and are returned without copying, so callers
             * check for null before iterating.
             */
            private List<ActionListBean> actionList;
            private List<CVoucherListBean> cVoucherList;
            private List<RewardConfig> rewardConfigList;


            public String getAuditCycle() {
                return auditCycle;
            }

            public void setAuditCycle(String auditCycle) {
                this.auditCycle = auditCycle;
            }

            public String getAuditUrl() {
                return auditUrl;
            }

            public void setAuditUrl(String auditUrl) {
                this.auditUrl = auditUrl;
            }

            public String getAutoGetCptc() {
                return autoGetCptc;
            }

            public void setAutoGetCptc(String autoGetCptc) {
                this.autoGetCptc = autoGetCptc;
            }

            public String getCombiType() {
                return combiType;
            }

            public void setCombiType(String combiType) {
                this.combiType = combiType;
            }

            public String getCompleteNum() {
                return completeNum;
            }

            public void setCompleteNum(String completeNum) {
                this.completeNum = completeNum;
            }

            public String getDataEnd() {
                return dataEnd;
            }

            public void setDataEnd(String dataEnd) {
                this.dataEnd = dataEnd;
            }

            public String getDateBegin() {
                return dateBegin;
            }

            public void setDateBegin(String dateBegin) {
                this.dateBegin = dateBegin;
            }

            public String getFinishNum() {
                return finishNum;
            }

            public void setFinishNum(String finishNum) {
                this.finishNum = finishNum;
            }

            public String getHasCptc() {
                return hasCptc;
            }

            public void setHasCptc(String hasCptc) {
                this.hasCptc = hasCptc;
            }

            public String getParticipationDes() {
                return participationDes;
            }

            public void setParticipationDes(String participationDes) {
                this.participationDes = participationDes;
            }

            public String getRelyType() {
                return relyType;
            }

            public void setRelyType(String relyType) {
                this.relyType = relyType;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSchemeNo() {
                return schemeNo;
            }

            public void setSchemeNo(String schemeNo) {
                this.schemeNo = schemeNo;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskNo() {
                return taskNo;
            }

            public void setTaskNo(String taskNo) {
                this.taskNo = taskNo;
            }

            public String getTaskResult() {
                return taskResult;
            }

            public void setTaskResult(String taskResult) {
                this.taskResult = taskResult;
            }

            public String getTaskSort() {
                return taskSort;
            }

            public void setTaskSort(String taskSort) {
                this.taskSort = taskSort;
            }

            public String getTotalBalance() {
                return totalBalance;
            }

            public void setTotalBalance(String totalBalance) {
                this.totalBalance = totalBalance;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public CustomsListBean getCustomsList() {
                return customsList;
            }

            public void setCustomsList(CustomsListBean customsList) {
                this.customsList = customsList;
            }

            public List<ActionListBean> getActionList() {
                return actionList;
            }

            public void setActionList(List<ActionListBean> actionList) {
                this.actionList = actionList;
            }

            public List<CVoucherListBean> getCVoucherList() {
                return cVoucherList;
            }

            public void setCVoucherList(List<CVoucherListBean> cVoucherList) {
                this.cVoucherList = cVoucherList;
            }

            public List<RewardConfig> getRewardConfigList() {
                return rewardConfigList;
            }

            public void setRewardConfigList(List<RewardConfig> rewardConfigList) {
                this.rewardConfigList = rewardConfigList;
            }

            /**
             * Display settings for one task; every field is text except jumpApp_and, and none is
             * parsed here.
             */
            public static class CustomsListBean implements Serializable {
                private String androidPath;// 安卓渠道跳转路径
                /**
                 * Joined text is not split here; a caller gets the parts with split(","), e.g.
                 * "a.png,b.png" gives two entries.
                 */
                private String bottomPic;// 底部备注 以逗号拼接
                private String entrancePic;// 入口图标
                /**
                 * Ordering text, so the same "10" before "9" rule as taskSort applies when
                 * compared as strings.
                 */
                private String index;// 任务类型内排序
                private String location;// 楼层位置
                private String middlePic;// 活动进度图标 以逗号拼接
                private String notReceivedPic;// 未领取状态图标
                private String receivedPic;// 已领取状态图标
                private String rewardRemark;
                private String taskTitle;
                private String taskType;

                /**
                 * Null until setJumpApp_and runs; this class only holds the reference.
                 */
                private NavExtendParameters jumpApp_and;

                public String getAndroidPath() {
                    return androidPath;
                }

                public void setAndroidPath(String androidPath) {
                    this.androidPath = androidPath;
                }

                public String getBottomPic() {
                    return bottomPic;
                }

                public void setBottomPic(String bottomPic) {
                    this.bottomPic = bottomPic;
                }

                public String getEntrancePic() {
                    return entrancePic;
                }

                public void setEntrancePic(String entrancePic) {
                    this.entrancePic = entrancePic;
                }

                public String getIndex() {
                    return index;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public NavExtendParameters getJumpApp_and() {
                    return jumpApp_and;
                }

                public void setJumpApp_and(NavExtendParameters jumpApp_and) {
                    this.jumpApp_and = jumpApp_and;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getMiddlePic() {
                    return middlePic;
                }

                public void setMiddlePic(String middlePic) {
                    this.middlePic = middlePic;
                }

                public String getNotReceivedPic() {
                    return notReceivedPic;
                }

                public void setNotReceivedPic(String notReceivedPic) {
                    this.notReceivedPic = notReceivedPic;
                }

                public String getReceivedPic() {
                    return receivedPic;
                }

                public void setReceivedPic(String receivedPic) {
                    this.receivedPic = receivedPic;
                }

                public String getRewardRemark() {
                    return rewardRemark;
                }

                public void setRewardRemark(String rewardRemark) {
                    this.rewardRemark = rewardRemark;
                }

                public String getTaskTitle() {
                    return taskTitle;
                }

                public void setTaskTitle(String taskTitle) {
                    this.taskTitle = taskTitle;
                }

                public String getTaskType() {
                    return taskType;
                }

                public void setTaskType(String taskType) {
                    this.taskType = taskType;
                }
            }

            /**
             * One action linked to a task; actionCode, actionName and actionNo are independent
             * strings.
             */
            public static class ActionListBean implements Serializable {

                private String actionCode;
                private String actionName;
                private String actionNo;
                /**
                 * Primitive int, so an action without a count set reads as 0.
                 */
                private int signinCount;

                public String getActionCode() {
                    return actionCode;
                }

                public void setActionCode(String actionCode) {
                    this.actionCode = actionCode;
                }

                public String getActionName() {
                    return actionName;
                }

                public void setActionName(String actionName) {
                    this.actionName = actionName;
                }

                public String getActionNo() {
                    return actionNo;
                }

                public void setActionNo(String actionNo) {
                    this.actionNo = actionNo;
                }

                public int getSigninCount() {
                    return signinCount;
                }

                public void setSigninCount(int signinCount) {
                    this.signinCount = signinCount;
                }
            }

            /**
             * One benefit voucher attached to a task; all three fields are plain strings returned
             * as stored.
             */
            public static class CVoucherListBean implements Serializable {
                /**
                 * No uniqueness check: two vouchers with the same number can sit in one list.
                 */
                private String cVoucherNo;//	权益券编号
                private String cptcCode;//	权益券code
                private String cptcName;//	权益券名称

                public String getCVoucherNo() {
                    return cVoucherNo;
                }

                public void setCVoucherNo(String cVoucherNo) {
                    this.cVoucherNo = cVoucherNo;
                }

                public String getCptcCode() {
                    return cptcCode;
                }

                public void setCptcCode(String cptcCode) {
                    this.cptcCode = cptcCode;
                }

                public String getCptcName() {
                    return cptcName;
                }

                /**
                 * Stores the name as given; null and empty text are accepted alike.
                 */
                public void setCptcName(String cptcName) {
                    this.cptcName = cptcName;
                }
            }
        }
    }
}
