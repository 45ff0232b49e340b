/*
 * Holds the outcome of a data request: a success flag, numeric and enum error codes, a message, an
 * untyped extra payload, and lists of changed software entries and packages. It has only getters
 * and setters, and nothing here keeps the two error codes and the message consistent with each
 * other.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.pojo.ErrorCode;
import com.daltavio.cn.pojo.FBSPackage;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

public class DataResult {
    private boolean isSuc;

    private int errorCode;

    /**
     * Starts as an empty string, so getErrorMsg returns non-null until a caller sets null.
     */
    private String errorMsg = "";

    /**
     * Untyped, so callers must cast it to whatever type the producer stored.
     */
    private Object args;

    private ErrorCode errorCodeEnum;

    private List<FBSSoftInfo> mList;

    private List<FBSPackage> mPackageList;

    /**
     * The getter and setter names differ from the field: this pair reads and writes mList.
     */
    public List<FBSSoftInfo> getChangeList() {
        return mList;
    }

    public void setChangeList(List<FBSSoftInfo> mList) {
        this.mList = mList;
    }

    /**
     * This pair reads and writes mPackageList.
     */
    public List<FBSPackage> getChangePackageList() {
        return mPackageList;
    }

    public void setChangePackageList(List<FBSPackage> mPackageList) {
        this.mPackageList = mPackageList;
    }

    public boolean getIsSuc() {
        return isSuc;
    }

    public void setSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getArgs() {
        return args;
    }

    public void setArgs(Object args) {
        this.args = args;
    }

    public ErrorCode getErrorCodeEnum() {
        return errorCodeEnum;
    }

    public void setErrorCodeEnum(ErrorCode errorCodeEnum) {
        this.errorCodeEnum = errorCodeEnum;
    }

}
