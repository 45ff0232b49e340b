package com.daltavio.base.entity.appMarket;

/**
 * Answer of the location-by-IP request.
 */
public class IpLocationResultEntity {
}
