package com.daltavio.base.entity.appMarket;

/**
 * Answer of the corporate withdrawal account query.
 */
public class QueryCorporateResultEntity {
}
