package com.daltavio.base.entity.appMarket;

/**
 * Answer of the utility debt bill query.
 */
public class DebtBillResultBean {
}
