/*
 * Shows the details of one withdrawal, read only from string extras of the launching intent, with
 * no presenter calls or network loading. initViews fills the text fields, works out the net amount
 * as amount minus tax, and picks a status icon by searching the status text. Without extras it
 * shows a toast and closes. Any exception inside the block is swallowed, which leaves the
 * remaining fields unset. onResume and onPause report page start and end to the analytics agent
 * under the same page name.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.utils.ToastHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * @描述：UI，提现详情界面
 */
@Route("ApplyDrawRecordDetail")
class ApplyDrawRecordDetailActivity : BaseActivity<Any, AnyPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_apply_draw_record_detail_main)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The page name must match the one passed to onPageStart in onResume, so the two calls
        // pair up as one page visit.
        MobclickAgent.onPageEnd("ApplyDrawRecordDetailActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ApplyDrawRecordDetailActivity")
        MobclickAgent.onResume(this)
    }

    override fun createPresenter(): AnyPresenter = AnyPresenter()

    override fun loadData() {
    }

    override fun initVariables() {
    }

    override fun initViews() {

        findViewById<TextView>(R.id.toolbar_title_tv).setText("提现详情")

        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }

        val mIntent = getIntent()
        val mBundle = mIntent.getExtras()
        // With no extras at all, nothing can be shown, so the user gets a toast and the screen
        // closes.
        if (mBundle != null) {
            try {
                mBundle.getString("ApplyDrawSucBankInfo")
                // Concatenating with "" turns a missing extra into the literal text "null" rather
                // than throwing.
                findViewById<TextView>(R.id.tv_describe).setText("" + mBundle.getString("ApplyDrawStatus"))
                // The net amount needs both extras to be non-empty. For example, "100" and "3.5"
                // give 96.50. Text that is not a number throws here, and the catch below then
                // skips every later field.
                if (!mBundle.getString("ApplyDrawAmount").isNullOrEmpty() && !mBundle.getString("ApplyDrawTax").isNullOrEmpty()) {
                    val mApplyDrawAmount =
                            String.format("%.2f", mBundle.getString("ApplyDrawAmount")!!.toDouble() - mBundle.getString("ApplyDrawTax")!!.toDouble())
                    findViewById<TextView>(R.id.tvDrawAmountBig).setText("" + mApplyDrawAmount)
                }
                findViewById<TextView>(R.id.tvSerialNumber).setText("" + mBundle.getString("ApplyDrawSerialNumber"))
                if (!mBundle.getString("ApplyDrawAmount").isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvApplyDrawAmount).setText("" + String.format("%.2f", mBundle.getString("ApplyDrawAmount")!!.toDouble()) + "元")
                }
                if (!mBundle.getString("ApplyDrawTax").isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvApplyDrawTax).setText("" + String.format("%.2f", mBundle.getString("ApplyDrawTax")!!.toDouble()) + "元")
                }
                findViewById<TextView>(R.id.tvApplyDrawBankName).setText("" + mBundle.getString("ApplyDrawBankName"))
                findViewById<TextView>(R.id.tvApplyDrawTime).setText("" + mBundle.getString("ApplyDrawTime"))

                // The checks run in order and the first matching substring wins. A missing status,
                // or one that matches none of the checks, falls through to the processing icon.
                if (mBundle.getString("ApplyDrawStatus")?.contains("成功") == true) {
                    findViewById<ImageView>(R.id.iv_describe).setBackgroundResource(R.mipmap.apply_draw_suc_icon)
                } else if (mBundle.getString("ApplyDrawStatus")?.contains("待处理") == true) {
                    findViewById<ImageView>(R.id.iv_describe).setBackgroundResource(R.mipmap.drawing_icon)
                } else if (mBundle.getString("ApplyDrawStatus")?.contains("失败") == true) {
                    findViewById<ImageView>(R.id.iv_describe).setBackgroundResource(R.mipmap.ic_order_remove)
                } else {
                    findViewById<ImageView>(R.id.iv_describe).setBackgroundResource(R.mipmap.drawing_icon)
                }

            } catch (e: Exception) {
            }

        } else {
            ToastHelper.getInstance().showShortToast("传参异常，请重试")
            finish()
        }
    }
}
