/*
 * Describes a response with a result string, an error code, a description and one nested DatasBean
 * that holds twenty-two string fields about a single card. Every field is either a plain String or
 * the nested bean, and each accessor stores or returns its value unchanged, so no parsing,
 * defaulting or validation happens in this class. Callers reach the card details through
 * getDatas(), which stays null until setDatas runs.
 */
package com.daltavio.base.entity.mine;

public class ReceiveCardResultEntity {

    /**
     * result, errorCode and resultDesc are independent strings; nothing here keeps them
     * consistent, so a caller may see a result with a null errorCode, or the reverse.
     */
    private String result;
    private String errorCode;
    private String resultDesc;
    /**
     * Null until set, so a chain such as getDatas().getCardName() throws NullPointerException when
     * no card data was stored.
     */
    private DatasBean datas;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so it can be created without an outer instance; all its fields are strings,
     * and null is the unset value.
     */
    public static class DatasBean {

        private String cardName;
        private String typeCode;
        private String typeName;
        /**
         * cardCode, cardNo and typeCode are separate strings, and this class never derives one
         * from another.
         */
        private String cardCode;
        private String useState;
        private String receiveDesc;
        private String useDesc;
        private String cardNo;
        /**
         * cardNo and cardPassword are returned exactly as they were set.
         */
        private String cardPassword;
        /**
         * The four time and date fields below are strings, so their format is whatever the setter
         * received; comparing or sorting them by time needs parsing first.
         */
        private String receiveTime;
        private String useTime;
        private String expiryDate;
        private String effectiveDate;
        /**
         * isNew is text, not a boolean, so a check must compare strings, and null means it was
         * never set.
         */
        private String isNew;
        /**
         * exchangeMode and useType are free strings, and this class fixes no set of values for
         * them.
         */
        private String exchangeMode;
        /**
         * logoUrl and bannerUrl are addresses kept as strings, with no format check.
         */
        private String logoUrl;
        private String bannerUrl;
        private String proTypeCode;
        /**
         * The three account strings, for error tips, rule and tips, are stored separately; none is
         * filled from another when missing.
         */
        private String accountErrorTips;
        private String accountRule;
        private String accountTips;
        private String useType;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public String getUseState() {
            return useState;
        }

        public void setUseState(String useState) {
            this.useState = useState;
        }

        public String getReceiveDesc() {
            return receiveDesc;
        }

        public void setReceiveDesc(String receiveDesc) {
            this.receiveDesc = receiveDesc;
        }

        public String getUseDesc() {
            return useDesc;
        }

        public void setUseDesc(String useDesc) {
            this.useDesc = useDesc;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardPassword() {
            return cardPassword;
        }

        public void setCardPassword(String cardPassword) {
            this.cardPassword = cardPassword;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getExchangeMode() {
            return exchangeMode;
        }

        public void setExchangeMode(String exchangeMode) {
            this.exchangeMode = exchangeMode;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getProTypeCode() {
            return proTypeCode;
        }

        public void setProTypeCode(String proTypeCode) {
            this.proTypeCode = proTypeCode;
        }

        public String getAccountErrorTips() {
            return accountErrorTips;
        }

        public void setAccountErrorTips(String accountErrorTips) {
            this.accountErrorTips = accountErrorTips;
        }

        public String getAccountRule() {
            return accountRule;
        }

        public void setAccountRule(String accountRule) {
            this.accountRule = accountRule;
        }

        public String getAccountTips() {
            return accountTips;
        }

        public void setAccountTips(String accountTips) {
            this.accountTips = accountTips;
        }

        public String getUseType() {
            return useType;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }
    }
}
