/*
 * Holds a product listing result as plain nested beans: a success flag, an error code and message,
 * a record count, and a list of product entries. Each product entry owns brand, game area, payment
 * method, attribute, value and SKU records. Data goes in through setters and comes back out
 * through getters, and every setter assigns its argument directly. Lists handed in therefore stay
 * shared with the caller. No method depends on another and no call order is required; only the
 * server-name getter substitutes a value for null.
 */
package com.daltavio.base.entity.appMarket;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder whose five fields are independent. Until set, success reads false, recordCount
 * reads 0 and the other three read null.
 */
public class GameListResult {

    private boolean success;
    /**
     * errorMessage and errorCode are typed Object, so they accept a string, a number, a map or
     * null alike; a reader must check the runtime type before casting.
     */
    private Object errorMessage;
    private Object errorCode;
    /**
     * Stored separately from datas, and nothing here keeps it equal to datas.size(); for example
     * recordCount may hold 20 while datas holds 10 entries or is null.
     */
    private int recordCount;
    /**
     * Null until setDatas is called, so code iterating it must handle null as well as an empty
     * list.
     */
    private List<DatasBean> datas;

    /**
     * Returns the same list object that was set, so adding or removing entries through it changes
     * this result's contents.
     */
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

    /**
     * Named isSuccess rather than getSuccess, following the JavaBeans convention for a primitive
     * boolean property; returns false if never set.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here.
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
     * One product entry. Its scalar fields are mostly Strings, even for prices, quantities and
     * flags, and sortOrder is its only int. Its nested records are static classes, so they can be
     * created without an enclosing instance.
     */
    public static class DatasBean {

        private String businessType;
        /**
         * marketPrice is kept as text, so comparing or summing prices needs parsing first; a
         * non-numeric value is accepted here unchanged.
         */
        private String marketPrice;
        private String productDetail;
        /**
         * A single nested brand object that stays null unless setBrand was called, so
         * getBrand().getBrandName() throws NullPointerException on an entry without one.
         */
        private BrandBean brand;
        private String entityTypeCode;
        /**
         * This field, like detailsTag, tag, productAlias and productIntroduction, is typed Object
         * and takes any value; this class does not fix its content type.
         */
        private Object productAftersaleDetail;
        /**
         * Wildcard list: its elements can only be read as Object, and nothing except null can be
         * added through this reference.
         */
        private List<?> skuAttrs;
        private String paymentMode;
        private String entityTypeCodePath;
        private String entityTypeId;
        private String clientProductId;
        private Object detailsTag;
        private String categoryId;
        private String productName;
        private String productTag;
        private Object tag;
        private Object productAlias;
        /**
         * isInvoice is a String, not a boolean, so any flag meaning depends on the text that the
         * caller compares against.
         */
        private String isInvoice;
        private String productCode;
        /**
         * Primitive int, so an entry whose sort order was never set reads as 0 rather than null.
         */
        private int sortOrder;
        private String productPic;
        private String cateProdId;
        private String entityTypeName;
        private Object productIntroduction;
        /**
         * A single game area object, not a list; it is null for an entry that was given none.
         */
        private GameAreaBean gameArea;
        private List<PayMethodListBean> payMethodList;
        private List<AttrsBean> attrs;
        private String clientId;
        private String productId;
        /**
         * singleBuyNum is text, so using it as a quantity requires parsing, and that parsing can
         * fail on non-numeric content.
         */
        private String singleBuyNum;
        /**
         * Declared as ArrayList rather than List, so setSkus accepts only ArrayList instances. A
         * list built with Arrays.asList(...) or List.of(...) must be wrapped in new
         * ArrayList<>(...) before it compiles here.
         */
        private ArrayList<SkusBean> skus;
        /**
         * values and attrs are two separate attribute lists with different field names
         * (attributeCode, attributeName versus attrCode, attrName); nothing here links or merges
         * them.
         */
        private List<ValuesBean> values;

        public String getBusinessType() {
            return businessType;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getProductDetail() {
            return productDetail;
        }

        public BrandBean getBrand() {
            return brand;
        }

        public String getEntityTypeCode() {
            return entityTypeCode;
        }

        public Object getProductAftersaleDetail() {
            return productAftersaleDetail;
        }

        public List<?> getSkuAttrs() {
            return skuAttrs;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getEntityTypeCodePath() {
            return entityTypeCodePath;
        }

        public String getEntityTypeId() {
            return entityTypeId;
        }

        public String getClientProductId() {
            return clientProductId;
        }

        public Object getDetailsTag() {
            return detailsTag;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductTag() {
            return productTag;
        }

        public Object getTag() {
            return tag;
        }

        public Object getProductAlias() {
            return productAlias;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public String getProductCode() {
            return productCode;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getCateProdId() {
            return cateProdId;
        }

        public String getEntityTypeName() {
            return entityTypeName;
        }

        public Object getProductIntroduction() {
            return productIntroduction;
        }

        public GameAreaBean getGameArea() {
            return gameArea;
        }

        public List<PayMethodListBean> getPayMethodList() {
            return payMethodList;
        }

        public List<AttrsBean> getAttrs() {
            return attrs;
        }

        public String getClientId() {
            return clientId;
        }

        public String getProductId() {
            return productId;
        }

        public String getSingleBuyNum() {
            return singleBuyNum;
        }

        /**
         * Returns the stored ArrayList itself, so mutating the returned list changes this entry's
         * SKUs.
         */
        public ArrayList<SkusBean> getSkus() {
            return skus;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setProductDetail(String productDetail) {
            this.productDetail = productDetail;
        }

        public void setBrand(BrandBean brand) {
            this.brand = brand;
        }

        public void setEntityTypeCode(String entityTypeCode) {
            this.entityTypeCode = entityTypeCode;
        }

        public void setProductAftersaleDetail(Object productAftersaleDetail) {
            this.productAftersaleDetail = productAftersaleDetail;
        }

        public void setSkuAttrs(List<?> skuAttrs) {
            this.skuAttrs = skuAttrs;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setEntityTypeCodePath(String entityTypeCodePath) {
            this.entityTypeCodePath = entityTypeCodePath;
        }

        public void setEntityTypeId(String entityTypeId) {
            this.entityTypeId = entityTypeId;
        }

        public void setClientProductId(String clientProductId) {
            this.clientProductId = clientProductId;
        }

        public void setDetailsTag(Object detailsTag) {
            this.detailsTag = detailsTag;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductTag(String productTag) {
            this.productTag = productTag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setProductAlias(Object productAlias) {
            this.productAlias = productAlias;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public void setCateProdId(String cateProdId) {
            this.cateProdId = cateProdId;
        }

        public void setEntityTypeName(String entityTypeName) {
            this.entityTypeName = entityTypeName;
        }

        public void setProductIntroduction(Object productIntroduction) {
            this.productIntroduction = productIntroduction;
        }

        public void setGameArea(GameAreaBean gameArea) {
            this.gameArea = gameArea;
        }

        public void setPayMethodList(List<PayMethodListBean> payMethodList) {
            this.payMethodList = payMethodList;
        }

        public void setAttrs(List<AttrsBean> attrs) {
            this.attrs = attrs;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSingleBuyNum(String singleBuyNum) {
            this.singleBuyNum = singleBuyNum;
        }

        /**
         * Stores the reference exactly as given; passing null clears the SKU list.
         */
        public void setSkus(ArrayList<SkusBean> skus) {
            this.skus = skus;
        }

        public void setValues(List<ValuesBean> values) {
            this.values = values;
        }

        /**
         * Brand identifier and display name, both plain Strings accepted without validation.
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
         * Game location tree: this record owns a list of areas, and each area owns a list of
         * servers. Finding a server means walking areaList and then each area's serverList, and
         * either list may be null.
         */
        public static class GameAreaBean {
            private String gameId;
            /**
             * goodId and supplierId sit beside gameId with no check tying them to any other field
             * in the entry.
             */
            private String goodId;
            private String supplierId;
            private List<AreaListBean> areaList;

            public String getGameId() {
                return gameId;
            }

            public String getGoodId() {
                return goodId;
            }

            public String getSupplierId() {
                return supplierId;
            }

            /**
             * Returns the stored area list itself, or null if setAreaList was never called.
             */
            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            public void setGameId(String gameId) {
                this.gameId = gameId;
            }

            public void setGoodId(String goodId) {
                this.goodId = goodId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public void setAreaList(List<AreaListBean> areaList) {
                this.areaList = areaList;
            }

            /**
             * One area, holding its id, its name and the list of servers inside it.
             */
            public static class AreaListBean {
                private String areaId;
                private String areaName;
                private List<ServerListBean> serverList;

                public String getAreaId() {
                    return areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                /**
                 * Returns the stored server list itself, which is null when never set.
                 */
                public List<ServerListBean> getServerList() {
                    return serverList;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public void setServerList(List<ServerListBean> serverList) {
                    this.serverList = serverList;
                }

                /**
                 * Leaf of the area tree, holding a server id and a server name.
                 */
                public static class ServerListBean {
                    private String serverId;
                    private String serverName;

                    public String getServerId() {
                        return serverId;
                    }

                    /**
                     * Unlike every other getter in this document, maps a null name to the empty
                     * string, so callers concatenating or measuring it never receive null. For
                     * example, a server created without setServerName reads back "" from this
                     * getter but null from getServerId.
                     */
                    public String getServerName() {
                        return serverName == null ? "" : serverName;
                    }

                    public void setServerId(String serverId) {
                        this.serverId = serverId;
                    }

                    /**
                     * Stores null as given; the substitution happens only on read, so the field
                     * itself can still be null.
                     */
                    public void setServerName(String serverName) {
                        this.serverName = serverName;
                    }
                }
            }
        }

        /**
         * A payment method with its own list of sub-methods, giving a two-level
         * method-to-sub-method structure; paySubMethodList may be null.
         */
        public static class PayMethodListBean {
            private String paymentMethodId;
            private String paymentMethodName;
            private List<PaySubMethodListBean> paySubMethodList;

            public String getPaymentMethodId() {
                return paymentMethodId;
            }

            public String getPaymentMethodName() {
                return paymentMethodName;
            }

            public List<PaySubMethodListBean> getPaySubMethodList() {
                return paySubMethodList;
            }

            public void setPaymentMethodId(String paymentMethodId) {
                this.paymentMethodId = paymentMethodId;
            }

            public void setPaymentMethodName(String paymentMethodName) {
                this.paymentMethodName = paymentMethodName;
            }

            public void setPaySubMethodList(List<PaySubMethodListBean> paySubMethodList) {
                this.paySubMethodList = paySubMethodList;
            }

            /**
             * One payment sub-method, identified by an id and a name.
             */
            public static class PaySubMethodListBean {
                private String paymentSubMethodId;
                private String paymentSubMethodName;

                public String getPaymentSubMethodId() {
                    return paymentSubMethodId;
                }

                public String getPaymentSubMethodName() {
                    return paymentSubMethodName;
                }

                public void setPaymentSubMethodId(String paymentSubMethodId) {
                    this.paymentSubMethodId = paymentSubMethodId;
                }

                public void setPaymentSubMethodName(String paymentSubMethodName) {
                    this.paymentSubMethodName = paymentSubMethodName;
                }
            }
        }

        /**
         * A name, code and value attribute triple; remark is typed Object, so its content type is
         * not fixed.
         */
        public static class AttrsBean {
            private String attrName;
            private Object remark;
            private String attrCode;
            private String attrValue;

            public String getAttrName() {
                return attrName;
            }

            public Object getRemark() {
                return remark;
            }

            public String getAttrCode() {
                return attrCode;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setAttrCode(String attrCode) {
                this.attrCode = attrCode;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }
        }

        /**
         * An attribute with a code, a name, a value and an isShowFront marker, which is kept as a
         * String rather than a boolean.
         */
        public static class ValuesBean {

            private String attributeCode;
            private String attributeName;
            private String attributeValue;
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
         * One SKU of a product. It repeats several product-level fields (productId, productCode,
         * categoryId and the entity type fields), and nothing here keeps them in step with the
         * parent entry. Its prices and score are Strings, while sallingNum, sortOrder and
         * stockNumber are ints that default to 0.
         */
        public static class SkusBean {
            private String businessType;
            /**
             * cateProId (Object) and cateProdSkuId (String) are separate fields of different
             * types; setting one does not affect the other.
             */
            private Object cateProId;
            private String cateProdSkuId;
            private String categoryId;
            private Object combinationFlag;
            private Object detailsTag;
            private String entityTypeCode;
            private String entityTypeCodePath;
            private String entityTypeId;
            /**
             * goldPrice, marketPrice and sellingPrice are all text. Picking the cheaper of "9.90"
             * and "10.00" needs numeric parsing, because comparing them as Strings puts "10.00"
             * first.
             */
            private String goldPrice;
            private Object id;
            private String marketPrice;
            /**
             * Wildcard list of pictures whose elements can be read back only as Object.
             */
            private List<?> pics;
            private String productCode;
            private String productId;
            /**
             * Kept as an int, so a missing value reads as 0.
             */
            private int sallingNum;
            private Object schemeList;
            private String score;
            private String sellingPrice;
            private SkuAttrGroupBean skuAttrGroup;
            private String skuCode;
            private String skuId;
            private String skuName;
            private int sortOrder;
            /**
             * A SKU that was never given stockNumber reads as 0, which cannot be told apart here
             * from a real stock of zero.
             */
            private int stockNumber;
            private String supplierGoodsId;
            /**
             * Typed Object like cateProId, combinationFlag, detailsTag, id and schemeList, so any
             * value type is accepted.
             */
            private Object tag;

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

            public String getGoldPrice() {
                return goldPrice;
            }

            public Object getId() {
                return id;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public List<?> getPics() {
                return pics;
            }

            public String getProductCode() {
                return productCode;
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

            public String getScore() {
                return score;
            }

            public String getSellingPrice() {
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

            public void setGoldPrice(String goldPrice) {
                this.goldPrice = goldPrice;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setPics(List<?> pics) {
                this.pics = pics;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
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

            public void setScore(String score) {
                this.score = score;
            }

            public void setSellingPrice(String sellingPrice) {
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

            /**
             * Declares no members, so an instance holds no data; getSkuAttrGroup can only tell
             * whether a group object is present or null.
             */
            public static class SkuAttrGroupBean {

            }
        }
    }
}
