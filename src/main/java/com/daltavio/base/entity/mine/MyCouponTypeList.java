/*
 * Forms the outer level of a two-level coupon grouping: each instance carries a type code, name,
 * remark and count, plus a list of MyCouponType groups that each hold their own coupons. typeData
 * starts as an empty list rather than null, and setTypeData replaces that reference.
 */
package com.daltavio.base.entity.mine;

import java.util.ArrayList;
import java.util.List;

public class MyCouponTypeList {

    private String typeRemark;
    private String typeCode;
    /**
     * typeCount is a String supplied on its own and is not derived from typeData or the coupons
     * inside it.
     */
    private String typeCount;
    private String typeName;
    private List<MyCouponType> typeData = new ArrayList<>();

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeCount() {
        return typeCount;
    }

    public List<MyCouponType> getTypeData() {
        return typeData;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeRemark() {
        return typeRemark;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeCount(String typeCount) {
        this.typeCount = typeCount;
    }

    public void setTypeData(List<MyCouponType> typeData) {
        this.typeData = typeData;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeRemark(String typeRemark) {
        this.typeRemark = typeRemark;
    }
}
