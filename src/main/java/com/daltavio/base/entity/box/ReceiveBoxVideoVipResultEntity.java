/*
 * Holds two reply strings, a voucher number and a result flag, and stores and returns them
 * unchanged.
 */
package com.daltavio.base.entity.box;

public class ReceiveBoxVideoVipResultEntity {

    private String rVoucherNo;
    private String resultFlag;

    /**
     * The accessor names capitalise the field's leading r, so rVoucherNo is reached through
     * getRVoucherNo and setRVoucherNo.
     */
    public String getRVoucherNo() {
        return rVoucherNo;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setRVoucherNo(String rVoucherNo) {
        this.rVoucherNo = rVoucherNo;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }
}
