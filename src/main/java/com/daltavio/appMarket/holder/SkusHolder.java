package com.daltavio.appMarket.holder;

import com.daltavio.base.entity.appMarket.Skus;

/**
 * Mutable wrapper for one Skus value; it stays null until setSkus is called, since there is no
 * constructor taking it.
 */
public class SkusHolder {
    private Skus skus;

    /**
     * @return the data
     */
    public Skus getSkus() {
        return skus;
    }

    /**
     * @param skus the data to set
     */
    public void setSkus(Skus skus) {
        this.skus = skus;
    }
}
