/*
 * Models one record's detail on four levels. The result holds a success flag and a DatasBean; the
 * DatasBean holds order number, title, score, creation time and a list of TradesBean; each trade
 * holds status and exp strings; and each trade has an ExtBean of contact and account strings. All
 * accessors store and return values unchanged, so each nested object and the trades list stays
 * null until its setter runs, and callers walking down must check each level.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class RedeemRecordDetailResultEntity {

    private boolean success;
    /**
     * Null when unset, so getDatas().getTrades() throws NullPointerException on a result whose
     * data was never stored.
     */
    private DatasBean datas;

    public boolean isSuccess() {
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

    public static class DatasBean {

        private String orderNo;
        private String title;
        /**
         * score is a string, so arithmetic on it needs parsing, and the reader must handle a null
         * or non-numeric value.
         */
        private String score;
        /**
         * A primitive long, so an unset time reads 0 rather than null; no unit or time zone is
         * applied here.
         */
        private long orderCreateTime;
        /**
         * Stored as given, so an empty list gives size() 0 while a null one throws on size().
         */
        private List<TradesBean> trades;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public long getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(long orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public List<TradesBean> getTrades() {
            return trades;
        }

        public void setTrades(List<TradesBean> trades) {
            this.trades = trades;
        }

        public static class TradesBean {

            private String orderBusinessType;
            /**
             * statusName and statusCode are separate strings; nothing keeps them in step, so a
             * code can arrive without a name.
             */
            private String statusName;
            private String statusCode;
            /**
             * expNo and expCompName are free strings, with no check of format or presence.
             */
            private String expNo;
            private String expCompName;
            /**
             * Null when unset, so trade.getExt().getPhoneNum() throws on a trade without ext data.
             */
            private ExtBean ext;

            public String getOrderBusinessType() {
                return orderBusinessType;
            }

            public void setOrderBusinessType(String orderBusinessType) {
                this.orderBusinessType = orderBusinessType;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public String getExpNo() {
                return expNo;
            }

            public void setExpNo(String expNo) {
                this.expNo = expNo;
            }

            public String getExpCompName() {
                return expCompName;
            }

            public void setExpCompName(String expCompName) {
                this.expCompName = expCompName;
            }

            public ExtBean getExt() {
                return ext;
            }

            public void setExt(ExtBean ext) {
                this.ext = ext;
            }

            public static class ExtBean {

                /**
                 * phoneNum and account are separate from the CONTACT_ fields below, and none is
                 * copied into another.
                 */
                private String phoneNum;
                private String account;
                private String cardNo;
                private String clientId;
                /**
                 * The upper-case names appear unchanged in each field and in its getter and setter
                 * names, such as getCONTACT_USER.
                 */
                private String CONTACT_USER;
                private String CONTACT_PHONE;
                private String CONTACT_ADDRESS;

                public String getPhoneNum() {
                    return phoneNum;
                }

                public void setPhoneNum(String phoneNum) {
                    this.phoneNum = phoneNum;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public String getCardNo() {
                    return cardNo;
                }

                public void setCardNo(String cardNo) {
                    this.cardNo = cardNo;
                }

                public String getClientId() {
                    return clientId;
                }

                public void setClientId(String clientId) {
                    this.clientId = clientId;
                }

                public String getCONTACT_USER() {
                    return CONTACT_USER;
                }

                public void setCONTACT_USER(String CONTACT_USER) {
                    this.CONTACT_USER = CONTACT_USER;
                }

                public String getCONTACT_PHONE() {
                    return CONTACT_PHONE;
                }

                public void setCONTACT_PHONE(String CONTACT_PHONE) {
                    this.CONTACT_PHONE = CONTACT_PHONE;
                }

                public String getCONTACT_ADDRESS() {
                    return CONTACT_ADDRESS;
                }

                public void setCONTACT_ADDRESS(String CONTACT_ADDRESS) {
                    this.CONTACT_ADDRESS = CONTACT_ADDRESS;
                }
            }
        }
    }
}
