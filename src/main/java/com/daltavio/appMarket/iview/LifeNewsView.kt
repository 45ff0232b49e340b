/*
 * Callbacks for life news results; both the result and the error may be null.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.LifeNewsResultEntity
import com.daltavio.base.network.ResponseException

interface LifeNewsView {
    fun showLifeNews(result: LifeNewsResultEntity?)
    fun onLifeNewsError(error: ResponseException?)
}
