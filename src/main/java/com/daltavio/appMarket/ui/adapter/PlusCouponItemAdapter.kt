package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.UmengId
import com.daltavio.base.utils.clickWithTrigger
import com.daltavio.base.utils.NavExtendParameterUtil
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

/**
 * Rows of the PLUS coupon block (PlusCouponAdapter): one coupon (a nav child) a row. For a member
 * a coupon with a scheme that has no balance left this month (isHasScheme false) is drawn greyed
 * and says "已领取"; any other row says "去领取" and opens the coupon's target when tapped.
 */
open class PlusCouponItemAdapter(var mContext: Context?, var fm: FragmentManager) :
    RecyclerView.Adapter<PlusCouponItemAdapter.CouponHolder>() {

    private var datas: List<NavChildsEntity>? = null
    private var isPlus = false

    /** Kept by reference; every row is redrawn. */
    fun setData(datas: List<NavChildsEntity>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /** Does not redraw: set it before setData. */
    fun setIsPlus(isPlus: Boolean) {
        this.isPlus = isPlus
    }

    override fun getItemCount(): Int = datas?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder =
        CouponHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plus_coupon, parent, false))

    /** Whether the member has already used this month's coupon of the row. */
    protected fun isUsedUp(data: NavChildsEntity): Boolean =
        isPlus && !TextUtils.isEmpty(data.schemeNo) && data.isHasScheme == false

    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        val data = datas?.getOrNull(position) ?: return
        mContext?.let { Glide.with(it).load(ApiUrls.toXFolderUrl(data.navPictureUri)).into(holder.icon) }
        holder.name.text = data.navName ?: ""
        holder.desc.text = data.summary?.replace("￥", "¥") ?: ""
        if (data.tag.isNullOrEmpty()) {
            holder.tag.visibility = View.GONE
        } else {
            holder.tag.visibility = View.VISIBLE
            holder.tag.text = data.tag
        }
        val usedUp = isUsedUp(data)
        holder.itemView.isSelected = usedUp
        holder.name.isSelected = usedUp
        holder.desc.isSelected = usedUp
        holder.action.text = if (usedUp) "已领取" else "去领取"
        holder.itemView.clickWithTrigger {
            if (!usedUp) {
                NavExtendParameterUtil.Navigator.navigateByEntity(mContext, data)
            }
            val map = HashMap<String, String>()
            map[UmengId.BUSINESS_NAME] = data.navName ?: ""
            MobclickAgent.onEvent(mContext, UmengId.v720Pluszstj, map)
        }
    }

    class CouponHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIcon)
        val name: TextView = view.findViewById(R.id.tvName)
        val desc: TextView = view.findViewById(R.id.tvNameDesc)
        val tag: TextView = view.findViewById(R.id.tvTag)
        val action: TextView = view.findViewById(R.id.tvAction)

        init {
            AutoUtils.autoSize(view)
        }
    }
}
