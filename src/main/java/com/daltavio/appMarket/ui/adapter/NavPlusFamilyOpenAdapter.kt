/*
 * Renders one "open plus" button row, showing a price and an optional tag, and sends taps to
 * login, a tips dialog or the purchase screen. Two setters store the nav item and the price
 * entity, and each setter triggers a rebind. The bind step reads the price and the tag from those
 * fields. The click listener reads the fields only when tapped, so values set after binding still
 * apply. With no nav item set, a logged-in tap does nothing.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.PlusFamilyOpenActivity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.PlusPriceEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.fragement.BindCardTipsDialog
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ViewUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils

class NavPlusFamilyOpenAdapter(var context: Context?, var fm: FragmentManager, layoutHelper: SingleLayoutHelper?, count: Int) : SubAdapter(context, layoutHelper, count) {

    /**
     * The nav item supplies the tag text, plus the product and category ids passed to the purchase
     * screen.
     */
    private var mGMPLUSNavItem: NavChildsEntity? = null
    private var mPriceEntity: PlusPriceEntity? = null

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        this.mGMPLUSNavItem = gMPLUSNavItem
        notifyDataSetChanged()
    }

    fun setPriceEntity(priceEntity: PlusPriceEntity?) {
        this.mPriceEntity = priceEntity
        notifyDataSetChanged()
    }


    /**
     * Returns the logged-in user's staff code. Returns "" when there is no user or when any link
     * in the chain throws; the exception is logged.
     */
    private fun getStaffCode(): String? {
        try {
            if (GlobalVariables.getInstance().userEntity != null) {
                return GlobalVariables.getInstance().userEntity.valueObject.userInfo.user.staffCode
            }
        } catch (e: Exception) {
            LogUtils.c(Log.getStackTraceString(e))
        }
        return ""
    }


    /**
     * Any failure here, including a holder of another type failing the cast, is logged and leaves
     * the row partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        try {
            val navHolder = holder as NavPlusFamilyOpenAdapter.NavViewHolder
            if (mPriceEntity != null) {
                navHolder.tvPlusFzsPrice.text = mPriceEntity!!.fzsPrice
                navHolder.tvPlusMarkPrice.text = "￥" + mPriceEntity!!.markPrice
                // Assigning flags replaces every existing paint flag, so anti-aliasing is set
                // again next to strike-through.
                navHolder.tvPlusMarkPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            if (mGMPLUSNavItem != null) {
                var summary = mGMPLUSNavItem?.summary
                // A null or empty summary hides the tag. With no nav item at all, the tag keeps
                // its visibility from the layout or an earlier bind.
                if (summary.isNullOrEmpty()) {
                    navHolder.tvTag.visibility = View.GONE
                } else {
                    navHolder.tvTag.visibility = View.VISIBLE
                    navHolder.tvTag.text = mGMPLUSNavItem?.summary
                }
            }
            navHolder.layoutPlusOpen.setOnClickListener {
                //是否登录
                if (GlobalVariables.getInstance().userEntity != null) {
                    //是否绑定工号
                    if (mGMPLUSNavItem != null) {
                        // A non-empty staff code shows the tips dialog. An empty one, such as the
                        // "" returned on failure, opens the purchase screen and logs the analytics
                        // event.
                        if (!StringUtils.isEmpty(getStaffCode())) {
                            BindCardTipsDialog.BindCardTipsFactory.newInstance().show(fm, "plusBuyBindCardTips")
                        } else {
                            context?.let {
                                PlusFamilyOpenActivity.start(it, mGMPLUSNavItem!!.productId, mGMPLUSNavItem!!.categoryIdPay)
                            }
                            MobclickAgent.onEvent(context, StatEventKeys.v610MemberCenterGmhyClick)

                        }
                    }
                } else {
                    // Users who are not logged in go to the "login" route, whether or not a nav
                    // item is set.
                    Router.build("login").go(context)
                }
            }
        } catch (e: Exception) {
            LogUtils.c(Log.getStackTraceString(e))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(context).inflate(R.layout.layout_plus_family_open_btn, parent, false)
        return NavViewHolder(item)
    }

    /**
     * The init block scales the inflated views with AutoUtils and sets the buy label's text
     * weight.
     */
    class NavViewHolder(var item: View) : RecyclerView.ViewHolder(item) {
        val tvPlusFzsPrice: TextView = item.findViewById(R.id.tvPlusFzsPrice)
        val tvPlusMarkPrice: TextView = item.findViewById(R.id.tvPlusMarkPrice)
        val tvBuy: TextView = item.findViewById(R.id.tvBuy)
        val layoutPlusOpen: View = item.findViewById<AutoLinearLayout>(R.id.layoutPlusOpen)
        val tvTag: TextView = item.findViewById(R.id.tvTag)

        init {
            AutoUtils.auto(item)
            ViewUtils.setMiddleBoldText(tvBuy)
        }

    }
}
