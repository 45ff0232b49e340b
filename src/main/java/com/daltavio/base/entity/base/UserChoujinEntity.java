/*
 * Mutable result holder mixing text, numeric and untyped fields; numbers default to zero and
 * references to null until set.
 */
package com.daltavio.base.entity.base;

public class UserChoujinEntity {

    private String maxdate;
    /**
     * A double, while minnummoney is an int, so comparing them widens the int; e.g., minnummoney
     * 10 against nummoney 9.5 compares 10.0 with 9.5.
     */
    private double nummoney;
    private String result;
    private int numdate;
    /**
     * Typed Object, so readers check its runtime type before casting.
     */
    private Object businessmsg;
    /**
     * Defaults to 0; the setter accepts any int with no range check.
     */
    private int state;
    private int minnummoney;

    public void setMinnummoney(int minnummoney) {
        this.minnummoney = minnummoney;
    }

    public int getMinnummoney() {
        return minnummoney;
    }

    public String getMaxdate() {
        return maxdate;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public double getNummoney() {
        return nummoney;
    }

    public void setNummoney(double nummoney) {
        this.nummoney = nummoney;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getNumdate() {
        return numdate;
    }

    public void setNumdate(int numdate) {
        this.numdate = numdate;
    }

    public Object getBusinessmsg() {
        return businessmsg;
    }

    public void setBusinessmsg(Object businessmsg) {
        this.businessmsg = businessmsg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
