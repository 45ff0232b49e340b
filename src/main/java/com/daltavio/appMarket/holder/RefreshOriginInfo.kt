package com.daltavio.appMarket.holder

/**
 * 刷新来源数据
 */
class RefreshOriginInfo(var refresh: Boolean?, var origin: String? = null) {
}
