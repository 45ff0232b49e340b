/*
 * Holds one product's detail record as plain get/set properties. It has scalar values kept as
 * strings, a Brand, and lists of Value, SkuAttrs, PayMethodList, Skus and Attrs entries. Most
 * strings start as "" and every list except mixProductSkuList starts empty, so a new object can be
 * read without null checks until a setter or mapper stores null. Nothing is validated or
 * converted: any numeric meaning in the strings is left to callers.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so writing an instance with Java serialization also requires Brand, and
 * any elements its lists hold, to be serializable. Otherwise the write fails at runtime with
 * NotSerializableException.
 */
public class GoodsDetail implements Serializable {

    /**
     * productId : 1000033709
     * brand : {"brandId":"","brandName":"","brandLogo":""}
     * entityTypeId : 1000000
     * entityTypeCode : 10000001
     * entityTypeCodePath : 1001
     * productIntroduction : 移动4G+5.7寸国产金属手机
     * values : [{"attrValue":"KKKKKKKK","sortOrder":"0","status":"1","attrId":[{"attrId":"1000014","sortOrder":"0","status":"1","valueLines":"1","valueCodes":"132087","attrCode":"20002","attrType":"1"}]}]
     * singleBuyNum : 0
     * productAftersaleDetail :
     * skuAttrs : [{"attrId":"","valueCode":"101100520002","attrValue":""},{"attrId":"","valueCode":"101100510001","attrValue":""}]
     * clientProductId : 1345551
     * clientId : 880001
     * payMethodList : [{"channelPayMethod":"00,01,03,05,07,11,16,17,19","payMethodName":"默认支付方式(包含移动货到付款)"},{"channelPayMethod":"00,01,03,05,07,17,19","payMethodName":"默认支付方式(不包含移动货到付款)"},{"channelPayMethod":"18","payMethodName":"货到付款(不包含移动货到付款)"},{"channelPayMethod":"20","payMethodName":"全款分证(部分品牌)"}]
     * productName : 5.7寸国产金属手机
     * productAlias :
     * marketPrice : 4098.00
     * productPic : 10000001/1000000/1000036/uc/20170906/e491ec0fd7f148759c9248e43babe908.jpg
     * productTag :
     * productDesc :
     * productDetail :
     * tag :
     * detailsTag :
     * skus : [{"clientSkuId":"1419163","quantity":"1000","marketPrice":"579.0","skuPriceList":[],"skuSpecs":[{"specCode":"100303","specName":"豪华版","type":"","specValueCode":"101100520002","specValue":""}],"marketPriceDiscount":"0","skuPic":"","skuId":"1000133868"}]
     */

    private String productId = "";
    /**
     * productCode, businessType and paymentMode have no key in the sample payload above. Like the
     * sampled fields they default to "", so they read as empty unless set.
     */
    private String productCode = "";
    private String businessType = "";
    private String paymentMode = "";
    private Brand brand = new Brand();
    private String entityTypeId = "";
    private String entityTypeCode = "";
    private String entityTypeCodePath = "";
    private String productIntroduction = "";
    /**
     * Unlike most fields here, isExclusive has no initializer, so getIsExclusive returns null
     * until set. The same holds for productDesc and isInvoice.
     */
    private String isExclusive;
    private List<Value> values = new ArrayList<>();
    private String singleBuyNum = "";
    private String productAftersaleDetail = "";
    private List<SkuAttrs> skuAttrs = new ArrayList<>();
    private String clientProductId = "";
    private String clientId = "";
    private List<PayMethodList> payMethodList = new ArrayList<>();
    private String productName = "";
    private String productAlias = "";
    /**
     * The price is kept as text such as "4098.00". It must be parsed before any arithmetic, and
     * the text keeps its trailing zeros exactly as stored.
     */
    private String marketPrice = "";
    private String productPic = "";
    private String productTag = "";
    private String productDesc;
    private String productDetail = "";
    private String tag = "";
    private String detailsTag = "";
    private String isInvoice;
    /**
     * Declared as ArrayList rather than List, so setSkus accepts only an ArrayList, while the
     * other list setters take any List implementation.
     */
    private ArrayList<Skus> skus = new ArrayList<>();
    private List<Attrs> attrs = new ArrayList<>();

    /**
     * Has no default, so getMixProductSkuList returns null until set. Contrast skus, which shares
     * the element type Skus but starts as an empty list.
     */
    private List<Skus> mixProductSkuList;
    /**
     * Not among the sample keys: a plain boolean that starts false and is read through getChecked.
     */
    private boolean isChecked;


    /**
     * Getters for the list and Brand fields return the stored object itself, not a copy. A caller
     * that adds or removes entries therefore changes this GoodsDetail directly.
     */
    public List<Attrs> getAttrs() {
        return attrs;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getBusinessType() {
        return businessType;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientProductId() {
        return clientProductId;
    }

    public String getDetailsTag() {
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

    public String getIsExclusive() {
        return isExclusive;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public List<Skus> getMixProductSkuList() {
        return mixProductSkuList;
    }

    public List<PayMethodList> getPayMethodList() {
        return payMethodList;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getProductAftersaleDetail() {
        return productAftersaleDetail;
    }

    public String getProductAlias() {
        return productAlias;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductDetail() {
        // Maps a stored null to "", so callers always get a non-null string. Only this getter and
        // getProductName do so; every other string getter passes null through.
        return productDetail == null ? "" : productDetail;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIntroduction() {
        return productIntroduction;
    }

    public String getProductName() {
        // Same null-to-empty rule as getProductDetail. For example, after setProductName(null)
        // this returns "", while after setProductAlias(null) getProductAlias returns null.
        return productName == null ? "" : productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductTag() {
        return productTag;
    }

    public String getSingleBuyNum() {
        return singleBuyNum;
    }

    public List<SkuAttrs> getSkuAttrs() {
        return skuAttrs;
    }

    public ArrayList<Skus> getSkus() {
        return skus;
    }

    public String getTag() {
        return tag;
    }

    public List<Value> getValues() {
        return values;
    }

    /**
     * Setters store the value as given with no null check. Passing null to setAttrs or another
     * list setter makes the matching getter return null instead of the empty default.
     */
    public void setAttrs(List<Attrs> attrs) {
        this.attrs = attrs;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientProductId(String clientProductId) {
        this.clientProductId = clientProductId;
    }

    public void setDetailsTag(String detailsTag) {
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

    public void setIsExclusive(String isExclusive) {
        this.isExclusive = isExclusive;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMixProductSkuList(List<Skus> mixProductSkuList) {
        this.mixProductSkuList = mixProductSkuList;
    }

    public void setPayMethodList(List<PayMethodList> payMethodList) {
        this.payMethodList = payMethodList;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setProductAftersaleDetail(String productAftersaleDetail) {
        this.productAftersaleDetail = productAftersaleDetail;
    }

    public void setProductAlias(String productAlias) {
        this.productAlias = productAlias;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductIntroduction(String productIntroduction) {
        this.productIntroduction = productIntroduction;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public void setSingleBuyNum(String singleBuyNum) {
        this.singleBuyNum = singleBuyNum;
    }

    public void setSkuAttrs(List<SkuAttrs> skuAttrs) {
        this.skuAttrs = skuAttrs;
    }

    /**
     * Stores the passed ArrayList reference as-is, null included, so later changes the caller
     * makes to that list show through getSkus.
     */
    public void setSkus(ArrayList<Skus> skus) {
        this.skus = skus;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }
}
