/*
 * RecyclerView adapter that shows a list of NavChildsEntity items as rows with an image, name,
 * summary, tag and a claimed-state icon. setData stores the list and refreshes the rows. setIsPlus
 * switches between plain styling and plus styling, and it also decides which clicks navigate. The
 * flag is read at bind time and again at click time, but setting it does not refresh the list, so
 * set it before setData.
 */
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
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.UmengId
import com.daltavio.base.utils.clickWithTrigger
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

/**
 * @描述 plus的子项目
 */
open class PlusZSTJItemAdapter(var mContext: Context?, var fm: FragmentManager) :
    RecyclerView.Adapter<PlusZSTJItemAdapter.PlusZSTJItemHolder>() {
    /**
     * Stays null until setData is called, and getItemCount reports 0 until then.
     */
    private var datas: MutableList<NavChildsEntity>? = null

    private var mGMPLUSNavItem: NavChildsEntity ? = null   // 不在此项目用

    private var isPlus: Boolean = false

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list appear only
     * after another notify.
     */
    fun setData(datas: MutableList<NavChildsEntity>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?){
        mGMPLUSNavItem = gMPLUSNavItem
    }

    fun setIsPlus(isPlus: Boolean){
        this.isPlus = isPlus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlusZSTJItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_plus_zstj, parent, false)
        return PlusZSTJItemHolder(view)
    }

    override fun onBindViewHolder(holder: PlusZSTJItemHolder, position: Int) {
        datas?.let {
            // The position is always below getItemCount, so indexing cannot go past the list here.
            val data = it[position]

            Glide.with(mContext).load(ApiUrls.toXFolderUrl(data.navPictureUri))
                .placeholder(R.drawable.default_image_gray_rectangle_bg).into(holder.ivIcon)

            // Cleared first because holders are recycled; otherwise a row with a null navName
            // would show the previous row's name.
            holder.tvName.text = ""
            data.navName?.let {
                holder.tvName.text = it
            }
            holder.tvNameDesc.text = ""
            if (!data.summary.isNullOrEmpty()){
                // Swaps the fullwidth yen sign for the standard yen sign before display.
                holder.tvNameDesc.text = data.summary.replace("￥", "¥")
            }

            if (data.tag.isNullOrEmpty()){
                holder.tvTag.visibility = View.GONE
            }else{
                holder.tvTag.visibility = View.VISIBLE
                holder.tvTag.text = data.tag
            }

            // Four cases: not plus, plus with an empty schemeNo, and plus with isHasScheme true
            // all get plain styling. Only plus with a schemeNo and isHasScheme false or null gets
            // plus styling. For example, a schemeNo with isHasScheme null shows the icon and
            // selected texts.
            if (isPlus){
                if (TextUtils.isEmpty(data.schemeNo)){
                    // 没有权益无已领取，拿普通的
                    holder.imHasUsedIcon.visibility = View.GONE
                    holder.tvName.isSelected = false
                    holder.tvNameDesc.isSelected = false
                }else{
                    if (data.isHasScheme == true){
                        // 已领取，拿普通的
                        holder.imHasUsedIcon.visibility = View.GONE
                        holder.tvName.isSelected = false
                        holder.tvNameDesc.isSelected = false
                    }else{
                        // 未领取，拿plus的
                        holder.imHasUsedIcon.visibility = View.VISIBLE
                        // Overrides the tag visibility set just above, so unclaimed plus rows
                        // never show a tag.
                        holder.tvTag.visibility = View.GONE
                        holder.tvName.isSelected = true
                        holder.tvNameDesc.isSelected = true
                    }
                }
            }else{
                // 非plus，拿普通的
                holder.imHasUsedIcon.visibility = View.GONE
                holder.tvName.isSelected = false
                holder.tvNameDesc.isSelected = false
            }

            // Uses the same condition as the plain styling to decide navigation, so plus-styled
            // rows do not navigate. The analytics event below is still sent on every click.
            holder.itemView.clickWithTrigger {
                if (isPlus){
                    // plus下只有无权益或已领取的才跳转
                    if (TextUtils.isEmpty(data.schemeNo) || data.isHasScheme == true){
                        NavExtendParameterUtil.Navigator.navigateByEntity(mContext, data);
                    }
                }else{
                    NavExtendParameterUtil.Navigator.navigateByEntity(mContext, data);
                }

                val map = HashMap<String, String>()
                // The event carries the item name under the business-name key.
                map.put(UmengId.BUSINESS_NAME, data.navName);
                MobclickAgent.onEvent(mContext, UmengId.v720Pluszstj, map);
            }
        }
    }


    /**
     * Finds each child view once per holder, and autoSize scales the inflated row.
     */
    class PlusZSTJItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvNameDesc: TextView = itemView.findViewById(R.id.tvNameDesc)
        val tvTag: TextView = itemView.findViewById(R.id.tvTag)
        val imHasUsedIcon: ImageView = itemView.findViewById(R.id.imHasUsedIcon)

        init {
            AutoUtils.autoSize(itemView)
        }
    }

}
