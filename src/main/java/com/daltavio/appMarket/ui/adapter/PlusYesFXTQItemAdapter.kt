/*
 * Shows a list of member privilege tasks, reading each row's title, description, images and tag
 * from a JSON string on the task entity. setData supplies the list and refreshes it, setReceive
 * switches the display mode, and setKXQYNavItem supplies the target used when a row opens details.
 * onBindViewHolder picks the selected styling and the image from the receive flag and the task
 * state. It then wires a click that leads to login, a receive dialog, a toast, or the details
 * navigation. setReceive does not refresh the list itself, so it must be called before setData or
 * followed by a refresh.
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
import com.daltavio.base.ui.fragement.PrivilegeReceiveDialogFragment
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ViewClickUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import org.json.JSONObject
import java.util.ArrayList

class PlusYesFXTQItemAdapter(context: Context?, fm: FragmentManager) :
    RecyclerView.Adapter<PlusYesFXTQItemAdapter.MyViewHolder>() {
    private var mData: ArrayList<CommTaskEntity>? = null
    private var mContext: Context? = null
    private var isReceive = false
    /**
     * The receive dialog in the click handler is shown on this manager.
     */
    var fm: FragmentManager = fm
    private fun goToPrivilegeDetails() {
        // If no nav item has been set, a details click does nothing.
        if (mKXQYNavItem != null) {
            MobclickAgent.onEvent(mContext, StatEventKeys.v610MemberCenterQyxqClick)
            NavExtendParameterUtil.navigate(mContext, mKXQYNavItem!!)
        }
    }

    // 会员频道跳转navItem
    private var mKXQYNavItem: NavChildsEntity? = null

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return if (mData != null) mData!!.size else 0
    }

    fun setData(data: ArrayList<CommTaskEntity>?) {
        mData = data
        notifyDataSetChanged()
    }

    // 设置会员频道跳转navItem
    fun setKXQYNavItem(mKXQYNavItem: NavChildsEntity?) {
        this.mKXQYNavItem = mKXQYNavItem
    }

    fun setReceive(isReceive: Boolean) {
        this.isReceive = isReceive
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_plus_yes_fxtq, parent, false)
        )
    }

    private fun setQYLogo(logoUrl: String?, holder: MyViewHolder) {
        // mContext!! throws when the adapter was built with a null context; because this runs
        // inside onBindViewHolder's try, the error is logged rather than crashing.
        Glide.with(mContext!!).load(ApiUrls.toXFolderUrl(logoUrl)).into(holder.ivNavInfo);
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {
            if (mData != null) {
                val navItem: CommTaskEntity = mData!![position]
                var jsonObject: JSONObject? = null
                // An empty customsList leaves jsonObject null, so every field falls back to an
                // empty string. Malformed JSON throws here and stops binding this row.
                if (!TextUtils.isEmpty(navItem.customsList)) {
                    jsonObject = JSONObject(navItem.customsList)
                }
                //标题
                var title: String? = ""
                // The isNull check keeps an explicit JSON null from reaching optString, which
                // would return the text "null" instead of an empty string.
                if (jsonObject != null && jsonObject.has("title") && !jsonObject.isNull("title")) {
                    title = jsonObject.optString("title");
                }
                holder.tvNavName.text = title
                var equityName: String? = ""
                if (jsonObject != null && jsonObject.has("equityName") && !jsonObject.isNull("equityName")) {
                    equityName = jsonObject.optString("equityName");
                }
                holder.tvProductDes.text = equityName
                var picUrl: String? = ""
                if (jsonObject != null && jsonObject.has("picUrl") && !jsonObject.isNull("picUrl")) {
                    picUrl = jsonObject.optString("picUrl");
                }
                var picUrlFinish: String? = ""
                if (jsonObject != null && jsonObject.has("picUrlFinish") && !jsonObject.isNull("picUrlFinish")) {
                    picUrlFinish = jsonObject.optString("picUrlFinish");
                }
                //描述
                var miaoshu: String? = "";
                if (jsonObject != null && jsonObject.has("miaoshu") && !jsonObject.isNull("miaoshu")) {
                    miaoshu = jsonObject.optString("miaoshu");
                }
                holder.tvNameMiaosu.setText(miaoshu);
                var tag: String? = ""
                if (jsonObject != null && jsonObject.has("tag") && !jsonObject.isNull("tag")) {
                    tag = jsonObject.optString("tag");
                }
                // In receive mode, states "-1", "1" and "2" show the unselected style with picUrl.
                // Any other state, including null, shows the selected style with picUrlFinish.
                if (isReceive) {
                    if ("-1" == navItem.state || "1" == navItem.state || "2" == navItem.state) {
                        holder.tvNavName.isSelected = false
                        holder.tvProductDes.isSelected = false
                        holder.llyt_item.isSelected = false
                        // 加载图片
                        setQYLogo(picUrl, holder)
                    } else {
                        holder.tvNavName.isSelected = true
                        holder.tvProductDes.isSelected = true
                        holder.llyt_item.isSelected = true
                        // 加载图片
                        setQYLogo(picUrlFinish, holder)
                        // This writes to the shared entity, so the row stays on this branch on
                        // every later bind. The click handler reads state when the click happens,
                        // so a row that was "4" here no longer matches the receive branch.
                        navItem.state = "-2";

                    }
                } else {
                    holder.tvNavName.isSelected = false
                    holder.tvProductDes.isSelected = false
                    holder.llyt_item.isSelected = false
                    // 加载图片
                    setQYLogo(picUrl, holder)
                }
                // States "-1", "1" and "2" always show the fixed received label, whatever the
                // mode. Other states show the JSON tag, or hide the tag view when it is empty.
                if ("-1" == navItem.state || "1" == navItem.state || "2" == navItem.state) {
                    holder.tvTag.visibility = View.VISIBLE
                    holder.tvTag.text = "已领"
                } else {
                    // 设置标签
                    setProductTag(tag, holder)
                }
                // Example: with isReceive false and a null or empty state, a click shows the
                // toast. In receive mode it never does. The value is fixed at bind time.
                var toastShow = if (!isReceive) {
                    TextUtils.isEmpty(navItem.state)
                } else {
                    false;
                }
                // 布局点击事件
                ViewClickUtils.setOnClick(holder.llyt_item) { v: View? ->
                    if (GlobalVariables.getInstance().getUserEntity() == null) {
                        // With no logged-in user, every click goes to login before any state
                        // check.
                        Router.build("login").go(mContext)
                    } else {
                        if ("4" == navItem.state) {// 领取
                            val privilegeReceiveDialogFragment =
                                PrivilegeReceiveDialogFragment()
                            // Any sendType other than exactly "QQ" makes the dialog use the phone
                            // number.
                            if ("QQ" == navItem.sendType) {
                                privilegeReceiveDialogFragment.setSendNo("QQ")
                            } else {
                                privilegeReceiveDialogFragment.setSendNo("phoneNO")
                            }
                            privilegeReceiveDialogFragment.setPageType(2000)
                            privilegeReceiveDialogFragment.setTaskEntity(navItem)
                            privilegeReceiveDialogFragment.show(fm, "privilegeReceive")
                        } else if (toastShow) {
                            Toast.makeText(mContext, "此为新权益，续费下月即可领取", Toast.LENGTH_SHORT).show()
                        } else {// 详情页入口跳转
                            goToPrivilegeDetails()
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // A failure part way through leaves the recycled row holding some views from its
            // previous item and no new click listener.
            LogUtils.logError(Log.getStackTraceString(e))
        }
    }

    private fun setProductTag(tag: String?, holder: MyViewHolder) {
        // Null and empty both hide the tag with GONE, so it takes up no space.
        if (!TextUtils.isEmpty(tag)) {
            holder.tvTag.visibility = View.VISIBLE
            holder.tvTag.text = tag
        } else {
            holder.tvTag.visibility = View.GONE
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binds reuse them.
     */
    class MyViewHolder(var item: View) : RecyclerView.ViewHolder(
        item
    ) {
        var ivNavInfo: ImageView = item.findViewById(R.id.ivIcon)

        var tvTag: TextView = item.findViewById(R.id.tvTag)

        var tvNavName // 导航名称
                : TextView = item.findViewById(R.id.tvName)

        var tvProductDes // 导航产品描述
                : TextView = item.findViewById(R.id.tvNameDesc)

        var llyt_item: AutoLinearLayout = item.findViewById(R.id.llyt_item)

        /**
         * itemView is the same view as item, passed to the superclass.
         */
        val tvNameMiaosu: TextView = itemView.findViewById(R.id.tvNameMiaosu)

        init {
            // Rescales the inflated row's dimensions once per holder, not on every bind.
            AutoUtils.autoSize(item)
        }
    }

    init {
        // The stored context is used for inflation, Glide, analytics events, toasts and
        // navigation.
        mContext = context
    }
}
