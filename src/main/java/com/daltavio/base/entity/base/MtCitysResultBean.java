/*
 * Carries a details string and a map from string keys to string values; unlike some other beans
 * here, it has no success field.
 */
package com.daltavio.base.entity.base;

import java.util.Map;

public class MtCitysResultBean {

    private String details;
    private Map<String, String> data;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
