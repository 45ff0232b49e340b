/*
 * Adds four contact fields to ExtEntity, for an address, a district, a phone and a user, each null
 * until set and returned as stored.
 */
package com.daltavio.base.entity.appMarket;

import com.daltavio.base.entity.base.ExtEntity;

public class ShippingAddressEntity extends ExtEntity {




    /**
     * The fields use uppercase names with underscores and the accessors repeat them exactly, as in
     * getCONTACT_ADDRESS, so renaming either side changes the public method names that callers
     * use.
     */
    private String CONTACT_ADDRESS;
    private String CONTACT_DISTRICT;
    private String CONTACT_PHONE;
    private String CONTACT_USER;

    public String getCONTACT_ADDRESS() {
        return CONTACT_ADDRESS;
    }

    public String getCONTACT_DISTRICT() {
        return CONTACT_DISTRICT;
    }

    public String getCONTACT_PHONE() {
        return CONTACT_PHONE;
    }

    public String getCONTACT_USER() {
        return CONTACT_USER;
    }

    public void setCONTACT_ADDRESS(String CONTACT_ADDRESS) {
        this.CONTACT_ADDRESS = CONTACT_ADDRESS;
    }

    public void setCONTACT_DISTRICT(String CONTACT_DISTRICT) {
        this.CONTACT_DISTRICT = CONTACT_DISTRICT;
    }

    public void setCONTACT_PHONE(String CONTACT_PHONE) {
        this.CONTACT_PHONE = CONTACT_PHONE;
    }

    public void setCONTACT_USER(String CONTACT_USER) {
        this.CONTACT_USER = CONTACT_USER;
    }
}
