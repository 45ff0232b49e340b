/*
 * Shows the box shop as one head row followed by one row for each sku, with a sku row opening that
 * product's detail. Setting dataList or commissionAccount redraws the whole list, but childsEntity
 * does not. Its value only appears once something else triggers a redraw, so it should be set
 * before one of the other two.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.box.BoxGoodsListResultEntity

/**
 * The box shop: a head row (the box block of the page and the commission the user can spend),
 * then one row a sku; a sku row opens its goods.
 */
class BoxCShopAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: List<BoxGoodsListResultEntity.Data> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var commissionAccount: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Has no redrawing setter, unlike the two fields above.
     */
    var childsEntity: NavChildsEntity? = null

    /**
     * Position 0 is always the head, and every later position is a sku.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEAD else TYPE_SKU

    /**
     * The extra row is the head, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = dataList.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEAD) {
            HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_box_shop_head, parent, false))
        } else {
            SkuHolder(LayoutInflater.from(context).inflate(R.layout.item_box_shop_sku, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeadHolder) {
            holder.tvBlock.text = childsEntity?.navName
            // With no block entity, its name view is hidden rather than left blank.
            holder.tvBlock.visibility = if (childsEntity == null) View.GONE else View.VISIBLE
            // An empty or missing balance leaves the commission line blank, while "35" shows as
            // "可用佣金：35元".
            holder.tvCommission.text = if (commissionAccount.isNullOrEmpty()) "" else "可用佣金：${commissionAccount}元"
            return
        }
        val skuHolder = holder as SkuHolder
        // The head takes position 0, so sku rows are shifted by one: position 1 shows dataList[0].
        val data = dataList[position - 1]
        val sku = data.sku
        // When the sku name is missing or empty, the shadow product name is used instead.
        skuHolder.tvName.text = if (sku?.skuName.isNullOrEmpty()) sku?.shadowProductName else sku?.skuName
        // The price is printed as its raw value, so 12.5 shows as "¥12.5" with no fixed number of
        // decimals.
        skuHolder.tvPrice.text = if (sku?.sellingPrice == null) "" else "¥${sku.sellingPrice}"
        skuHolder.itemView.setOnClickListener {
            // A row without a sku still takes clicks but does nothing.
            if (sku != null) {
                val bundle = Bundle()
                bundle.putString("productId", sku.productId)
                bundle.putString("skuId", sku.skuId)
                // GoodsDetailActivity reads only productId and preselects the cheapest sku. skuId
                // rides along in the extras that its buy step forwards to the order.
                Router.build("GoodsDetailActivity").with(bundle).go(context)
            }
        }
    }

    class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBlock: TextView = itemView.findViewById(R.id.tvShopBlock)
        val tvCommission: TextView = itemView.findViewById(R.id.tvShopCommission)
    }

    class SkuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvShopSkuName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvShopSkuPrice)
    }

    companion object {
        private const val TYPE_HEAD = 0
        private const val TYPE_SKU = 1
    }
}
