/*
 * Reuses MallZtmbJGQAdapter unchanged except for what a tap does.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.base.utils.NavExtendParameterUtil

/**
 * 商城金刚区：与专题模版的金刚区同样的五列入口，点击按入口的导航参数跳转。
 */
class MallJGQAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int) :
    MallZtmbJGQAdapter(context, layoutHelper, count) {

    init {
        // Each tapped entry goes to NavExtendParameterUtil.navigateByEntity with the inherited
        // context.
        setOnItemClickListener { entity -> NavExtendParameterUtil.navigateByEntity(this.context, entity) }
    }
}
