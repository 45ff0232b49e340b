package com.daltavio.base.entity.appMarket;

/**
 * Request body of the red-packet list.
 */
public class HongBaoListParam {
}
