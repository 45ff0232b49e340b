package com.daltavio.base.entity.appMarket;

import java.io.Serializable;

/**
 * One attribute of a product or sku: its code and value.
 */
public class Attrs implements Serializable {

    private String attrCode;
    private String attrValue;

    public String getAttrCode() {
        return attrCode;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
