package com.daltavio.base.entity.appMarket;

/**
 * Answer of the individual withdrawal account query.
 */
public class QueryIndividualResultEntity {
}
