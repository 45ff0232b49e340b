package com.daltavio.appMarket.event

/**
 * An order was submitted; the box shop reloads its goods.
 */
class SubmitOrderResultEvent
