/*
 * Lists one category's goods followed by the ad nav entries, all in one view type. Positions below
 * goods.size are goods; the rest index ads after subtracting goods.size. setData replaces both
 * lists together and redraws, and a null ads list counts as empty. Goods rows route to
 * GoodsDetailActivity with productId and this adapter's categoryId, and ad rows go through the nav
 * entity helper.
 */
package com.daltavio.appMarket.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.PromotionPaid.PromotionHomeActivity
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.NavExtendParameterUtil

/**
 * The goods to promote of one category, with the navigation's ad entries after them. A goods row
 * opens the goods, an ad row its target.
 */
class PromoteGoodsListAdapter(private val activity: PromotionHomeActivity, private val categoryId: String?) :
        RecyclerView.Adapter<PromoteGoodsListAdapter.GoodsHolder>() {

    /**
     * Both lists start empty, so the count is 0 before setData.
     */
    private var goods: List<GoodsDetail> = ArrayList()
    private var ads: List<NavChildsEntity> = ArrayList()

    fun setData(goods: List<GoodsDetail>, ads: List<NavChildsEntity>?) {
        this.goods = goods
        this.ads = ads ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * E.g. 3 goods and 2 ads give 5 rows; positions 3 and 4 bind ads 0 and 1.
     */
    override fun getItemCount(): Int = goods.size + ads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsHolder {
        return GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_promote_goods, parent, false))
    }

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        if (position < goods.size) {
            val item = goods[position]
            holder.tvName.text = item.productName
            // Only the first sku's price and commission are shown; with no skus both texts are
            // blank.
            val sku = item.skus?.firstOrNull()
            holder.tvPrice.text = if (sku?.sellingPrice == null) "" else "¥${sku.sellingPrice}"
            // The !! holds because a false isNullOrEmpty means both sku and its commission are
            // non-null.
            holder.tvCommission.text = if (sku?.commission.isNullOrEmpty()) "" else "赚¥${sku!!.commission}"
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("productId", item.productId)
                // categoryId may be null and is passed on as it is.
                bundle.putString("categoryId", categoryId)
                Router.build("GoodsDetailActivity").with(bundle).go(activity)
            }
        } else {
            val ad = ads[position - goods.size]
            holder.tvName.text = ad.navName
            // The price and commission are cleared because ad rows reuse the goods holder, and a
            // recycled goods row would otherwise keep its texts.
            holder.tvPrice.text = ""
            holder.tvCommission.text = ""
            holder.itemView.setOnClickListener { NavExtendParameterUtil.navigateByEntity(activity, ad) }
        }
    }

    class GoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvPromoteGoodsName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPromoteGoodsPrice)
        val tvCommission: TextView = itemView.findViewById(R.id.tvPromoteGoodsCommission)
    }
}
