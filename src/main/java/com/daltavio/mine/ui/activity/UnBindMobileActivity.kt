/*
 * Verifies the phone number currently bound to the account by SMS code and, once it is verified,
 * opens BindMobileActivity. The get-code button starts a 60-second countdown and asks
 * unBindMobilePresenter to send a code; the presenter reports back through onSmsSendFailed or
 * onError. The unbind button submits the typed code, and the result arrives in onUnbindMobile. The
 * countdown Timer, the shared count field and the button state are reset on failures and cancelled
 * in onDestroy.
 */
package com.daltavio.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.UnBindMobileResultEntity
import com.daltavio.base.entity.mine.SendSMSEntity
import com.daltavio.base.entity.mine.UnBindMobileParamEntity
import com.daltavio.base.ui.widget.PicCodeDialog
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.WeakHandler
import com.daltavio.mine.view.UnbindMobileView
import com.daltavio.mine.R
import com.daltavio.mine.presenter.unBindMobilePresenter
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.act_unbind_mobile.*

import java.util.Timer
import java.util.TimerTask

/**
 * 通过短信验证码验证当前绑定的手机号，验证成功后跳转到 BindMobileActivity
 */
class UnBindMobileActivity : BaseActivity<UnbindMobileView, unBindMobilePresenter>(), UnbindMobileView {

    companion object {
        /**
         * Intent extra key under which initVariables looks for the phone number to verify.
         */
        const val MOBILE_PHONE_KEY = "mobilePhone"
    }

    /**
     * Stays null when the launching intent carries no MOBILE_PHONE_KEY extra, which makes both
     * getMsmCode and unBindMobile refuse to proceed.
     */
    private var bindMobilePhone: String? = null
    /**
     * Seconds remaining in the resend countdown. startTimerCounter sets it and the handler
     * callback reads and decrements it.
     */
    private var count = 60
    /**
     * Runs each countdown tick on the handler's thread, because the TimerTask runs on the Timer's
     * own thread and only posts message 0 here.
     */
    private val handler = WeakHandler(Handler.Callback {

        // Matches the empty message 0 that the TimerTask sends.
        val BTN_TIME_COUNTER = 0
        when (it.what) {
            BTN_TIME_COUNTER -> {
                if (mGetCodeBtn == null) {
                    return@Callback false
                }
                // The first tick fires at 0 ms and shows 60. After 60 one-second ticks count
                // reaches 0, and the else branch stops the timer and restores the plain label.
                if (count > 0) {
                    val msgText = "${count}<font><small>s</small></font>后${getString(R.string.register_msg_confirm_again)}"
                    mGetCodeBtn.setText(Html.fromHtml(msgText))
                    setPsdMsgBtnBackground(false)
                } else {
                    timer?.cancel()
                    mGetCodeBtn.setText(R.string.register_msg_confirm_again)
                    setPsdMsgBtnBackground(true)
                }
                // Decrements after the label is drawn, so the displayed value and the stored value
                // differ by one between ticks.
                count--
            }
        }
        return@Callback false
    })
    private var timer: Timer? = null
    private var mAlertDialog: PicCodeDialog? = null
    private var dialog: ACProgressFlower? = null

    /**
     * 启动计时器
     */
    private fun startTimerCounter() {
        count = 60
        timer = Timer()
        // The zero delay shows the first value at once, and later ticks follow every 1000 ms.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(0)
            }
        }, 0, 1000)
    }

    /**
     * 提交解绑数据
     */
    private fun submitUnBindMobile() {
        // The progress dialog is built once and reused on later submissions. Touches outside it do
        // not dismiss it.
        if (dialog == null) {
            dialog = ACProgressFlower
                    .Builder(this)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在验证手机..")
                    .fadeColor(Color.DKGRAY)
                    .build()
            dialog!!.setCanceledOnTouchOutside(false)
        }
        dialog!!.show()

        val unBindParameter = UnBindMobileParamEntity()
        // The SMS code typed by the user is sent together with the fixed model and template
        // identifiers.
        unBindParameter.smsValid = mCodeEt.text.toString()
        unBindParameter.modelid = "17"
        // The same server-dependent template id is used when the code is requested in getMsmCode.
        unBindParameter.templateid = if (ApiUrls.isProductionServer())"74" else "72"
        mPresenter.commitUnBindMobile(unBindParameter)
    }

    private fun unBindMobile() {
        // Checks the bound number before the code, so an invalid number never reaches the
        // presenter.
        if (!StringUtils.isMobileNumber(bindMobilePhone)) {
            Toast.makeText(this, "手机号码不合法", Toast.LENGTH_SHORT).show()
            return
        }
        // Requires at least six characters. Longer input passes this check, and the text watcher
        // only checks that the field is non-empty.
        if (mCodeEt.text!=null && mCodeEt.text.toString().length >=6){
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mCodeEt.windowToken, 0)
            imm.hideSoftInputFromWindow(mCodeEt.windowToken, 0)
            submitUnBindMobile()
        }else{
            Toast.makeText(this, "请输入6位数的短信验证码", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called with empty key and code for a plain request. The picture-code dialog supplies a real
     * key and code when the server asks for one.
     */
    public fun getMsmCode(mobile: String?, key: String, code: String) {
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请稍后再试", Toast.LENGTH_SHORT).show()
            return
        }
        val templateId = if (ApiUrls.isProductionServer()) "74" else "72"
        mPresenter.validateSendCode(mobile!!, "17", templateId, key, code)
    }

    private fun resetMsgBtnState(btnStr: String) {
        // An empty phone string leaves the button untouched.
        if (bindMobilePhone != "") {
            // The countdown label contains "s" from its seconds suffix, and that is the sign used
            // to detect a running countdown to cancel.
            val isValidText = mGetCodeBtn.text.toString().contains("s")
            if (isValidText) {
                timer?.cancel()
                mGetCodeBtn.isEnabled = true
                mGetCodeBtn.setText(btnStr)
                setPsdMsgBtnBackground(true)
            }
        }
    }


    override fun initVariables() {
        var intent: Intent = intent
        var bundle: Bundle? = null
        if (intent != null) {
            bundle = intent.extras
        }
        // Without this key, bindMobilePhone stays null.
        if (bundle != null && bundle.containsKey(MOBILE_PHONE_KEY)) {
            bindMobilePhone = bundle.getString(MOBILE_PHONE_KEY)
        }
    }

    override fun initViews() {
        toolbar_title_tv.text = "验证手机"
        bind_mobile_et.text = bindMobilePhone
        // The unbind button starts disabled and the get-code button enabled. The text watcher
        // below then tracks whether the code field is empty.
        setUnBindBtnIsEnabled(false)
        setPsdMsgBtnBackground(true)

        mGetCodeBtn.setOnClickListener {
            // The countdown starts before the request, so the button is disabled at once, even if
            // the request later fails and resets it.
            startTimerCounter()
            getMsmCode(bindMobilePhone, "", "")
        }

        //解绑
        mUnBindBtn.setOnClickListener { unBindMobile() }

        //对验证码输入框的监听
        mCodeEt.addTextChangedListener(object : TextWatcher {
            // Enables unbinding for any non-empty input. unBindMobile enforces the six-character
            // minimum when the button is clicked.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    setUnBindBtnIsEnabled(true)
                } else {
                    setUnBindBtnIsEnabled(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        toolbar_back_layout.setOnClickListener({
            finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before the base class's onCreate runs.
        setContentView(R.layout.act_unbind_mobile)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Stops further ticks from being posted after the activity is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun createPresenter(): unBindMobilePresenter = unBindMobilePresenter()

    /**
     * Handles every send result, successful or not. On success it closes any picture-code dialog
     * and returns early, so the countdown keeps running.
     */
    override fun onSmsSendFailed(repository: SendSMSEntity?) {
        if (repository != null && repository.isSuccess) {
            mAlertDialog?.let {
                it.dismiss()
                mAlertDialog = null
            }
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show()
            return
        } else {
            if ((repository != null) && (repository.message != null) && (repository.message.isNotEmpty())) {

                // Code "9" makes the user solve a picture code. Confirming restarts the countdown
                // and resends with that dialog's key and code, and cancelling re-enables the
                // button.
                if (repository.code.equals("9", true)) {
                    if (mAlertDialog == null) {
                        mAlertDialog = PicCodeDialog()
                        mAlertDialog!!.setOnDialogListener(object : PicCodeDialog.OnDialogListener {
                            override fun onConfirm(key: String, code: String) {
                                startTimerCounter()
                                getMsmCode(bindMobilePhone, key, code)
                            }

                            override fun onCancel() {
                                setPsdMsgBtnBackground(true)
                            }
                        })
                    }
                    // The dialog is created once and then reshown on later "9" responses.
                    mAlertDialog!!.show(fragmentManager, "login")

                } else if (repository.code.equals("2", true)) {

                    // Code "2" only updates the warning text of an already open picture-code
                    // dialog. If none is open, nothing is shown.
                    mAlertDialog?.setWarnText(repository.message)

                } else {

                    Toast.makeText(this, repository.message, Toast.LENGTH_SHORT).show()

                }

            } else {
                Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Every failure path ends by stopping a running countdown and restoring the resend label.
        resetMsgBtnState(getString(R.string.register_msg_confirm_again))
    }

    /**
     * Network failures from either request end up here, so the progress dialog is hidden and the
     * button shows the initial get-code label.
     */
    override fun onError(throwable: Throwable?) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        Toast.makeText(this, "网络异常，请求失败", Toast.LENGTH_SHORT).show()
        resetMsgBtnState(getString(R.string.register_msg_getIdentifyingCode))
    }

    override fun onUnbindMobile(bean: UnBindMobileResultEntity?) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Only an explicit success moves on. The next screen gets activity_type 1 in its bundle,
        // and this activity then finishes.
        if (bean !=null && bean.success){
            Toast.makeText(this, "验证成功", Toast.LENGTH_SHORT).show()
            val bundle = Bundle()
            bundle.putInt("activity_type", 1)
            launchActivity(BindMobileActivity::class.java,bundle)
            finish()
        }else{
            Toast.makeText(this, "验证失败", Toast.LENGTH_SHORT).show()
        }
        // Runs on both outcomes, so a countdown still in progress is stopped after verification.
        resetMsgBtnState(getString(R.string.register_msg_getIdentifyingCode))
    }

    /**
     * 设置密码获取验证码按钮的背景
     */
    private fun setPsdMsgBtnBackground(enable: Boolean) {
        // The enabled and disabled states differ only in text color and clickability. The handler
        // and the failure callbacks switch between them.
        if (enable) {
            mGetCodeBtn.isEnabled = true
            mGetCodeBtn.setTextColor(resources.getColor(R.color.register_psd_change_color))
        } else {
            mGetCodeBtn.setTextColor((resources.getColor(R.color.register_bottom_line_color)))
            mGetCodeBtn.isEnabled = false
        }
    }

    private fun setUnBindBtnIsEnabled(enabled: Boolean) {
        mUnBindBtn.isEnabled = enabled
    }

    override fun loadData() {
    }
}
