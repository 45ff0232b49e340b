package com.daltavio.base.entity.appMarket;

/**
 * Answer of the utility location query.
 */
public class UtilitiesLocationResultEntity {
}
