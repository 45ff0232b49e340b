/*
 * Carries one mutable open flag, which is true unless the caller passes false.
 */
package com.daltavio.appMarket.holder

class OpenFlag(var open: Boolean = true) {
}
