package com.daltavio.appMarket.ui.adapter

import android.content.Context

/**
 * 自营返利商品（GoodsDetail）单列列表，点击进入商品详情。
 */
class FzsLinearAdapter(context: Context) : TaokeRecommendLinearAdapter(context)
