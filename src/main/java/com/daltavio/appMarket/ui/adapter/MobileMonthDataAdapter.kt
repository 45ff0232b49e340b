/*
 * Shows a list of Promotions as selectable cards in a RecyclerView, one card per entry. setData
 * hands in the list and triggers a full rebind. onBindViewHolder then fills the name, tag and
 * price views, and picks the checked or unchecked look from each entry's isChecked. Clicks go out
 * through the ItemOnClickListener set with setItemViewClickListener, carrying the tapped view and
 * its adapter position.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.Promotions
import com.zhy.autolayout.utils.AutoUtils

class MobileMonthDataAdapter(var mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData is called, so getItemCount reports 0 and nothing binds before then.
     */
    private var mSkuList: MutableList<Promotions>? = null

    private var listener: MobileMonthDataAdapter.ItemOnClickListener? = null

    override fun getItemCount(): Int {
        return mSkuList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var holder = holder as MobileMonthDataAdapter.MobileMonthDataHolder
        var mSkuData = mSkuList?.get(position)
        mSkuData?.let {
            it.skuName?.let {
                // When the name contains 元, only its final character is drawn in normal style at
                // 60% size, so in "30元" the "30" stays full size and the "元" shrinks.
                if (it.contains("元")){
                    var text = SpannableString(it)
                    text.setSpan(StyleSpan(Typeface.NORMAL),it.length - 1,it.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text.setSpan(RelativeSizeSpan(0.6f),it.length - 1,it.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.skuNameView.text = text
                }else{
                    holder.skuNameView.text = it
                }

            }
            // A null tag clears the view rather than leaving a recycled card's old text in place.
            holder.descView.text = it.skuTag?.toString() ?: ""
            // If skuDiscFee is anything other than "0", salePrice is shown as is. Otherwise the
            // shown price is salePrice minus configSkuDiscFee, shown as a Double, so "30" and "5" give
            // "25.0". If either value fails to parse, the price view keeps its earlier text.
            if (!it.skuDiscFee.equals("0")) {
                it.salePrice?.let {
                    holder.priceView.text = it
                }
            } else {
                it.salePrice.toBigDecimalOrNull()?.let {
                    salePrice ->
                    it.configSkuDiscFee.toBigDecimalOrNull()?.let {
                        discFee ->  var str = (salePrice - discFee).toDouble().toString()
                        holder.priceView.text = str
                    }
                }
            }

            // The background and the selected icon's visibility are set on both branches, so a
            // recycled card never keeps the look of its previous item.
            it.isChecked.let {
                isCheck ->
                if (isCheck) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_round10_solid_white_stroke_red)
                    holder.selectedView.visibility = View.VISIBLE
                }else {
                    holder.itemView.setBackgroundResource(R.drawable.bg_round10_solid_white_stroke_grey_width2)
                    holder.selectedView.visibility = View.GONE
                }
            }

            // The handler captures the position as it was at bind time and is refreshed only when
            // the card is bound again, which setData ensures by notifying a full change. With no
            // listener set, taps do nothing.
            holder.itemView.setOnClickListener(View.OnClickListener {
                if (listener != null) {
                    listener!!.onItemClick(it, position)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View = LayoutInflater.from(mContext).inflate(
            R.layout.item_mobile_month_sku, parent, false)
        return MobileMonthDataAdapter.MobileMonthDataHolder(
            view
        )
    }


    /**
     * Keeps the caller's list itself, not a copy, so later changes to it, such as toggling
     * isChecked, appear only after another setData or notify call.
     */
    fun setData(mSkuList: MutableList<Promotions>) {
        this.mSkuList = mSkuList
        notifyDataSetChanged()
    }

    /**
     * Returns that same list, or null before setData.
     */
    fun getData(): MutableList<Promotions>? {
        return this.mSkuList
    }


    /**
     * Looks up the four child views once per inflated card so that each bind reuses them.
     */
    class MobileMonthDataHolder(view: View) : RecyclerView.ViewHolder(view) {

        val descView: TextView = view.findViewById<TextView>(R.id.tvDesc)
        val skuNameView: TextView = view.findViewById<TextView>(R.id.tvSkuName)
        val priceView: TextView = view.findViewById<TextView>(R.id.tvPrice)
        val selectedView: ImageView = view.findViewById<ImageView>(R.id.iv_selected)
        init {
            AutoUtils.autoSize(view)
        }
    }

    interface ItemOnClickListener {
        fun onItemClick(view: View?, position: Int)
    }
    fun setItemViewClickListener(listener: MobileMonthDataAdapter.ItemOnClickListener) {
        this.listener = listener
    }

}
