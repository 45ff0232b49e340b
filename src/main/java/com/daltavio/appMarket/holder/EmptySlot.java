/*
 * Declares an empty class without any fields or methods.
 */
package com.daltavio.appMarket.holder;

public class EmptySlot {
}
