/*
 * Holds a selected date in epoch milliseconds and an optional price.
 */
package com.daltavio.base.ui.widget.pricecalendar.model

data class SelectDateInfo(var hourDate: Long = 0, var price: Double? = null)
