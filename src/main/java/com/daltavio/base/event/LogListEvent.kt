/*
 * Carries a mutable reference to an ArrayList of LogItem entries.
 */
package com.daltavio.base.event

import com.daltavio.base.data.LogItem

class LogListEvent
(
var logList: java.util.ArrayList<LogItem>
)
