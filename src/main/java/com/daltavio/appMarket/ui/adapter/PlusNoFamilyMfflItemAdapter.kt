/*
 * A RecyclerView adapter shows a list of CommTaskEntity; each row's icon, title, name, description
 * and optional tag come from the JSON string in the entity's customsList. setData swaps the list
 * and refreshes all rows. The two nav items are stored by their setters and read only when a row
 * is clicked, when they are passed to a new PlusFamilyOpenTipsDialog shown through fm.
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
import com.daltavio.appMarket.ui.fragment.PlusFamilyOpenTipsDialog
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.OnMultiClickListener
import com.daltavio.base.utils.ApiUrls
import com.zhy.autolayout.utils.AutoUtils

import org.json.JSONObject

class PlusNoFamilyMfflItemAdapter(var mContext: Context?,
                                  var fm: FragmentManager) : RecyclerView.Adapter<PlusNoFamilyMfflItemAdapter.PlusMfflItemHolder>() {

    /**
     * While this is null the adapter reports zero items and binds nothing.
     */
    private var datas: java.util.ArrayList<CommTaskEntity>? = null
    private var mKXQYNavItem: NavChildsEntity? = null
    private var mGMPLUSNavItem: NavChildsEntity? = null

    override fun getItemCount(): Int {
        return if (datas != null) {
            datas!!.size
        } else {
            0
        }
    }

    /**
     * The given list is stored by reference, and every row is rebound.
     */
    fun setData(datas: java.util.ArrayList<CommTaskEntity>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /**
     * No refresh is triggered, because the value is only read when the tips dialog is built on
     * click.
     */
    fun setKXQYNavItem(mKXQYNavItem: NavChildsEntity?) {
        this.mKXQYNavItem = mKXQYNavItem
    }

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        this.mGMPLUSNavItem = gMPLUSNavItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlusMfflItemHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.item_plus_mffl, parent, false)
        return PlusMfflItemHolder(view)
    }

    override fun onBindViewHolder(holder: PlusMfflItemHolder, position: Int) {
        if (datas != null) {
            val data = datas?.get(position)
            // An empty or null customsList leaves jsonObj null, so every field below falls back to
            // an empty string. A non-empty value must be valid JSON, since the JSONObject
            // constructor throws JSONException otherwise and nothing here catches it.
            var jsonObj: JSONObject? = null
            if (!TextUtils.isEmpty(data?.customsList)) {
                jsonObj = JSONObject(data?.customsList)
            }

            var picUrl = ""
            // Every key uses the same has plus isNull check, so a missing key or a JSON null keeps
            // the empty default.
            if (jsonObj != null && jsonObj.has("picUrl") && !jsonObj.isNull("picUrl")) {
                picUrl = jsonObj.optString("picUrl")
            }
            val imgUrl = ApiUrls.toXFolderUrl(picUrl)
            // mContext must be non-null when rows bind, because of the `!!`.
            Glide.with(mContext!!).load(imgUrl).into(holder.icon)
            var title = ""
            if (jsonObj != null && jsonObj.has("title") && !jsonObj.isNull("title")) {
                title = jsonObj.optString("title")
            }
            holder.nameView.text = title
            var equityName = ""
            if (jsonObj != null && jsonObj.has("equityName") && !jsonObj.isNull("equityName")) {
                equityName = jsonObj.optString("equityName")
            }
            holder.nameDescView.text = equityName
            var miaoshu = ""
            if (jsonObj != null && jsonObj.has("miaoshu") && !jsonObj.isNull("miaoshu")) {
                miaoshu = jsonObj.optString("miaoshu")
            }
            holder.miaoshuView.text = miaoshu
            var tag = ""
            if (jsonObj != null && jsonObj.has("tag") && !jsonObj.isNull("tag")) {
                tag = jsonObj.optString("tag")
            }
            // Both branches set visibility, so a recycled holder never keeps a tag left over from
            // an earlier row.
            if (!TextUtils.isEmpty(tag)) {
                holder.tagView.visibility = View.VISIBLE
                holder.tagView.text = tag
            } else {
                holder.tagView.visibility = View.GONE
            }

            // Each bind replaces the row's listener, and each click builds a fresh dialog holding
            // whatever nav items are set at that moment.
            holder.itemView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View) {
                    var plusFamilyOpenTipsDialog = PlusFamilyOpenTipsDialog()
                    plusFamilyOpenTipsDialog.setGMPLUSNavItem(mGMPLUSNavItem)
                    plusFamilyOpenTipsDialog.setKXQYNavItem(mKXQYNavItem)
                    plusFamilyOpenTipsDialog.show(fm, "plusFamilyOpenTipsDialogFragment")
                }
            })
        }
    }

    class PlusMfflItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AutoImage = itemView.findViewById(R.id.ivIcon)
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val nameDescView: TextView = itemView.findViewById(R.id.tvNameDesc)
        val tagView: TextView = itemView.findViewById(R.id.tvTag)
        val miaoshuView: TextView = itemView.findViewById(R.id.tvNameMiaosu)

        /**
         * Sizing adjustment is applied once, when the holder is created, not on each bind.
         */
        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
