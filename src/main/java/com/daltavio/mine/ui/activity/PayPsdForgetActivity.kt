/*
 * Drives a screen for resetting the payment password through an SMS code sent to the user's bound
 * phone. The bound phone is read once from the global user entity, then used both to request the
 * code and to submit the new password through the presenter, which reports back via the
 * PayPasswordCallback overrides. Clicking the code button starts a one-second countdown on a
 * single-thread scheduler whose ticks are posted to a handler that updates the button. A
 * picture-code dialog can be inserted into the SMS request flow when the server asks for it, and a
 * progress dialog covers the submit request.
 */
package com.daltavio.mine.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast

import com.chenenyu.router.annotation.Route
import com.daltavio.base.BaseActivity
import com.daltavio.base.erp.PayPasswordCallback
import com.daltavio.base.entity.base.FZSUserEntity
import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity
import com.daltavio.base.entity.mine.SendSMSEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.presenter.PayPsdForgetOrSetPresenter
import com.daltavio.base.ui.widget.PicCodeDialog
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.WeakHandler
import com.daltavio.mine.R
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.act_forget_pay_psd.*

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

@Route(value = ["forgetPayPsd"])
class PayPsdForgetActivity :
    BaseActivity<PayPasswordCallback, PayPsdForgetOrSetPresenter>(),
    PayPasswordCallback {

    // 获取验证码倒计时
    private val executorService: ScheduledExecutorService = ScheduledThreadPoolExecutor(1)
    private var scheduledFuture: ScheduledFuture<*>? = null
    private var mPicCodeDialog: PicCodeDialog? = null
    private var mCommitDialog: ACProgressFlower? = null

    /**
     * Seconds left in the countdown; startCounter resets it to 60 and each handler tick shows it
     * and then decrements it.
     */
    private var count = 60
    /**
     * Starts empty and stays empty if no user entity exists, which blocks both the SMS request and
     * the submit.
     */
    private var bindPhone: String? = ""

    override fun createPresenter(): PayPsdForgetOrSetPresenter {
        return PayPsdForgetOrSetPresenter()
    }


    /**
     * Each tick shows the current count and then decrements it: 60 shows "60s…", and the tick that
     * sees 0 stops the schedule, re-enables the button and leaves count at -1, so the button stays
     * disabled for about 60 seconds.
     */
    @SuppressLint("SetTextI18n")
    private val handler = WeakHandler(Handler.Callback { msg ->
        when (msg.what) {
            0 -> {
                if (count > 0) {
                    toggleMsmCodeButton(false)
                    tvGetCode.text = "${count}s后重新获取"
                } else {
                    cancelCounter()
                    toggleMsmCodeButton(true)
                    tvGetCode.text = getString(R.string.register_msg_confirm_again)
                }
                count--
            }
        }
        // Returning false reports the message as not handled by this callback.
        false
    })

    private fun getMsmCode(phone: String?, key: String, validCode: String) {
        mPresenter.getMsCode(2000, phone, key, validCode)
    }

    /**
     * Cancels any running countdown first so that repeated clicks or a dialog confirm never leave
     * two schedules posting ticks at once.
     */
    private fun startCounter() {
        cancelCounter()
        count = 60
        // The zero initial delay makes the first tick arrive immediately, so the button is
        // disabled at once.
        scheduledFuture =
            executorService.scheduleAtFixedRate(
                object : Runnable {
                    override fun run() {
                        handler.sendEmptyMessage(0)
                    }
                },
                0L,
                1L,
                TimeUnit.SECONDS
            )
    }

    /**
     * Cancels with interruption but keeps the executor alive so the countdown can be started
     * again.
     */
    private fun cancelCounter() {
        scheduledFuture?.let {
            if (!it.isCancelled) it.cancel(true)
        }
    }

    /**
     * Called from onDestroy; after shutdownNow the executor rejects new schedules, so startCounter
     * must not run afterwards.
     */
    private fun shutdownCounter() {
        if (!executorService.isShutdown) {
            executorService.shutdownNow()
            scheduledFuture = null
        }
    }

    private fun toggleMsmCodeButton(enable: Boolean) {
        tvGetCode.isEnabled = enable
    }

    private fun toggleCommitButton(enable: Boolean) {
        btnPsdCommit.isEnabled = enable
    }


    override fun loadData() {

    }

    override fun initVariables() {
        // Only the bound mobile number is taken; a missing user leaves bindPhone as an empty
        // string.
        val userEntity: FZSUserEntity? = GlobalVariables.getInstance().userEntity
        if (userEntity != null) {
            bindPhone = GlobalVariables.getInstance().userEntity.userBindMobile
        }
    }

    /**
     * Code "0" with isSuccess closes the picture dialog, "9" opens it, "2" shows the message as a
     * warning inside the dialog only if it was already created, and any other result shows the
     * server message or a generic failure toast.
     */
    override fun onSendSmsSuccess(entity: SendSMSEntity) {
        if (entity.isSuccess && "0" == entity.code) {
            dismissPicCodeDialog()
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show()
        } else if ("9" == entity.code) {
            showPicCodeDialog()
        } else if ("2" == entity.code) {
            mPicCodeDialog?.setWarnText(entity.message)
        } else if (!TextUtils.isEmpty(entity.message)) {
            Toast.makeText(this, entity.message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSendSmsError(throwable: Throwable) {
        Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show()
    }

    override fun onOperatePayPasswordSuccess(entity: OperatePayPasswordResultEntity) {
        dismissCommitDialog()
        // Comparing with true treats a null success flag the same as false.
        if (true == entity.success) {
            Toast.makeText(this, "支付密码修改成功", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, "支付密码修改失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOperatePayPasswordError(throwable: Throwable) {
        dismissCommitDialog()
        Toast.makeText(this, "支付密码修改失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * Requires both entries to be at least six characters and equal; longer entries still pass,
     * and the SMS code is not checked here because the button is only enabled when it is
     * non-blank.
     */
    private fun commitPayPsd() {
        val newPsd = etNewPayPsd.text.toString()
        val newPsdAgain = etNewPayPsdAgain.text.toString()
        val smsCode = etMsmCode.text.toString()
        if (newPsd.length < 6 || newPsdAgain.length < 6) {
            Toast.makeText(this, "请输入6位支付密码", Toast.LENGTH_SHORT).show()
            return
        }
        if (newPsd != newPsdAgain) {
            Toast.makeText(this, "两次输入密码不一致，请重新输入", Toast.LENGTH_SHORT).show()
            return
        }
        // When bindPhone is null or empty nothing is sent and no message is shown.
        bindPhone?.let {
            if (!TextUtils.isEmpty(it)) {
                showCommitDialog()
                mPresenter.commitPayPsdOperate(
                    2000,
                    it,
                    newPsd,
                    smsCode
                )
            }
        }
    }


    override fun initViews() {
        toolbar_title_tv.text = "忘记支付密码"
        tvMobile.text = bindPhone
        // Assigning the flags replaces any other paint flags with the underline alone.
        tvGetCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        toggleMsmCodeButton(true)
        // The submit button starts disabled until all three fields have text, as decided by
        // updateCommitButtonStatus.
        toggleCommitButton(false)

        // The countdown starts before the request is sent, so the button is locked even while the
        // request is in flight.
        tvGetCode.setOnClickListener {
            if (!TextUtils.isEmpty(bindPhone)) {
                startCounter()
                getMsmCode(bindPhone, "", "")
            } else {
                Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
            }
        }

        btnPsdCommit.setOnClickListener {
            commitPayPsd()
        }

        toolbar_back_layout.setOnClickListener {
            finish()
        }

        etMsmCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateCommitButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        etNewPayPsd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateCommitButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        etNewPayPsdAgain.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateCommitButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

    }

    /**
     * Enables submit only when the SMS code and both password fields each contain a non-whitespace
     * character; whitespace-only input counts as empty.
     */
    private fun updateCommitButtonStatus() {
        val smsCode = etMsmCode.text.toString()
        if (smsCode.trim().isNotEmpty()) {
            val newPsd = etNewPayPsd.text.toString()
            if (newPsd.trim().isNotEmpty()) {
                val newPsdAgain = etNewPayPsdAgain.text.toString()
                if (newPsdAgain.trim().isNotEmpty()) {
                    toggleCommitButton(true)
                    return
                }
            }
        }

        toggleCommitButton(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before the base onCreate runs, so views referenced during that call
        // already exist.
        setContentView(R.layout.act_forget_pay_psd)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        shutdownCounter()
    }

    /**
     * The dialog and its listener are created once and reused on later requests.
     */
    private fun showPicCodeDialog() {
        if (mPicCodeDialog == null) {
            mPicCodeDialog = PicCodeDialog()
            mPicCodeDialog?.setOnDialogListener(object : PicCodeDialog.OnDialogListener {
                override fun onConfirm(key: String, code: String) {
                    // Confirming resends the SMS request with the dialog's key and code and
                    // restarts the countdown.
                    startCounter()
                    getMsmCode(bindPhone, key, code)
                }

                override fun onCancel() {
                    cancelCounter()
                    // Setting count to 0 makes any tick already queued take the finished branch
                    // instead of showing a stale number.
                    count = 0
                    toggleMsmCodeButton(true)
                    tvGetCode.text = getString(R.string.register_msg_confirm_again)
                }
            })
        }
        mPicCodeDialog?.show(fragmentManager, "modifyPsd")
    }

    /**
     * The progress dialog is built lazily on first submit and reused, shown until a success or
     * error callback dismisses it.
     */
    private fun showCommitDialog() {
        if (mCommitDialog == null) {
            mCommitDialog = ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .textSize(AutoUtils.getPercentWidthSize(45))
                .textMarginTop(AutoUtils.getPercentWidthSize(9))
                .petalThickness(AutoUtils.getPercentWidthSize(40))
                .text("正在提交..")
                .fadeColor(Color.DKGRAY)
                .build()
        }
        mCommitDialog?.show()
    }


    private fun dismissPicCodeDialog() {
        mPicCodeDialog?.dismiss()
    }


    private fun dismissCommitDialog() {
        mCommitDialog?.dismiss()
    }


}
