/*
 * Carries one mutable enable flag, which is true unless the caller passes false.
 */
package com.daltavio.appMarket.holder

class EnableState constructor(var enable: Boolean = true) {
}
