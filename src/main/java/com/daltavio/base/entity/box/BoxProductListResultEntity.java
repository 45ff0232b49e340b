/*
 * Holds a product list result. The outer object has a success flag, untyped error fields, a record
 * count and a list of DatasBean. Each DatasBean describes one product: its identifiers, texts,
 * market price, brand, game area, attributes, two-level payment methods and a list of SkusBean.
 * Each SkusBean carries its own prices, stock and ids. Every accessor reads or writes one field
 * directly and returns the stored reference, with no copying, validation or derived value. The
 * beans share only the list and object references a caller puts into them.
 */
package com.daltavio.base.entity.box;

import java.util.List;

public class BoxProductListResultEntity {

    /**
     * errorCode and errorMessage are Object here, unlike the String fields of
     * BoxPlusLevelResultEntity, so they take any value; check the runtime type before treating
     * either one as text.
     */
    private Object errorCode;
    private Object errorMessage;
    /**
     * Stored apart from datas and never checked against its size. It reads 0 if unset, so a list
     * of 5 entries beside a recordCount of 0 is accepted as is.
     */
    private int recordCount;
    /**
     * A primitive, so it reads false when never set, the same as a reported failure.
     */
    private boolean success;
    /**
     * Null until set; iterate only after a null check.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getDatas.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One product. The scalar fields are independent values that no code here computes or
     * cross-checks, and the nested lists and beans are null until their setters run.
     */
    public static class DatasBean {

        /**
         * Null until set, so getBrand().getBrandName() throws NullPointerException on a product
         * whose brand was never set.
         */
        private BrandBean brand;
        /**
         * businessType, commisionPayType and paymentMode are free text with no allowed set of
         * values enforced here.
         */
        private String businessType;
        private String cateProdId;
        private String categoryId;
        private String clientId;
        private String clientProductId;
        private String commisionPayType;
        /**
         * ct, detailsTag, exclusiveChannelIds, productAftersaleDetail, productAlias, productDesc,
         * productIntroduction, productTag and tag are all Object and hold whatever value is set.
         * Calling toString on one that was never set throws NullPointerException.
         */
        private Object ct;
        private Object detailsTag;
        /**
         * entityTypeCode, entityTypeCodePath, entityTypeId and entityTypeName are four independent
         * strings. The path is not built from the code here, so changing one leaves the others as
         * they were.
         */
        private String entityTypeCode;
        private String entityTypeCodePath;
        private String entityTypeId;
        private String entityTypeName;
        private Object exclusiveChannelIds;
        private GameAreaBean gameArea;
        /**
         * isExclusive and isInvoice are Strings, not booleans, and no conversion happens here; the
         * caller decides which text values count as yes.
         */
        private String isExclusive;
        private String isInvoice;
        /**
         * A binary double cannot hold most decimal cents exactly, so summing prices such as 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double marketPrice;
        private String paymentMode;
        private Object productAftersaleDetail;
        private Object productAlias;
        private String productCode;
        private Object productDesc;
        private String productDetail;
        /**
         * productId, clientProductId, cateProdId and productCode are separate strings, none
         * derived from another. Matching a SKU to its product means choosing one of them, e.g.
         * comparing SkusBean.productId with this productId.
         */
        private String productId;
        private Object productIntroduction;
        private String productName;
        private String productPic;
        private Object productTag;
        /**
         * Kept as text, so arithmetic on it needs something like Integer.parseInt. That call
         * throws NumberFormatException unless the text is a whole number, and it also throws when
         * the text is null or empty.
         */
        private String singleBuyNum;
        /**
         * Reads 0 when unset, so unset products tie with products explicitly given order 0.
         */
        private int sortOrder;
        private Object tag;
        /**
         * Attribute entries in the order given; no uniqueness of attrCode is enforced.
         */
        private List<AttrsBean> attrs;
        /**
         * Payment options in two levels, methods and then their sub-methods; either level may be
         * null.
         */
        private List<PayMethodListBean> payMethodList;
        /**
         * skuAttrs and values are wildcard lists, so their elements can be read only as Object and
         * nothing but null can be added through these references.
         */
        private List<?> skuAttrs;
        /**
         * One product may carry several SKUs. The list is null until set, and its order is
         * whatever the setter received.
         */
        private List<SkusBean> skus;
        private List<?> values;

        /**
         * Like every getter in these beans, this returns the stored reference itself, so changing
         * the returned list changes this bean.
         */
        public List<AttrsBean> getAttrs() {
            return attrs;
        }

        public BrandBean getBrand() {
            return brand;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getCateProdId() {
            return cateProdId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getClientId() {
            return clientId;
        }

        public String getClientProductId() {
            return clientProductId;
        }

        public String getCommisionPayType() {
            return commisionPayType;
        }

        public Object getCt() {
            return ct;
        }

        public Object getDetailsTag() {
            return detailsTag;
        }

        public String getEntityTypeCode() {
            return entityTypeCode;
        }

        public String getEntityTypeCodePath() {
            return entityTypeCodePath;
        }

        public String getEntityTypeId() {
            return entityTypeId;
        }

        public String getEntityTypeName() {
            return entityTypeName;
        }

        public Object getExclusiveChannelIds() {
            return exclusiveChannelIds;
        }

        public GameAreaBean getGameArea() {
            return gameArea;
        }

        public String getIsExclusive() {
            return isExclusive;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public List<PayMethodListBean> getPayMethodList() {
            return payMethodList;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public Object getProductAftersaleDetail() {
            return productAftersaleDetail;
        }

        public Object getProductAlias() {
            return productAlias;
        }

        public String getProductCode() {
            return productCode;
        }

        public Object getProductDesc() {
            return productDesc;
        }

        public String getProductDetail() {
            return productDetail;
        }

        public String getProductId() {
            return productId;
        }

        public Object getProductIntroduction() {
            return productIntroduction;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public Object getProductTag() {
            return productTag;
        }

        public String getSingleBuyNum() {
            return singleBuyNum;
        }

        public List<?> getSkuAttrs() {
            return skuAttrs;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public Object getTag() {
            return tag;
        }

        public List<?> getValues() {
            return values;
        }

        public void setAttrs(List<AttrsBean> attrs) {
            this.attrs = attrs;
        }

        public void setBrand(BrandBean brand) {
            this.brand = brand;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setCateProdId(String cateProdId) {
            this.cateProdId = cateProdId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setClientProductId(String clientProductId) {
            this.clientProductId = clientProductId;
        }

        public void setCommisionPayType(String commisionPayType) {
            this.commisionPayType = commisionPayType;
        }

        public void setCt(Object ct) {
            this.ct = ct;
        }

        public void setDetailsTag(Object detailsTag) {
            this.detailsTag = detailsTag;
        }

        public void setEntityTypeCode(String entityTypeCode) {
            this.entityTypeCode = entityTypeCode;
        }

        public void setEntityTypeCodePath(String entityTypeCodePath) {
            this.entityTypeCodePath = entityTypeCodePath;
        }

        public void setEntityTypeId(String entityTypeId) {
            this.entityTypeId = entityTypeId;
        }

        public void setEntityTypeName(String entityTypeName) {
            this.entityTypeName = entityTypeName;
        }

        public void setExclusiveChannelIds(Object exclusiveChannelIds) {
            this.exclusiveChannelIds = exclusiveChannelIds;
        }

        public void setGameArea(GameAreaBean gameArea) {
            this.gameArea = gameArea;
        }

        public void setIsExclusive(String isExclusive) {
            this.isExclusive = isExclusive;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPayMethodList(List<PayMethodListBean> payMethodList) {
            this.payMethodList = payMethodList;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setProductAftersaleDetail(Object productAftersaleDetail) {
            this.productAftersaleDetail = productAftersaleDetail;
        }

        public void setProductAlias(Object productAlias) {
            this.productAlias = productAlias;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductDesc(Object productDesc) {
            this.productDesc = productDesc;
        }

        public void setProductDetail(String productDetail) {
            this.productDetail = productDetail;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductIntroduction(Object productIntroduction) {
            this.productIntroduction = productIntroduction;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public void setProductTag(Object productTag) {
            this.productTag = productTag;
        }

        public void setSingleBuyNum(String singleBuyNum) {
            this.singleBuyNum = singleBuyNum;
        }

        public void setSkuAttrs(List<?> skuAttrs) {
            this.skuAttrs = skuAttrs;
        }

        /**
         * Keeps the given list itself rather than a copy, so the caller and this bean share it.
         */
        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setValues(List<?> values) {
            this.values = values;
        }

        /**
         * A brand given as an id and a name, both plain strings with no link between them enforced
         * here.
         */
        public static class BrandBean {

            private String brandId;
            private String brandName;

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }
        }

        /**
         * All four fields are Object, so any type is accepted. An Integer 5 and a String "5"
         * stored in gameId are not equal under equals, so compare values only after matching their
         * types.
         */
        public static class GameAreaBean {

            private Object areaList;
            private Object gameId;
            private Object goodId;
            private Object supplierId;

            public Object getAreaList() {
                return areaList;
            }

            public Object getGameId() {
                return gameId;
            }

            public Object getGoodId() {
                return goodId;
            }

            public Object getSupplierId() {
                return supplierId;
            }

            public void setAreaList(Object areaList) {
                this.areaList = areaList;
            }

            public void setGameId(Object gameId) {
                this.gameId = gameId;
            }

            public void setGoodId(Object goodId) {
                this.goodId = goodId;
            }

            public void setSupplierId(Object supplierId) {
                this.supplierId = supplierId;
            }
        }

        /**
         * One attribute as code, name and value strings plus an untyped remark. Nothing enforces a
         * unique attrCode within a list, so duplicates stay side by side.
         */
        public static class AttrsBean {

            private String attrCode;
            private String attrName;
            private String attrValue;
            private Object remark;

            public String getAttrCode() {
                return attrCode;
            }

            public String getAttrName() {
                return attrName;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public Object getRemark() {
                return remark;
            }

            public void setAttrCode(String attrCode) {
                this.attrCode = attrCode;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }
        }

        /**
         * A payment method with its id, its name and a nested sub-method list. That list is null
         * until set, so check it before iterating.
         */
        public static class PayMethodListBean {

            private String paymentMethodId;
            private String paymentMethodName;
            private List<PaySubMethodListBean> paySubMethodList;

            public List<PaySubMethodListBean> getPaySubMethodList() {
                return paySubMethodList;
            }

            public String getPaymentMethodId() {
                return paymentMethodId;
            }

            public String getPaymentMethodName() {
                return paymentMethodName;
            }

            public void setPaySubMethodList(List<PaySubMethodListBean> paySubMethodList) {
                this.paySubMethodList = paySubMethodList;
            }

            public void setPaymentMethodId(String paymentMethodId) {
                this.paymentMethodId = paymentMethodId;
            }

            public void setPaymentMethodName(String paymentMethodName) {
                this.paymentMethodName = paymentMethodName;
            }

            /**
             * One sub-method with its own id and name, a logo string, an untyped remark and a
             * remarkColor string. remarkColor is stored as given, with no format check.
             */
            public static class PaySubMethodListBean {

                private String paymentMethodLogo;
                private String paymentSubMethodId;
                private String paymentSubMethodName;
                private Object remark;
                private String remarkColor;

                public String getPaymentMethodLogo() {
                    return paymentMethodLogo;
                }

                public String getPaymentSubMethodId() {
                    return paymentSubMethodId;
                }

                public String getPaymentSubMethodName() {
                    return paymentSubMethodName;
                }

                public Object getRemark() {
                    return remark;
                }

                public String getRemarkColor() {
                    return remarkColor;
                }

                public void setPaymentMethodLogo(String paymentMethodLogo) {
                    this.paymentMethodLogo = paymentMethodLogo;
                }

                public void setPaymentSubMethodId(String paymentSubMethodId) {
                    this.paymentSubMethodId = paymentSubMethodId;
                }

                public void setPaymentSubMethodName(String paymentSubMethodName) {
                    this.paymentSubMethodName = paymentSubMethodName;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public void setRemarkColor(String remarkColor) {
                    this.remarkColor = remarkColor;
                }
            }
        }

        /**
         * One SKU of a product. It repeats productId, productCode, categoryId and the entity type
         * fields of DatasBean, and nothing here checks that a SKU's copies match its parent's.
         */
        public static class SkusBean {

            private String businessType;
            /**
             * cateProId is Object while cateProdSkuId is a String, so the two cannot be compared
             * directly without a type check.
             */
            private Object cateProId;
            private String cateProdSkuId;
            private String categoryId;
            private Object combinationFlag;
            private Object ct;
            /**
             * defaultSelect is text, not a boolean; no conversion is done here.
             */
            private String defaultSelect;
            private Object detailsTag;
            private String entityTypeCode;
            private String entityTypeCodePath;
            private String entityTypeId;
            /**
             * goldPrice, marketPrice and sellingPrice are independent doubles. No rule between
             * them, such as sellingPrice not exceeding marketPrice, is enforced here.
             */
            private double goldPrice;
            /**
             * Typed Object, so the id may hold any type; it stays distinct from skuId and skuCode.
             */
            private Object id;
            private double marketPrice;
            private String productCode;
            private Object productDesc;
            private String productId;
            /**
             * sallingNum, score, sortOrder and stockNumber are ints that read 0 when unset, so an
             * unset stockNumber reads the same as a stock of zero.
             */
            private int sallingNum;
            /**
             * A plain Object, not the typed list used in BoxPlusLevelResultEntity, so its contents
             * cannot be read without a cast.
             */
            private Object schemeList;
            private int score;
            private double sellingPrice;
            private SkuAttrGroupBean skuAttrGroup;
            private String skuCode;
            private String skuId;
            private String skuName;
            private int sortOrder;
            private int stockNumber;
            private String supplierGoodsId;
            private Object tag;
            /**
             * A wildcard list: elements come out only as Object.
             */
            private List<?> pics;

            public String getBusinessType() {
                return businessType;
            }

            public Object getCateProId() {
                return cateProId;
            }

            public String getCateProdSkuId() {
                return cateProdSkuId;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public Object getCombinationFlag() {
                return combinationFlag;
            }

            public Object getCt() {
                return ct;
            }

            public String getDefaultSelect() {
                return defaultSelect;
            }

            public Object getDetailsTag() {
                return detailsTag;
            }

            public String getEntityTypeCode() {
                return entityTypeCode;
            }

            public String getEntityTypeCodePath() {
                return entityTypeCodePath;
            }

            public String getEntityTypeId() {
                return entityTypeId;
            }

            public double getGoldPrice() {
                return goldPrice;
            }

            public Object getId() {
                return id;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public String getProductCode() {
                return productCode;
            }

            public Object getProductDesc() {
                return productDesc;
            }

            public String getProductId() {
                return productId;
            }

            public int getSallingNum() {
                return sallingNum;
            }

            public Object getSchemeList() {
                return schemeList;
            }

            public int getScore() {
                return score;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public SkuAttrGroupBean getSkuAttrGroup() {
                return skuAttrGroup;
            }

            public String getSkuCode() {
                return skuCode;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            public int getSortOrder() {
                return sortOrder;
            }

            public int getStockNumber() {
                return stockNumber;
            }

            public String getSupplierGoodsId() {
                return supplierGoodsId;
            }

            public Object getTag() {
                return tag;
            }

            public List<?> getPics() {
                return pics;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public void setCateProId(Object cateProId) {
                this.cateProId = cateProId;
            }

            public void setCateProdSkuId(String cateProdSkuId) {
                this.cateProdSkuId = cateProdSkuId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCombinationFlag(Object combinationFlag) {
                this.combinationFlag = combinationFlag;
            }

            public void setCt(Object ct) {
                this.ct = ct;
            }

            public void setDefaultSelect(String defaultSelect) {
                this.defaultSelect = defaultSelect;
            }

            public void setDetailsTag(Object detailsTag) {
                this.detailsTag = detailsTag;
            }

            public void setEntityTypeCode(String entityTypeCode) {
                this.entityTypeCode = entityTypeCode;
            }

            public void setEntityTypeCodePath(String entityTypeCodePath) {
                this.entityTypeCodePath = entityTypeCodePath;
            }

            public void setEntityTypeId(String entityTypeId) {
                this.entityTypeId = entityTypeId;
            }

            public void setGoldPrice(double goldPrice) {
                this.goldPrice = goldPrice;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public void setProductDesc(Object productDesc) {
                this.productDesc = productDesc;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setSallingNum(int sallingNum) {
                this.sallingNum = sallingNum;
            }

            public void setSchemeList(Object schemeList) {
                this.schemeList = schemeList;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setSkuAttrGroup(SkuAttrGroupBean skuAttrGroup) {
                this.skuAttrGroup = skuAttrGroup;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public void setSortOrder(int sortOrder) {
                this.sortOrder = sortOrder;
            }

            public void setStockNumber(int stockNumber) {
                this.stockNumber = stockNumber;
            }

            public void setSupplierGoodsId(String supplierGoodsId) {
                this.supplierGoodsId = supplierGoodsId;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            public void setPics(List<?> pics) {
                this.pics = pics;
            }

            /**
             * Holds no fields or methods of its own, so an instance carries no data beyond its
             * identity.
             */
            public static class SkuAttrGroupBean {
            }
        }
    }
}
