/*
 * Turns one recommended-goods row into the few texts and images a goods cell needs, whatever its
 * platform. of(bean) writes the bean's untyped data to JSON and reads it back as the type chosen
 * by the platform code; an overload for that type then picks the fields. A platform code not
 * listed is read as an ad that has only a picture. Prices go through yuan, which gives null for
 * empty input, so a missing price leaves its label null instead of showing a bare "¥".
 */
package com.daltavio.appMarket.ui.adapter

import com.daltavio.appMarket.R
import com.daltavio.appMarket.common.TaokeType
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.PddListEntity
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeAdEntity
import com.daltavio.base.entity.base.TaokeRecommendProductBean
import com.daltavio.base.entity.base.WphListEntity
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils

/**
 * What one rebate goods row shows, read from the goods of its platform: picture, title, price after
 * coupon, platform price and commission. data is the goods in its platform's own type.
 */
internal class TaokeGoodsDisplay(
    val data: Any?,
    val pic: String?,
    val title: String?,
    val price: String?,
    val marketPrice: String?,
    val commission: String?,
    val platformIcon: Int
) {
    companion object {
        const val AD = "ad"

        /**
         * The bean's data arrives untyped from JSON, so it goes back through JSON into the type of its
         * platform, as the clipboard search dialog does.
         */
        fun of(bean: TaokeRecommendProductBean): TaokeGoodsDisplay {
            val json = JsonUtils.toJson(bean.data)
            return when (bean.platform) {
                TaokeType.TBTM_CODE -> of(JsonUtils.fromJson(json, TaobaoListEntity::class.java))
                TaokeType.JD_CODE -> of(JsonUtils.fromJson(json, JdListEntity::class.java))
                TaokeType.PDD_CODE -> of(JsonUtils.fromJson(json, PddListEntity::class.java))
                TaokeType.WPH_CODE -> of(JsonUtils.fromJson(json, WphListEntity::class.java))
                TaokeType.FZS_CODE -> of(JsonUtils.fromJson(json, GoodsDetail::class.java))
                else -> {
                    // If parsing gives null, data and pic are both null.
                    val ad = JsonUtils.fromJson(json, TaokeAdEntity::class.java)
                    // An ad has no title, prices or commission, and icon 0 means the adapter hides
                    // the platform badge.
                    TaokeGoodsDisplay(ad, ad?.adUrl, null, null, null, null, 0)
                }
            }
        }

        /**
         * The platform label is built only when yuan returns a value, so an empty zk_final_price
         * leaves marketPrice null instead of "淘宝价" alone.
         */
        fun of(e: TaobaoListEntity) = TaokeGoodsDisplay(e, e.pict_url, e.title, yuan(e.total_final_price),
            yuan(e.zk_final_price)?.let { "淘宝价$it" }, e.commission, R.mipmap.ic_tb)

        /**
         * The picture is the first entry of imageInfo's image list; the numeric prices and
         * commission are turned into strings first.
         */
        fun of(e: JdListEntity) = TaokeGoodsDisplay(e, e.imageInfo?.imageList?.firstOrNull()?.url, e.skuName,
            yuan(e.totalFinalPrice?.toString()), yuan(e.priceInfo?.price?.toString())?.let { "京东价$it" },
            e.userCommission?.toString(), R.mipmap.ic_jd)

        fun of(e: PddListEntity) = TaokeGoodsDisplay(e, e.goodsImageUrl, e.goodsName, yuan(e.total_final_price),
            yuan(e.minGroupPrice)?.let { "拼多多价$it" }, e.commission, R.mipmap.ic_pdd)

        fun of(e: WphListEntity) = TaokeGoodsDisplay(e, e.goodsMainPicture, e.goodsName, yuan(e.total_final_price),
            yuan(e.vipPrice)?.let { "唯品会价$it" }, e.commission, R.mipmap.ic_wph)

        /**
         * Own goods use the sku with the lowest sellingPrice, e.g. skus at 30 and 25 give the 25
         * one; with no skus both prices are null, and the commission is null and the icon 0, so
         * the adapter hides both.
         */
        fun of(e: GoodsDetail): TaokeGoodsDisplay {
            val sku = e.skus?.minByOrNull { it.sellingPrice }
            return TaokeGoodsDisplay(e, e.productPic, e.productName, sku?.let { yuan(it.sellingPrice.toString()) },
                sku?.let { yuan(it.marketPrice.toString()) }, null, 0)
        }

        /**
         * Null or "" gives null; any other value is "¥" followed by
         * StringUtils.formatDoubleTrimmed's text.
         */
        private fun yuan(value: String?): String? =
            if (value.isNullOrEmpty()) null else "¥" + StringUtils.formatDoubleTrimmed(value)
    }
}
