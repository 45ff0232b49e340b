/*
 * Shows a list of CommTaskEntity rows. Each row's picture, title, equity name, description and
 * optional tag come from a JSON string in the entity's customsList. Tapping any row opens a
 * PlusMemberOpenTipsDialogFragment and hands it the two nav items held by the adapter. setData
 * replaces the list and redraws every row. The nav item setters trigger no redraw, since the click
 * handler reads those fields only when a row is tapped.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.fragement.PlusMemberOpenTipsDialogFragment
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.clickWithTrigger
import com.zhy.autolayout.utils.AutoUtils
import org.json.JSONObject

class PlusNoMfflItemAdapter(var mContext: Context?, var fm: FragmentManager) : RecyclerView.Adapter<PlusNoMfflItemAdapter.PlusMfflItemHolder>() {

    private var datas : ArrayList<CommTaskEntity> ?= null
    private var mKXQYNavItem : NavChildsEntity?= null
    private var mGMPLUSNavItem : NavChildsEntity ?= null
    /**
     * Keeps the caller's list reference as given; passing null empties the list.
     */
    fun setData( datas : ArrayList<CommTaskEntity>?){
        this.datas = datas
        notifyDataSetChanged()
    }

    /**
     * No refresh is needed, because the value is read at tap time.
     */
    fun setGMPLUSNavItem(gMPLUSNavItem : NavChildsEntity?){
        this.mGMPLUSNavItem = gMPLUSNavItem
    }

    fun setKXQYNavItem(mKXQYNavItem : NavChildsEntity?){
        this.mKXQYNavItem = mKXQYNavItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlusMfflItemHolder {
        return PlusMfflItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plus_mffl,parent,false))
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return datas?.size?:0
    }

    override fun onBindViewHolder(holder: PlusMfflItemHolder, position: Int) {
        datas?.run {
            var item = this[position]
            // A null or empty customsList gives no JSON object, so every field below falls back to
            // an empty string.
            var jsonObjecct = if(TextUtils.isEmpty(item.customsList))null else JSONObject(item.customsList)
            // The isNull check makes a JSON null show as empty text rather than the word null.
            val picUrl = if(jsonObjecct!=null&&jsonObjecct.has("picUrl")&&!jsonObjecct.isNull("picUrl"))jsonObjecct.optString("picUrl") else ""
            Glide.with(mContext).load(ApiUrls.toXFolderUrl(picUrl)).into(holder.icon)
            val title = if(jsonObjecct!=null&&jsonObjecct.has("title")&&!jsonObjecct.isNull("title"))jsonObjecct.optString("title") else ""
            holder.name.text = title
            val equityName = if(jsonObjecct!=null&&jsonObjecct.has("equityName")&&!jsonObjecct.isNull("equityName"))jsonObjecct.optString("equityName") else ""
            holder.nameDesc.text = equityName
            val miaoshu = if(jsonObjecct!=null&&jsonObjecct.has("miaoshu")&&!jsonObjecct.isNull("miaoshu"))jsonObjecct.optString("miaoshu") else ""
            holder.miaosu.text = miaoshu
            val tag = if(jsonObjecct!=null&&jsonObjecct.has("tag")&&!jsonObjecct.isNull("tag"))jsonObjecct.optString("tag") else ""
            // The GONE branch matters because holders are recycled: without it, a row could keep a
            // tag left by an earlier item.
            if(!TextUtils.isEmpty(tag)){
                holder.tag.visibility = View.VISIBLE
                holder.tag.text = tag
            }else{
                holder.tag.visibility = View.GONE
            }
            // The listener is set again on every bind, so each click opens a new dialog tagged
            // plusMemberOpenTips.
            holder.itemView.clickWithTrigger {
                var plusMemberOpenTipsDialogFragment = PlusMemberOpenTipsDialogFragment()
                plusMemberOpenTipsDialogFragment.setGMPLUSNavItem(mGMPLUSNavItem)
                plusMemberOpenTipsDialogFragment.setKXQYNavItem(mKXQYNavItem)
                plusMemberOpenTipsDialogFragment.show(fm,"plusMemberOpenTips")
            }
        }

    }

    class PlusMfflItemHolder(view:View):RecyclerView.ViewHolder(view){
        val icon : AutoImage = view.findViewById(R.id.ivIcon)
        val name : TextView = view.findViewById(R.id.tvName)
        val nameDesc : TextView = view.findViewById(R.id.tvNameDesc)
        val tag : TextView = view.findViewById(R.id.tvTag)
        val miaosu : TextView = view.findViewById(R.id.tvNameMiaosu)
        init {
            // Runs once for each inflated row view, not on each bind.
            AutoUtils.autoSize(view)
        }
    }
}
