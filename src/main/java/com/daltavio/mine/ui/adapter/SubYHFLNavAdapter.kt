/*
 * Lists navigation entries as rows, each with an image, a name, an optional description and a
 * button that opens the entry's target. setData replaces the backing list, and onBindViewHolder
 * fills a YHFLServiceHolder from the entry at that position. The button label passes through
 * setNumColor, which drops square brackets and styles the first bracketed span in bold red. Button
 * taps also record an analytics event through MobclickAgent.
 */
package com.daltavio.mine.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.widget.GlideRoundTransform
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.mine.R
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

class SubYHFLNavAdapter(var mContext: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<SubYHFLNavAdapter.YHFLServiceHolder>() {
    private val dataList: MutableList<NavChildsEntity> =
        mutableListOf<NavChildsEntity>()

    override fun onBindViewHolder(holder: YHFLServiceHolder, position: Int) {
        val data = dataList[position]
        // The picture URI is turned into a full URL through ApiUrls, then center-cropped and
        // passed through GlideRoundTransform; a grey placeholder shows until loading finishes.
        Glide.with(mContext)
            .load(ApiUrls.toXFolderUrl(data.navPictureUri))
            .bitmapTransform(CenterCrop(mContext), GlideRoundTransform(mContext, 6))
            .placeholder(R.drawable.default_image_gray_rectangle_bg)
            .into(holder.ivIcon)
        // Name and button text are only written when non-empty; otherwise the holder keeps
        // whatever text it already shows.
        if (!TextUtils.isEmpty(data.navName)) holder.tvFLName.text = data.navName
        // An empty description sets the tag to INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (!TextUtils.isEmpty(data.desc)) {
            holder.tvFLdec.visibility = View.VISIBLE
            holder.tvFLdec.text = data.desc
        } else
            holder.tvFLdec.visibility = View.INVISIBLE
        holder.tvBtnBuy.setOnClickListener {
            // The target comes entirely from the entity's own fields via NavExtendParameterUtil;
            // the click event is logged after navigation is started.
            NavExtendParameterUtil.navigateByEntity(mContext, data)
            MobclickAgent.onEvent(mContext, StatEventKeys.YHFL_NAV_BUTTON_CLICK)
        }
        if (!TextUtils.isEmpty(data.buttonText)) holder.tvBtnBuy.text = setNumColor(data.buttonText)
    }

    override fun getItemCount(): Int = dataList.size


    fun setData(list: List<NavChildsEntity>?) {
        // A null list is ignored: the current rows stay and no refresh happens.
        if (list != null) {
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YHFLServiceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sub_nav_yhfl_item, parent, false)
        return YHFLServiceHolder(view)
    }


    // Strips the brackets and highlights the text that was between them
    fun setNumColor(st: String): SpannableStringBuilder {
        // Both brackets must be present; text without them is returned unstyled as a plain
        // SpannableStringBuilder.
        if (st.contains("[") && st.contains("]")) {
            var start = -1
            // Only the first '[' and the first ']' are used; any further brackets are still
            // removed by the replace below but get no styling.
            for (i in 0 until st.length) {
                if (st.get(i) == '[') {
                    start = i
                    break
                }
            }
            var end = -1
            for (i in 0 until st.length) {
                if (st[i] == ']') {
                    end = i
                    break
                }
            }
            val sp = st.replace("[", "").replace("]", "")
            val ss = SpannableStringBuilder(sp)

            // Removing '[' shifts the bracketed text left by one, so in sp it runs from start to
            // end - 1. For example, "Buy [3] now" gives start 4 and end 6, sp becomes "Buy 3 now",
            // and the span 4..5 covers "3".
            if (start != end) {
                val clr: Int = Color.parseColor("#ff1314")
                ss.setSpan(ForegroundColorSpan(clr), start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(StyleSpan(Typeface.BOLD), start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return ss;
        } else {
            return SpannableStringBuilder(st)
        }
    }

    class YHFLServiceHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Autosizing runs once when the holder is created, before the child views are looked up
         * below.
         */
        init {
            AutoUtils.autoSize(itemView)
        }

        var ivIcon = itemView.findViewById(R.id.ivIcon) as ImageView
        var tvFLName = itemView.findViewById(R.id.tv_itemName) as TextView
        var tvFLdec = itemView.findViewById(R.id.tv_itemTag) as TextView
        var tvBtnBuy = itemView.findViewById(R.id.btn_buy) as TextView
    }
}
