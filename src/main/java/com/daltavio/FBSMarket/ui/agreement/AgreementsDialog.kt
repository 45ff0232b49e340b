/*
 * Shows a dialog asking the user to accept the service agreement and privacy policy; touching
 * outside it does not close it. onCreate builds the body as a SpannableString whose two bracketed
 * titles are coloured and clickable, and each title opens its own screen through Router. The two
 * buttons decide the outcome. Accepting stores a preference flag and reports true to the listener,
 * while declining reports false and then closes every activity and exits the app.
 */
package com.daltavio.FBSMarket.ui.agreement

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.Router
import com.daltavio.FBSMarket.R
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.AppManager
import com.daltavio.base.utils.SharedPrefsHelper

/**
 * Views and click handlers are wired in onCreate, which runs on the first show(), not in the
 * constructor.
 */
class AgreementsDialog : Dialog {
    /**
     * Stays null until setAgreementsListener is called; both buttons use a safe call, so with no
     * listener the choice still takes effect but nobody is told.
     */
    private var listener: IAgreementsListener? = null

    constructor(context: Context, style: Int) : super(context, style) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.layout_agreements_dialog_activity, null))
        setCanceledOnTouchOutside(false)

        val tvTitle = findViewById<View>(R.id.tvTitle) as TextView
        tvTitle.setText("协议与政策")

        // The span offsets below are character indices into this text, with exclusive ends: 28 to
        // 36 covers 《用户服务协议》 and 37 to 46 covers 《云管家隐私政策》, brackets included. Any change to the
        // wording must update all four ranges.
        val sString = SpannableString("感谢您信任并使用云管家，在您使用云管家服务前，请认真阅读《用户服务协议》和《云管家隐私政策》，以了解用户权利义务和个人信息处理规则。")
        //设置用户服务协议点击事件
        sString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Router.build("UserServicesAgreementActivity").go(context)
            }
        }, 28, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置隐私政策点击事件
        sString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                var bundle = Bundle()
                bundle.putString("title", "隐私政策")
                bundle.putString("pushUrl", "https://www.appstore.example/agreement.html")
                // The webView route reads its page title and address from the title and pushUrl
                // bundle keys.
                Router.build("webView").with(bundle).go(context)
            }
        }, 37, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置文字颜色
        sString.setSpan(ForegroundColorSpan(Color.parseColor("#f59c00")), 28, 36, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        sString.setSpan(ForegroundColorSpan(Color.parseColor("#f59c00")), 37, 46, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        //设置text view ‘tvContent’的点击事件生效
        val tvContent = findViewById<View>(R.id.tvContent) as TextView
        // Without LinkMovementMethod the ClickableSpan onClick callbacks never fire on touch.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        //去掉点击时TextView的背景色
        tvContent.highlightColor = Color.TRANSPARENT
        tvContent.text = sString

        val btnCancel = findViewById<View>(R.id.btnCancel) as Button
        // On decline the listener hears false before the app is torn down; a failure while
        // finishing activities is only logged, and exitApp still runs.
        btnCancel.setOnClickListener {
            dismiss()
            listener?.onChoice(false)
            try {
                AppManager.getAppManager().finishAllActivities()
            } catch (e: Exception) {
                LogUtils.error(e.message)
            }

            AppManager.getAppManager().exitApp()
        }
        val btnOk = findViewById<View>(R.id.btnOk) as Button
        btnOk.setOnClickListener {
            dismiss()
            // The flag is written before the listener is called, so the listener already sees it
            // set.
            SharedPrefsHelper.putBooleanPref(context, "isShowAgreements", true)
            listener?.onChoice(true)
        }
    }

    interface IAgreementsListener {
        fun onChoice(confirm: Boolean)
    }

    /**
     * Replaces any earlier listener; it must be set before the user can press a button.
     */
    fun setAgreementsListener(listener: IAgreementsListener) {
        this.listener = listener
    }
}
