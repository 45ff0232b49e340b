package com.daltavio.base.entity.appMarket;

/**
 * Request body of the utility agency list.
 */
public class UtilitiesAgencyParamEntity {
}
