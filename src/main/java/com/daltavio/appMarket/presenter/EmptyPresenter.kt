package com.daltavio.appMarket.presenter

import com.daltavio.base.BasePresenter

/**
 * 占位Presenter
 */
class EmptyPresenter : BasePresenter<Any>()
