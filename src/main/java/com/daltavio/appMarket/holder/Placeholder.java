/*
 * Declares an empty class; it has no fields or methods.
 */
package com.daltavio.appMarket.holder;

public class Placeholder {
}
