package com.daltavio.base.entity.appMarket;

/**
 * Answer of the user check of the virtual-product order.
 */
public class UmCheckResultBean {
}
