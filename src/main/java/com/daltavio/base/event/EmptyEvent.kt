/*
 * Declares a class with no properties, so each instance carries no data.
 */
package com.daltavio.base.event

class EmptyEvent
