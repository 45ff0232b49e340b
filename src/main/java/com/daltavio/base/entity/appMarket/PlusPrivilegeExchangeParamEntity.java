package com.daltavio.base.entity.appMarket;

/**
 * Request body of the PLUS privilege exchange.
 */
public class PlusPrivilegeExchangeParamEntity {
}
