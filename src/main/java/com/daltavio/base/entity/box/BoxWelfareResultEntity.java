/*
 * Models a tree with a success flag over a list of DatasBean entries, each holding two text ids,
 * an int size and two lists. CVoucherListBean items hold a number, an end date and a task text.
 * RewardConfigListBean items group CombiListBean sets, which in turn hold RdetailListBean details.
 * Every nested class is static, so each can be created without an enclosing instance. None of the
 * lists is created by default, so each level may be null until its setter runs.
 */
package com.daltavio.base.entity.box;

import java.util.List;

/**
 * The welfare vouchers of the bound boxes: per box its ssid and sn code, how many vouchers it can
 * still take, the vouchers and the reward configs they give.
 */
public class BoxWelfareResultEntity {

    private boolean success;
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String snCode;
        private String ssid;
        /**
         * A plain int defaulting to 0. Nothing links it to the length of cVoucherList, so the two
         * can differ.
         */
        private int size;
        private List<CVoucherListBean> cVoucherList;
        private List<RewardConfigListBean> rewardConfigList;

        public String getSnCode() {
            return snCode;
        }

        public String getSsid() {
            return ssid;
        }

        public int getSize() {
            return size;
        }

        /**
         * Bean introspection turns getCVoucherList into the property name CVoucherList, while the
         * field is cVoucherList. Tools that read fields and tools that read getters therefore see
         * different names, and renaming either side changes what gets mapped.
         */
        public List<CVoucherListBean> getCVoucherList() {
            return cVoucherList;
        }

        public List<RewardConfigListBean> getRewardConfigList() {
            return rewardConfigList;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setCVoucherList(List<CVoucherListBean> cVoucherList) {
            this.cVoucherList = cVoucherList;
        }

        public void setRewardConfigList(List<RewardConfigListBean> rewardConfigList) {
            this.rewardConfigList = rewardConfigList;
        }

        public static class CVoucherListBean {

            private String cVoucherNo;
            /**
             * The end date is text, so comparing it with another date needs parsing first.
             */
            private String dateEnd;
            private String taskDesc;

            public String getCVoucherNo() {
                return cVoucherNo;
            }

            public String getDateEnd() {
                return dateEnd;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public void setCVoucherNo(String cVoucherNo) {
                this.cVoucherNo = cVoucherNo;
            }

            public void setDateEnd(String dateEnd) {
                this.dateEnd = dateEnd;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }
        }

        /**
         * One reward config: a task description plus a list of combinations. This taskDesc is
         * separate from the one on each voucher, and nothing in the code joins the two.
         */
        public static class RewardConfigListBean {

            private String taskDesc;
            private List<CombiListBean> combiList;

            public String getTaskDesc() {
                return taskDesc;
            }

            public List<CombiListBean> getCombiList() {
                return combiList;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }

            public void setCombiList(List<CombiListBean> combiList) {
                this.combiList = combiList;
            }

            /**
             * A single list wrapper that only groups reward details. Reaching a detail name takes
             * the path datas, rewardConfigList, combiList, rdetailList, and any step may be null.
             */
            public static class CombiListBean {

                private List<RdetailListBean> rdetailList;

                public List<RdetailListBean> getRdetailList() {
                    return rdetailList;
                }

                public void setRdetailList(List<RdetailListBean> rdetailList) {
                    this.rdetailList = rdetailList;
                }

                /**
                 * Leaf of the tree with four text fields. detailUrl is stored as given and is
                 * neither parsed nor checked as a URL.
                 */
                public static class RdetailListBean {

                    private String detailUrl;
                    private String rdetailId;
                    private String rdetailName;
                    private String rdetailRemark;

                    public String getDetailUrl() {
                        return detailUrl;
                    }

                    public String getRdetailId() {
                        return rdetailId;
                    }

                    public String getRdetailName() {
                        return rdetailName;
                    }

                    public String getRdetailRemark() {
                        return rdetailRemark;
                    }

                    public void setDetailUrl(String detailUrl) {
                        this.detailUrl = detailUrl;
                    }

                    public void setRdetailId(String rdetailId) {
                        this.rdetailId = rdetailId;
                    }

                    public void setRdetailName(String rdetailName) {
                        this.rdetailName = rdetailName;
                    }

                    public void setRdetailRemark(String rdetailRemark) {
                        this.rdetailRemark = rdetailRemark;
                    }
                }
            }
        }
    }
}
