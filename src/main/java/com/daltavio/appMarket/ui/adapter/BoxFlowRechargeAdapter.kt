/*
 * Binds a list of Skus to recharge items in one of two layouts, chosen once when the adapter is
 * built. The row layout has a renew button, an HTML description and a price drawn in mixed text
 * sizes. The grid layout shows plain prices in yuan. The fixed type flows from frg_type through
 * getItemViewType into onCreateViewHolder, which inflates the matching layout. It also flows into
 * BoxFlowViewHolder, which looks up only that layout's views and leaves the rest null, so
 * onBindViewHolder reaches every view through null-safe calls. Taps are reported to the single
 * ItemClick listener as the bound position.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.utils.StringUtils
import com.zhy.autolayout.utils.AutoUtils

/**
 * Any type other than TYPE_ROW gets the grid layout and the grid binding, so only TYPE_GRID and
 * TYPE_ROW give a defined look.
 */
class BoxFlowRechargeAdapter(var context: Context, type: Int, flowRechargeList: ArrayList<Skus>) : RecyclerView.Adapter<BoxFlowRechargeAdapter.BoxFlowViewHolder>() {
    var frg_type: Int = type
    var list: ArrayList<Skus> = flowRechargeList
    /**
     * While this is null, taps are ignored, because each click handler calls it with ?.
     */
    public var listener : ItemClick? = null
    /**
     * Each branch sets every view it uses, including visibility in both directions, because
     * recycled holders still show the previous item's state.
     */
    override fun onBindViewHolder(myHolder: BoxFlowViewHolder, position: Int) {
        if (frg_type == TYPE_ROW) {
            // SP_PERIOD and goodsName come from skuAttrGroup. A missing or non-String value
            // becomes null through as?, which blanks the name and the description.
            var name = list.get(position).skuAttrGroup.get("SP_PERIOD") as? String
            myHolder.getItem_sku_name()?.text = name

            var desNameTemp = list.get(position).skuAttrGroup.get("goodsName") as? String
            if (desNameTemp != null) {
                // The overload that takes flags exists only from API 24, so older devices use the
                // single-argument form.
                myHolder.getTvSkuDesc()?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(desNameTemp, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(desNameTemp)
                }
            } else {
                myHolder.getTvSkuDesc()?.text = ""
            }
            // The row layout's button always reads as renew; the grid branch labels its own item
            // as recharge.
            myHolder.getItem_sku_operate()?.text = "续费"
            // For example, if the formatted selling price is "12.5", contentText is "¥12.5" and
            // index is 3. The spans cover "¥" at size 36, "12" at size 48, and ".5" at size 36.
            val contentText = StringBuilder("¥")
                .append(StringUtils.formatDoubleTrimmed(list.get(position).sellingPrice))
                .toString()
            val index = contentText.indexOf(".")
            val style = SpannableString(contentText)
            // The currency sign at position 0 is always drawn at the smaller size.
            style.setSpan(AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(36)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Because "¥" sits at position 0, a found dot always has an index of at least 1. This
            // test therefore only separates the found and not-found cases.
            if (index > 0 && index < contentText.length) {
                style.setSpan(AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(48)), 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                style.setSpan(AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(36)), index, contentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // With no dot, as in "¥30", everything after the sign is drawn at the larger size.
                style.setSpan(AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(48)), 1, contentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            myHolder.getItem_sku_price()?.text = style

            // Draws the market price struck through, to contrast it with the selling price above.
            myHolder.getTvMarkingPrice()?.getPaint()?.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            var marketPriceText = StringBuilder()
                .append("¥")
                .append(StringUtils.formatDoubleTrimmed(list.get(position).marketPrice))
                .toString()
            myHolder.getTvMarkingPrice()?.text = marketPriceText
            myHolder.getItem_sku_des()?.text = list.get(position).productDesc
            // A null or empty tag hides the tag view.
            if (TextUtils.isEmpty(list.get(position).tag)) {
                myHolder.getItem_sku_tag()?.visibility = View.GONE
            } else {
                myHolder.getItem_sku_tag()?.visibility = View.VISIBLE
                myHolder.getItem_sku_tag()?.text = list.get(position).tag
            }


            // The divider is hidden under the last item only.
            if (position == list.size - 1) {
                myHolder.getLine()?.visibility = View.GONE
            } else {
                myHolder.getLine()?.visibility = View.VISIBLE
            }

            // In the row layout only the button reacts to taps; the grid branch makes the whole
            // item clickable instead.
            myHolder.getItem_sku_operate()?.setOnClickListener {
                listener?.onItemClick(position)
            }

        } else {
            // Grid binding uses the views found for the grid layout and appends "元" to the
            // formatted prices instead of prefixing "¥".
            myHolder.getItem_market_price()?.getPaint()?.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            myHolder.getItem_market_price()?.text = StringUtils.formatDoubleTrimmed(list.get(position).marketPrice) + "元"
            myHolder.getItem_sku_price()?.text =
                StringUtils.formatDoubleTrimmed(list.get(position).sellingPrice) + "元"
            myHolder.getItem_sku_name()?.text = list.get(position).skuName


            if (TextUtils.isEmpty(list.get(position).tag)) {
                myHolder.getItem_skus_tag()?.visibility = View.GONE
            } else {
                myHolder.getItem_skus_tag()?.visibility = View.VISIBLE
                myHolder.getItem_skus_tag()?.text = list.get(position).tag
            }

            myHolder.getItem_sku_name()?.text = list.get(position).skuName
            myHolder.getItem_sku_operate()?.text = "充值"
            myHolder.itemView.setOnClickListener {
                listener?.onItemClick(position)

            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every position reports the same type, so all holders in one adapter share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return frg_type
    }

    /**
     * Swaps in a new list reference and redraws every item; the list passed in is not copied.
     */
    fun setData(ls:ArrayList<Skus>){
       list = ls
        notifyDataSetChanged()
    }

    fun setOnclickListener(li:ItemClick){
        listener = li
    }

    /**
     * viewType always equals frg_type here, and the holder is given frg_type so it looks up the
     * ids of the inflated layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoxFlowViewHolder {

        return if (frg_type == TYPE_ROW) {
            BoxFlowViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_recharge_flow, parent, false), frg_type
            )
        } else {
            BoxFlowViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_recharge_flow_grid, parent, false), frg_type
            )
        }
    }

    /**
     * These values are both the constructor's type argument and the view type handed to the
     * holder.
     */
    companion object {
        const val TYPE_GRID = 1
        const val TYPE_ROW = 2
    }

    /**
     * Holds views for either layout in one class. Fields not found for the active layout stay
     * null.
     */
    class BoxFlowViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        private var item_market_price: TextView? = null
        private var item_sku_des: TextView? = null
        private var item_sku_name: TextView? = null
        private var item_sku_operate: TextView? = null
        private var item_sku_price: TextView? = null
        private var item_sku_tag: TextView? = null
        private var item_skus_tag: TextView? = null
        private var line: View? = null
        private var tvMarkingPrice: TextView? = null
        private var tvSkuDesc: TextView? = null

        init {
            AutoUtils.autoSize(itemView)
            // 2 is the value of TYPE_ROW.
            if (2 == viewType) {
                item_sku_operate = itemView.findViewById(R.id.item_sku_operate)
                item_sku_name = itemView.findViewById(R.id.item_sku_name)
                tvSkuDesc = itemView.findViewById(R.id.tvSkuDesc)
                item_sku_price = itemView.findViewById(R.id.item_sku_price)
                tvMarkingPrice = itemView .findViewById(R.id.tvMarkingPrice)
                item_sku_tag = itemView .findViewById(R.id.item_sku_tag)
                item_sku_des = itemView .findViewById(R.id.item_sku_des)
                line = itemView .findViewById(R.id.line)
            } else {
                // The grid ids are stored in the same item_sku_name and item_sku_price fields the
                // row uses, so both binding branches can share those getters.
                item_sku_name = itemView .findViewById(R.id.skus_name)
                item_sku_price = itemView .findViewById(R.id.skus_price)
                item_skus_tag = itemView .findViewById(R.id.skus_tag)
                item_market_price = itemView .findViewById(R.id.market_price)
            }
        }

        fun getItem_market_price(): TextView? {
            return item_market_price
        }

        fun getItem_sku_des(): TextView? {
            return item_sku_des
        }

        fun getItem_sku_name(): TextView? {
            return item_sku_name
        }

        fun getItem_sku_operate(): TextView? {
            return item_sku_operate
        }

        fun getItem_sku_price(): TextView? {
            return item_sku_price
        }

        fun getItem_sku_tag(): TextView? {
            return item_sku_tag
        }

        fun getItem_skus_tag(): TextView? {
            return item_skus_tag
        }

        fun getLine(): View? {
            return line
        }

        fun getTvMarkingPrice(): TextView? {
            return tvMarkingPrice
        }

        fun getTvSkuDesc(): TextView? {
            return tvSkuDesc
        }

        /**
         * These setters replace the views found in init; the adapter itself does not call them.
         */
        fun setItem_market_price(item_market_price:TextView?) {
            this.item_market_price = item_market_price
        }

        fun setItem_sku_des(item_sku_des:TextView?) {
            this.item_sku_des = item_sku_des
        }

        fun setItem_sku_name(item_sku_name:TextView?) {
            this.item_sku_name = item_sku_name
        }

        fun setItem_sku_operate(item_sku_operate:TextView?) {
            this.item_sku_operate = item_sku_operate
        }

        fun setItem_sku_price(item_sku_price:TextView?) {
            this.item_sku_price = item_sku_price
        }

        fun setItem_sku_tag(item_sku_tag:TextView?) {
            this.item_sku_tag = item_sku_tag
        }

        fun setItem_skus_tag(item_skus_tag:TextView?) {
            this.item_skus_tag = item_skus_tag
        }

        fun setLine(line:View?) {
            this.line = line
        }

        fun setTvMarkingPrice(tvMarkingPrice:TextView?) {
            this.tvMarkingPrice = tvMarkingPrice
        }

        fun setTvSkuDesc(tvSkuDesc:TextView?) {
            this.tvSkuDesc = tvSkuDesc
        }
    }


    /**
     * Receives the adapter position that was bound when the click listener was attached.
     */
    interface ItemClick {
        fun onItemClick(position: Int)
    }
}
