package com.daltavio.base.entity.appMarket;

/**
 * Where a phone number belongs: its area and its operator.
 */
public class PhoneAttribution {

    private String area;
    private String operator;

    public String getArea() {
        return area;
    }

    public String getOperator() {
        return operator;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
