package com.daltavio.appMarket.holder

/**
 * 更新回来标志
 */
class RefreshState2(var refresh: Boolean = true) {
}
