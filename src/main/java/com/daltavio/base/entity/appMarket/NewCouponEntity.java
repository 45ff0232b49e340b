/*
 * Holds a coupon result made of status fields (errorCode, result, resultDesc, recordCount) and a
 * DatasBean with two lists: useDatas holds flat UseDatasBean entries, and receiveDatas holds
 * groups that carry a type code, name and count plus a list of DataListBean entries. Amount and
 * limit values are kept as strings and turned into numbers only when read. Their getters parse the
 * stored text, write a leading zero back into the field when the text began with a dot, and print
 * whole values without a fraction. getCouponNameDisplay builds a coupon's label from its
 * couponMode using those normalized getters, so its output depends on amountMax and limitMin
 * holding numeric text or null.
 */
package com.daltavio.base.entity.appMarket;

import android.text.TextUtils;

import java.util.List;

public class NewCouponEntity {
    private DatasBean datas;
    private String errorCode;
    /**
     * Stays 0 until set, and nothing here compares it with the sizes of the lists in datas.
     */
    private int recordCount;
    private String result;
    private String resultDesc;

    public DatasBean getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public static class DatasBean {
        /**
         * Both lists stay null until set. The getters return the stored list itself, so callers
         * must null-check it, and any change they make is seen by this object.
         */
        private List<ReceiveDatasBean> receiveDatas;
        private List<UseDatasBean> useDatas;

        public List<ReceiveDatasBean> getReceiveDatas() {
            return receiveDatas;
        }

        public List<UseDatasBean> getUseDatas() {
            return useDatas;
        }

        public void setReceiveDatas(List<ReceiveDatasBean> receiveDatas) {
            this.receiveDatas = receiveDatas;
        }

        public void setUseDatas(List<UseDatasBean> useDatas) {
            this.useDatas = useDatas;
        }

        /**
         * One entry of the useDatas list. Unlike DataListBean, it has no custom tag override, and
         * its getLimitMax returns the raw text.
         */
        public static class UseDatasBean {
            private String allowPromotion;
            private String amountMax;
            private String amountMin;
            private String amountName;
            private String couponCode;
            private String couponMode;
            private String couponName;
            private String couponNo;
            private String desc;
            private String expiryDate;
            private String limitMax;
            private String limitMin;
            private String logoUrl;
            private String specialDesc;
            private String typeCode;
            private String typeName;
            private String couponNameDisplay;

            public String getAllowPromotion() {
                return allowPromotion;
            }

            public String getAmountMax() {
                // A null maximum becomes an empty string rather than "0", so a missing amount
                // prints as nothing inside the labels built from it.
                if(amountMax==null){
                    return "";
                }
                // The zero-prefixed text is stored back into the field, so reading has a side
                // effect: after one call, a stored ".5" is held as "0.5".
                if(amountMax.startsWith(".")){
                    amountMax = "0"+amountMax;
                }
                // Text that Double.valueOf cannot parse, an empty string included, makes this
                // getter throw NumberFormatException to its caller.
                double v = Double.valueOf(amountMax);
                // Whole values lose their fraction. "100.00" parses to 100.0, 100.0 % 1.0 is 0.0,
                // and the long cast prints "100". "8.50" parses to 8.5, which is not whole, so it
                // prints "8.5".
                if(v%1.0==0.0){
                    return String.valueOf((long)v);
                }
                return String.valueOf(v);
            }

            public String getAmountMin() {
                // Same steps as getAmountMax applied to amountMin: null gives "", a leading dot
                // gets a stored "0" prefix, and whole numbers print without a fraction.
                if(amountMin==null){
                    return "";
                }
                if(amountMin.startsWith(".")){
                    amountMin = "0"+amountMin;
                }
                double v = Double.valueOf(amountMin);
                if(v%1.0==0.0){
                    return String.valueOf((long)v);
                }
                return String.valueOf(v);
            }

            public String getAmountName() {
                return amountName;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public String getCouponMode() {
                return couponMode;
            }


            public String getCouponName() {
                return couponName;
            }

            /**
             * Chooses the label by couponMode, matched case-sensitively. "Discount", "Cash" and
             * "Random" build text from the normalized amount and limit getters, and any other
             * mode, null included, falls back to couponName.
             */
            public String getCouponNameDisplay() {
                if("Discount".equals(couponMode)){
                    // The value arrives already normalized by getAmountMax: a stored "8.50" comes
                    // in as "8.5", and a null amountMax comes in as "".
                    String showCoupon=getAmountMax();
                    // An empty value, which getAmountMax returns for a null amountMax, is shown as
                    // "0".
                    if(TextUtils.isEmpty(showCoupon)){
                        showCoupon="0";
                    }else {
                        // Trims trailing zero text after a dot. "8.0" or "8.00" is cut at the dot
                        // to "8". Text ending in a single other "0" or a bare dot loses only its
                        // last character, so "8.50" becomes "8.5" and "8.500" becomes "8.50".
                        int index = showCoupon.indexOf(".");
                        if (index != -1) {
                            if (showCoupon.endsWith(".00") || showCoupon.endsWith(".0")) {
                                showCoupon = showCoupon.substring(0, index);
                            } else if (showCoupon.endsWith("0") || showCoupon.endsWith(".")) {
                                showCoupon = showCoupon.substring(0, showCoupon.length() - 1);

                            }
                        }
                    }

                    // With amountMax "8.5" and limitMin "100" this returns "满100元8.5折". A null
                    // limitMin shows as "0".
                    return "满"+getLimitMin()+"元"+showCoupon+"折";
                }else if("Cash".equals(couponMode)){
                    // limitMin "50" and amountMax "10.00" give "满50减10". A null amountMax leaves
                    // the text ending right after "减".
                    return "满"+getLimitMin()+"减"+getAmountMax();
                }else if("Random".equals(couponMode)){
                    // amountMax "5" gives "5随机减", and a null amountMax gives the suffix alone.
                    return getAmountMax()+"随机减";
                }else {
                    // Returns null when couponName was never set.
                    return getCouponName();
                }
            }

            public String getCouponNo() {
                return couponNo;
            }

            public String getDesc() {
                return desc;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            /**
             * Unlike getLimitMin, this returns the stored text unparsed, null included.
             */
            public String getLimitMax() {
                return limitMax;
            }

            public String getLimitMin() {
                // A missing minimum reads as "0" rather than "", so the Discount and Cash labels
                // get a number there even when limitMin is unset.
                if(limitMin==null){
                    return "0";
                }
                // As in getAmountMax, the zero-prefixed text is stored back: ".5" becomes "0.5" in
                // the field, and the method returns "0.5".
                if(limitMin.startsWith(".")){
                    limitMin = "0"+limitMin;
                }
                double v = Double.valueOf(limitMin);
                if(v%1.0==0.0){
                    return String.valueOf((long)v);
                }
                return String.valueOf(v);
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getSpecialDesc() {
                return specialDesc;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setAllowPromotion(String allowPromotion) {
                this.allowPromotion = allowPromotion;
            }

            public void setAmountMax(String amountMax) {
                this.amountMax = amountMax;
            }

            public void setAmountMin(String amountMin) {
                this.amountMin = amountMin;
            }

            public void setAmountName(String amountName) {
                this.amountName = amountName;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public void setCouponMode(String couponMode) {
                this.couponMode = couponMode;
            }


            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public void setCouponNameDisplay(String couponNameDisplay) {
                this.couponNameDisplay = couponNameDisplay;
            }

            public void setCouponNo(String couponNo) {
                this.couponNo = couponNo;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            public void setLimitMax(String limitMax) {
                this.limitMax = limitMax;
            }

            public void setLimitMin(String limitMin) {
                this.limitMin = limitMin;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setSpecialDesc(String specialDesc) {
                this.specialDesc = specialDesc;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public static class CustomsListBean {
                private String couponTag;

                public String getCouponTag() {
                    return couponTag;
                }

                public void setCouponTag(String couponTag) {
                    this.couponTag = couponTag;
                }
            }
        }

        /**
         * A group of coupon entries that share a type. typeCount is kept as text and is not
         * checked against the size of dataList here.
         */
        public static class ReceiveDatasBean {
            private String typeCode;
            private String typeCount;
            private String typeName;
            private List<DataListBean> dataList;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getTypeCount() {
                return typeCount;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeCount(String typeCount) {
                this.typeCount = typeCount;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * One coupon inside a ReceiveDatasBean group. It repeats UseDatasBean's amount and
             * label logic, adds a tag override through customsList, and normalizes limitMax as
             * well as limitMin.
             */
            public static class DataListBean {
                private String allowMany;
                private String allowPromotion;
                private String amount;
                private String amountMax;
                private String amountMin;
                private String amountName;
                private String canReceive;
                private String couponCode;
                private String couponMode;
                private String couponName;
                private String fromDt;
                private String limitMax;
                private String limitMin;
                private String logoUrl;
                private String reveiveNum;
                private String reveiveRate;
                private String sort;
                private String specialDesc;
                private String toDt;
                /**
                 * The element type is left open, so callers can only read elements as Object.
                 */
                private List<?> specialType;
                /**
                 * A plain flag with no link to canReceive or reveiveNum. It is false until
                 * setHasGetSuc changes it.
                 */
                private boolean HasGetSuc;
                /**
                 * When this is non-null and holds a non-empty couponTag, that tag replaces the
                 * generated label in getCouponNameDisplay.
                 */
                private CustomsListBeanX customsList;

                public String getAllowMany() {
                    return allowMany;
                }

                public String getAllowPromotion() {
                    return allowPromotion;
                }

                public String getAmount() {
                    return amount;
                }

                public String getAmountMax() {
                    // Same normalization as UseDatasBean.getAmountMax: null gives "", ".5" is
                    // stored and returned as "0.5", and "20.0" returns "20".
                    if(amountMax==null){
                        return "";
                    }
                    if(amountMax.startsWith(".")){
                        amountMax = "0"+amountMax;
                    }
                    double v = Double.valueOf(amountMax);
                    if(v%1.0==0.0){
                        return String.valueOf((long)v);
                    }
                    return String.valueOf(v);
                }

                public String getAmountMin() {
                    // Parsed the same way as getAmountMax; a stored value that isn't a number
                    // throws NumberFormatException here.
                    if(amountMin==null){
                        return "";
                    }
                    if(amountMin.startsWith(".")){
                        amountMin = "0"+amountMin;
                    }
                    double v = Double.valueOf(amountMin);
                    if(v%1.0==0.0){
                        return String.valueOf((long)v);
                    }
                    return String.valueOf(v);
                }

                public String getAmountName() {
                    return amountName;
                }

                public String getCanReceive() {
                    return canReceive;
                }

                public String getCouponCode() {
                    return couponCode;
                }

                public String getCouponMode() {
                    return couponMode;
                }

                public String getCouponName() {
                    return couponName;
                }

                public String getCouponNameDisplay() {
                    // a custom coupon tag takes precedence over the generated name
                    if(customsList!=null&&!TextUtils.isEmpty(customsList.getCouponTag())){
                        return customsList.getCouponTag();
                    }
                    // From here the mode-based label is built exactly as in UseDatasBean. An empty
                    // couponTag counts as absent, so a "" tag still reaches this point.
                    if("Discount".equals(couponMode)){
                        String showCoupon=getAmountMax();
                        if(TextUtils.isEmpty(showCoupon)){
                            showCoupon="0";
                        }else {
                            int index = showCoupon.indexOf(".");
                            if (index != -1) {
                                if (showCoupon.endsWith(".00") || showCoupon.endsWith(".0")) {
                                    showCoupon = showCoupon.substring(0, index);
                                } else if (showCoupon.endsWith("0") || showCoupon.endsWith(".")) {
                                    showCoupon = showCoupon.substring(0, showCoupon.length() - 1);

                                }
                            }
                        }

                        // Example: limitMin "200.00" and amountMax "9.5" give "满200元9.5折".
                        return "满"+getLimitMin()+"元"+showCoupon+"折";
                    }else if("Cash".equals(couponMode)){
                        return "满"+getLimitMin()+"减"+getAmountMax();
                    }else if("Random".equals(couponMode)){
                        return getAmountMax()+"随机减";
                    }else {
                        return getCouponName();
                    }
                }

                public String getFromDt() {
                    return fromDt;
                }

                public String getLimitMax() {
                    // Normalized like getLimitMin: null reads as "0", a leading dot gains a stored
                    // zero, and "200.00" returns "200".
                    if(limitMax==null){
                        return "0";
                    }
                    if(limitMax.startsWith(".")){
                        limitMax = "0"+limitMax;
                    }
                    double v = Double.valueOf(limitMax);
                    if(v%1.0==0.0){
                        return String.valueOf((long)v);
                    }
                    return String.valueOf(v);
                }

                public String getLimitMin() {
                    // Supplies the number after "满" in the Discount and Cash labels, with "0"
                    // standing in for an unset limit.
                    if(limitMin==null){
                        return "0";
                    }
                    if(limitMin.startsWith(".")){
                        limitMin = "0"+limitMin;
                    }
                    double v = Double.valueOf(limitMin);
                    if(v%1.0==0.0){
                        return String.valueOf((long)v);
                    }
                    return String.valueOf(v);
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public String getReveiveNum() {
                    return reveiveNum;
                }

                public String getReveiveRate() {
                    return reveiveRate;
                }

                public String getSort() {
                    return sort;
                }

                public String getSpecialDesc() {
                    return specialDesc;
                }

                public String getToDt() {
                    return toDt;
                }

                public List<?> getSpecialType() {
                    return specialType;
                }

                public boolean isHasGetSuc() {
                    return HasGetSuc;
                }

                public void setAllowMany(String allowMany) {
                    this.allowMany = allowMany;
                }

                public void setAllowPromotion(String allowPromotion) {
                    this.allowPromotion = allowPromotion;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setAmountMax(String amountMax) {
                    this.amountMax = amountMax;
                }

                public void setAmountMin(String amountMin) {
                    this.amountMin = amountMin;
                }

                public void setAmountName(String amountName) {
                    this.amountName = amountName;
                }

                public void setCanReceive(String canReceive) {
                    this.canReceive = canReceive;
                }

                public void setCouponCode(String couponCode) {
                    this.couponCode = couponCode;
                }

                public void setCouponMode(String couponMode) {
                    this.couponMode = couponMode;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                public void setFromDt(String fromDt) {
                    this.fromDt = fromDt;
                }

                public void setHasGetSuc(boolean hasGetSuc) {
                    HasGetSuc = hasGetSuc;
                }

                public void setLimitMax(String limitMax) {
                    this.limitMax = limitMax;
                }

                public void setLimitMin(String limitMin) {
                    this.limitMin = limitMin;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public void setReveiveNum(String reveiveNum) {
                    this.reveiveNum = reveiveNum;
                }

                public void setReveiveRate(String reveiveRate) {
                    this.reveiveRate = reveiveRate;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setSpecialDesc(String specialDesc) {
                    this.specialDesc = specialDesc;
                }

                public void setSpecialType(List<?> specialType) {
                    this.specialType = specialType;
                }

                public void setToDt(String toDt) {
                    this.toDt = toDt;
                }

                public CustomsListBeanX getCustomsList() {
                    return customsList;
                }

                public void setCustomsList(CustomsListBeanX customsList) {
                    this.customsList = customsList;
                }

                /**
                 * Carries only the tag text that getCouponNameDisplay checks before building its
                 * own label.
                 */
                public static class CustomsListBeanX {
                    private String couponTag;

                    public String getCouponTag() {
                        return couponTag;
                    }

                    public void setCouponTag(String couponTag) {
                        this.couponTag = couponTag;
                    }
                }
            }
        }
    }
}
