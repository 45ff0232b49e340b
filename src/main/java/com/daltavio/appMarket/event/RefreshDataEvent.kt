package com.daltavio.appMarket.event

/**
 * Asks the lists of a screen to reload; origin names the screen that asked.
 */
class RefreshDataEvent(val origin: String?, val refresh: Boolean?)
