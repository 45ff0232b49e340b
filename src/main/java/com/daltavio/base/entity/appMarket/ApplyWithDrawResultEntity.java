package com.daltavio.base.entity.appMarket;

/**
 * Answer of a withdrawal application.
 */
public class ApplyWithDrawResultEntity {
}
