/*
 * Checks the three typed pay passwords on this screen and sends only the old and new ones to the
 * presenter. The presenter's result comes back through onOperatePayPasswordSuccess or
 * onOperatePayPasswordError. The commit button is the only shared state: it is disabled while a
 * request is in flight and re-enabled by either callback. Tapping the forget link replaces this
 * screen with the forgetPayPsd route.
 */
package com.daltavio.mine.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity
import com.daltavio.mine.R
import com.daltavio.mine.presenter.PayPsdModifyPresenter
import com.daltavio.mine.view.OperatePayPasswordListener
import com.zhy.autolayout.AutoLinearLayout

/**
 * 修改支付密码: the old pay password and the new one twice (6 digits each). A forgotten password is
 * reset on the forgetPayPsd screen.
 */
@Route(value = ["modifyPayPsd"])
class PayPsdModifyActivity : BaseActivity<OperatePayPasswordListener, PayPsdModifyPresenter>(), OperatePayPasswordListener {

    override fun createPresenter(): PayPsdModifyPresenter {
        return PayPsdModifyPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the views are already inflated when the base
        // class's onCreate runs.
        setContentView(R.layout.act_modify_pay_psd)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "修改支付密码"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
    }

    override fun initListeners() {
        findViewById<TextView>(R.id.tvForgetPayPsd).setOnClickListener {
            // The screen finishes after routing, so Back from the reset screen does not come back
            // here.
            Router.build("forgetPayPsd").go(this)
            finish()
        }
        findViewById<Button>(R.id.btnPayPsdCommit).setOnClickListener { commitPayPsd() }
    }

    override fun loadData() {
    }

    private fun commitPayPsd() {
        val oldPsd = findViewById<EditText>(R.id.etOldPayPsd).text.toString()
        val newPsd = findViewById<EditText>(R.id.etNewPayPsd).text.toString()
        val newPsdAgain = findViewById<EditText>(R.id.etNewPayPsdAgain).text.toString()
        // Only the old and new passwords are matched against the pattern; the repeat only has to
        // equal the new one, so it is held to the same six digits. For example, "12345" and
        // "12345a" fail, and "123456" passes.
        if (!oldPsd.matches(PAY_PSD) || !newPsd.matches(PAY_PSD)) {
            Toast.makeText(this, "支付密码为6位数字", Toast.LENGTH_SHORT).show()
            return
        }
        if (newPsd != newPsdAgain) {
            Toast.makeText(this, "两次输入的新支付密码不一致", Toast.LENGTH_SHORT).show()
            return
        }
        // This comes after the format and repeat checks, so this toast is shown only for a valid
        // new password that is the same as the old one.
        if (newPsd == oldPsd) {
            Toast.makeText(this, "新支付密码不能与原支付密码相同", Toast.LENGTH_SHORT).show()
            return
        }
        // Disabling the button blocks a second submit while the request runs; both callbacks turn
        // it back on.
        findViewById<Button>(R.id.btnPayPsdCommit).isEnabled = false
        mPresenter.commitPayPsdOperate(oldPsd, newPsd)
    }

    override fun onOperatePayPasswordSuccess(result: OperatePayPasswordResultEntity) {
        findViewById<Button>(R.id.btnPayPsdCommit).isEnabled = true
        // Only a value equal to true counts as success; any other value shows the failure toast
        // and keeps the screen open for another try.
        if (true == result.success) {
            Toast.makeText(this, "支付密码修改成功", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, "支付密码修改失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOperatePayPasswordError(e: Throwable) {
        findViewById<Button>(R.id.btnPayPsdCommit).isEnabled = true
        Toast.makeText(this, "支付密码修改失败", Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Anchored at both ends: exactly six digit characters, nothing before or after.
         */
        private val PAY_PSD = Regex("^\\d{6}$")
    }
}
