package com.daltavio.base.entity.appMarket;

/**
 * Request body of a company withdrawal to the company's bank account.
 */
public class CorporateWithDrawParamEntity {
}
