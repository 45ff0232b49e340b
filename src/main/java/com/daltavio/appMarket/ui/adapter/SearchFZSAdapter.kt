package com.daltavio.appMarket.ui.adapter

import android.content.Context

/**
 * 自营返利商品（GoodsDetail）两列瀑布流，点击进入商品详情。
 */
class SearchFZSAdapter(context: Context) : TaokeRecommendAdapter(context)
