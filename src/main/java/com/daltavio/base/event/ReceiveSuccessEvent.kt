/*
 * Holds a single mutable receiveSuccess flag as the event's only data.
 */
package com.daltavio.base.event

class ReceiveSuccessEvent(var receiveSuccess:Boolean)
