/*
 * Models the response of an open-reward call as plain data. At the top are a success flag and
 * error fields, then a DatasBean with the outcome flag. Under that is a list of CombiListBean
 * entries, each holding a list of RdetailListBean details. No method computes anything: each
 * getter returns its field as stored and each setter replaces it. Field names match the keys of
 * the sample JSON in the comments, so renaming one breaks that match.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class OpenRewardResult {

    /**
     * datas : {"combiList":[{"combiName":"套装名称","combiNo":"编号","combiType":"套装类型","rdetailList":[{"detailUrl":"栏目链接","rdetailName":"奖品名称","rdetailNum":"奖品数量","rdetailRemark":"奖品说明","rdetailType":"奖品类型"}],"remark":null,"rewardInfo":null,"rewardUrl":"奖品图片URL路径地址","winParam":null,"winResult":null}],"resultFlag":"开套装标志(0:未开中奖 1:开中奖 2:套装抽完了 3:开套次数用完了)","rewardInfo":null}
     * errorCode : null
     * errorMessage : null
     * success : true
     */

    private DatasBean datas;
    /**
     * errorCode and errorMessage are typed Object, so their runtime type is whatever was stored;
     * test it with instanceof before casting.
     */
    private Object errorCode;
    private Object errorMessage;
    /**
     * A primitive boolean starts as false, so isSuccess reports failure until setSuccess(true)
     * runs.
     */
    private boolean success;

    /**
     * Null until setDatas is called; check it before calling getResultFlag or getCombiList on the
     * result.
     */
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

    /**
     * Outcome of one open attempt: resultFlag tells which case happened and combiList holds the
     * combis tied to it.
     */
    public static class DatasBean {
        /**
         * combiList : [{"combiName":"套装名称","combiNo":"编号","combiType":"套装类型","rdetailList":[{"detailUrl":"栏目链接","rdetailName":"奖品名称","rdetailNum":"奖品数量","rdetailRemark":"奖品说明","rdetailType":"奖品类型"}],"remark":null,"rewardInfo":null,"rewardUrl":"奖品图片URL路径地址","winParam":null,"winResult":null}]
         * resultFlag : 开套装标志(0:未开中奖 1:开中奖 2:套装抽完了 3:开套次数用完了)
         * rewardInfo : null
         */

        private String resultFlag;
        /**
         * Separate from the rewardInfo field inside CombiListBean; setting one never touches the
         * other.
         */
        private String rewardInfo;
        private List<CombiListBean> combiList;

        /**
         * resultFlag is a String, so branch on it with string equality, for example
         * "1".equals(getResultFlag()) for the case marked 1. That form also yields false instead
         * of throwing when the flag is null.
         */
        public String getResultFlag() {
            return resultFlag;
        }

        public String getRewardInfo() {
            return rewardInfo;
        }

        public void setResultFlag(String resultFlag) {
            this.resultFlag = resultFlag;
        }

        public void setRewardInfo(String rewardInfo) {
            this.rewardInfo = rewardInfo;
        }

        /**
         * Returns the stored list reference, not a copy, so adding to or clearing it changes this
         * bean; it is null until setCombiList is called.
         */
        public List<CombiListBean> getCombiList() {
            return combiList;
        }

        public void setCombiList(List<CombiListBean> combiList) {
            this.combiList = combiList;
        }

        public static class CombiListBean {
            /**
             * combiName : 套装名称
             * combiNo : 编号
             * combiType : 套装类型
             * rdetailList : [{"detailUrl":"栏目链接","rdetailName":"奖品名称","rdetailNum":"奖品数量","rdetailRemark":"奖品说明","rdetailType":"奖品类型"}]
             * remark : null
             * rewardInfo : null
             * rewardUrl : 奖品图片URL路径地址
             * winParam : null
             * winResult : null
             */

            private String combiName;
            private String combiNo;

            public String getCombiName() {
                return combiName;
            }

            public String getCombiNo() {
                return combiNo;
            }

            /**
             * combiType and the fields after it are declared further down, below the accessors;
             * Java lets methods use fields declared later in the class, so their position changes
             * nothing.
             */
            public String getCombiType() {
                return combiType;
            }

            public List<RdetailListBean> getRdetailList() {
                return rdetailList;
            }

            /**
             * remark and winParam are typed Object while the other scalar fields are String, so
             * callers must test the runtime type before using them.
             */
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

            private String combiType;
            private Object remark;
            private String rewardInfo;
            private String rewardUrl;
            private Object winParam;
            private String winResult;
            private List<RdetailListBean> rdetailList;

            /**
             * One reward line inside a combi; all five values are Strings, the quantity included.
             */
            public static class RdetailListBean {
                /**
                 * detailUrl : 栏目链接
                 * rdetailName : 奖品名称
                 * rdetailNum : 奖品数量
                 * rdetailRemark : 奖品说明
                 * rdetailType : 奖品类型
                 */

                private String detailUrl;
                private String rdetailName;
                private String rdetailNum;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getRdetailName() {
                return rdetailName;
            }

            /**
             * The quantity comes back as text, so convert it before any arithmetic:
             * Integer.parseInt("3") gives 3, and null or non-numeric text throws
             * NumberFormatException.
             */
            public String getRdetailNum() {
                return rdetailNum;
            }

            public String getRdetailRemark() {
                return rdetailRemark;
            }

            public String getRdetailType() {
                return rdetailType;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setRdetailName(String rdetailName) {
                this.rdetailName = rdetailName;
            }

            public void setRdetailNum(String rdetailNum) {
                this.rdetailNum = rdetailNum;
            }

            public void setRdetailRemark(String rdetailRemark) {
                this.rdetailRemark = rdetailRemark;
            }

            public void setRdetailType(String rdetailType) {
                this.rdetailType = rdetailType;
            }

            private String rdetailRemark;
                private String rdetailType;
            }
        }
    }
}
