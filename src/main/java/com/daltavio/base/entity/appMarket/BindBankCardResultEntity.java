package com.daltavio.base.entity.appMarket;

/**
 * Answer of binding a bank card.
 */
public class BindBankCardResultEntity {
}
