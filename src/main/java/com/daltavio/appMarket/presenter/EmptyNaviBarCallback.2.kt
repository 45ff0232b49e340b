package com.daltavio.appMarket.presenter

import com.daltavio.base.entity.base.NaviBarListEntity
import rx.functions.Action1

object EmptyNaviBarCallback : Action1<NaviBarListEntity> {
    override fun call(t: NaviBarListEntity?) {

    }
}
