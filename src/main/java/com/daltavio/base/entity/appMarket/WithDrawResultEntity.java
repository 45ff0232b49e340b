package com.daltavio.base.entity.appMarket;

/**
 * Answer of a withdrawal.
 */
public class WithDrawResultEntity {
}
