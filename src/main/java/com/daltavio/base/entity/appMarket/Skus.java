/*
 * Holds one product SKU's data as a Serializable bean, optionally with child SKUs in skus, and
 * derives display and sort values from its fields. getEntityType picks arrival text from
 * entityTypeCode, falling back from detailsTag to fixed defaults or reading the ROAM_PROP entry of
 * skuAttrGroup, and distinctTypeCodeOrROAM_PROP reads that same entry. sortedByEntityTypeCode and
 * getSortedSkuName turn entityTypeCode and skuName into numeric sort keys. getSchemeLists parses
 * the schemeList JSON string and totals its discount fees. getEntityType and
 * sortedByEntityTypeCode switch on entityTypeCode, so it must be non-null when they run, and the
 * TRAFFIC and FLOW_SERVICE paths also need skuAttrGroup set.
 */
package com.daltavio.base.entity.appMarket;

import android.text.TextUtils;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.JsonUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class Skus implements Serializable {

    /**
     * Nested child SKUs of this same type, so one Skus can stand for a group whose entries are
     * themselves Skus.
     */
    private List<Skus> skus;
    /**
     * 商品类型
     */
    private String entityTypeCode;
    // 实体id
    private String entityTypeId;
    /**
     * 策划品名称
     */
    private String shadowProductName;

    private String shadowProductPic;

    private String tag = "";
    /**
     * These string fields start as empty strings rather than null, so their getters return ""
     * until a setter stores something else.
     */
    private String id = "", productId = "", skuId = "", skuName = "", skuCode = "";

    private String businessType;

    private String detailsTag = "";//商品到账说明
    /**
     * 套餐副标题
     */
    private String summary;
    /**
     * 商品排序
     */
    private int sortOrder;

    /**
     * Boxed Double, so it stays null when no price was set, and unboxing a null into a double
     * throws NullPointerException; couponAmount behaves the same way.
     */
    private Double sellingPrice;

    /**
     * 商品属性组合集合 key为属性名，value 为一个属性对象
     */

    private LinkedHashMap<String, ?> skuAttrGroup;

    private List<Attrs> shadowAttrs;

    private Double couponAmount;

    /**
     * 商品描述信息
     */
    private String productDesc;

    private String skusaward;

    /**
     * 优惠方案 JSON，由 getSchemeLists 解析
     */
    private String schemeList;

    private String supplierGoodsId;

    private int score;
    private double goldPrice;
    private double marketPrice;
    private String sallingNum;
    private String commission;
    private String plusPrice;
    private String familyPrice;
    private String total_final_price;

    private String defaultSelect;

    private String nativeParam;

    private String pics[];

    private int stockNumber;

    /**
     * 置顶_标示
     */
    private int topSort;
    /**
     * 定义参与排序字段
     */
    private int categoryOrderNo;

    /**
     * 定义展开 折叠状态
     */
    private boolean isChecked;

    /**
     * 是否属于子组件
     */
    private boolean isSubChecked;

    /**
     * 属于广告sku
     */
    private boolean isAdSkus;

    /**
     * 返回商品到账说明
     */
    public String getEntityType() {
        // Switching on a null entityTypeCode throws NullPointerException. Example: a PF_DIRECT_N
        // SKU with an empty detailsTag gets the immediate-arrival default, while one with
        // detailsTag set returns that tag unchanged.
        switch (entityTypeCode) {
            case "PF_SLOW":
                return TextUtils.isEmpty(detailsTag) ? "2个工作日内到账" : detailsTag;
            case "PF_DIRECT":
            case "PF_DIRECT_N":
                return TextUtils.isEmpty(detailsTag) ? "立即到账" : detailsTag;
            case "TRAFFIC":
            case "FLOW_SERVICE":
                //流量充值
                if (skuAttrGroup.get("ROAM_PROP") instanceof String) {
                    return (String) skuAttrGroup.get("ROAM_PROP");
                }
                break;
        }
        // Any code not listed yields an empty string rather than null.
        return "";
    }

    public String distinctTypeCodeOrROAM_PROP() {
        // Equality is tested from the literal, so a null entityTypeCode skips this branch and
        // comes back as null. For FLOW_SERVICE the ROAM_PROP value is cast directly: an absent key
        // gives null and a non-String value throws ClassCastException. TRAFFIC is not mapped here
        // and is returned as its own code.
        if ("FLOW_SERVICE".equals(entityTypeCode)) {
            return (String) skuAttrGroup.get("ROAM_PROP");
        }
        return entityTypeCode;
    }

    /**
     * 汇总优惠方案的优惠金额
     */
    public  Double getSchemeLists() {
        // Starts at 0.0, which is also the result when parseList yields null. Example: two schemes
        // with discount fees 5.0 and 2.5 total 7.5.
        Double result = 0.0;
        List<SchemeList> timesChannels = JsonUtils.parseList(schemeList, SchemeList.class);
        if (timesChannels == null) return result;
        for (int i = 0; i < timesChannels.size(); i++) {
            // This local shadows the JSON string field of the same name, so inside the loop the
            // field is reachable only as this.schemeList.
            SchemeList schemeList = timesChannels.get(i);
            result += schemeList.getSchDiscFee();
        }
        return result;
    }

    public String getTotal_final_price() {
        return total_final_price;
    }

    public void setTotal_final_price(String total_final_price) {
        this.total_final_price = total_final_price;
    }

    public Double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getSkusaward() {
        return skusaward;
    }

    public void setSkusaward(String skusaward) {
        this.skusaward = skusaward;
    }

    public int getCategoryOrderNo() {
        return categoryOrderNo;
    }

    public void setCategoryOrderNo(int categoryOrderNo) {
        this.categoryOrderNo = categoryOrderNo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public double getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(double goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getNativeParam() {
        return nativeParam;
    }

    public void setNativeParam(String nativeParam) {
        this.nativeParam = nativeParam;
    }

    public boolean isAdSkus() {
        return isAdSkus;
    }

    public void setAdSkus(boolean adSkus) {
        isAdSkus = adSkus;
    }


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetailsTag() {
        return detailsTag;
    }

    public void setDetailsTag(String detailsTag) {
        this.detailsTag = detailsTag;
    }


    public String getDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(String defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public String getPlusPrice() {
        return plusPrice;
    }

    public void setPlusPrice(String plusPrice) {
        this.plusPrice = plusPrice;
    }

    public String getFamilyPrice() {
        return familyPrice;
    }

    public void setFamilyPrice(String familyPrice) {
        this.familyPrice = familyPrice;
    }

    public boolean isSubChecked() {
        return isSubChecked;
    }

    public void setSubChecked(boolean subChecked) {
        isSubChecked = subChecked;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getTopSort() {
        return topSort;
    }

    public void setTopSort(int topSort) {
        this.topSort = topSort;
    }

    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSupplierGoodsId() {
        return supplierGoodsId;
    }

    public void setSupplierGoodsId(String supplierGoodsId) {
        this.supplierGoodsId = supplierGoodsId;
    }

    public Double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(Double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getShadowProductName() {
        return shadowProductName;
    }

    public void setShadowProductName(String shadowProductName) {
        this.shadowProductName = shadowProductName;
    }


    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSallingNum() {
        return sallingNum;
    }

    public void setSallingNum(String sallingNum) {
        this.sallingNum = sallingNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String sku_id) {
        this.skuId = sku_id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String product_id) {
        this.productId = product_id;
    }

    public String getEntityTypeCode() {
        return entityTypeCode;
    }

    public void setEntityTypeCode(String entityTypeCode) {
        this.entityTypeCode = entityTypeCode;
    }

    /**
     * @function :返回商品排序分类
     *
       PF_SLOW 0
       PF_DIRECT 1
       其他 3
     */
    public int sortedByEntityTypeCode(){
        // PF_DIRECT_N keeps 3 through its empty case, as does any unlisted code, so an ascending
        // sort puts PF_SLOW first. A null entityTypeCode throws NullPointerException at the
        // switch.
        int temp=3;
        switch (entityTypeCode){
            case "PF_DIRECT":
                temp=1;
                break;
            case "PF_DIRECT_N":
                break;
            case "PF_SLOW":
                temp=0;
                break;

        }
        return  temp;
    }

    /**
     * Builds a numeric sort key in M units. A name with 元 is parsed after that character is
     * removed, M or MB is taken as is, G or GB is multiplied by 1024, and T or TB by 1024*1024.
     * Examples: "500MB" gives 500.0, "1.5G" gives 1536.0 and "2T" gives 2097152.0.
     */
    public Double getSortedSkuName() {
        try {
            if (skuName.toUpperCase().contains("元")) {
                return Double.parseDouble(skuName.replace("元", ""));
            }

            // The checks run in this order on the upper-cased name. A name containing both M and G
            // therefore takes this branch, and its leftover G makes parseDouble throw, which lands
            // in the fallback.
            if(skuName.toUpperCase().contains("M")){
                return Double.parseDouble(skuName.toUpperCase().replace("MB","").replace("M",""));
            }

            if(skuName.toUpperCase().contains("G")){
                return Double.parseDouble(skuName.toUpperCase().replace("GB","").replace("G",""))*1024;
            }
            if(skuName.toUpperCase().contains("T")){
                return Double.parseDouble(skuName.toUpperCase().replace("TB","").replace("T",""))*1024*1024;
            }

        } catch (Exception e) {
            // Any failure here, such as a null skuName or text that is not a number after the unit
            // is stripped, is only logged, and execution falls through to the fallback.
            LogUtils.log("skuName parse Double false");
        }

        // The fallback is 1024*1024*1024 = 1073741824.0, so unmatched or unparsable names sort
        // after any parsed value below that size in an ascending order.
        return (double) 1024 * 1024 * 1024;
    }

    public List<Skus> getSkus() {
        return skus;
    }

    public void setSkus(List<Skus> skus) {
        this.skus = skus;
    }

    public LinkedHashMap<String, ?> getSkuAttrGroup() {
        return skuAttrGroup;
    }

    public void setSkuAttrGroup(LinkedHashMap<String, ?> skuAttrGroup) {
        this.skuAttrGroup = skuAttrGroup;
    }

    public List<Attrs> getShadowAttrs() {
        return shadowAttrs;
    }

    public void setShadowAttrs(List<Attrs> shadowAttrs) {
        this.shadowAttrs = shadowAttrs;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getShadowProductPic() {
        return shadowProductPic;
    }

    public void setShadowProductPic(String shadowProductPic) {
        this.shadowProductPic = shadowProductPic;
    }

    public String getSchemeList() {
        return schemeList;
    }

    public void setSchemeList(String schemeList) {
        this.schemeList = schemeList;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        // Maps a stored null to "", so callers get a non-null name even after setSkuName(null).
        if (skuName == null){
            return "";
        }
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
    }


}
