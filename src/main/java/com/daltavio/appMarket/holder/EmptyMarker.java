/*
 * Empty class with no fields or methods of its own.
 */
package com.daltavio.appMarket.holder;

public class EmptyMarker {
}
