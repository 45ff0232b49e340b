/*
 * Holds a CARD_NO and ICCID pair; the only constructor requires both, so the class has no
 * no-argument constructor.
 */
package com.daltavio.base.entity.base;

public class SimCardDetailPrarmBean {

    private String CARD_NO;
    private String ICCID;

    public SimCardDetailPrarmBean(String card_NO, String ICCID) {
        // Assigned without this because the parameter is spelled card_NO, which differs from the
        // field name.
        CARD_NO = card_NO;
        this.ICCID = ICCID;
    }

    public String getCARD_NO() {
        return CARD_NO;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }

    public String getICCID() {
        return ICCID;
    }

    public void setICCID(String ICCID) {
        this.ICCID = ICCID;
    }
}
