/*
 * Shows a single hint line in a vlayout list, whose text comes from the title of a
 * NavChildsEntity. setNavItemData stores the entity and triggers a rebind. onBindViewHolder then
 * writes the title into the item. If the title contains both '[' and ']', the brackets are removed
 * and the text between them is drawn in red bold. Otherwise the title is shown unchanged.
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

class PlusNoGoldHintAdapter(context: Context?, helper: SingleLayoutHelper?, count: Int) : SubAdapter(context, helper, count) {
    /**
     * While this is null, binding leaves the title text as it was.
     */
    private var mNavDataEntity: NavChildsEntity? = null
    var context :Context? = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_gold_hint, parent, false)
        return NavPlusFXTXHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewHolder = holder as NavPlusFXTXHolder
        if (mNavDataEntity != null) {
            //金币提示
            if (mNavDataEntity!!.ttitle.contains("[")&&mNavDataEntity!!.ttitle.contains("]")){
                // Both loops find the first occurrence, so with several bracket pairs only the
                // first '[' and the first ']' mark the span.
                var openIndex = 0
                var closeIndex = 0
                for (i in 0 until mNavDataEntity!!.ttitle.length){
                    if (mNavDataEntity!!.ttitle[i].toInt() == '['.toInt()){
                        openIndex = i
                        break
                    }
                    openIndex = -1
                }
                for (j in 0 until mNavDataEntity!!.ttitle.length){
                    if (mNavDataEntity!!.ttitle[j].toInt() == ']'.toInt()){
                        closeIndex = j
                        break
                    }
                    closeIndex= -1
                }
                // Both characters are known to be present and they differ, so the two indices
                // always differ and this branch is taken.
                if (openIndex != closeIndex ){
                    // Removing '[' shifts the later characters left by one, hence the end of
                    // closeIndex - 1. Example: "领取[100]金币" has '[' at 2 and ']' at 6. That gives
                    // "领取100金币" with span [2, 5), which covers "100" in red bold.
                    var s = SpannableString(mNavDataEntity!!.ttitle.replace("[", "").replace("]",""))
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#fe0000"))
                    s.setSpan(colorSpan, openIndex, closeIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    //设置为加粗
                    val bssball = StyleSpan(Typeface.BOLD)

                    s.setSpan(bssball, openIndex, closeIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewHolder.titleText.text = s
                }
            }else{
                // A title containing only one of the two brackets also ends up here and is shown
                // as-is.
                viewHolder.titleText.text = mNavDataEntity!!.ttitle
            }
        }
    }





    /**
     * Inner class, so it keeps a reference to its adapter. AutoUtils.autoSize runs on the item
     * view before the title lookup.
     */
    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView

        init {
            AutoUtils.autoSize(itemView)
            titleText = itemView.findViewById(R.id.tvTitle)
        }
    }

    /**
     * Passing null does not clear the text. The rebind then skips the update and the previous
     * title stays.
     */
    fun setNavItemData(data: NavChildsEntity?) {
        mNavDataEntity = data
        notifyDataSetChanged()
    }


}
