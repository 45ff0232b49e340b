/*
 * Holds one order record as a row of the afinal-mapped SQLite table "myOrder", with public fields
 * mirrored by plain getters and setters. Building an instance stamps it: the constructor records
 * the current local time as text, fills in the running app's version through AppInfo when the
 * package lookup succeeds, and copies the Android release string. Several fields start with fixed
 * text defaults and the three app-list fields start empty, so a new order carries those values
 * before any setter runs; every int field starts at 0.
 */
package com.daltavio.cn.OrderSqlite;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.base.log.LogUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "myOrder")
public class LocalOrder {
    @Id
    public int ID;
    public int getID() {
        return ID;
    }
    public void setID(int id) {
        this.ID = id;
    }
/**
 * order info
 */
    public String WORK_ORDER_ID;
    public String getWORK_ORDER_ID() {
        return WORK_ORDER_ID;
    }
    public void setWORK_ORDER_ID(String _WORK_ORDER_ID) {
        this.WORK_ORDER_ID = _WORK_ORDER_ID;
    }
    public String CUST_NO;
    public String getCUST_NO() {
        return CUST_NO;
    }
    public void setCUST_NO(String _CUST_NO) {
        this.CUST_NO = _CUST_NO;
    }
    public String CUST_NAME;
    public String getCUST_NAME() {
        return CUST_NAME;
    }
    public void setCUST_NAME(String _CUST_NAME) {
        this.CUST_NAME = _CUST_NAME;
    }
    public String PAY_NO;
    public String getPAY_NO() {
        return PAY_NO;
    }
    public void setPAY_NO(String _PAY_NO) {
        this.PAY_NO = _PAY_NO;
    }
    /**
     * This default and the ones on MODEL_ID, RUN_OPER_SYSTEM and CLIENT_TYPE are in place from
     * construction and hold unless a setter replaces them.
     */
    public String SERVICE_ID = "3";
    public String getSERVICE_ID() {
        return SERVICE_ID;
    }
    public void setSERVICE_ID(String _SERVICE_ID) {
        this.SERVICE_ID = _SERVICE_ID;
    }
    public String PAY_METHOD;
    public String getPAY_METHOD() {
        return PAY_METHOD;
    }
    public void setPAY_METHOD(String _PAY_METHOD) {
        this.PAY_METHOD = _PAY_METHOD;
    }
    public int PAY_RATE;
    public int getPAY_RATE() {
        return PAY_RATE;
    }
    public void setPAY_RATE(int _PAY_RATE) {
        this.PAY_RATE = _PAY_RATE;
    }
    public int IS_MONTH_CYCLE;
    public int getIS_MONTH_CYCLE() {
        return IS_MONTH_CYCLE;
    }
    public void setIS_MONTH_CYCLE(int _IS_MONTH_CYCLE) {
        this.IS_MONTH_CYCLE = _IS_MONTH_CYCLE;
    }
    public String REMARK;
    public String getREMARK() {
        return REMARK;
    }
    public void setREMARK(String _REMARK) {
        this.REMARK = _REMARK;
    }
    /**
     * client info
     */
    public String OPER_USER_ID;
    public String getOPER_USER_ID() {
        return OPER_USER_ID;
    }
    public void setOPER_USER_ID(String _OPER_USER_ID) {
        this.OPER_USER_ID = _OPER_USER_ID;
    }
    public String MODEL_ID = "303";
    public String getMODEL_ID() {
        return MODEL_ID;
    }
    public void setMODEL_ID(String _MODEL_ID) {
        this.MODEL_ID = _MODEL_ID;
    }
    public String IMEI;
    public String getIMEI() {
        return IMEI;
    }
    public void setIMEI(String _IMEI) {
        this.IMEI = _IMEI;
    }
    public String CURR_SYSTEM_VERSION;
    public String getCURR_SYSTEM_VERSION() {
        return CURR_SYSTEM_VERSION;
    }
    public void setCURR_SYSTEM_VERSION(String _CURR_SYSTEM_VERSION) {
        this.CURR_SYSTEM_VERSION = _CURR_SYSTEM_VERSION;
    }
    public String RUN_OPER_SYSTEM = "android";
    public String getRUN_OPER_SYSTEM() {
        return RUN_OPER_SYSTEM;
    }
    public void setRUN_OPER_SYSTEM(String _RUN_OPER_SYSTEM) {
        this.RUN_OPER_SYSTEM = _RUN_OPER_SYSTEM;
    }
    public int IS_OFFLINE_ORDER;
    public int getIS_OFFLINE_ORDER() {
        return IS_OFFLINE_ORDER;
    }
    public void setIS_OFFLINE_ORDER(int _IS_OFFLINE_ORDER) {
        this.IS_OFFLINE_ORDER = _IS_OFFLINE_ORDER;
    }
    /**
     * The constructor fills this with the creation time in "yyyy-MM-dd HH:mm:ss" form, a
     * 19-character string; a later setter call overwrites it.
     */
    public String LOCAL_DATE;
    public String getLOCAL_DATE() {
        return LOCAL_DATE;
    }
    public void setLOCAL_DATE(String _LOCAL_DATE) {
        this.LOCAL_DATE = _LOCAL_DATE;
    }
    public int IS_LOCAL_DATE_ERROR;
    public int getIS_LOCAL_DATE_ERROR() {
        return IS_LOCAL_DATE_ERROR;
    }
    public void setIS_LOCAL_DATE_ERROR(int _IS_LOCAL_DATE_ERROR) {
        this.IS_LOCAL_DATE_ERROR = _IS_LOCAL_DATE_ERROR;
    }
    public String SUB_OPER_USER_ID;
    public String getSUB_OPER_USER_ID() {
        return SUB_OPER_USER_ID;
    }
    public void setSUB_OPER_USER_ID(String _SUB_OPER_USER_ID) {
        this.SUB_OPER_USER_ID = _SUB_OPER_USER_ID;
    }
    public String CLIENT_TYPE = "2";
    public String getCLIENT_TYPE() {
        return CLIENT_TYPE;
    }
    public void setCLIENT_TYPE(String _CLIENT_TYPE) {
        this.CLIENT_TYPE = _CLIENT_TYPE;
    }
    public String MOBILE_MAC_ADDR;
    public String getMOBILE_MAC_ADDR() {
        return MOBILE_MAC_ADDR;
    }
    public void setMOBILE_MAC_ADDR(String _MOBILE_MAC_ADDR) {
        this.MOBILE_MAC_ADDR = _MOBILE_MAC_ADDR;
    }
    public String MOBILE_INST_ID;
    public String getMOBILE_INST_ID() {
        return MOBILE_INST_ID;
    }
    public void setMOBILE_INST_ID(String _MOBILE_INST_ID) {
        this.MOBILE_INST_ID = _MOBILE_INST_ID;
    }
    public String LEV_CHANNEL_ID;
    public String getLEV_CHANNEL_ID() {
        return LEV_CHANNEL_ID;
    }
    public void setLEV_CHANNEL_ID(String _LEV_CHANNEL_ID) {
        this.LEV_CHANNEL_ID = _LEV_CHANNEL_ID;
    }
    public String IMSI;
    public String getIMSI() {
        return IMSI;
    }
    public void setIMSI(String _IMSI) {
        this.IMSI = _IMSI;
    }
    public String MOBILE_NUM;
    public String getMOBILE_NUM() {
        return MOBILE_NUM;
    }
    public void setMOBILE_NUM(String _MOBILE_NUM) {
        this.MOBILE_NUM = _MOBILE_NUM;
    }
    public String CLIENT_IP;
    public String getCLIENT_IP() {
        return CLIENT_IP;
    }
    public void setCLIENT_IP(String _CLIENT_IP) {
        this.CLIENT_IP = _CLIENT_IP;
    }
    public String CLIENT_MAC;
    public String getCLIENT_MAC() {
        return CLIENT_MAC;
    }
    public void setCLIENT_MAC(String _CLIENT_MAC) {
        this.CLIENT_MAC = _CLIENT_MAC;
    }
    /**
     * Taken from AppInfo's version name rather than from the PackageInfo fetched in the
     * constructor, which is only null-checked; stays null when that lookup throws.
     */
    public String PROD_RUN_VERSION;
    public String getPROD_RUN_VERSION() {
        return PROD_RUN_VERSION;
    }
    public void setPROD_RUN_VERSION(String _PROD_RUN_VERSION) {
        this.PROD_RUN_VERSION = _PROD_RUN_VERSION;
    }
    /**
     * The three app-list fields start as empty strings, not null, so reading one before it is set
     * yields "" and appending to it needs no null check.
     */
    public String SUCCEE_APPS = "";
    public String getSUCCEE_APPS() {
        return SUCCEE_APPS;
    }
    public void setSUCCEE_APPS(String _SUCCEE_APPS) {
        this.SUCCEE_APPS = _SUCCEE_APPS;
    }
    public String FAIL_APPS = "";
    public String getFAIL_APPS() {
        return FAIL_APPS;
    }
    public void setFAIL_APPS(String _FAIL_APPS) {
        this.FAIL_APPS = _FAIL_APPS;
    }
    public String REPEAT_APPS = "";
    public String getREPEAT_APPS() {
        return REPEAT_APPS;
    }
    public void setREPEAT_APPS(String _REPEAT_APPS) {
        this.REPEAT_APPS = _REPEAT_APPS;
    }
    public String COMMIT_LOCAL_DATE;
    public String getCOMMIT_LOCAL_DATE() {
        return COMMIT_LOCAL_DATE;
    }
    public void setCOMMIT_LOCAL_DATE(String _COMMIT_LOCAL_DATE) {
        this.COMMIT_LOCAL_DATE = _COMMIT_LOCAL_DATE;
    }
    public String MOBILE_CID;
    public String getMOBILE_CID() {
        return MOBILE_CID;
    }
    public void setMOBILE_CID(String _MOBILE_CID) {
        this.MOBILE_CID = _MOBILE_CID;
    }
    /**
     * Starts at 0 and changes only through the setter or direct field access; nothing here
     * increments it.
     */
    public int FAIL_COUNT;
    public int getFAIL_COUNT() {
        return FAIL_COUNT;
    }
    public void setFAIL_COUNT(int _FAIL_COUNT) {
        this.FAIL_COUNT = _FAIL_COUNT;
    }
    // default construct
    public LocalOrder()
    {
        // SimpleDateFormat uses the device's default time zone, so the stamp is local wall-clock
        // time with 24-hour hours (HH).
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // java.sql.Date extends java.util.Date, so the formatter accepts it and prints both the
        // date and time parts of the millisecond value.
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        this.setLOCAL_DATE(str);

        PackageInfo packageInfo = null;
        try {
            // Asks PackageManager about this app's own package with no extra flags; a
            // NameNotFoundException jumps to the catch and leaves PROD_RUN_VERSION unset.
            packageInfo = FBSApplication.getInstance().getApplicationContext().
                    getPackageManager().getPackageInfo(FBSApplication.getInstance().getApplicationContext().getPackageName(), 0);
            if (packageInfo != null) {
                this.setPROD_RUN_VERSION(AppInfo.getInstance().getVersionName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged and its stack trace printed, then construction carries on, so
            // the order is still created with only the version missing.
            LogUtils.log("zou", "2");
            e.printStackTrace();
        }

        // The system's release goes in the version column; the system column keeps "android".
        this.CURR_SYSTEM_VERSION = android.os.Build.VERSION.RELEASE;
    }
}
