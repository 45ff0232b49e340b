/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.daltavio.base.entity.mine;

public class GetMultiCouponNewResult {
}
