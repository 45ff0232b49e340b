/*
 * Shows the whole navigation list as entries through CardServiceAdapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import com.daltavio.base.entity.base.NaviBarListEntity

/**
 * 全部福利：导航列表的每一项一个入口，两列。
 */
class AllWelFareAdapter(context: Context, entity: NaviBarListEntity?) : CardServiceAdapter(context, entity?.datas) {

    fun setData(entity: NaviBarListEntity?) {
        // setMData does not refresh the list, so the refresh is done here.
        setMData(entity?.datas)
        notifyDataSetChanged()
    }
}
