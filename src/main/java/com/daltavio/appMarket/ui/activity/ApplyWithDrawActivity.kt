/*
 * Runs the withdrawal form. loadData asks for the commission account, whose withdrawable amount is
 * stored in ableWithdrawMoney and bounds every amount typed. Each edit clears the shown tax, and a
 * value above zero and within the balance triggers a tax query. showTax applies only an answer
 * whose amount still matches the field. Confirming checks the amount and the card, then sends the
 * typed text; on success the result screen opens with the card text and the amount minus tax.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.WithDrawView
import com.daltavio.appMarket.presenter.WithdrawPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.ApplyWithDrawParamEntity
import com.daltavio.base.entity.appMarket.ApplyWithDrawResultEntity
import com.daltavio.base.entity.appMarket.NoticeResultBean
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.QueryCorporateResultEntity
import com.daltavio.base.entity.appMarket.QueryIndividualResultEntity
import com.daltavio.base.entity.appMarket.QueryTaxParamEntity
import com.daltavio.base.entity.appMarket.QueryTaxResultEntity
import com.daltavio.base.entity.appMarket.WithDrawResultEntity
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.utils.ToastHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 申请提现: the withdrawable balance and the bound card; the amount entered is checked against
 * the balance, its tax is asked for, and the application goes to the card. Without a bound card
 * the user is sent to bind one.
 */
@Route("ApplyWithDraw")
class ApplyWithDrawActivity : BaseActivity<WithDrawView, WithdrawPresenter>(), WithDrawView {

    /**
     * Parsed from the commission account. It stays 0.0 until that answer arrives, so before then
     * every positive amount is rejected as too large.
     */
    private var ableWithdrawMoney = 0.0
    /**
     * The first card of the latest bank-card answer, or null when none is bound. When it is null,
     * confirming routes to the bind-card screen.
     */
    private var bankCard: QueryBankCardResultEntity.DatasBean? = null
    /**
     * Tax on the amount currently typed. It is reset to 0.0 on every edit and set again only by a
     * matching showTax answer.
     */
    private var taxAmount = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_apply_with_draw_main)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): WithdrawPresenter {
        return WithdrawPresenter(this)
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "申请提现"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        val etMoney = findViewById<EditText>(R.id.etWithdrawMoney)
        findViewById<TextView>(R.id.tvAllDraw).setOnClickListener {
            // Writes the balance with two decimals, for example 88.5 becomes "88.50". Setting the
            // text fires the watcher below and so starts a tax query.
            etMoney.setText(String.format("%.2f", ableWithdrawMoney))
        }
        etMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Text that does not parse, such as an empty field or "1.2.3", gives null and
                // sends no tax request.
                val amount = text.toString().toDoubleOrNull()
                taxAmount = 0.0
                findViewById<TextView>(R.id.tvTax).text = ""
                findViewById<TextView>(R.id.tvActualAmount).text = ""
                // With a balance of 100, typing 50 queries the tax. Typing 0, -5 or 120 leaves
                // both the tax and the actual amount blank.
                if (amount != null && amount > 0 && amount <= ableWithdrawMoney) {
                    val param = QueryTaxParamEntity()
                    param.drawAmount = amount
                    mPresenter.queryTax(param)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<Button>(R.id.btuConfirm).setOnClickListener {
            val amount = etMoney.text.toString().toDoubleOrNull()
            // The checks run in order: missing or non-positive amount, then an amount over the
            // balance, then a missing card. The withdrawal is sent only when all three pass.
            if (amount == null || amount <= 0) {
                ToastHelper.getInstance().showShortToast("请输入提现金额")
            } else if (amount > ableWithdrawMoney) {
                ToastHelper.getInstance().showShortToast("输入金额不能大于可提现金额")
            } else if (bankCard == null) {
                Router.build("NoBindBankCard").go(this)
            } else {
                val param = ApplyWithDrawParamEntity()
                // The amount is sent as the raw typed text, not the parsed double.
                param.amount = etMoney.text.toString()
                param.bankCardNo = bankCard!!.cardNo
                mPresenter.applyWithdraw(param)
            }
        }
    }

    override fun loadData() {
        mPresenter.loadCommissionAccount()
    }

    override fun showCommissionAccount(result: CommissionAccountResult) {
        if (result.isSuccess && result.datas != null) {
            // A missing or unparseable amount counts as 0.0, which blocks every withdrawal. The
            // label shows the server's text as it is.
            ableWithdrawMoney = result.datas.ableWithdrawMoney?.toDoubleOrNull() ?: 0.0
            findViewById<TextView>(R.id.tvAbleWithdrawMoney).text = result.datas.ableWithdrawMoney
        }
    }

    override fun showBankCard(result: QueryBankCardResultEntity) {
        // Only the first card in the list is used. A null or empty list leaves bankCard null.
        bankCard = result.datas?.firstOrNull()
        val tvBankCard = findViewById<TextView>(R.id.tvBankCardInfo)
        if (bankCard == null) {
            tvBankCard.text = "未绑定银行卡"
        } else {
            tvBankCard.text = bankCardText(bankCard!!)
        }
    }

    override fun showTax(result: QueryTaxResultEntity) {
        val current = findViewById<EditText>(R.id.etWithdrawMoney).text.toString().toDoubleOrNull()
        // Suppose the user types 100 and then 1000 before the first answer returns. That answer's
        // drawAmount of 100 no longer equals the field's 1000, so it is skipped.
        if (result.isSuccess && result.datas != null && result.datas.drawAmount?.toDoubleOrNull() == current) {
            taxAmount = result.datas.taxAmount?.toDoubleOrNull() ?: 0.0
            val amount = result.datas.drawAmount?.toDoubleOrNull() ?: 0.0
            findViewById<TextView>(R.id.tvTax).text = String.format("%.2f", taxAmount) + "元"
            // The actual amount is the requested amount minus tax; for example, 100 with a tax of
            // 20 shows "80.00元".
            findViewById<TextView>(R.id.tvActualAmount).text = String.format("%.2f", amount - taxAmount) + "元"
        }
    }

    override fun showApplyWithDraw(result: ApplyWithDrawResultEntity) {
        if (result.isSuccess) {
            // The amount is read again from the field. taxAmount is whatever the last matching tax
            // answer set, or 0.0 if none arrived.
            val amount = findViewById<EditText>(R.id.etWithdrawMoney).text.toString().toDoubleOrNull() ?: 0.0
            val bundle = Bundle()
            bundle.putString("ApplyDrawSucBankInfo", bankCard?.let { bankCardText(it) })
            bundle.putString("ApplyDraSucActual", String.format("%.2f", amount - taxAmount) + "元")
            Router.build("ApplyWithDrawSuc").with(bundle).go(this)
            finish()
        } else if (TextUtils.isEmpty(result.errorMessage)) {
            ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
        } else {
            ToastHelper.getInstance().showShortToast(result.errorMessage)
        }
    }

    private fun bankCardText(card: QueryBankCardResultEntity.DatasBean): String {
        val cardNo = card.cardNo ?: ""
        // Shows the bank name and the last four digits. A number shorter than four digits is shown
        // whole, so "123" gives 尾号123, and a null number gives an empty tail.
        return card.bankName + "（尾号" + cardNo.substring(Math.max(0, cardNo.length - 4)) + "）"
    }

    /**
     * The WithDrawView callbacks this screen does not act on have empty bodies.
     */
    override fun showNoticeList(result: List<NoticeResultBean>) {
    }

    override fun showCorporate(result: QueryCorporateResultEntity) {
    }

    override fun showIndividual(result: QueryIndividualResultEntity) {
    }

    override fun showWithDraw(result: WithDrawResultEntity) {
    }

    override fun showWithDrawResult(result: WithDrawResultEntity) {
    }

    override fun onQueryError(e: Throwable) {
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
    }

    override fun onCommissionError(e: Throwable) {
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
    }

    override fun onQueryTaxError(e: Throwable) {
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
    }

    override fun onTaxInfoError(e: Throwable) {
    }

    override fun onWithDrawFailure(e: Throwable) {
    }

    override fun onWithDrawError(e: Throwable) {
    }

    override fun onQueryIndividualError(e: Throwable) {
    }

    override fun onQueryCorporateError(e: Throwable) {
    }

    override fun onApplyWithDrawError(e: Throwable) {
    }

    override fun onNoticeError(e: Throwable) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showEmpty() {
    }

    override fun hideContent() {
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ApplyWithDrawActivity")
        MobclickAgent.onResume(this)
        // the bound card, asked again when the screen comes back (a card bound meanwhile is used at once)
        mPresenter.queryIndividualInfo()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ApplyWithDrawActivity")
        MobclickAgent.onPause(this)
    }
}
