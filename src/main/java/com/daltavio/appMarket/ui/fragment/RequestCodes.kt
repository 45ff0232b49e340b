/*
 * Holds a single shared integer request code for this package.
 */
package com.daltavio.appMarket.ui.fragment

const val REQUEST_CODE = 10101
