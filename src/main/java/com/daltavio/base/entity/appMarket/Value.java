/*
 * Stores one attribute as three Strings, its code, name and value, with no link between them
 * enforced here.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;

/**
 * One attribute of a product (operator, province, supplier...).
 */
public class Value implements Serializable {

    /**
     * All three fields are Strings, which are themselves Serializable, so an instance can be
     * written out whole by Java serialization.
     */
    private String attributeCode;
    private String attributeName;
    private String attributeValue;

    public String getAttributeCode() {
        return attributeCode;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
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
}
