/*
 * Wraps one read-only Boolean flag in an object that can be passed along.
 */
package com.daltavio.appMarket.holder

class BooleanFlagHolder(val flag: Boolean) {
}
