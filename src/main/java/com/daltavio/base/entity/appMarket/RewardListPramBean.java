/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.daltavio.base.entity.appMarket;

public class RewardListPramBean {

}
