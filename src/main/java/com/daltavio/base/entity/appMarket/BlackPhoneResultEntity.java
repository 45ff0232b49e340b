package com.daltavio.base.entity.appMarket;

/**
 * Answer of the black-list check of a phone number.
 */
public class BlackPhoneResultEntity {
}
