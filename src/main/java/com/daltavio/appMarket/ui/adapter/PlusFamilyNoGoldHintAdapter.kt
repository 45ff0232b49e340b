/*
 * Shows a one-line hint title from a navigation entity, where text marked by square brackets is
 * drawn in red bold with the brackets taken out. setNavItemData only stores the entity and does
 * not call notifyDataSetChanged. The styling happens in onBindViewHolder, which looks up the first
 * '[' and the first ']' and converts those positions into span offsets in the text once the
 * brackets are removed.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

class PlusFamilyNoGoldHintAdapter(context: Context?, layoutHelper: SingleLayoutHelper?, count: Int) : SubAdapter(context, layoutHelper, count) {

    var context: Context? = null
    private var mNavDataEntity: NavChildsEntity? = null
    init {
        this.context = context
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val mHolder:NavPlusFXTXHolder = holder as NavPlusFXTXHolder
        // ttitle must be non-null whenever an entity is set, because the !! on the next check
        // throws on null.
        if (mNavDataEntity != null) {
            val ttitle: String? = mNavDataEntity!!.ttitle

            if (ttitle!!.contains("[") && ttitle.contains("]")) {
                // -1 marks a bracket that has not been found yet, and both loops stop at the first
                // match.
                var start_idx: Int = -1
                var end_idx: Int = -1
                for ((index, item) in mNavDataEntity!!.ttitle.withIndex()) {
                    if (item == '[') {
                        start_idx = index
                        break
                    }
                }

                for ((index, item) in mNavDataEntity!!.ttitle.withIndex()) {
                    if (item == ']') {
                        end_idx = index
                        break
                    }
                }
                // Because the two indices point at different characters they can never be equal,
                // so once both brackets exist this branch always runs.
                if (start_idx != end_idx) {
                    // Brackets are removed; the text they enclosed is shown red and bold
                    var mStringBuilder: SpannableString = SpannableString(mNavDataEntity!!.ttitle.replace("[","").replace("]",""))

                    val mBlueForegroundSpan: ForegroundColorSpan?
                    mBlueForegroundSpan = ForegroundColorSpan(Color.parseColor("#fe0000"))
                    // Removing '[' shifts the enclosed text left by one, so it starts at start_idx
                    // and ends before end_idx-1. For "Earn [gold] now", '[' is at 5 and ']' at 10,
                    // and "gold" covers 5 to 9 (exclusive) in "Earn gold now".
                    mStringBuilder.setSpan(mBlueForegroundSpan!!, start_idx, end_idx-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mStringBuilder.setSpan(StyleSpan(Typeface.BOLD), start_idx, end_idx-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mHolder.titleView.text = mStringBuilder
                }
            } else {
                // Titles without both brackets are shown unchanged.
                mHolder.titleView.text = mNavDataEntity!!.ttitle
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_family_hint, parent, false)
        return NavPlusFXTXHolder(view)
    }

    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val titleView: TextView

        init {
            titleView = itemView.findViewById(R.id.tvTitle)
            AutoUtils.autoSize(itemView)
        }
    }

    fun setNavItemData(data: NavChildsEntity?) {
        this.mNavDataEntity = data
    }
}
