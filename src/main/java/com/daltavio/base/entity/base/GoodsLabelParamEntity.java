/*
 * Pairs a label name with an int labelBg, both read and replaced by plain accessors.
 */
package com.daltavio.base.entity.base;

public class GoodsLabelParamEntity {

    private String labelName;
    /**
     * An int, so it reads 0 until set.
     */
    private int labelBg;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelBg() {
        return labelBg;
    }

    public void setLabelBg(int labelBg) {
        this.labelBg = labelBg;
    }
}
