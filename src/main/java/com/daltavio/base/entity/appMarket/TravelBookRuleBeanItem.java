package com.daltavio.base.entity.appMarket;

/**
 * One booking rule of a travel product (element of TravelBookRuleBean).
 */
public class TravelBookRuleBeanItem {
}
