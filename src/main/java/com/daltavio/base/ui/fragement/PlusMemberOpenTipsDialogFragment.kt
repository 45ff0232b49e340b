/*
 * Shows a centered popup about a membership plan with three actions: view details, open the plan,
 * and close. The base class inflates the layout from `createViewLayoutId` and calls `initViews`,
 * which wires the clicks. Callers must supply the two navigation entries through the setters
 * before showing the dialog. The open action checks login first, then a staff code, and only then
 * opens the purchase dialog.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.chenenyu.router.Router
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseV4DialogFragment
import com.daltavio.base.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.umeng.analytics.MobclickAgent

/**
 * 办理套餐弹框
 */
class PlusMemberOpenTipsDialogFragment : BaseV4DialogFragment<Any, AnyPresenter>() {
    /**
     * 本套餐可开通的权益导航项
     */
    private var mKXQYNavItem: NavChildsEntity? = null

    /**
     * 办理套餐的导航项
     */
    private var mGMPLUSNavItem: NavChildsEntity? = null

    /**
     * The window is set up here, before the base class builds the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //去掉标题栏
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置点击外部可消失
        dialog?.setCanceledOnTouchOutside(true)
        //设置背景为透明
        val window: Window? = dialog?.getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.dialogstyle)
        // The window attributes are read, re-centered and written back so the gravity takes
        // effect.
        val params = window?.getAttributes()
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * These values live only in fields and are not saved to arguments. A dialog the system
     * recreates has both entries null.
     */
    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        mGMPLUSNavItem = gMPLUSNavItem
    }

    fun setKXQYNavItem(mKXQYNavItem: NavChildsEntity?) {
        this.mKXQYNavItem = mKXQYNavItem
    }

    override fun createViewLayoutId(): Int {
        return R.layout.frg_dlg_plus_member_open_tips
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initViews(rootView: View) {
        val ivClose = rootView.findViewById<ImageView>(R.id.ivClose)
        val tvDetails = rootView.findViewById<TextView>(R.id.tvDetails)
        val tvOpen = rootView.findViewById<TextView>(R.id.tvOpen)
        // With no details entry, the click does nothing and the dialog stays open.
        tvDetails.setOnClickListener {
            if (mKXQYNavItem != null) {
                NavExtendParameterUtil.Navigator.navigateByEntity(activity, mKXQYNavItem)
                // `dismissAllowingStateLoss` closes the dialog without throwing when the host's
                // state has already been saved.
                dismissAllowingStateLoss()
            }
        }
        tvOpen.setOnClickListener {
            if (GlobalVariables.getInstance().isLoggedIn()) {
                // A logged-in user without a staff code is sent to the bind-card tips dialog
                // instead of the purchase flow.
                if (!StringUtils.isNotEmpty(GlobalVariables.getInstance().getStaffCode())) {
                    BindCardTipsDialog.newInstance().show(fragmentManager!!, "plusBuyBindCardTips")
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }
                // With no purchase entry, a logged-in user with a staff code gets no response and
                // the dialog stays open.
                if (mGMPLUSNavItem != null) {
                    // The analytics event is recorded only when the purchase dialog is actually
                    // opened.
                    MobclickAgent.onEvent(context, StatEventKeys.v610MemberCenterGmhyClick)
                    // The purchase dialog receives the entry's `productId` and `categoryId`, and
                    // it replaces this popup.
                    PlusMemberBuyDialogFragment.newInstance(
                        mGMPLUSNavItem!!.productId,
                        mGMPLUSNavItem!!.categoryId
                    )!!.show(fragmentManager!!, "plusMemberBuy");
                    dismissAllowingStateLoss();
                }
            } else {
                // A user who is not logged in is routed to "login", and this popup closes.
                Router.build("login").go(context);
                dismissAllowingStateLoss();
            }
        }
        ivClose!!.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * No variables or data are loaded here, because all input arrives through the setters.
     */
    override fun initVariables() {
    }

    override fun loadData() {
    }
}
