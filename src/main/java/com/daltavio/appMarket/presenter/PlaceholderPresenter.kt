/*
 * A presenter with no members, typed on Any? so it accepts any view.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.BasePresenter

class PlaceholderPresenter : BasePresenter<Any?>() {

}
