package com.daltavio.appMarket.event

import com.daltavio.appMarket.holder.BooleanFlagHolder

/**
 * An invoice was made for box orders (InvoiceActivity posts it as BooleanFlagHolder(true)); the order lists reload.
 */
typealias MakeInvoiceEvent = BooleanFlagHolder
