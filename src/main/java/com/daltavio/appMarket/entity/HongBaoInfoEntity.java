/*
 * Gson-mapped holder of six string fields whose JSON keys match the field names; each getter
 * returns whatever Gson or the matching setter last stored, with no checks or conversion in
 * between.
 */
package com.daltavio.appMarket.entity;

import com.google.gson.annotations.SerializedName;

public class HongBaoInfoEntity {

    /**
     * Amounts, prize values and the unit all stay as raw text here, so any number parsing or
     * formatting falls to the caller; a key missing from the JSON leaves its field null.
     */
    @SerializedName("actionTotalAmount")
    private String actionTotalAmount;
    @SerializedName("amount")
    private String amount;
    @SerializedName("noPrize")
    private String noPrize;
    @SerializedName("openedPrize")
    private String openedPrize;
    @SerializedName("prizeReceived")
    private String prizeReceived;
    @SerializedName("unit")
    private String unit;

    public String getActionTotalAmount() {
        return actionTotalAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getNoPrize() {
        return noPrize;
    }

    public String getOpenedPrize() {
        return openedPrize;
    }

    public String getPrizeReceived() {
        return prizeReceived;
    }

    public String getUnit() {
        return unit;
    }

    public void setActionTotalAmount(String actionTotalAmount) {
        this.actionTotalAmount = actionTotalAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNoPrize(String noPrize) {
        this.noPrize = noPrize;
    }

    public void setOpenedPrize(String openedPrize) {
        this.openedPrize = openedPrize;
    }

    public void setPrizeReceived(String prizeReceived) {
        this.prizeReceived = prizeReceived;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
