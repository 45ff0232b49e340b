/*
 * Holds three String attributes, a flow type, a package period and a package type, each starting
 * as the empty string.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;

public class SkuAttrGroup implements Serializable{


    /**
     * Getters return this default rather than null until a setter runs, but the setters accept
     * null and store it.
     */
    private String FLOW_TYPE = "";

    private String PACKAGE_PERIOD = "";

    private String PACKAGE_TYPE = "";

    public String getFLOW_TYPE() {
        return FLOW_TYPE;
    }

    public void setFLOW_TYPE(String FLOW_TYPE) {
        this.FLOW_TYPE = FLOW_TYPE;
    }

    public String getPACKAGE_PERIOD() {
        return PACKAGE_PERIOD;
    }

    public void setPACKAGE_PERIOD(String PACKAGE_PERIOD) {
        this.PACKAGE_PERIOD = PACKAGE_PERIOD;
    }

    public String getPACKAGE_TYPE() {
        return PACKAGE_TYPE;
    }

    public void setPACKAGE_TYPE(String PACKAGE_TYPE) {
        this.PACKAGE_TYPE = PACKAGE_TYPE;
    }

}
