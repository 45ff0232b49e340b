/*
 * Shows a list of CommTaskEntity rows in a RecyclerView, filling each row from a JSON string held
 * in the entity's customsList field. setData swaps the list and redraws every row. The two
 * nav-item setters only store values. Those values are read when a row is clicked and handed to a
 * new PlusMemberOpenTipsDialogFragment, which is shown through the given FragmentManager.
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
import java.util.ArrayList

class PlusNoFxtqItemAdapter(var mContext: Context?, var fm: FragmentManager) :
    RecyclerView.Adapter<PlusNoFxtqItemAdapter.PlusFxtqItemHolder>() {

    /**
     * The list is held by reference. A null list means zero rows.
     */
    private var datas: ArrayList<CommTaskEntity>? = null
    /**
     * This and mGMPLUSNavItem are read inside the click handler, so a value set after binding
     * still reaches later dialogs.
     */
    private var mKXQYNavItem: NavChildsEntity? = null
    private var mGMPLUSNavItem: NavChildsEntity? = null

    fun setData(datas: ArrayList<CommTaskEntity>?) {
        this.datas = datas
        // notifyDataSetChanged rebinds all visible rows, since no finer change is reported.
        notifyDataSetChanged()
    }

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        mGMPLUSNavItem = gMPLUSNavItem
    }

    fun setKXQYNavItem(mKXQYNavItem: NavChildsEntity?) {
        this.mKXQYNavItem = mKXQYNavItem
    }


    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlusFxtqItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_plus_fxtq, parent, false)
        return PlusFxtqItemHolder(view)
    }

    override fun onBindViewHolder(holder: PlusFxtqItemHolder, position: Int) {
        datas?.apply {
            val entity = this[position]
            var jsonObject: JSONObject? = null
            // A null or empty customsList leaves jsonObject null, so every field below falls back
            // to an empty string. A non-empty string that is not valid JSON makes the JSONObject
            // constructor throw during binding.
            if (!TextUtils.isEmpty(entity.customsList)) {
                jsonObject = JSONObject(entity.customsList)
            }
            // A key that is missing, or present with a JSON null value, yields an empty string.
            var pic =
                if (null != jsonObject && jsonObject.has("picUrl") && !jsonObject.isNull("picUrl")) jsonObject.optString(
                    "picUrl"
                ) else ""

            // The pic value passes through ApiUrls.toXFolderUrl even when it is empty.
            Glide.with(mContext).load(ApiUrls.toXFolderUrl(pic)).into(holder.icon)
            var tag = if (null != jsonObject && jsonObject.has("title") && !jsonObject.isNull("title")) jsonObject.optString("title") else ""
            holder.name.text = tag
            tag = if (null != jsonObject && jsonObject.has("equityName") && !jsonObject.isNull("equityName")) jsonObject.optString("equityName") else ""
            holder.nameDesc.text = tag
            tag = if (null != jsonObject && jsonObject.has("miaoshu") && !jsonObject.isNull("miaoshu")) jsonObject.optString("miaoshu") else ""
            holder.miaosu.text = tag
            tag = if (null != jsonObject && jsonObject.has("tag") && !jsonObject.isNull("tag")) jsonObject.optString("tag") else ""
            // Visibility is set in both branches because recycled holders keep the state of the
            // row they showed before.
            if (!TextUtils.isEmpty(tag)) {
                holder.tag.visibility = View.VISIBLE
                holder.tag.text = tag
            } else {
                holder.tag.visibility = View.GONE
            }

            // Clicking an item opens the plus member tips dialog
            holder.itemView.clickWithTrigger {
                // Each click builds a new dialog and passes it the nav items stored on the adapter
                // at that moment.
                val dialog: PlusMemberOpenTipsDialogFragment = PlusMemberOpenTipsDialogFragment();
                dialog.setGMPLUSNavItem(mGMPLUSNavItem);
                dialog.setKXQYNavItem(mKXQYNavItem);
                dialog.show(fm,"plusMemberOpenTips")
            }
        }
    }

    /**
     * The view lookups run once per inflated row, not once per bind.
     */
    class PlusFxtqItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(R.id.tvName)
        val tag = itemView.findViewById<TextView>(R.id.tvTag)
        val icon = itemView.findViewById<AutoImage>(R.id.ivIcon)
        val miaosu = itemView.findViewById<TextView>(R.id.tvNameMiaosu)
        val nameDesc = itemView.findViewById<TextView>(R.id.tvNameDesc)

        init {
            // autoSize runs only when a holder is created, so rebinding does not scale the view
            // again.
            AutoUtils.autoSize(itemView)
        }
    }


}
