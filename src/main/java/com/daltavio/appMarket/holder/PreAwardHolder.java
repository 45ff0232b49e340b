/*
 * Mutable wrapper around one string. setPre_award replaces the value that getPreAward returns.
 */
package com.daltavio.appMarket.holder;

public class PreAwardHolder {
    private String preAward;

    public PreAwardHolder(String preAward) {
        this.preAward = preAward;
    }

    public String getPreAward() {
        return preAward;
    }

    public void setPre_award(String preAward) {
        this.preAward = preAward;
    }
}
