package com.daltavio.base.entity.appMarket;

/**
 * Request body of a withdrawal application.
 */
public class ApplyWithDrawParamEntity {
}
