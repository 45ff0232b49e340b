/*
 * Plain holder for one monthly report row: six String fields, each with a setter that stores the
 * given value as is and a getter that returns it, with nothing derived or checked between them.
 */
package com.daltavio.cn.model;

public class ReportMonth {
    /**
     * Every field starts as null and stays null until its setter is called, and numeric-looking
     * values are kept as text, so callers must parse them and handle null themselves.
     */
    private String mDate;
    private String mSuccessInstall;
    private String mNewInstall;
    private String mFirstInstall;
    private String mSecondInstall;
    private String mUpgradeApp;

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmSuccessInstall(String mSuccessInstall) {
        this.mSuccessInstall = mSuccessInstall;
    }

    public String getmSuccessInstall() {
        return mSuccessInstall;
    }

    public void setmNewInstall(String mNewInstall) {
        this.mNewInstall = mNewInstall;
    }

    public String getmNewInstall() {
        return mNewInstall;
    }

    public void setmFirstInstall(String mFirstInstall) {
        this.mFirstInstall = mFirstInstall;
    }

    public String getmFirstInstall() {
        return mFirstInstall;
    }

    public void setmSecondInstall(String mSecondInstall) {
        this.mSecondInstall = mSecondInstall;
    }

    public String getmSecondInstall() {
        return mSecondInstall;
    }

    public void setmUpgradeApp(String mUpgradeApp) {
        this.mUpgradeApp = mUpgradeApp;
    }

    public String getmUpgradeApp() {
        return mUpgradeApp;
    }

}
