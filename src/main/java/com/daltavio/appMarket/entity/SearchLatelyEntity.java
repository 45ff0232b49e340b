package com.daltavio.appMarket.entity;

/**
 * A recent search keyword, kept as JSON in the preferences.
 */
public class SearchLatelyEntity {

    private String value;

    public SearchLatelyEntity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
