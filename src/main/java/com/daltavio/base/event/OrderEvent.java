/*
 * Event describing an order change: a success flag, an order number, an operation type and a list
 * status code. Only the four-argument constructor fills the order fields. The one-argument form
 * leaves orderNo and listStatusCode null and orderOperateType at 0.
 */
package com.daltavio.base.event;

public class OrderEvent {

    /**
     * These three constants are the defined values for orderOperateType; the default of 0 matches
     * none of them.
     */
    public static final int ORDER_TYPE_ONE = 1 ;

    public static final int ORDER_TYPE_TWO = 2 ;

    public static final int ORDER_TYPE_THREE = 3 ;

    private boolean success;

    public OrderEvent(boolean success) {
        this.success = success;
    }

    /**
     * 刷新订单类型
     */
    private int orderOperateType;

    public int getOrderOperateType() {
        return orderOperateType;
    }

    public void setOrderOperateType(int orderOperateType) {
        this.orderOperateType = orderOperateType;
    }

    /**
     * The argument order is success, orderNo, orderOperateType, listStatusCode; both strings have
     * the same type, so swapping them still compiles.
     */
    public OrderEvent(boolean success, String orderNo, int orderOperateType, String listStatusCode) {
        this.success = success;
        this.orderNo = orderNo;
        this.orderOperateType = orderOperateType;
        this.listStatusCode = listStatusCode;
    }

    /**
     * 订单号
     */
    private String orderNo ;

    /**
     * 订单状态
     */
    private String listStatusCode ;

    public String getListStatusCode() {
        return listStatusCode;
    }

    public void setListStatusCode(String listStatusCode) {
        this.listStatusCode = listStatusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
