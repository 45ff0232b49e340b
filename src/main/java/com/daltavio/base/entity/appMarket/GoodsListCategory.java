/*
 * Describes one goods category as string properties plus an int count. Every string starts as ""
 * and count starts at 0. Only getCategoryName guards its value: it uses Android's
 * TextUtils.isEmpty, so a null or empty stored name both come back as "". The other getters return
 * whatever the setters stored, null included.
 */
package com.daltavio.base.entity.appMarket;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Java serialization of this class needs no other types, since all of its fields are Strings and
 * an int.
 */
public class GoodsListCategory implements Serializable {

    /**
     * categoryId : 10000001
     * clientId : 880001
     * parentId : 0
     * categoryCode : 10000001
     * categoryName : 手机
     * categoryType : 1
     * sortOrder : 0
     * isNavi : 0
     * remark :
     */

    private String categoryId = "";
    private String clientId = "";
    private String parentId = "";
    private String categoryCode = "";
    private String categoryName = "";
    private String categoryType = "";
    /**
     * sortOrder and parentId hold digits as text. Compared as strings, "10" sorts before "9", so
     * parse them to numbers first whenever a numeric order or comparison is needed.
     */
    private String sortOrder = "";
    private String isNavi = "";
    private String remark = "";
    private String tag = "";
    private String categoryPic = "";
    private String notice = "";
    private String faqCode = "";
    private String isOperator = "";
    private String recommendNavId = "";
    /**
     * Not among the sample keys: an int that stays 0 until setCount is called, so a value of 0
     * cannot tell "never set" from a real zero.
     */
    private int count;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        // Worked case: setCategoryName(null) makes this return "", and setCategoryName("") does
        // too. Callers can call methods on the result without a null check.
        return TextUtils.isEmpty(categoryName) ? "" : categoryName;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getClientId() {
        return clientId;
    }

    public int getCount() {
        return count;
    }

    public String getFaqCode() {
        return faqCode;
    }

    public String getIsNavi() {
        return isNavi;
    }

    public String getIsOperator() {
        return isOperator;
    }

    public String getNotice() {
        return notice;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRecommendNavId() {
        return recommendNavId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getTag() {
        return tag;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryPic(String categoryPic) {
        this.categoryPic = categoryPic;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFaqCode(String faqCode) {
        this.faqCode = faqCode;
    }

    public void setIsNavi(String isNavi) {
        this.isNavi = isNavi;
    }

    public void setIsOperator(String isOperator) {
        this.isOperator = isOperator;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRecommendNavId(String recommendNavId) {
        this.recommendNavId = recommendNavId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
