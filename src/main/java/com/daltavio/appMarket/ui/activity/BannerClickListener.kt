/*
 * Records a banner click as an analytics event keyed by the clicked entity's position in the shown
 * list. Any exception while building or sending the event is printed and swallowed.
 */
package com.daltavio.appMarket.ui.activity

import com.daltavio.base.entity.base.BannerItemEntity
import com.daltavio.base.ui.widget.CommonBanner.OnBannerItemClickListener
import com.daltavio.base.utils.StatEventKeys

import com.umeng.analytics.MobclickAgent

internal class BannerClickListener(private val list: List<BannerItemEntity?>, private val activity: TasksCenterActivity) : OnBannerItemClickListener {
    override fun onBannerItemClick(entity: BannerItemEntity?) {
        try {
            // An entity not found in the list gives -1, and that value is appended to the key
            // unchanged.
            val index = list.indexOf(entity)
            MobclickAgent.onEvent(activity, StatEventKeys.appendIndex(StatEventKeys.v750MidBannerZbggClick, index))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
