/*
 * Collects the card holder's details from five text fields and hands them to BankCardPresenter to
 * bind. The answer comes back through onBankCardBound, or through onBankCardBindFailed when the
 * request itself fails. Every field is trimmed and must be non-empty before anything is sent; no
 * other format check is made here. A successful bind closes the screen.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.BindBankCardCallback
import com.daltavio.appMarket.presenter.BankCardPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.BindBankCardParamEntity
import com.daltavio.base.entity.appMarket.BindBankCardResultEntity
import com.daltavio.base.utils.ToastHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 绑定银行卡: the holder, the id card, the bank and the card number, sent together.
 */
@Route("BindBandCard")
class BindBankCardActivity : BaseActivity<BindBankCardCallback, BankCardPresenter>(), BindBankCardCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_bind_bank_card_main)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): BankCardPresenter {
        return BankCardPresenter(this)
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "绑定银行卡"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        findViewById<Button>(R.id.btuConfirm).setOnClickListener {
            // Each value is trimmed, so a field holding only spaces counts as empty and blocks the
            // request.
            val userName = findViewById<EditText>(R.id.etUserName).text.toString().trim()
            val idCard = findViewById<EditText>(R.id.etIdCard).text.toString().trim()
            val bankName = findViewById<EditText>(R.id.etBankName).text.toString().trim()
            val cardNo = findViewById<EditText>(R.id.etBankCardNo).text.toString().trim()
            val mobile = findViewById<EditText>(R.id.etMobile).text.toString().trim()
            // All five fields, the mobile number included, are required. One message covers every
            // case without naming which field is empty.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(bankName)
                    || TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(mobile)) {
                ToastHelper.getInstance().showShortToast("请填写完整的银行卡信息")
                return@setOnClickListener
            }
            val entity = BindBankCardParamEntity()
            entity.userName = userName
            entity.idCard = idCard
            entity.bankName = bankName
            entity.bankCardNo = cardNo
            entity.mobile = mobile
            mPresenter.bindBankCard(entity)
        }
    }

    override fun loadData() {
    }

    override fun onBankCardBound(bean: BindBankCardResultEntity) {
        // The server can still refuse the bind. Its message is shown when present, otherwise a
        // generic one, and the screen stays open so the user can correct the fields and retry.
        if (bean.isSuccess) {
            ToastHelper.getInstance().showShortToast("绑定成功")
            finish()
        } else if (TextUtils.isEmpty(bean.errorMessage)) {
            ToastHelper.getInstance().showShortToast("绑定失败，请稍后重试")
        } else {
            ToastHelper.getInstance().showShortToast(bean.errorMessage)
        }
    }

    /**
     * Reached when the request itself fails rather than the server refusing it, hence the network
     * message.
     */
    override fun onBankCardBindFailed(e: Throwable) {
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("BindBankCardActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("BindBankCardActivity")
        MobclickAgent.onPause(this)
    }
}
