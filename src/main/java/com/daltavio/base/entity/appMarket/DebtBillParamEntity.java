package com.daltavio.base.entity.appMarket;

/**
 * Request body of the utility debt bill query.
 */
public class DebtBillParamEntity {
}
