/*
 * Holds a work order ID with an error ID and message, as public strings.
 */
package com.daltavio.cn.OrderSqlite;

public class WorkOrderIDInfo {
    public String ERROR_ID;
    public String WORK_ORDER_ID;
    public String ERROR_MESS;
}
