package com.daltavio.appMarket.presenter

import com.daltavio.base.BasePresenter

class EmptyPresenter : BasePresenter<Any>()
