package com.daltavio.appMarket.ui.adapter

import android.content.Context
import com.daltavio.base.entity.base.NavChildsEntity

/**
 * 新版卡券权益页的入口，与 CardServiceAdapter 相同。
 */
class CardServiceNewAdapter(context: Context, data: List<NavChildsEntity>?) : CardServiceAdapter(context, data)
