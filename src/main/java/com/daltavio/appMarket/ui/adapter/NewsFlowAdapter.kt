/*
 * Shows news items in a RecyclerView, using one of two row layouts per item: a small thumbnail row
 * or a full-width image row. setData replaces the whole list and records whether more pages
 * follow. Binding then sets each row's background by its position, puts a HOT or NEW icon before
 * flagged titles, loads the picture through Glide and hides the divider on the final row once no
 * next page exists. Tapping a row logs an analytics event and marks the item read in the local
 * database. It then opens either a web page built from url plus the item id, or native screens
 * listed in the item's JSON jump links.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.base.db.GreenDaoUtils
import com.daltavio.base.entity.base.LifeNewsInfo
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.RoundedBitmapTransformation
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.ui.widget.CenteredImageSpan
import com.daltavio.base.utils.span.setBoldRange
import com.daltavio.base.utils.span.setBoldSpan
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import org.json.JSONArray
import org.json.JSONObject

class NewsFlowAdapter(var context: Context?,var url: String? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the adapter's own copy of the items, so setData can clear and refill it without
     * touching the caller's list.
     */
    private val mData = mutableListOf<LifeNewsInfo>()
    /**
     * Starts true, so no divider is hidden until setData reports that the last page has loaded.
     */
    private var hasNextPage = true
    companion object {
        private const val TYPE_SMALL_IMAGE = 0
        private const val TYPE_LARGE_IMAGE = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only a summary of exactly "1" selects the large-image layout; any other value, including
        // null, gives the small one.
        return if (mData[position].summary == "1") {
            TYPE_LARGE_IMAGE
        } else {
            TYPE_SMALL_IMAGE
        }
    }

    override fun getItemCount(): Int {
       return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LogUtils.e("NewsFlowAdapter", "pos:$position")
        // The first row gets rounded top corners, the last row rounded bottom corners and the rows
        // between a plain white background; with a single item, position 0 matches first, so it
        // gets only the top shape.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_top_16)
        } else if (position == mData.size - 1) {
            holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_bottom_16)

        } else {
            holder.itemView.setBackgroundResource(R.color.white)
        }
        if (holder is SmallImageFlowHolder) {
            holder.tvCreateTime.text = mData[position].createTime
            val msgFlag = mData[position].msgFlag
            // Parsed as (flag is HOT) or (flag is NEW), both case-insensitive, with each side
            // checking msgFlag for null itself.
            if (msgFlag != null && (msgFlag.equals("HOT", true) ) || (msgFlag != null && msgFlag.equals("NEW", true))) {
                // The three leading spaces give the icon span a character to cover: index 0
                // becomes the icon, and bold is applied from index 1 to the end, which also covers
                // the two remaining spaces.
                val s = "   ${mData[position].title}"
                var spanString = SpannableString(s)
                spanString.setSpan(CenteredImageSpan(this.context!!, if (msgFlag.equals("HOT", true)) R.mipmap.icon_hot else R.mipmap.icon_new), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.tvContent.setBoldSpan(spanString, 1, s.length)
            } else {
                holder.tvContent.setBoldRange(mData[position].title)
            }

            // A count of zero or below hides the whole viewer block rather than showing "0".
            if (mData[position].clickCount > 0) {
                holder.layoutViewer.visibility = View.VISIBLE
                holder.tvViewerCount.text = mData[position].clickCount.toString()
            } else {
                holder.layoutViewer.visibility = View.GONE
            }

            Glide.with(context)
                    // 设置资源路径
                    .load(ApiUrls.toXFolderUrl(mData[position].picUrl))
                    // 给予一个适当的形变方式
                    .bitmapTransform(CenterCrop(context), RoundedBitmapTransformation(context, 6))
                    // 设置占位图
                    .placeholder(R.drawable.default_image_gray_corner_bg)
                    // 装载的容器
                    .into(holder.ivIcon)
            // The divider is hidden only on the very last row, and only when setData said no next
            // page exists; otherwise the next page's rows continue below it.
            if (!hasNextPage && position == mData.size - 1) {
                holder.bottomLine.visibility = View.GONE
            } else {
                holder.bottomLine.visibility = View.VISIBLE
            }
        } else if (holder is LargeImageFlowHolder) {
            holder.tvLargeCreateTime.text = mData[position].createTime
            val msgFlag = mData[position].msgFlag
            if (msgFlag != null && (msgFlag.equals("HOT", true) ) || (msgFlag != null && msgFlag.equals("NEW", true))) {
                val s = "   ${mData[position].title}"
                var spanString = SpannableString(s)
                spanString.setSpan(CenteredImageSpan(this.context!!, if (msgFlag.equals("HOT", true)) R.mipmap.icon_hot else R.mipmap.icon_new), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.tvLargeContent.setBoldSpan(spanString, 1, s.length)
            } else {
                holder.tvLargeContent.setBoldRange(mData[position].title)
            }
            if (mData[position].clickCount > 0) {
                holder.layoutLargeViewer.visibility = View.VISIBLE
                holder.tvLargeViewerCount.text = mData[position].clickCount.toString()
            } else {
                holder.layoutLargeViewer.visibility = View.GONE
            }
            // Reset on every bind because a recycled holder may still be hidden from an earlier
            // failed load in onException.
            holder.ivLargeIcon.visibility = View.VISIBLE
            Glide.with(context)
                    // 设置资源路径
                    .load(ApiUrls.toXFolderUrl(mData[position].picUrl))
                    .listener(object : RequestListener<String, GlideDrawable> {
                        // Hides the image area when loading fails; returning false lets Glide
                        // carry on with its normal failure handling.
                        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                            LogUtils.e("NewsFlowAdapter", "resource is null:$e")
                            holder.ivLargeIcon.visibility = View.GONE
                            return false
                        }

                        // Returning true tells Glide the listener has handled the result, so the
                        // drawable is set here by hand after the view is resized.
                        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean, isFromMemoryCache: Boolean): Boolean {
                            LogUtils.e("NewsFlowAdapter", "resource is null:${resource == null}")
                            val imgWidth = resource?.intrinsicWidth
                            val imgHeight = resource?.intrinsicHeight

                            // Keep the image's aspect ratio at the view's current width
                            val icWidth = holder.ivLargeIcon.width
                            // Height is scaled to keep the picture's aspect ratio at the view's
                            // current width, using integer division; for example, a 400×300 image
                            // in a 1080-wide view gives 300 * 1080 / 400 = 810.
                            val icHeight = imgHeight!! * icWidth / imgWidth!!

                            val layoutParams = holder.ivLargeIcon.layoutParams
                            layoutParams.width =icWidth
                            layoutParams.height = icHeight
                            holder.ivLargeIcon.layoutParams = layoutParams
                            holder.ivLargeIcon.setImageDrawable(resource)

                            return true
                        }
                    })
                    .into(holder.ivLargeIcon)
            // Same last-row rule as the small layout, applied to this layout's own divider.
            if (!hasNextPage && position == mData.size - 1) {
                holder.bottomLargeLine.visibility = View.GONE
            } else {
                holder.bottomLargeLine.visibility = View.VISIBLE
            }
        }
        // The handler reads mData at the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            val map = HashMap<String, String>()
            map.put(StatEventKeys.businessNameKey, mData[position].title)
            MobclickAgent.onEvent(context, StatEventKeys.v610RecommendDhwzClick, map)
            // Opened, so read: the life tab's news dot no longer counts it.
            GreenDaoUtils.getInstance().updateNewsStatus(mData[position])
            // With no native jump link, the item opens in the web view; pushUrl and the share link
            // are both url + id + "?offset=" + position, so id 42 at position 3 gives url followed
            // by "42?offset=3".
            if (mData[position].jumpLinkAndroid.isNullOrEmpty()) {
                val info = ShareH5Info()
                info.setNavShare(true)
                info.setShareType("shareWeb")
                info.setShareTitle(mData[position].title)
                info.setShareText("最新资讯尽在掌上汇")
                info.setShareLogoUrl(ApiUrls.toXFolderUrl(mData[position].picUrl))
                val longUrl = "$url${mData[position].id}?offset=$position"
                info.setShareLongUrl(longUrl)
                val bundle = Bundle()
                // The share info travels as a Serializable under this key, together with flags
                // that hide the title bar and the close control.
                bundle.putSerializable("web_view_shareFlag", info)
                bundle.putString("pushUrl", "$url${mData[position].id}?offset=$position")
                bundle.putString("noClose", "true")
                bundle.putBoolean("isShowTitle", false)
                Router.build("webView").with(bundle).go(context)
            } else {
                try {
                    // jumpLinkAndroid is read as a JSON array of objects, and every object whose
                    // type is "android" is passed whole, as a string, to native navigation; if
                    // several match, navigation is called once for each.
                    val jsonArray = JSONArray(mData[position].jumpLinkAndroid)
                    val size = jsonArray.length()
                    for (i in 0 until size) {
                       val jsonOO: JSONObject = jsonArray.optJSONObject(i)
                        if (jsonOO.has("type")) {
                            val type = jsonOO.optString("type")
                            if ("android" == type) {
                                NavExtendParameterUtil.navigateByNative(context!!, jsonOO.toString())
                            }
                        }
                    }
                } catch (e: Throwable) {
                    LogUtils.logError(e.message)
                }
            }

        }

    }



    /**
     * Any view type other than TYPE_SMALL_IMAGE inflates the large layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_SMALL_IMAGE) {
            var view = LayoutInflater.from(context).inflate(R.layout.nav_information_flow_small_image_item, parent,false)
            return SmallImageFlowHolder(view)
        } else {
            var view = LayoutInflater.from(context).inflate(R.layout.nav_information_flow_large_image_item, parent,false)
            return LargeImageFlowHolder(view)
        }

    }

    inner class SmallImageFlowHolder(var item: View) : RecyclerView.ViewHolder(item) {
        /**
         * This init block is declared before the properties, so the layout is auto-sized once per
         * created holder, before the child views are looked up.
         */
        init {
            AutoUtils.autoSize(itemView)
        }

        var ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        var tvContent: TextView = itemView.findViewById(R.id.tvContent)
        var tvCreateTime: TextView = itemView.findViewById(R.id.tvCreateTime)
        var layoutViewer: AutoLinearLayout = itemView.findViewById(R.id.layoutViewer)
        var tvViewerCount: TextView = itemView.findViewById(R.id.tvViewerCount)
        var bottomLine: View = itemView.findViewById(R.id.bottomLine)
    }

    inner class LargeImageFlowHolder(var item: View) : RecyclerView.ViewHolder(item) {
        init {
            AutoUtils.autoSize(itemView)
        }
        var ivLargeIcon: ImageView = itemView.findViewById(R.id.ivLargeIcon)
        var tvLargeContent: TextView = itemView.findViewById(R.id.tvLargeContent)
        var tvLargeCreateTime: TextView = itemView.findViewById(R.id.tvLargeCreateTime)
        var layoutLargeViewer: AutoLinearLayout = itemView.findViewById(R.id.layoutLargeViewer)
        var tvLargeViewerCount: TextView = itemView.findViewById(R.id.tvLargeViewerCount)
        var bottomLargeLine: View = itemView.findViewById(R.id.bottomLargeLine)
    }

    /**
     * Replaces everything rather than appending. hasNextPage is stored before
     * notifyDataSetChanged, so the rebind already applies the new last-row divider rule.
     */
    fun setData(data: List<LifeNewsInfo>, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
