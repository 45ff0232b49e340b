/*
 * Declares two private string constants that name fragment argument keys.
 */
package com.daltavio.appMarket.ui.fragment

object ArgumentKeys {
    private const val CATEGORY_ID = "category_id"
    private const val INPUT_NUMBER = "input_number"

}
