package com.daltavio.appMarket.ui.adapter

import android.content.Context
import com.daltavio.base.entity.base.NavChildsEntity

/**
 * 福利入口（FLRK）页签下的入口，与卡券权益入口相同。
 */
class FLRKServiceNavAdapter(context: Context, data: List<NavChildsEntity>?) : CardServiceAdapter(context, data)
