/*
 * Holds one product type record as seventeen String fields with paired getters and setters: an id,
 * an allLevelCore value, a Core and a CN value for each of three levels, and input, order and cell
 * settings. No value is checked or derived from another. Each getter returns exactly what its
 * setter stored, or null.
 */
package com.daltavio.base.entity.base;

public class RedeemProductTypeEntity {

    private String id;

    /**
     * Kept apart from the three per-level Core values below; no code here builds it from them or
     * keeps them in step.
     */
    private String allLevelCore;

    private String levelOneCore;
    private String levelOneCN;

    private String levelTwoCore;
    private String levelTwoCN;

    private String levelThreeCore;
    private String levelThreeCN;

    private String inputType;
    /**
     * Counts are Strings, so callers must convert them; Integer.parseInt("6") gives 6, while null
     * or text such as "six" throws NumberFormatException, and nothing here checks that the minimum
     * is not above the maximum.
     */
    private String inputMinCount;
    private String inputMaxCount;
    private String inputTirps;
    private String inputVerifyPort;
    private String inputVerifyToast;
    /**
     * orderExtType and orderExtDetail are independent strings; setting one leaves the other
     * unchanged.
     */
    private String orderExtType;
    private String orderExtDetail;
    /**
     * A plain String like the rest; nothing here parses or applies it.
     */
    private String cellCss;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAllLevelCore() {
        return allLevelCore;
    }

    public void setAllLevelCore(String allLevelCore) {
        this.allLevelCore = allLevelCore;
    }

    public String getLevelOneCore() {
        return levelOneCore;
    }

    public void setLevelOneCore(String levelOneCore) {
        this.levelOneCore = levelOneCore;
    }

    public String getLevelOneCN() {
        return levelOneCN;
    }

    public void setLevelOneCN(String levelOneCN) {
        this.levelOneCN = levelOneCN;
    }

    public String getLevelTwoCore() {
        return levelTwoCore;
    }

    public void setLevelTwoCore(String levelTwoCore) {
        this.levelTwoCore = levelTwoCore;
    }

    public String getLevelTwoCN() {
        return levelTwoCN;
    }

    public void setLevelTwoCN(String levelTwoCN) {
        this.levelTwoCN = levelTwoCN;
    }

    public String getLevelThreeCore() {
        return levelThreeCore;
    }

    public void setLevelThreeCore(String levelThreeCore) {
        this.levelThreeCore = levelThreeCore;
    }

    public String getLevelThreeCN() {
        return levelThreeCN;
    }

    public void setLevelThreeCN(String levelThreeCN) {
        this.levelThreeCN = levelThreeCN;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getInputMinCount() {
        return inputMinCount;
    }

    public void setInputMinCount(String inputMinCount) {
        this.inputMinCount = inputMinCount;
    }

    public String getInputMaxCount() {
        return inputMaxCount;
    }

    public void setInputMaxCount(String inputMaxCount) {
        this.inputMaxCount = inputMaxCount;
    }

    /**
     * The field and both accessors use the spelling inputTirps, so a JavaBeans property lookup
     * sees the property under that name.
     */
    public String getInputTirps() {
        return inputTirps;
    }

    public void setInputTirps(String inputTirps) {
        this.inputTirps = inputTirps;
    }

    public String getInputVerifyPort() {
        return inputVerifyPort;
    }

    public void setInputVerifyPort(String inputVerifyPort) {
        this.inputVerifyPort = inputVerifyPort;
    }

    public String getInputVerifyToast() {
        return inputVerifyToast;
    }

    public void setInputVerifyToast(String inputVerifyToast) {
        this.inputVerifyToast = inputVerifyToast;
    }

    public String getOrderExtType() {
        return orderExtType;
    }

    public void setOrderExtType(String orderExtType) {
        this.orderExtType = orderExtType;
    }

    public String getOrderExtDetail() {
        return orderExtDetail;
    }

    public void setOrderExtDetail(String orderExtDetail) {
        this.orderExtDetail = orderExtDetail;
    }

    public String getCellCss() {
        return cellCss;
    }

    public void setCellCss(String cellCss) {
        this.cellCss = cellCss;
    }
}
