package com.daltavio.base.entity.box;

/**
 * Request body of the box flow history.
 */
public class QueryHistoryFlowBillParamEntity {
}
