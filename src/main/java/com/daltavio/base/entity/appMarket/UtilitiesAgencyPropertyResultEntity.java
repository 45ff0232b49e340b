package com.daltavio.base.entity.appMarket;

/**
 * Answer of the utility agency property query.
 */
public class UtilitiesAgencyPropertyResultEntity {
}
