package com.daltavio.base.entity.appMarket;

/**
 * Request body for binding a bank card.
 */
public class BindBankCardParamEntity {
}
