package com.daltavio.base.entity.appMarket;

/**
 * Answer of the promotion team list.
 */
public class TeamListResultEntity {
}
