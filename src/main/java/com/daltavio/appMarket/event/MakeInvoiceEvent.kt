package com.daltavio.appMarket.event

/**
 * An invoice was made for box orders; the order lists reload.
 */
class MakeInvoiceEvent
