package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.EmptyPresenterView
import com.daltavio.base.BasePresenter

class EmptyPresenter : BasePresenter<EmptyPresenterView>()
