/*
 * Gson-mapped order result made of a status string, its description and a nested OutparamBean with
 * order, contact, region and payment details. WechatPay.pay reads seven of the nested fields to
 * build its PayReq, and the other fields are only stored and read back. Every field is mutable and
 * stays null, 0 or 0.0 until set. No accessor checks or converts a value.
 */
package com.daltavio.base.pay;

import com.google.gson.annotations.SerializedName;

public class FlowOrderResultBean {

    /**
     * When this is null and gets passed to WechatPay.pay, that method returns false without
     * sending anything.
     */
    private OutparamBean outparam;
    /**
     * Top-level status and its description; no code here reads or compares them.
     */
    private String result;
    private String result_desc;

    public OutparamBean getOutparam() {
        return outparam;
    }

    public String getResult() {
        return result;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setOutparam(OutparamBean outparam) {
        this.outparam = outparam;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    /**
     * The field names follow the JSON keys, which is why upper and lower case are mixed. Because
     * the class is static and nested, Gson can create it without an outer FlowOrderResultBean
     * instance.
     */
    public static class OutparamBean {

        /**
         * When this is empty or null, WechatPay.pay uses its built-in app id instead.
         */
        private String appid;
        /**
         * Under Gson's default naming, uppercase fields such as this one map to JSON keys with the
         * same spelling. None of them feeds the WeChat request.
         */
        private String CHANNEL_ID;
        private String CONTACT_PHONE;
        private String FACE_AMOUNT;
        private String HW_PRODUCT_CODE;
        /**
         * This is one of the seven lowercase fields that WechatPay.pay copies into a PayReq:
         * appid, noncestr, packageX, partnerid, prepayid, sign and timestamp.
         */
        private String noncestr;
        private String OPERATOR;
        private String ORDER_CREATE_TIME;
        private String ORDER_PROD_NAME;
        private String ORDER_RECHARGE_PHONE;
        private String OTHER_PROPERTIES;
        /**
         * Java reserves the word package, so the annotation ties the JSON key "package" to
         * packageX. The field can be renamed as long as the annotation stays; without it Gson
         * would no longer fill the field from that key.
         */
        @SerializedName("package")
        private String packageX;
        private String PAY_METHOD_CODE;
        private String PAY_METHOD_ID;
        private String PAY_ORDER_ID;
        private String PAY_QR_CODE;
        private String PHONE_REGION_CODE;
        private String PHONE_REGION_NAME;
        private String PROD_TITLE;
        /**
         * Being a primitive int, an absent or unset quantity reads as 0, so a missing quantity
         * looks the same as zero.
         */
        private int QUANTITY;
        private String REGION_NAME;
        private String RESULT;
        private String SALES_ORDER_ID;
        private String SALES_ORDER_NO;
        private String SERVER_PHONE;
        /**
         * WechatPay wraps this value in new String(...), so a null sign throws there and pay
         * returns false.
         */
        private String sign;
        private String timestamp;
        /**
         * This amount is a primitive double defaulting to 0.0, while FACE_AMOUNT stays a String,
         * and the code here never converts or compares the two.
         */
        private double TOTAL_AMOUNT;
        private String UNIT_PRICE_NAME;
        private String partnerid;
        private String prepayid;

        /**
         * WechatPay.pay only checks this value for emptiness before choosing it as the request app
         * id.
         */
        public String getAppid() {
            return appid;
        }

        public String getCHANNEL_ID() {
            return CHANNEL_ID;
        }

        public String getCONTACT_PHONE() {
            return CONTACT_PHONE;
        }

        public String getFACE_AMOUNT() {
            return FACE_AMOUNT;
        }

        public String getHW_PRODUCT_CODE() {
            return HW_PRODUCT_CODE;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getOPERATOR() {
            return OPERATOR;
        }

        public String getORDER_CREATE_TIME() {
            return ORDER_CREATE_TIME;
        }

        public String getORDER_PROD_NAME() {
            return ORDER_PROD_NAME;
        }

        public String getORDER_RECHARGE_PHONE() {
            return ORDER_RECHARGE_PHONE;
        }

        public String getOTHER_PROPERTIES() {
            return OTHER_PROPERTIES;
        }

        public String getPAY_METHOD_CODE() {
            return PAY_METHOD_CODE;
        }

        public String getPAY_METHOD_ID() {
            return PAY_METHOD_ID;
        }

        public String getPAY_ORDER_ID() {
            return PAY_ORDER_ID;
        }

        public String getPAY_QR_CODE() {
            return PAY_QR_CODE;
        }

        public String getPHONE_REGION_CODE() {
            return PHONE_REGION_CODE;
        }

        public String getPHONE_REGION_NAME() {
            return PHONE_REGION_NAME;
        }

        public String getPROD_TITLE() {
            return PROD_TITLE;
        }

        /**
         * This holds the value of the JSON key "package", and WechatPay.pay copies it into
         * PayReq.packageValue.
         */
        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        /**
         * Returns 0 when the value was never set or was missing from the parsed JSON.
         */
        public int getQUANTITY() {
            return QUANTITY;
        }

        public String getREGION_NAME() {
            return REGION_NAME;
        }

        public String getRESULT() {
            return RESULT;
        }

        public String getSALES_ORDER_ID() {
            return SALES_ORDER_ID;
        }

        public String getSALES_ORDER_NO() {
            return SALES_ORDER_NO;
        }

        public String getSERVER_PHONE() {
            return SERVER_PHONE;
        }

        /**
         * A null return makes the new String(...) call in WechatPay.pay throw, which that method
         * catches and logs before returning false.
         */
        public String getSign() {
            return sign;
        }

        /**
         * Returns 0.0 when the value was never set.
         */
        public double getTOTAL_AMOUNT() {
            return TOTAL_AMOUNT;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUNIT_PRICE_NAME() {
            return UNIT_PRICE_NAME;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setCHANNEL_ID(String CHANNEL_ID) {
            this.CHANNEL_ID = CHANNEL_ID;
        }

        public void setCONTACT_PHONE(String CONTACT_PHONE) {
            this.CONTACT_PHONE = CONTACT_PHONE;
        }

        public void setFACE_AMOUNT(String FACE_AMOUNT) {
            this.FACE_AMOUNT = FACE_AMOUNT;
        }

        public void setHW_PRODUCT_CODE(String HW_PRODUCT_CODE) {
            this.HW_PRODUCT_CODE = HW_PRODUCT_CODE;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setOPERATOR(String OPERATOR) {
            this.OPERATOR = OPERATOR;
        }

        public void setORDER_CREATE_TIME(String ORDER_CREATE_TIME) {
            this.ORDER_CREATE_TIME = ORDER_CREATE_TIME;
        }

        public void setORDER_PROD_NAME(String ORDER_PROD_NAME) {
            this.ORDER_PROD_NAME = ORDER_PROD_NAME;
        }

        public void setORDER_RECHARGE_PHONE(String ORDER_RECHARGE_PHONE) {
            this.ORDER_RECHARGE_PHONE = ORDER_RECHARGE_PHONE;
        }

        public void setOTHER_PROPERTIES(String OTHER_PROPERTIES) {
            this.OTHER_PROPERTIES = OTHER_PROPERTIES;
        }

        public void setPAY_METHOD_CODE(String PAY_METHOD_CODE) {
            this.PAY_METHOD_CODE = PAY_METHOD_CODE;
        }

        public void setPAY_METHOD_ID(String PAY_METHOD_ID) {
            this.PAY_METHOD_ID = PAY_METHOD_ID;
        }

        public void setPAY_ORDER_ID(String PAY_ORDER_ID) {
            this.PAY_ORDER_ID = PAY_ORDER_ID;
        }

        public void setPAY_QR_CODE(String PAY_QR_CODE) {
            this.PAY_QR_CODE = PAY_QR_CODE;
        }

        public void setPHONE_REGION_CODE(String PHONE_REGION_CODE) {
            this.PHONE_REGION_CODE = PHONE_REGION_CODE;
        }

        public void setPHONE_REGION_NAME(String PHONE_REGION_NAME) {
            this.PHONE_REGION_NAME = PHONE_REGION_NAME;
        }

        public void setPROD_TITLE(String PROD_TITLE) {
            this.PROD_TITLE = PROD_TITLE;
        }

        /**
         * Whatever is set here is what Gson writes under "package" when the bean is serialized.
         */
        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        /**
         * Any int is accepted, including zero and negative values, with no bounds check.
         */
        public void setQUANTITY(int QUANTITY) {
            this.QUANTITY = QUANTITY;
        }

        public void setREGION_NAME(String REGION_NAME) {
            this.REGION_NAME = REGION_NAME;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public void setSALES_ORDER_ID(String SALES_ORDER_ID) {
            this.SALES_ORDER_ID = SALES_ORDER_ID;
        }

        public void setSALES_ORDER_NO(String SALES_ORDER_NO) {
            this.SALES_ORDER_NO = SALES_ORDER_NO;
        }

        public void setSERVER_PHONE(String SERVER_PHONE) {
            this.SERVER_PHONE = SERVER_PHONE;
        }

        /**
         * Because the value is copied only when pay runs, a later setSign has no effect on a
         * PayReq that is already built.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
            this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setUNIT_PRICE_NAME(String UNIT_PRICE_NAME) {
            this.UNIT_PRICE_NAME = UNIT_PRICE_NAME;
        }
    }
}
