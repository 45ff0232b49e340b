/*
 * Request holder with gateway code, source and transaction date strings plus a params slot typed
 * as the empty ParamsBean. InternetcardBean and OilcardBean both extend ParamsBean, so either fits
 * setParams, and the holder carries one of them at a time.
 */
package com.daltavio.base.entity.base;

public class VerificateCardEntity {


    private String gatewayCode;
    /**
     * Statically a ParamsBean, so reading cardNo or account from getParams() needs an instanceof
     * check and a cast to the subclass.
     */
    private ParamsBean params;
    private String source;
    /**
     * Plain text with no date format enforced.
     */
    private String txnDate;

    public String getGatewayCode() {
        return gatewayCode;
    }

    public void setGatewayCode(String gatewayCode) {
        this.gatewayCode = gatewayCode;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    /**
     * Declares nothing, so its only role in this code is as the common supertype of the two card
     * beans.
     */
    public static class ParamsBean {
    }

    public static class InternetcardBean extends ParamsBean {

        private String cardNo;
        private String iccId;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getIccId() {
            return iccId;
        }

        public void setIccId(String iccId) {
            this.iccId = iccId;
        }
    }

    public static class OilcardBean extends ParamsBean {

        private String account;
        private String chargetype;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getChargetype() {
            return chargetype;
        }

        public void setChargetype(String chargetype) {
            this.chargetype = chargetype;
        }
    }
}
