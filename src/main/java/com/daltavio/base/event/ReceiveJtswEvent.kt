/*
 * Pairs a receive-success flag with a JTSW flag, both mutable Booleans.
 */
package com.daltavio.base.event

class ReceiveJtswEvent(var iReceiveSuccess:Boolean,var JTSW:Boolean)
