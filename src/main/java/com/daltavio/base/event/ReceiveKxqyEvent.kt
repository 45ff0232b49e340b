/*
 * Pairs a receive-success flag with a KXQY flag, both mutable Booleans.
 */
package com.daltavio.base.event

class ReceiveKxqyEvent(var iReceiveSuccess:Boolean,var KXQY:Boolean)
