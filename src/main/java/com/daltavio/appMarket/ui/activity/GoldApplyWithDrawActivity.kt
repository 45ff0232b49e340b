/*
 * Screen for exchanging a user's gold balance for cash. loadData shows the progress view and asks
 * the presenter for the gold count; showUserGold then starts a balance query, and showQueryBalance
 * shows and caches the withdrawable amount. A text watcher checks the typed amount against that
 * shown amount, and the confirm button sends it to the presenter. showExchangeBalance then routes
 * to the success screen or shows a toast. The progress dialog and the cached query result are
 * shared between the listeners and the presenter callbacks.
 */
package com.daltavio.appMarket.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.ExchangeBalanceView
import com.daltavio.appMarket.presenter.GoldApplyWithDrawPresenter
import com.daltavio.appMarket.ui.widget.FontSpannableString
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.ExchangeBalanceResultEntity
import com.daltavio.base.entity.appMarket.QueryExchangeBalanceResultEntity
import com.daltavio.base.entity.base.UserGoldEntity
import com.daltavio.base.event.TimeoutEvent
import com.daltavio.base.ui.widget.MoneyValueFilter
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ToastHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils

import kotlinx.android.synthetic.main.act_gold_apply_draw_main.*

import org.greenrobot.eventbus.EventBus

@Route(value = ["GoldApplyWithDrawActivity"])
class GoldApplyWithDrawActivity : BaseActivity<ExchangeBalanceView, GoldApplyWithDrawPresenter>(), ExchangeBalanceView {

    /**
     * The presenter gets this activity as its view, so its results come back through the
     * ExchangeBalanceView overrides below.
     */
    override fun createPresenter(): GoldApplyWithDrawPresenter {
        return GoldApplyWithDrawPresenter(this)
    }

    override fun initViews() {

    }

    /**
     * Sets up the toolbar, the input field and the button listeners; views are looked up by id
     * each time rather than held in fields.
     */
    override fun initListeners() {
       val toolbar_title_tv = findViewById(R.id.toolbar_title_tv) as TextView
        toolbar_title_tv.text = "兑换现金"
        (findViewById(R.id.toolbar_back_layout) as AutoLinearLayout).setOnClickListener({
            finish()
        })
        val toolbar_close_layout = findViewById(R.id.toolbar_close_layout) as AutoLinearLayout
        toolbar_close_layout.visibility = View.GONE
        val toolbar_opera_layout = findViewById(R.id.toolbar_opera_layout) as AutoLinearLayout
        toolbar_opera_layout.visibility = View.GONE
        // The hint font size is scaled to screen width in the same way as the dialog sizes further
        // down.
        val tmEditHint = FontSpannableString(Typeface.DEFAULT, "请输入兑现金额", 0, AutoUtils.getPercentWidthSize(51).toFloat())
        (findViewById(R.id.etAbleWithdrawMoney) as EditText).hint = tmEditHint
        (findViewById(R.id.etAbleWithdrawMoney) as EditText).filters = arrayOf(MoneyValueFilter())

        val btuConfirm = findViewById(R.id.btuConfirm) as Button
        btuConfirm.isClickable = false

        (findViewById(R.id.etAbleWithdrawMoney) as EditText).addTextChangedListener(object : TextWatcher {
            // An empty field dims the confirm button's text (alpha 0x33 on black) and marks it not
            // clickable; any other text restores full black and checks the amount.
            override fun afterTextChanged(text: Editable?) {
                if (TextUtils.isEmpty(text?.toString())) {
                    (findViewById(R.id.btuConfirm) as Button).isClickable = false
                    (findViewById(R.id.btuConfirm) as Button).setTextColor(Color.parseColor("#33000000"))
                } else {
                    (findViewById(R.id.btuConfirm) as Button).isClickable = true
                    (findViewById(R.id.btuConfirm) as Button).setTextColor(Color.parseColor("#000000"))
                    // The limit is read back from the label that showQueryBalance filled in, not
                    // from the cached entity.
                    val countDouble = java.lang.Double.parseDouble((findViewById(R.id.tvAbleWithdrawMoney) as TextView).text.toString())
                    val inputDouble = java.lang.Double.parseDouble(text?.toString())
                    // Clamp the input to the withdrawable amount
                    if (countDouble < inputDouble) {
                        // Example: with 100.00 available, typing 150 shows this toast and sets
                        // "100.00". That setText runs afterTextChanged again, and since 100 < 100
                        // is false, it only moves the cursor to the end.
                        ToastHelper.getInstance().showShortToast("输入金额不能大于可提现金额")
                        (findViewById(R.id.etAbleWithdrawMoney) as EditText).setText(Editable.Factory.getInstance().newEditable(String.format(java.util.Locale.US, "%.2f", java.lang.Double.parseDouble((findViewById(R.id.tvAbleWithdrawMoney) as TextView).text.toString()))))
                    } else {
                        (findViewById(R.id.etAbleWithdrawMoney) as EditText).setSelection((findViewById(R.id.etAbleWithdrawMoney) as EditText).text.toString().length)
                    }

                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        (findViewById(R.id.tvAllDraw) as TextView).setOnClickListener() {
            (findViewById(R.id.etAbleWithdrawMoney) as EditText).setText(Editable.Factory.getInstance().newEditable(exchangeBalanceResultEntity?.datas?.commisonValue))
        }
        (findViewById(R.id.btuConfirm) as Button).setOnClickListener() {
            // Checks run in order: an empty field, then a value of zero or less such as "0.00".
            // Only then is the raw text sent to the presenter.
            if (TextUtils.isEmpty((findViewById(R.id.etAbleWithdrawMoney) as EditText).text)) {
                ToastHelper.getInstance().showShortToast("请先输入兑换金额")
            } else if (((findViewById(R.id.etAbleWithdrawMoney) as EditText).text.toString()).toDouble() <= 0) {
                ToastHelper.getInstance().showShortToast("输入金额要大于0")
            } else {
                // The dialog stays up until showExchangeBalance or one of the error callbacks
                // dismisses it.
                showDialog()
                mPresenter?.exchangeBalance((findViewById(R.id.etAbleWithdrawMoney) as EditText).text.toString())
            }

        }
        (findViewById(R.id.btn_retry) as Button).setOnClickListener({
            // Restarts the whole chain, gold count first and then the balance query.
            loadData()
        })
    }

    private fun showNormalError(isInterfaceError: Boolean) {
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.no_product_icon)
        if (isInterfaceError) {
            tv_empty?.text = getString(R.string.app_data_exception_description)
        } else {
            tv_empty?.text = getString(R.string.app_data_nodata)
        }
        tv_extra_tips?.text = getString(R.string.app_data_exception_description)
        tv_extra_tips?.visibility = View.GONE
        btn_retry?.visibility = View.GONE
    }


    /**
     * The progress container and the content container are swapped, so only one of them is visible
     * at a time.
     */
    private fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    /**
     * Only this error view shows the retry button; its click handler calls loadData.
     */
    private fun showNetworkError() {
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.common_network_warning_icon)
        tv_empty?.text = getString(R.string.app_network_exception)
        tv_extra_tips?.text = getString(R.string.app_network_exception_description)
        btn_retry?.visibility = View.VISIBLE
    }


    /**
     * Entry point of the loading chain: the gold count result arrives in showUserGold or
     * onUserGoldError.
     */
    override fun loadData() {
        showProgress()
        mPresenter?.getGoldCount()
    }

    override fun showUserGold(entity: UserGoldEntity) {
        if (entity.isSuccess && entity.datas != null) {
            // If the gold result is unsuccessful or has no datas, no balance query is made and
            // the network error view with its retry button is shown.
            mPresenter?.queryExchangeBalance(entity.datas.goldBalance.toString())
        } else {
            showNetworkError()
        }
    }

    /**
     * Success needs a non-empty commisonValue, because that string becomes both the label used as
     * the input limit and the value the all-draw button writes into the field.
     */
    override fun showQueryBalance(entity: QueryExchangeBalanceResultEntity) {
        dialog?.dismiss()
        if (entity.isSuccess && entity.datas != null && !TextUtils.isEmpty(entity.datas.commisonValue)) {
            hideLayoutProgress()
            (findViewById(R.id.tvAbleWithdrawMoney) as TextView).text = entity.datas.commisonValue
            exchangeBalanceResultEntity = entity
        } else {
            showNetworkError()
        }
    }

    /**
     * Set only by a successful balance query; until then the all-draw button has no value to copy.
     */
    private var exchangeBalanceResultEntity: QueryExchangeBalanceResultEntity? = null

    /**
     * On success the screen finishes after routing, so pressing back from the success screen does
     * not return to this form.
     */
    override fun showExchangeBalance(entity: ExchangeBalanceResultEntity) {
        if (entity.isSuccess) {
            dialog?.dismiss()
            // Posted on the default EventBus for any subscribers of TimeoutEvent.
            EventBus.getDefault().post(TimeoutEvent(1000L))
            Router.build("GoldApplyWithDrawSucActivity").go(this)
            finish()
        } else {
            dialog?.dismiss()
            // One specific error code gets a fixed toast. Otherwise the server message is shown,
            // or a generic network toast when that message is empty.
            if (entity.errorCode != null && !TextUtils.isEmpty(entity.errorCode) && entity.errorCode == "400015") {
                ToastHelper.getInstance().showShortToast("最低兑换值为5元")
            } else if (TextUtils.isEmpty(entity.errorMessage)) {
                ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
            } else {
                ToastHelper.getInstance().showShortToast(entity.errorMessage)
            }
        }
    }

    /**
     * Built lazily by showDialog and reused for every later request.
     */
    private var dialog: ACProgressFlower? = null
    fun showDialog() {
        if (dialog == null) {
            dialog = ACProgressFlower.Builder(this)
                    .direction(100)
                    .themeColor(0xFFFFFFFF.toInt())
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在加载")
                    .fadeColor(0xFF444444.toInt()).build()
            // Touching outside cannot cancel the dialog, so it closes only through the dismiss
            // calls in the result and error callbacks.
            dialog?.setCanceledOnTouchOutside(false)
        }
        dialog?.show()
    }

    private fun hideLayoutProgress() {
        layout_progess.visibility = View.GONE
    }

    /**
     * Unlike onQueryBalanceError, this replaces the content with the network error view.
     */
    override fun onBalanceError(err: Throwable) {
        dialog?.dismiss()
        showNetworkError()
    }

    override fun onUserGoldError(err: Throwable) {
        dialog?.dismiss()
        showNetworkError()
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
    }

    /**
     * Shows only a toast, so the current layout and any amount already entered stay on screen.
     */
    override fun onQueryBalanceError(err: Throwable) {
        dialog?.dismiss()
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the looked-up views and synthetic properties
        // already exist if the base class uses them during creation.
        setContentView(R.layout.act_gold_apply_draw_main)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The page name matches the one in onResume, so each start is closed by an end.
        MobclickAgent.onPageEnd("GoldApplyWithDrawActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("GoldApplyWithDrawActivity")
        MobclickAgent.onResume(this)
    }
}
