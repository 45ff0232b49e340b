/*
 * Holds one itemId, given to the constructor and replaceable through its setter; there is no
 * no-argument constructor.
 */
package com.daltavio.base.entity.appMarket;

public class UtilitiesAgencyPropertyParamEntity {

    private String itemId;

    public UtilitiesAgencyPropertyParamEntity(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
