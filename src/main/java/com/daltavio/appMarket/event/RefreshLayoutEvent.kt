package com.daltavio.appMarket.event

/**
 * Asks the box shop to load its list again.
 */
class RefreshLayoutEvent
