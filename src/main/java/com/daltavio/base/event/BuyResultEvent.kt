/*
 * Carries one mutable Boolean, buySuccess, as the event's only data.
 */
package com.daltavio.base.event

class BuyResultEvent(var buySuccess:Boolean)
