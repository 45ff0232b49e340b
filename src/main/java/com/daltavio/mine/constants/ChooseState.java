/*
 * Mutable pair of independent boolean flags, curChoose and suc, both false until set; no method
 * ties one to the other.
 */
package com.daltavio.mine.constants;

public class ChooseState {
    private boolean curChoose;
    private boolean suc;

    public boolean isCurChoose() {
        return curChoose;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setCurChoose(boolean curChoose) {
        this.curChoose = curChoose;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }
}
