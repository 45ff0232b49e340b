/*
 * Holds a paged team list answer in nested levels. The outer object carries success, errorCode and
 * errorMessage, and its datas holds a DatasBeanX with a total and a list of DatasBean entries,
 * each with nickName, mobile and joinTime. Nothing here checks or converts values, so a reader
 * walks getDatas().getDatas() to reach the entries.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * Answer of the promotion team list: the team's members, one page of them.
 */
public class TeamListResultEntity {

    /**
     * A primitive, so it reads false whenever the answer left it out, the same as an explicit
     * failure.
     */
    private boolean success;
    private String errorCode;
    private String errorMessage;
    private DatasBeanX datas;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DatasBeanX getDatas() {
        return datas;
    }

    public void setDatas(DatasBeanX datas) {
        this.datas = datas;
    }

    /**
     * The name datas appears at both levels: here it is the list, and one level up it is this
     * wrapper, so getDatas().getDatas() is needed.
     */
    public static class DatasBeanX {

        /**
         * Kept apart from the list, so nothing ties it to getDatas().size(); it reads 0 when
         * absent.
         */
        private int total;
        private List<DatasBean> datas;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {

            private String nickName;
            private String mobile;
            /**
             * A plain String, never parsed here.
             */
            private String joinTime;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }
        }
    }
}
