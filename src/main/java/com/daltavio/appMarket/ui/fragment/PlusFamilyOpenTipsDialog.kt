/*
 * Shows a centered tips dialog with no title and three actions: close, open details through
 * kxqyNavItem, or start the purchase flow through gmPlusNavItem. The host has to pass both
 * entities through the setters before the user taps. The click handlers read those fields only at
 * tap time. onCreateView styles the dialog window first and then defers to the base class for the
 * view. initView wires the buttons on the root view it receives. Each handled tap ends with
 * dismissAllowingStateLoss, so the dialog can close even after the host has saved its state.
 */
package com.daltavio.appMarket.ui.fragment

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
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.PlusFamilyOpenActivity
import com.daltavio.base.BaseSupportDialogFragment
import com.daltavio.base.DefaultPresenter
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.ui.fragement.BindCardTipsDialog
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.umeng.analytics.MobclickAgent

class PlusFamilyOpenTipsDialog : BaseSupportDialogFragment<Any, DefaultPresenter>() {

    private var kxqyNavItem: NavChildsEntity? = null
    private var gmPlusNavItem: NavChildsEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the dialog's content is set, so this runs ahead
        // of super.onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.dialogstyle)
            // The attributes are read, changed and assigned back, because the window applies a
            // change only through that assignment.
            val lp = attributes
            lp?.gravity = Gravity.CENTER
            attributes = lp
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun setGMPLUSNavItem(gmPlusNavItem: NavChildsEntity?) {
        this.gmPlusNavItem = gmPlusNavItem
    }

    fun setKXQYNavItem(kxqyNavItem: NavChildsEntity?) {
        this.kxqyNavItem = kxqyNavItem
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_dlg_plus_family_open_tips
    }

    override fun createPresenter(): DefaultPresenter {
        return DefaultPresenter()
    }

    override fun initView(rootView: View) {
        val ivClose = rootView.findViewById<ImageView>(R.id.ivClose)
        val tvDetails = rootView.findViewById<TextView>(R.id.tvDetails)
        val tvOpen = rootView.findViewById<TextView>(R.id.tvOpen)

        tvDetails.setOnClickListener {
            // If kxqyNavItem was never set, the tap does nothing and the dialog stays open.
            kxqyNavItem?.let {
                NavExtendParameterUtil.navigateByEntity(activity, it)
                dismissAllowingStateLoss()
            }
        }
        tvOpen.setOnClickListener {
            val userSession = GlobalVariables.getInstance()
            // Checks run in order: login first, then a bound staffCode, and only then the
            // purchase flow.
            when {
                !userSession.isLoggedIn -> {
                    Router.build("login").go(context)
                    dismissAllowingStateLoss()
                }
                !StringUtils.isNotEmpty(userSession.staffCode) -> {
                    // This needs the dialog to still be attached to a fragment manager. The bind
                    // prompt takes the place of this dialog, which is dismissed right after.
                    BindCardTipsDialog.BindCardTipsFactory.newInstance().show(fragmentManager!!, "plusBuyBindCardTips")
                    dismissAllowingStateLoss()
                }
                else -> {
                    // With no gmPlusNavItem the tap is ignored. Otherwise the click event is
                    // logged, the activity starts with the item's productId and categoryIdPay, and
                    // the dialog closes.
                    gmPlusNavItem?.let {
                        MobclickAgent.onEvent(context, StatEventKeys.v610MemberCenterGmhyClick)
                        // A null context skips only the activity start. The event has already been
                        // logged and the dialog still closes.
                        context?.let { ctx -> PlusFamilyOpenActivity.start(ctx, it.productId, it.categoryIdPay) }
                        dismissAllowingStateLoss()
                    }
                }
            }

        }
        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {

    }

    override fun initListeners() {

    }


}
