package com.daltavio.base.entity.appMarket;

/**
 * Request body of the all-commissions query.
 */
public class AllCommissionsParamEntity {
}
