/*
 * Holds one SKU attribute: a code and a name, both starting empty, plus an array of its values.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;

public class SkuAttrs implements Serializable {


    private String sukuAttrCode = "";

    private String skuAttrName = "";

    /**
     * Has no default, so it is null until set. The getter returns the stored array itself, so
     * edits to that array change this object.
     */
    private String[] skuAttrValues;
    public String getSkuAttrName() {
        return skuAttrName;
    }

    public void setSkuAttrName(String skuAttrName) {
        this.skuAttrName = skuAttrName;
    }

    public String[] getSkuAttrValues() {
        return skuAttrValues;
    }

    public void setSkuAttrValues(String[] skuAttrValues) {
        this.skuAttrValues = skuAttrValues;
    }

    public String getSukuAttrCode() {
        return sukuAttrCode;
    }

    public void setSukuAttrCode(String sukuAttrCode) {
        this.sukuAttrCode = sukuAttrCode;
    }
}
