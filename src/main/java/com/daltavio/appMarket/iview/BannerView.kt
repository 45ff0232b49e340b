/*
 * Callbacks delivering a loaded banner entity, or the Throwable that replaced it.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.BannerEntity

interface BannerView {
    fun onBannerError(e: Throwable)
    fun showBanner(result: BannerEntity)

}
