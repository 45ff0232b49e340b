package com.daltavio.base.entity.mine;

import java.util.List;

/**
 * Wrapper for a list of coupon cards. success is a primitive and reads false if never set, and
 * datas stays null until setDatas runs.
 */
public class OrderCardResultEntity {

    /**
     * errorMessage : null
     * datas : [{"couponName":"券名称","couponNo":"券编码","couponOrderId":"运营券id","couponPwd":"券密码","couponRemark":"备注","couponStatus":"券状态(未使用,已使用,已过期,待生效)","couponUrl":"券连接链接","couponValid":"券有效期(yyyy-mm-dd HH24:mi:ss（开始时间）至yyyy-mm-dd HH24:mi:ss（失效时间）)"}]
     * errorCode : null
     * success : true
     */

    private Object errorMessage;
    private Object errorCode;
    private boolean success;
    /**
     * couponName : 券名称
     * couponNo : 券编码
     * couponOrderId : 运营券id
     * couponPwd : 券密码
     * couponRemark : 备注
     * couponStatus : 券状态(未使用,已使用,已过期,待生效)
     * couponUrl : 券连接链接
     * couponValid : 券有效期(yyyy-mm-dd HH24:mi:ss（开始时间）至yyyy-mm-dd HH24:mi:ss（失效时间）)
     */

    private List<CardData> datas;

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so callers that change it change this entity. couponValid
     * packs a start and an end time into one string, so split it before comparing dates.
     */
    public List<CardData> getDatas() {
        return datas;
    }

    public void setDatas(List<CardData> datas) {
        this.datas = datas;
    }

}
