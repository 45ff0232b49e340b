package com.daltavio.base.entity.box;

/**
 * Request body of the box flow of today.
 */
public class QueryTodayFlowBillParamEntity {
}
