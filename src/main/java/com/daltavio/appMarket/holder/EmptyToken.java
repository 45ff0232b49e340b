package com.daltavio.appMarket.holder;

/**
 * Empty class; it defines no state and no behaviour.
 */
public class EmptyToken {
}
