/*
 * Holds a single adUrl string behind a plain getter and setter.
 */
package com.daltavio.base.entity.base;

public class TaokeAdEntity {

    private String adUrl;

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
