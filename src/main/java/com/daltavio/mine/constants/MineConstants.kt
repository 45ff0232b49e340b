/*
 * Declares an empty MineConstants class with no members or behavior.
 */
package com.daltavio.mine.constants

class MineConstants
