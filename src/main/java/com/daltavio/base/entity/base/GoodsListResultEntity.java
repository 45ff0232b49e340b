/*
 * Describes the JSON shape of a goods-list response so that Gson can bind it to plain Java
 * objects: a top-level object with status fields and a "datas" array, where each element becomes a
 * DatasDTO. Each DatasDTO in turn holds nested lists of SKUs, attributes and pay methods, plus one
 * brand object. Data flows one way from parsed JSON into these fields and out through getters;
 * there is no logic or validation, and every setter stores the given reference as is. Three
 * DatasDTO fields carry no @SerializedName and can also be filled locally through their setters
 * after parsing.
 */
package com.daltavio.base.entity.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds this with the implicit no-argument constructor and sets fields reflectively, so any
 * key missing from the JSON leaves its field at null rather than at a default such as 0, false or
 * an empty list.
 */
public class GoodsListResultEntity {
    /**
     * Null when the "datas" key is absent or JSON null, and an empty list for []; callers
     * iterating it must handle the null case separately from the empty one.
     */
    @SerializedName("datas")
    private List<DatasDTO> datas;
    /**
     * Typed as Object, so Gson's default object adapter picks the Java type from the JSON value: a
     * string stays a String, a number becomes a Double (1001 arrives as 1001.0), an object becomes
     * a map and an array a List.
     */
    @SerializedName("errorCode")
    private Object errorCode;
    /**
     * Same Object mapping as errorCode; check the runtime type before casting, since a cast to
     * String throws ClassCastException if the value arrived as a number or object.
     */
    @SerializedName("errorMessage")
    private Object errorMessage;
    /**
     * Boxed, so it is null when the key is missing and unboxing it then throws
     * NullPointerException; a fractional JSON value such as 12.5 makes Gson's parse fail instead
     * of truncating.
     */
    @SerializedName("recordCount")
    private Integer recordCount;
    /**
     * Three states: true, false or null when absent; Boolean.TRUE.equals(getSuccess()) treats null
     * as false without risking an unboxing NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * entity's data.
     */
    public List<DatasDTO> getDatas() {
        return datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public Integer getRecordCount() {
        return recordCount;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Keeps the caller's list reference; later changes made through either reference are seen by
     * both.
     */
    public void setDatas(List<DatasDTO> datas) {
        this.datas = datas;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * One element of "datas". Product-level keys map to the annotated fields, and each nested list
     * holds one DTO per JSON array element, in the order the array lists them.
     */
    public static class DatasDTO {
        @SerializedName("attrs")
        private List<AttrsDTO> attrs;
        @SerializedName("brand")
        private BrandDTO brand;
        @SerializedName("businessType")
        private String businessType;
        @SerializedName("cateProdId")
        private String cateProdId;
        @SerializedName("categoryId")
        private String categoryId;
        @SerializedName("clientId")
        private String clientId;
        @SerializedName("clientProductId")
        private String clientProductId;
        @SerializedName("commisionPayType")
        private String commisionPayType;
        /**
         * Object-typed like the top-level error fields, so a numeric value is read as a Double and
         * a nested object as a map.
         */
        @SerializedName("ct")
        private Object ct;
        @SerializedName("detailsTag")
        private Object detailsTag;
        @SerializedName("entityTypeCode")
        private String entityTypeCode;
        @SerializedName("entityTypeCodePath")
        private String entityTypeCodePath;
        @SerializedName("entityTypeId")
        private String entityTypeId;
        @SerializedName("entityTypeName")
        private String entityTypeName;
        @SerializedName("exclusiveChannelIds")
        private Object exclusiveChannelIds;
        @SerializedName("gameArea")
        private Object gameArea;
        @SerializedName("isExclusive")
        private String isExclusive;
        @SerializedName("isInvoice")
        private String isInvoice;
        /**
         * Product-level price, bound independently of the SKU-level "marketPrice" in SkusDTO; the
         * two can differ or one can be null, and nothing here keeps them in step.
         */
        @SerializedName("marketPrice")
        private Double marketPrice;
        @SerializedName("othersInfo")
        private Object othersInfo;
        /**
         * Each entry holds a pay method with its own nested sub-method list; null when the key is
         * absent.
         */
        @SerializedName("payMethodList")
        private List<PayMethodListDTO> payMethodList;
        @SerializedName("paymentMode")
        private String paymentMode;
        @SerializedName("productAftersaleDetail")
        private Object productAftersaleDetail;
        @SerializedName("productAlias")
        private Object productAlias;
        @SerializedName("productCode")
        private String productCode;
        @SerializedName("productDesc")
        private Object productDesc;
        @SerializedName("productDetail")
        private String productDetail;
        @SerializedName("productId")
        private String productId;
        @SerializedName("productIntroduction")
        private Object productIntroduction;
        @SerializedName("productName")
        private String productName;
        @SerializedName("productPic")
        private String productPic;
        @SerializedName("productTag")
        private Object productTag;
        /**
         * Kept as text; turning it into a count needs a parse that fails on null or non-numeric
         * text, so guard both cases.
         */
        @SerializedName("singleBuyNum")
        private String singleBuyNum;
        @SerializedName("skuAttrs")
        private List<SkuAttrsDTO> skuAttrs;
        /**
         * The SKU entries for this product; null when absent, and an empty list if the JSON array
         * is empty.
         */
        @SerializedName("skus")
        private List<SkusDTO> skus;
        @SerializedName("sortOrder")
        private Integer sortOrder;
        @SerializedName("tag")
        private Object tag;
        /**
         * Boxed Double; null when absent, so comparisons used for sorting must handle null before
         * unboxing.
         */
        @SerializedName("tempSortValue")
        private Double tempSortValue;
        /**
         * Declared Object here but String in SkusDTO, so the same key name is read differently at
         * the two levels: a number 3 becomes 3.0 here and "3" there.
         */
        @SerializedName("topSort")
        private Object topSort;

        private String hongBaoGoodCategoryId;

        /**
         * Unannotated like hongBaoGoodCategoryId, so it is bound by field name if present in the
         * JSON and otherwise filled only through its setter.
         */
        private String hongBaoGoodsType;

        /**
         * An unannotated SkusDTO slot held apart from skus; its setter stores a reference, so it
         * can point at an element of skus, and changes through either path are then visible in
         * both.
         */
        private SkusDTO curSku;

        public String getHongBaoGoodCategoryId() {
            return hongBaoGoodCategoryId;
        }

        public void setHongBaoGoodCategoryId(String hongBaoGoodCategoryId) {
            this.hongBaoGoodCategoryId = hongBaoGoodCategoryId;
        }

        public String getHongBaoGoodsType() {
            return hongBaoGoodsType;
        }

        public void setHongBaoGoodsType(String hongBaoGoodsType) {
            this.hongBaoGoodsType = hongBaoGoodsType;
        }

        /**
         * Annotated like the fields above despite sitting among the methods; declaration order has
         * no effect on how Gson binds keys.
         */
        @SerializedName("values")
        private List<ValuesDTO> values;

        /**
         * Null until setCurSku runs, unless the parsed JSON happened to carry a "curSku" object.
         */
        public SkusDTO getCurSku() {
            return curSku;
        }

        /**
         * Stores the reference without copying; passing null clears the slot.
         */
        public void setCurSku(SkusDTO curSku) {
            this.curSku = curSku;
        }

        public List<AttrsDTO> getAttrs() {
            return attrs;
        }

        public BrandDTO getBrand() {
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

        public Object getGameArea() {
            return gameArea;
        }

        public String getIsExclusive() {
            return isExclusive;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        /**
         * May return null; arithmetic on it unboxes and throws NullPointerException when the key
         * was missing.
         */
        public Double getMarketPrice() {
            return marketPrice;
        }

        public Object getOthersInfo() {
            return othersInfo;
        }

        public List<PayMethodListDTO> getPayMethodList() {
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

        public List<SkuAttrsDTO> getSkuAttrs() {
            return skuAttrs;
        }

        /**
         * Returns the live list; reordering or filtering it in place changes what later callers of
         * this getter see.
         */
        public List<SkusDTO> getSkus() {
            return skus;
        }

        public Integer getSortOrder() {
            return sortOrder;
        }

        public Object getTag() {
            return tag;
        }

        public Double getTempSortValue() {
            return tempSortValue;
        }

        /**
         * Returns whatever Gson produced for "topSort": null, a String, a Double or a map,
         * depending on the JSON value.
         */
        public Object getTopSort() {
            return topSort;
        }

        /**
         * Entries use attributeCode/attributeName keys, unlike attrs, which uses
         * attrCode/attrName; the two lists are filled independently.
         */
        public List<ValuesDTO> getValues() {
            return values;
        }

        /**
         * Replaces the list reference outright; no merge with existing entries happens.
         */
        public void setAttrs(List<AttrsDTO> attrs) {
            this.attrs = attrs;
        }

        public void setBrand(BrandDTO brand) {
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

        public void setGameArea(Object gameArea) {
            this.gameArea = gameArea;
        }

        public void setIsExclusive(String isExclusive) {
            this.isExclusive = isExclusive;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public void setMarketPrice(Double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setOthersInfo(Object othersInfo) {
            this.othersInfo = othersInfo;
        }

        public void setPayMethodList(List<PayMethodListDTO> payMethodList) {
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

        public void setSkuAttrs(List<SkuAttrsDTO> skuAttrs) {
            this.skuAttrs = skuAttrs;
        }

        public void setSkus(List<SkusDTO> skus) {
            this.skus = skus;
        }

        public void setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setTempSortValue(Double tempSortValue) {
            this.tempSortValue = tempSortValue;
        }

        public void setTopSort(Object topSort) {
            this.topSort = topSort;
        }

        /**
         * Like the other list setters, this keeps the given reference, so the caller and this
         * object share one list.
         */
        public void setValues(List<ValuesDTO> values) {
            this.values = values;
        }

        /**
         * One SKU under a product's "skus" array. Prices are boxed Doubles and counts boxed
         * Integers, so each can be null independently when its key is absent.
         */
        public static class SkusDTO {
            @SerializedName("businessType")
            private String businessType;
            @SerializedName("cateProId")
            private Object cateProId;
            @SerializedName("cateProdSkuId")
            private String cateProdSkuId;
            @SerializedName("categoryId")
            private String categoryId;
            @SerializedName("combinationFlag")
            private Object combinationFlag;
            @SerializedName("ct")
            private Object ct;
            @SerializedName("defaultSelect")
            private Object defaultSelect;
            @SerializedName("detailsTag")
            private Object detailsTag;
            @SerializedName("entityTypeCode")
            private String entityTypeCode;
            @SerializedName("entityTypeCodePath")
            private String entityTypeCodePath;
            @SerializedName("entityTypeId")
            private String entityTypeId;
            /**
             * Null when absent; kept separately from retailPrice, sellingPrice and marketPrice,
             * with no relation enforced among them.
             */
            @SerializedName("goldPrice")
            private Double goldPrice;
            /**
             * Object-typed, so a numeric id 42 arrives as the Double 42.0 and its toString() is
             * "42.0", not "42"; a string id stays a String.
             */
            @SerializedName("id")
            private Object id;
            /**
             * The accessors are named getTask/setTask, but Gson binds through the field and its
             * annotation, so the JSON key stays "isTask" whatever the accessors are called.
             */
            @SerializedName("isTask")
            private Boolean isTask;
            @SerializedName("marketPrice")
            private Double marketPrice;
            /**
             * Null when absent; an empty array gives an empty list, so index 0 exists only when
             * the list is non-null and non-empty.
             */
            @SerializedName("pics")
            private List<String> pics;
            @SerializedName("plusPrice")
            private Object plusPrice;
            @SerializedName("plusScheme")
            private Object plusScheme;
            @SerializedName("productCode")
            private String productCode;
            @SerializedName("productDesc")
            private Object productDesc;
            @SerializedName("productId")
            private String productId;
            /**
             * Stored as binary floating point, so sums drift slightly: 0.1 + 0.2 gives
             * 0.30000000000000004, which shows when prices are added and printed without rounding.
             */
            @SerializedName("retailPrice")
            private Double retailPrice;
            @SerializedName("retailPriceTask")
            private Object retailPriceTask;
            /**
             * Boxed count; null and 0 are distinct, so a missing key is not the same as a zero
             * value.
             */
            @SerializedName("sallingNum")
            private Integer sallingNum;
            /**
             * Held as one String; a JSON array or object under this key makes Gson's parse fail,
             * because the String adapter accepts only primitives.
             */
            @SerializedName("schemeList")
            private String schemeList;
            @SerializedName("score")
            private Integer score;
            /**
             * Same floating-point and null caveats as retailPrice.
             */
            @SerializedName("sellingPrice")
            private Double sellingPrice;
            /**
             * A single nested object, not a list; null when "skuAttrGroup" is absent.
             */
            @SerializedName("skuAttrGroup")
            private SkuAttrGroupDTO skuAttrGroup;
            @SerializedName("skuCode")
            private String skuCode;
            @SerializedName("skuId")
            private String skuId;
            @SerializedName("skuName")
            private String skuName;
            @SerializedName("sortOrder")
            private Integer sortOrder;
            /**
             * Null when the key is missing, so a check such as stockNumber > 0 must test for null
             * first or it throws on unboxing.
             */
            @SerializedName("stockNumber")
            private Integer stockNumber;
            @SerializedName("supplierGoodsId")
            private String supplierGoodsId;
            @SerializedName("tag")
            private Object tag;
            /**
             * String here, so Gson's String adapter also accepts a JSON number or boolean and
             * stores its text, e.g. 3 becomes "3".
             */
            @SerializedName("topSort")
            private String topSort;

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

            public Object getDefaultSelect() {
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

            public Double getGoldPrice() {
                return goldPrice;
            }

            public Object getId() {
                return id;
            }

            public Double getMarketPrice() {
                return marketPrice;
            }

            public List<String> getPics() {
                return pics;
            }

            public Object getPlusPrice() {
                return plusPrice;
            }

            public Object getPlusScheme() {
                return plusScheme;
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

            public Double getRetailPrice() {
                return retailPrice;
            }

            public Object getRetailPriceTask() {
                return retailPriceTask;
            }

            public Integer getSallingNum() {
                return sallingNum;
            }

            public String getSchemeList() {
                return schemeList;
            }

            public Integer getScore() {
                return score;
            }

            public Double getSellingPrice() {
                return sellingPrice;
            }

            public SkuAttrGroupDTO getSkuAttrGroup() {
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

            public Integer getSortOrder() {
                return sortOrder;
            }

            public Integer getStockNumber() {
                return stockNumber;
            }

            public String getSupplierGoodsId() {
                return supplierGoodsId;
            }

            public Object getTag() {
                return tag;
            }

            /**
             * Returns the boxed isTask value, which is null when the key was absent.
             */
            public Boolean getTask() {
                return isTask;
            }

            public String getTopSort() {
                return topSort;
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

            public void setDefaultSelect(Object defaultSelect) {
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

            public void setGoldPrice(Double goldPrice) {
                this.goldPrice = goldPrice;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setMarketPrice(Double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public void setPlusPrice(Object plusPrice) {
                this.plusPrice = plusPrice;
            }

            public void setPlusScheme(Object plusScheme) {
                this.plusScheme = plusScheme;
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

            public void setRetailPrice(Double retailPrice) {
                this.retailPrice = retailPrice;
            }

            public void setRetailPriceTask(Object retailPriceTask) {
                this.retailPriceTask = retailPriceTask;
            }

            public void setSallingNum(Integer sallingNum) {
                this.sallingNum = sallingNum;
            }

            public void setSchemeList(String schemeList) {
                this.schemeList = schemeList;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public void setSellingPrice(Double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setSkuAttrGroup(SkuAttrGroupDTO skuAttrGroup) {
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

            public void setSortOrder(Integer sortOrder) {
                this.sortOrder = sortOrder;
            }

            public void setStockNumber(Integer stockNumber) {
                this.stockNumber = stockNumber;
            }

            public void setSupplierGoodsId(String supplierGoodsId) {
                this.supplierGoodsId = supplierGoodsId;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            /**
             * The parameter is named task, so the field can be assigned without a this. qualifier.
             */
            public void setTask(Boolean task) {
                isTask = task;
            }

            public void setTopSort(String topSort) {
                this.topSort = topSort;
            }

            /**
             * Holds only the value under the upper-case key "DENOMINATION"; the field is private
             * and Gson reaches it reflectively, both when parsing and when writing JSON.
             */
            public static class SkuAttrGroupDTO {
                @SerializedName("DENOMINATION")
                private String DENOMINATION;
            }
        }

        /**
         * One entry of payMethodList: an id, a display name and a nested list of sub-methods, all
         * filled reflectively by Gson.
         */
        public static class PayMethodListDTO {
            /**
             * Null when absent; each element becomes a PaySubMethodListDTO.
             */
            @SerializedName("paySubMethodList")
            private List<PaySubMethodListDTO> paySubMethodList;
            @SerializedName("paymentMethodId")
            private String paymentMethodId;
            @SerializedName("paymentMethodName")
            private String paymentMethodName;

            /**
             * One sub-method under a pay method; its fields have accessors, unlike those of the
             * enclosing class.
             */
            public static class PaySubMethodListDTO {
                /**
                 * Object-typed, so the JSON value decides the runtime type; a URL string stays a
                 * String, while null or a missing key gives null.
                 */
                @SerializedName("paymentMethodLogo")
                private Object paymentMethodLogo;
                @SerializedName("paymentSubMethodId")
                private String paymentSubMethodId;
                @SerializedName("paymentSubMethodName")
                private String paymentSubMethodName;
                /**
                 * Object-typed like paymentMethodLogo; cast only after an instanceof check.
                 */
                @SerializedName("remark")
                private Object remark;
                @SerializedName("remarkColor")
                private Object remarkColor;

                public Object getPaymentMethodLogo() {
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

                public Object getRemarkColor() {
                    return remarkColor;
                }

                public void setPaymentMethodLogo(Object paymentMethodLogo) {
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

                public void setRemarkColor(Object remarkColor) {
                    this.remarkColor = remarkColor;
                }
            }
        }

        /**
         * One name/value attribute entry from the product's "attrs" array, with an optional
         * remark.
         */
        public static class AttrsDTO {
            @SerializedName("attrCode")
            private String attrCode;
            @SerializedName("attrName")
            private String attrName;
            @SerializedName("attrValue")
            private String attrValue;
            /**
             * Object-typed; its runtime type depends on the JSON value.
             */
            @SerializedName("remark")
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
         * Describes one SKU attribute dimension: a name, a code and the list of values it can
         * take.
         */
        public static class SkuAttrsDTO {
            /**
             * A text flag; if the JSON sends a boolean, Gson's String adapter stores it as "true"
             * or "false", so compare strings, not Boolean values.
             */
            @SerializedName("isShowFront")
            private String isShowFront;
            @SerializedName("skuAttrName")
            private String skuAttrName;
            /**
             * Null when absent; each JSON string element becomes one list entry, in order.
             */
            @SerializedName("skuAttrValues")
            private List<String> skuAttrValues;
            /**
             * Bound to the key exactly as written in the annotation; any other spelling in the
             * payload leaves this null.
             */
            @SerializedName("sukuAttrCode")
            private String sukuAttrCode;

            public String getIsShowFront() {
                return isShowFront;
            }

            public String getSkuAttrName() {
                return skuAttrName;
            }

            public List<String> getSkuAttrValues() {
                return skuAttrValues;
            }

            public String getSukuAttrCode() {
                return sukuAttrCode;
            }

            public void setIsShowFront(String isShowFront) {
                this.isShowFront = isShowFront;
            }

            public void setSkuAttrName(String skuAttrName) {
                this.skuAttrName = skuAttrName;
            }

            public void setSkuAttrValues(List<String> skuAttrValues) {
                this.skuAttrValues = skuAttrValues;
            }

            public void setSukuAttrCode(String sukuAttrCode) {
                this.sukuAttrCode = sukuAttrCode;
            }
        }

        /**
         * An entry of the product's "values" array; its key names (attributeCode, attributeName,
         * attributeValue) differ from those of AttrsDTO, so the two DTOs are not interchangeable
         * when parsing.
         */
        public static class ValuesDTO {
            @SerializedName("attributeCode")
            private String attributeCode;
            @SerializedName("attributeName")
            private String attributeName;
            @SerializedName("attributeValue")
            private String attributeValue;
            /**
             * Text flag handled the same way as SkuAttrsDTO.isShowFront: boolean JSON values
             * arrive as "true"/"false".
             */
            @SerializedName("isShowFront")
            private String isShowFront;

            public String getAttributeCode() {
                return attributeCode;
            }

            public String getAttributeName() {
                return attributeName;
            }

            public String getAttributeValue() {
                return attributeValue;
            }

            public String getIsShowFront() {
                return isShowFront;
            }

            public void setAttributeCode(String attributeCode) {
                this.attributeCode = attributeCode;
            }

            public void setAttributeName(String attributeName) {
                this.attributeName = attributeName;
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }

            public void setIsShowFront(String isShowFront) {
                this.isShowFront = isShowFront;
            }
        }

        /**
         * The single object under "brand"; when the key is absent, getBrand() returns null, so
         * chained calls such as getBrand().getBrandName() need a null check first.
         */
        public static class BrandDTO {
            @SerializedName("brandId")
            private String brandId;
            @SerializedName("brandName")
            private String brandName;

            /**
             * Returns the text id as parsed; a numeric brandId in the JSON is stored as its text,
             * e.g. 7 becomes "7".
             */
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
    }
}
