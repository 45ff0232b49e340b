/*
 * Holds a result with a success flag, an error code and message, and one DatasBean. DatasBean
 * carries action and task result strings, an aVoucherNo, a list of CVoucherListBean entries with
 * codes, names, a count and begin and end dates, and a list of RewardListBean entries. Each
 * RewardListBean nests a list of CombiListBean entries, and each of those nests a list of
 * RdetailListBean entries, so reading one detail takes four steps: datas, rewardList, combiList,
 * rdetailList. Every level is bare fields with getters and setters, and any list or nested object
 * reads null until set.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class SendTasksResult {

    /**
     * Null until set; check it before walking into the lists below it.
     */
    private DatasBean datas;
    /**
     * Typed Object, like errorMessage, so both need a cast or toString() to be read as text.
     */
    private Object errorCode;
    private Object errorMessage;
    /**
     * False until set, since a boolean field starts false.
     */
    private boolean success;

    public DatasBean getDatas() {
        return datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DatasBean {

        /**
         * Typed Object, while the cVoucherNo of each CVoucherListBean is a String, so the two
         * numbers are read differently.
         */
        private Object aVoucherNo;
        private String actionResult;
        private String resultInfo;
        private String taskResult;
        /**
         * Null until set; the getter returns this list itself, so iterating needs a null check and
         * edits change this object.
         */
        private List<CVoucherListBean> cVoucherList;
        /**
         * Each entry has its own resultFlag and rewardInfo and a further list of CombiListBean;
         * null until set.
         */
        private List<RewardListBean> rewardList;

        /**
         * The accessor capitalises the field's first letter after get, giving getAVoucherNo;
         * getCVoucherList and getCVoucherNo follow the same pattern.
         */
        public Object getAVoucherNo() {
            return aVoucherNo;
        }

        public String getActionResult() {
            return actionResult;
        }

        public List<CVoucherListBean> getCVoucherList() {
            return cVoucherList;
        }

        public String getResultInfo() {
            return resultInfo;
        }

        public List<RewardListBean> getRewardList() {
            return rewardList;
        }

        public String getTaskResult() {
            return taskResult;
        }

        public void setAVoucherNo(Object aVoucherNo) {
            this.aVoucherNo = aVoucherNo;
        }

        public void setActionResult(String actionResult) {
            this.actionResult = actionResult;
        }

        public void setCVoucherList(List<CVoucherListBean> cVoucherList) {
            this.cVoucherList = cVoucherList;
        }

        public void setResultInfo(String resultInfo) {
            this.resultInfo = resultInfo;
        }

        public void setRewardList(List<RewardListBean> rewardList) {
            this.rewardList = rewardList;
        }

        public void setTaskResult(String taskResult) {
            this.taskResult = taskResult;
        }

        /**
         * One reward entry; its rewardInfo is separate from the rewardInfo of each CombiListBean
         * inside it, and nothing here keeps them equal.
         */
        public static class RewardListBean {

            private String resultFlag;
            private String rewardInfo;
            private List<CombiListBean> combiList;

            public List<CombiListBean> getCombiList() {
                return combiList;
            }

            public String getResultFlag() {
                return resultFlag;
            }

            public String getRewardInfo() {
                return rewardInfo;
            }

            public void setCombiList(List<CombiListBean> combiList) {
                this.combiList = combiList;
            }

            public void setResultFlag(String resultFlag) {
                this.resultFlag = resultFlag;
            }

            public void setRewardInfo(String rewardInfo) {
                this.rewardInfo = rewardInfo;
            }

            /**
             * One combination entry with names, a type, a result and a URL, plus its own
             * rdetailList.
             */
            public static class CombiListBean {

                private String combiName;
                private String combiNo;
                private String combiType;
                /**
                 * A single String despite the List-like name, so any splitting into items is left
                 * to the caller.
                 */
                private String customsList;
                private Object remark;
                private String rewardInfo;
                private String rewardUrl;
                /**
                 * Typed Object, like remark, so its shape is whatever was assigned; null until
                 * set.
                 */
                private Object winParam;
                private String winResult;
                /**
                 * Innermost list; it is null until set, so a walk down from datas must check each
                 * level.
                 */
                private List<RdetailListBean> rdetailList;

                public String getCombiName() {
                    return combiName;
                }

                public String getCombiNo() {
                    return combiNo;
                }

                public String getCombiType() {
                    return combiType;
                }

                public String getCustomsList() {
                    return customsList;
                }

                public List<RdetailListBean> getRdetailList() {
                    return rdetailList;
                }

                public Object getRemark() {
                    return remark;
                }

                public String getRewardInfo() {
                    return rewardInfo;
                }

                public String getRewardUrl() {
                    return rewardUrl;
                }

                public Object getWinParam() {
                    return winParam;
                }

                public String getWinResult() {
                    return winResult;
                }

                public void setCombiName(String combiName) {
                    this.combiName = combiName;
                }

                public void setCombiNo(String combiNo) {
                    this.combiNo = combiNo;
                }

                public void setCombiType(String combiType) {
                    this.combiType = combiType;
                }

                public void setCustomsList(String customsList) {
                    this.customsList = customsList;
                }

                public void setRdetailList(List<RdetailListBean> rdetailList) {
                    this.rdetailList = rdetailList;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public void setRewardInfo(String rewardInfo) {
                    this.rewardInfo = rewardInfo;
                }

                public void setRewardUrl(String rewardUrl) {
                    this.rewardUrl = rewardUrl;
                }

                public void setWinParam(Object winParam) {
                    this.winParam = winParam;
                }

                public void setWinResult(String winResult) {
                    this.winResult = winResult;
                }

                /**
                 * Innermost entry: a name, a count kept as a String, and a remark typed Object.
                 */
                public static class RdetailListBean {

                    private String rdetailName;
                    /**
                     * A String, so arithmetic needs parsing first; for example,
                     * Integer.parseInt("3") gives 3, and a non-numeric value throws
                     * NumberFormatException.
                     */
                    private String rdetailNum;
                    private Object rdetailRemark;

                    public String getRdetailName() {
                        return rdetailName;
                    }

                    public String getRdetailNum() {
                        return rdetailNum;
                    }

                    public Object getRdetailRemark() {
                        return rdetailRemark;
                    }

                    public void setRdetailName(String rdetailName) {
                        this.rdetailName = rdetailName;
                    }

                    public void setRdetailNum(String rdetailNum) {
                        this.rdetailNum = rdetailNum;
                    }

                    public void setRdetailRemark(Object rdetailRemark) {
                        this.rdetailRemark = rdetailRemark;
                    }
                }
            }
        }

        /**
         * One voucher entry; its count and both dates are Strings, passed through with no parsing
         * or range check.
         */
        public static class CVoucherListBean {

            private String cVoucherNo;
            private String cptcCode;
            private String cptcDetailName;
            private String cptcName;
            /**
             * Like rdetailNum, a String, so counting needs parsing.
             */
            private String cptcNum;
            /**
             * dateBegin and dateEnd are set separately; nothing here checks that the begin is not
             * after the end.
             */
            private String dateBegin;
            private String dateEnd;

            public String getCVoucherNo() {
                return cVoucherNo;
            }

            public String getCptcCode() {
                return cptcCode;
            }

            public String getCptcDetailName() {
                return cptcDetailName;
            }

            public String getCptcName() {
                return cptcName;
            }

            public String getCptcNum() {
                return cptcNum;
            }

            public String getDateBegin() {
                return dateBegin;
            }

            public String getDateEnd() {
                return dateEnd;
            }

            public void setCVoucherNo(String cVoucherNo) {
                this.cVoucherNo = cVoucherNo;
            }

            public void setCptcCode(String cptcCode) {
                this.cptcCode = cptcCode;
            }

            public void setCptcDetailName(String cptcDetailName) {
                this.cptcDetailName = cptcDetailName;
            }

            public void setCptcName(String cptcName) {
                this.cptcName = cptcName;
            }

            public void setCptcNum(String cptcNum) {
                this.cptcNum = cptcNum;
            }

            public void setDateBegin(String dateBegin) {
                this.dateBegin = dateBegin;
            }

            public void setDateEnd(String dateEnd) {
                this.dateEnd = dateEnd;
            }
        }
    }
}
