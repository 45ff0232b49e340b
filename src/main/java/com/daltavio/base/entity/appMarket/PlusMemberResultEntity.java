/*
 * Models a PLUS membership answer: a success flag and one Datas object. Datas holds plain and
 * family versions of the state, the auto-renewal setting and the expiry time side by side, plus
 * opened days and saved money. Every field is boxed or text, so each reads as null until set.
 */
package com.daltavio.base.entity.appMarket;

public class PlusMemberResultEntity {

    /**
     * A Boolean, not a boolean, so a missing flag is null. Writing if (getSuccess()) then throws
     * NullPointerException, while Boolean.TRUE.equals(getSuccess()) returns false.
     */
    private Boolean success;
    private Datas datas;

    public Boolean getSuccess() {
        return success;
    }

    public Datas getDatas() {
        return datas;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setDatas(Datas datas) {
        this.datas = datas;
    }

    public static class Datas {

        /**
         * Each setting comes as a pair, one plain and one with the Family suffix; nothing keeps
         * the two in step.
         */
        private String autoRenewal;
        private String autoRenewalFamily;
        /**
         * Boxed Long values that are null when absent, so check them before converting to long.
         */
        private Long memberExpirationTime;
        private Long memberExpirationTimeFamily;
        /**
         * Opened days and saved money are text, so counting or adding them needs parsing first.
         */
        private String openedDays;
        private String savedMoney;
        private String state;
        private String stateFamily;

        public String getAutoRenewal() {
            return autoRenewal;
        }

        public String getAutoRenewalFamily() {
            return autoRenewalFamily;
        }

        public Long getMemberExpirationTime() {
            return memberExpirationTime;
        }

        public Long getMemberExpirationTimeFamily() {
            return memberExpirationTimeFamily;
        }

        public String getOpenedDays() {
            return openedDays;
        }

        public String getSavedMoney() {
            return savedMoney;
        }

        public String getState() {
            return state;
        }

        public String getStateFamily() {
            return stateFamily;
        }

        public void setAutoRenewal(String autoRenewal) {
            this.autoRenewal = autoRenewal;
        }

        public void setAutoRenewalFamily(String autoRenewalFamily) {
            this.autoRenewalFamily = autoRenewalFamily;
        }

        public void setMemberExpirationTime(Long memberExpirationTime) {
            this.memberExpirationTime = memberExpirationTime;
        }

        public void setMemberExpirationTimeFamily(Long memberExpirationTimeFamily) {
            this.memberExpirationTimeFamily = memberExpirationTimeFamily;
        }

        public void setOpenedDays(String openedDays) {
            this.openedDays = openedDays;
        }

        public void setSavedMoney(String savedMoney) {
            this.savedMoney = savedMoney;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateFamily(String stateFamily) {
            this.stateFamily = stateFamily;
        }
    }
}
