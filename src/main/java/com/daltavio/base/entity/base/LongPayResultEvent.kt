/*
 * Carries a mutable success flag plus a message string kept in returnMsg.
 */
package com.daltavio.base.entity.base

class LongPayResultEvent(var isSuc: Boolean, str: String) {
    var returnMsg: String = str
}
