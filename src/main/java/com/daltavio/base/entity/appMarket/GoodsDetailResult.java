/*
 * Wraps one GoodsDetail with a success flag, an error code and message, and a categoryOrderNo.
 * success starts false, the error strings start as "", categoryOrderNo starts at 0, and datas
 * stays null until setDatas is called. Callers should therefore check both isSuccess and datas
 * before reading the detail.
 */
package com.daltavio.base.entity.appMarket;

public class GoodsDetailResult {
    private GoodsDetail datas;
    private boolean success = false;
    private String errorCode = "";
    private String errorMessage = "";
    private int categoryOrderNo;

    public int getCategoryOrderNo() {
        return categoryOrderNo;
    }

    public GoodsDetail getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCategoryOrderNo(int categoryOrderNo) {
        this.categoryOrderNo = categoryOrderNo;
    }

    public void setDatas(GoodsDetail goodsDetail) {
        this.datas = goodsDetail;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
