/*
 * Binds a list of goods to hot-travel cards in a RecyclerView. Each card gets a rounded product
 * image, the name, up to two optional tags, the lowest SKU selling price with a smaller decimal
 * part, and a struck-through market price when it differs. A tap records an analytics event and
 * opens the travel detail screen with the product id and the current category id. setData replaces
 * the whole list and redraws everything. Any exception while binding is caught and logged rather
 * than thrown.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.TravelDetailActivity
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.UmengId
import com.daltavio.base.utils.ViewClickUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import java.util.HashMap

class TravelHotItemAdapter(var mContext: Context?) :
    RecyclerView.Adapter<TravelHotItemAdapter.ItemHolder>() {

    /**
     * Holds the list as given by setData; null means the list shows nothing.
     */
    private var datas: List<GoodsDetail>? = null
    /**
     * Read when a card is tapped, not when it is bound, so a later setCategoryId call still
     * affects cards already on screen.
     */
    private var categoryId: String? = null

    override fun getItemCount(): Int {
        // A null list counts as empty, so nothing is bound until setData supplies items.
        return if (datas != null) datas!!.size else 0
    }

    fun setCategoryId(categoryId: String?) {
        this.categoryId = categoryId
    }

    fun setData(datas: List<GoodsDetail>?) {
        this.datas = datas
        // Refreshes every row, because the adapter cannot tell which items changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_travel_hot, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        try {
            datas?.let {
                // Position comes from the current list; the catch below logs an IndexOutOfBounds
                // error if the list and the shown rows disagree.
                val detail: GoodsDetail = it[position]
                //圆角
                val roundedCornersTransformation =
                    RoundedBitmapTransform(
                        mContext,
                        AutoUtils.getPercentWidthSize(10).toFloat()
                    )
                roundedCornersTransformation.setSquareCorners(true, true, true, true)
                //加载图片
                Glide.with(mContext)
                    .load(ApiUrls.toXFolderUrl(detail.productPic))
                    .bitmapTransform(roundedCornersTransformation)
                    .placeholder(R.mipmap.ic_travel_sku_nopic)
                    .error(R.mipmap.ic_travel_sku_nopic)
                    .into(holder.icon)

                holder.name.text = detail.productName

                val tag = detail.tag
                val detailsTag = detail.detailsTag
                // The tag row is hidden only when both tags are null or empty; otherwise each tag
                // is shown or hidden on its own.
                if (tag.isNullOrEmpty() && detailsTag.isNullOrEmpty()) {
                    holder.tagsLayout.visibility = View.GONE
                } else {
                    holder.tagsLayout.visibility = View.VISIBLE
                    if (!detail.tag.isNullOrEmpty()) {
                        holder.tag.visibility = View.VISIBLE
                        holder.tag.text = detail.tag
                    } else {
                        // Recycled holders may still show a previous item's tag, so the empty case
                        // has to set GONE explicitly.
                        holder.tag.visibility = View.GONE
                    }
                    if (!detail.detailsTag.isNullOrEmpty()) {
                        holder.detailsTag.visibility = View.VISIBLE
                        holder.detailsTag.text = detail.detailsTag
                    } else {
                        holder.detailsTag.visibility = View.GONE
                    }
                }
                // The lowest-priced SKU sets the card's price; for selling prices 199.5, 88 and
                // 120, sorting ascending picks 88.
                if (detail.skus != null && detail.skus.size > 0) {
                    //显示最低价
                    val sku = detail.skus.sortedBy { it.sellingPrice }[0]

                    //售价
                    val spannableString = "" + StringUtils.formatDoubleTrimmed(sku.sellingPrice)
                    // The currency unit is hidden only when the formatted price text is empty.
                    if (TextUtils.isEmpty(spannableString)) {
                        holder.priceUnit.visibility = View.GONE
                    } else {
                        holder.priceUnit.visibility = View.VISIBLE
                    }
                    val index: Int = spannableString.indexOf(".")
                    // Shrinks everything from the dot to the end; for "88.5" the dot is at index
                    // 2, so ".5" is drawn at 0.647 of the normal size and "88" keeps full size.
                    if (index >= 0) {
                        val ssb = SpannableString(spannableString)
                        ssb.setSpan(RelativeSizeSpan(0.647f), index, spannableString.length, 33)
                        holder.price.text = ssb
                    } else {
                        holder.price.text = spannableString
                    }

                    //标签价
                    if (sku.sellingPrice == sku.marketPrice) {
                        // The market price only appears when it differs from the chosen SKU's
                        // selling price.
                        holder.markPrice.visibility = View.GONE
                    } else {
                        holder.markPrice.visibility = View.VISIBLE
                        holder.markPrice.text =
                            "¥" + StringUtils.formatDoubleTrimmed(sku.marketPrice)
                        val sp = holder.markPrice.paint
                        // This replaces every paint flag with anti-aliasing plus strike-through. A
                        // recycled view keeps these flags, but that view is hidden whenever the
                        // prices match.
                        sp.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    // With no SKUs, old price views from a recycled holder are cleared or hidden.
                    holder.priceUnit.visibility = View.GONE
                    holder.price.text = ""
                    holder.markPrice.visibility = View.GONE
                }

                //点击事件
                ViewClickUtils.setOnClick(holder.itemView) {
                    //友盟统计
                    val idMap = HashMap<String, String>()
                    // The product name is sent with the click event as the business name.
                    idMap[UmengId.BUSINESS_NAME] = detail.productName
                    MobclickAgent.onEvent(mContext, UmengId.v750HotRmtjClick, idMap)
                    // The detail screen opens only while a context is held. It receives the
                    // product id and the category id read at this moment.
                    mContext?.let { context ->
                        TravelDetailActivity.start(context, detail.productId, categoryId)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure leaves this holder partly bound, showing whatever was set before the
            // error.
            LogUtils.logError(Log.getStackTraceString(e))
        }
    }

    /**
     * Finds each child view once when the holder is created, so binding does not search the layout
     * again.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AutoImage = itemView.findViewById(R.id.ivIcon)

        val name: TextView = itemView.findViewById(R.id.tvName)
        val tag: TextView = itemView.findViewById(R.id.tvTag)
        val detailsTag: TextView = itemView.findViewById(R.id.tvDetailsTag)
        val tagsLayout: AutoLinearLayout = itemView.findViewById(R.id.llytTags)
        val priceUnit: TextView = itemView.findViewById(R.id.tvPriceUnit)
        val markPrice: TextView = itemView.findViewById(R.id.tvMarkPrice)
        val price: TextView = itemView.findViewById(R.id.tvPrice)

        init {
            // Scales the inflated item view through the auto-layout helper before it is first
            // bound.
            AutoUtils.autoSize(itemView)
        }
    }

}
