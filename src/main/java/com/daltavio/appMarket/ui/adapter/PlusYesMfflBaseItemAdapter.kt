/*
 * Binds each CommTaskEntity to a card by parsing its customsList JSON on every bind, then choosing
 * the picture and tag by received state and routing taps by login and state. setData replaces the
 * list and redraws. setZSQYNavItem only stores the nav item, which the click handler reads at tap
 * time, so it may be set before or after the data. Subclasses supply the receive dialog through
 * showReceive. Any exception while binding, such as malformed JSON, blanks the card and removes
 * its click.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ViewClickUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import org.json.JSONObject

/**
 * Cards of the members' free monthly privileges (MFFL), a horizontal list. The texts come from the
 * task's customsList JSON (title, equityName, miaoshu, tag, picUrl; picUrlFinish once received).
 * State "4" can be received this month: a tap opens the receive dialog ([showReceive]); "-1", "1"
 * and "2" are received (greyed, tag "已领"); an empty state is a new privilege (a tap says so);
 * any other state opens the privilege details (the ZSQY nav item).
 */
abstract class PlusYesMfflBaseItemAdapter(var mContext: Context?, var fm: FragmentManager) :
    RecyclerView.Adapter<PlusYesMfflBaseItemAdapter.MfflHolder>() {

    /**
     * Null until setData; getItemCount then reports 0 cards.
     */
    private var datas: List<CommTaskEntity>? = null
    /**
     * Read inside the click lambda when a card is tapped, not at bind, so a later setZSQYNavItem
     * reaches cards that are already bound without a rebind.
     */
    private var zsqyNavItem: NavChildsEntity? = null

    /**
     * Keeps the caller's list reference and rebinds every card.
     */
    fun setData(datas: List<CommTaskEntity>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /** The nav item of the privilege details; read when a card is tapped. */
    fun setZSQYNavItem(navItem: NavChildsEntity?) {
        this.zsqyNavItem = navItem
    }

    /** Opens the dialog that receives the task's privilege. */
    protected abstract fun showReceive(task: CommTaskEntity)

    override fun getItemCount(): Int = datas?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MfflHolder =
        MfflHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plus_yes_fxtq, parent, false))

    /**
     * Gives "" for a null object, a missing key or a JSON null value, so a card never shows a
     * placeholder text; e.g. {"tag":null} yields "" and the tag is hidden.
     */
    private fun JSONObject?.text(key: String): String =
        if (this != null && has(key) && !isNull(key)) optString(key) else ""

    override fun onBindViewHolder(holder: MfflHolder, position: Int) {
        // A null list or an out-of-range position binds nothing and leaves the card as it was.
        val task = datas?.getOrNull(position) ?: return
        try {
            // An empty or null customsList gives a null json, so every text below becomes "";
            // malformed JSON throws into the catch below.
            val json = if (TextUtils.isEmpty(task.customsList)) null else JSONObject(task.customsList)
            holder.name.text = json.text("title")
            holder.desc.text = json.text("equityName")
            holder.miaosu.text = json.text("miaoshu")
            // Only "-1", "1" and "2" count as received; "4", an empty state and any other value do
            // not.
            val received = task.state == "-1" || task.state == "1" || task.state == "2"
            // Set to true or false on each bind, so a recycled card never keeps another task's
            // received look.
            holder.itemView.isSelected = received
            holder.name.isSelected = received
            holder.desc.isSelected = received
            // E.g. a received card with picUrlFinish "a.png" loads "a.png"; a received card
            // without picUrlFinish, or any card not received, loads picUrl.
            val picUrl = if (received && json.text("picUrlFinish").isNotEmpty()) json.text("picUrlFinish") else json.text("picUrl")
            // With a null mContext no load is started and the icon keeps what it showed.
            mContext?.let { Glide.with(it).load(ApiUrls.toXFolderUrl(picUrl)).into(holder.icon) }
            // Received cards always show "已领", whatever the JSON tag says; otherwise an empty tag
            // hides the view.
            val tag = if (received) "已领" else json.text("tag")
            if (tag.isEmpty()) {
                holder.tag.visibility = View.GONE
            } else {
                holder.tag.visibility = View.VISIBLE
                holder.tag.text = tag
            }
            // The branches are tried in order: a logged-out user goes to login whatever the state;
            // "4" receives; a null or empty state toasts; any other state, the received ones
            // included, navigates only when zsqyNavItem is set, and otherwise the tap does
            // nothing.
            ViewClickUtils.setOnClick(holder.itemView) {
                when {
                    GlobalVariables.getInstance().getUserEntity() == null -> Router.build("login").go(mContext)
                    task.state == "4" -> showReceive(task)
                    TextUtils.isEmpty(task.state) ->
                        Toast.makeText(mContext, "此为新权益，续费下月即可领取", Toast.LENGTH_SHORT).show()
                    zsqyNavItem != null -> {
                        MobclickAgent.onEvent(mContext, StatEventKeys.v610MemberCenterQyxqClick)
                        NavExtendParameterUtil.Navigator.navigateByEntity(mContext, zsqyNavItem)
                    }
                }
            }
        } catch (e: Exception) {
            // Logs the error and then resets every visible part, so a recycled card cannot keep
            // another task's texts, icon or click.
            LogUtils.logError(Log.getStackTraceString(e))
            holder.name.text = ""
            holder.desc.text = ""
            holder.miaosu.text = ""
            holder.tag.visibility = View.GONE
            // Cancels any pending load into the icon and clears it.
            Glide.clear(holder.icon)
            holder.itemView.setOnClickListener(null)
        }
    }

    class MfflHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIcon)
        val name: TextView = view.findViewById(R.id.tvName)
        val desc: TextView = view.findViewById(R.id.tvNameDesc)
        val miaosu: TextView = view.findViewById(R.id.tvNameMiaosu)
        val tag: TextView = view.findViewById(R.id.tvTag)

        init {
            // Scales the inflated card's sizes to the screen once, when the holder is created.
            AutoUtils.autoSize(view)
        }
    }
}
