/*
 * Shows a dialog where the user sets a payment password, checked by an SMS code sent to the phone
 * bound to the current session. initData reads that phone number and initView wires the views.
 * Requesting a code starts a 60-second countdown and a presenter call, whose result comes back
 * through onSendSmsSuccess or onSendSmsError. A result of "9" opens a picture-code dialog, and
 * confirming it restarts the countdown and asks again with the picture key and code. Submitting
 * shows a progress dialog until onOperatePayPasswordSuccess or onOperatePayPasswordError closes
 * it, and dismissing the fragment shuts the countdown thread down.
 */
package com.daltavio.base.ui.fragement

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.daltavio.base.BaseDialogFragment
import com.daltavio.base.R
import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity
import com.daltavio.base.entity.mine.SendSMSEntity
import com.daltavio.base.erp.PayPasswordCallback
import com.daltavio.base.global.UserSession
import com.daltavio.base.presenter.PayPsdForgetOrSetPresenter
import com.daltavio.base.ui.widget.PicCodeDialog
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ViewUtils
import com.daltavio.base.utils.WeakHandler
import com.zhy.autolayout.utils.AutoUtils
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 设置支付密码Dialog
 */
class PayPsdSetDialogFragment : BaseDialogFragment<PayPasswordCallback, PayPsdForgetOrSetPresenter>(), PayPasswordCallback {

    private var phoneView: TextView? = null
    private var codeView: TextView? = null
    private var commitButton: TextView? = null
    private var closeIcon: ImageView? = null
    private var msmCodeInput: EditText? = null
    private var payPsdInput: EditText? = null

    /**
     * Handle to the repeating tick task, kept so cancelCounter can stop it before a new countdown
     * starts or when it reaches zero.
     */
    private var countdownFuture: ScheduledFuture<*>? = null
    private var picCodeDialog: PicCodeDialog? = null
    private var commitDialog: ACProgressFlower? = null

    private var successListener: OnPayPsdSetSuccessListener? = null

    /**
     * Seconds left on the resend label; startCounter resets it to 60 and each tick of the handler
     * decrements it.
     */
    private var countdown = 60
    /**
     * Stays an empty string when the session has no user entity, and then the code button only
     * shows a toast.
     */
    private var bindPhone: String? = ""

    /**
     * One worker thread, so at most one countdown task runs at a time; its ticks are handed to the
     * main thread through the handler.
     */
    private val executorService: ScheduledExecutorService = ScheduledThreadPoolExecutor(1)

    @SuppressLint("SetTextI18n")
    private val handler = WeakHandler(Handler.Callback {

        // Ticks arrive once per second starting at 0 delay, so the label reads 60s, 59s … 1s over
        // 60 ticks and the 61st tick, with countdown at 0, stops the task and re-enables the
        // button. Returning false lets the handler's own handleMessage run as well.
        if (it.what == 0) {
            if (countdown > 0) {
                toggleMsmCodeButton(false)
                codeView!!.text = countdown.toString() + "s后重新获取"
            } else {
                cancelCounter()
                toggleMsmCodeButton(true)
                codeView!!.text = "重新获取"
            }
            countdown--
        }
        false
    })

    /**
     * 倒计时结束
     */
    private fun cancelCounter() {
        // cancel(true) also interrupts the worker if a tick is in progress; the null and
        // isCancelled checks make repeated calls harmless.
        if (countdownFuture != null && !countdownFuture!!.isCancelled) {
            countdownFuture!!.cancel(true)
        }
    }

    /**
     * 提交支付密码
     */
    private fun commitPayPsd() {
        val payPsd = payPsdInput!!.text.toString()
        val msmCode = msmCodeInput!!.text.toString()

        // Anything shorter than 6 characters is refused here, while the commit button only checks
        // that both fields are non-blank.
        if (payPsd.length < 6) {
            Toast.makeText(activity, "请输入6位支付密码", Toast.LENGTH_SHORT).show()
            return
        }

        // With no bound phone nothing is submitted and no message is shown; otherwise the progress
        // dialog stays up until one of the operate-password callbacks dismisses it.
        if (!TextUtils.isEmpty(bindPhone)) {
            showCommitDialog()
            mPresenter.commitPayPsdOperate(1000, bindPhone!!, payPsd, msmCode)
        }
    }

    override fun createPresenter(): PayPsdForgetOrSetPresenter {
        return PayPsdForgetOrSetPresenter()
    }

    private fun dismissCommitDialog() {
        if (commitDialog != null) {
            commitDialog!!.dismiss()
        }
    }

    private fun dismissPicCodeDialog() {
        if (picCodeDialog != null) {
            picCodeDialog!!.dismiss()
        }
    }

    /**
     * 显示提交支付密码Dialog
     */
    private fun showCommitDialog() {
        if (commitDialog == null) {
            commitDialog = ACProgressFlower.Builder(activity)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在提交..")
                    .fadeColor(Color.DKGRAY)
                    .build()
        }
        commitDialog!!.show()
    }

    /**
     * 显示图形验证码Dialog
     */
    private fun showPicCodeDialog() {
        // The dialog and its listener are built once and reused, so later "9" results show the
        // same instance, which onSendSmsSuccess can also update with setWarnText.
        if (picCodeDialog == null) {
            picCodeDialog = PicCodeDialog()
            picCodeDialog!!.setOnDialogListener(object : PicCodeDialog.OnDialogListener {
                override fun onConfirm(key: String, code: String) {
                    // Confirming restarts the 60-second countdown and repeats the SMS request,
                    // this time carrying the picture key and the typed code.
                    startCounter()
                    getMsmCode(bindPhone, key, code)
                }

                override fun onCancel() {
                    toggleMsmCodeButton(true)
                }
            })
        }
        picCodeDialog!!.show(fragmentManager, "modifyPsd")
    }

    /**
     * 释放空间计时线程
     */
    private fun shutdownCounter() {
        // shutdownNow stops the thread for good; the isShutdown check keeps a second dismiss from
        // repeating it.
        if (!executorService.isShutdown) {
            executorService.shutdownNow()
            countdownFuture = null
        }
    }

    /**
     * 启动倒计时线程
     */
    private fun startCounter() {
        // Any earlier countdown is cancelled first, so two tasks never post ticks at once and the
        // count restarts cleanly at 60.
        cancelCounter()
        countdown = 60
        countdownFuture = executorService.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                // 发送空消息
                handler.sendEmptyMessage(0)
            }
        }, 0, 1, TimeUnit.SECONDS)
    }

    private fun updateCommitButtonStatus() {
        if (!TextUtils.isEmpty(msmCodeInput!!.text) && !TextUtils.isEmpty(payPsdInput!!.text)) {
            val msmCode = msmCodeInput!!.text.toString()
            val payPsd = payPsdInput!!.text.toString()

            // Fields holding only whitespace count as empty: a code of "  " with any password
            // keeps the button disabled.
            if (msmCode.trim().isNotEmpty() && payPsd.trim().isNotEmpty()) {
                toggleCommitButton(true)
                return
            }
        }
        toggleCommitButton(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_dlg_set_pay_psd
    }

    override fun initData() {
        if (UserSession.getInstance().userEntity != null) {
            bindPhone = UserSession.getInstance().userEntity.userBindMobile
        }
    }

    override fun onSendSmsError(throwable: Throwable) {
        Toast.makeText(activity, "验证码获取失败", Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is set up before super.onCreateView inflates the layout, because
        // requestWindowFeature must run before content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows
            // around the centred content.
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            //设置窗口弹出动画
            dialogWindow.setWindowAnimations(R.style.dialogstyle)
            val set = dialogWindow.attributes
            set.gravity = Gravity.CENTER// 居中
            dialogWindow.attributes = set
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        super.onDismiss(dialogInterface)
        // Stops the countdown thread when the dialog closes, so no ticks reach views that are
        // gone.
        shutdownCounter()
    }

    fun setOnPayPsdSetSuccessListener(mListener: OnPayPsdSetSuccessListener) {
        this.successListener = mListener
    }

    private fun toggleMsmCodeButton(enabled: Boolean) {
        codeView!!.isEnabled = enabled
    }

    override fun onSendSmsSuccess(entity: SendSMSEntity) {
        // Only success together with code "0" counts as sent, and it also closes the picture-code
        // dialog if one is showing.
        if (entity.isSuccess && "0" == entity.code) {
            dismissPicCodeDialog()
            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show()
        } else if ("9" == entity.code) {
            showPicCodeDialog()
        } else if ("2" == entity.code) {
            // Code "2" passes the server message into the picture-code dialog, but only if that
            // dialog has already been created.
            if (picCodeDialog != null) {
                picCodeDialog!!.setWarnText(entity.message)
            }
        } else {
            // Any other result shows the server message, or a generic failure text when the
            // message is empty.
            if(!TextUtils.isEmpty(entity.message)){
                Toast.makeText(activity, entity.message, Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(activity, "验证码获取失败", Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun initView(rootView: View) {
        ViewUtils.setMiddleBoldText(rootView.findViewById<View>(R.id.tvTitle) as TextView?)
        phoneView=rootView.findViewById(R.id.tvPhone)
        codeView=rootView.findViewById(R.id.tvGetCode)
        commitButton=rootView.findViewById(R.id.btnPsdCommit)
        closeIcon=rootView.findViewById(R.id.ivClose)
        msmCodeInput=rootView.findViewById(R.id.etMsmCode)
        payPsdInput=rootView.findViewById(R.id.etPayPsd)

        phoneView!!.text = bindPhone

        // 下划线
        val paint = codeView!!.paint
        // Underline is added to the existing paint flags.
        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG

        // Start state: the code button is enabled and commit stays disabled until both inputs
        // contain non-blank text.
        toggleMsmCodeButton(true)
        toggleCommitButton(false)

        closeIcon!!.setOnClickListener { dismiss() }

        codeView!!.setOnClickListener {
            // The countdown starts before the request is sent, so the button is disabled even if
            // the request later fails.
            if (!TextUtils.isEmpty(bindPhone)) {
                // 启动倒计时
                startCounter()
                // 获取验证码
                getMsmCode(bindPhone, "", "")
            } else {
                Toast.makeText(activity, "手机号码不能为空", Toast.LENGTH_SHORT).show()
            }
        }

        commitButton!!.setOnClickListener {
            // 提交支付密码修改
            commitPayPsd()
        }

        // Both watchers run the same check after each edit, so the commit button follows the
        // current contents of the two fields.
        msmCodeInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                updateCommitButtonStatus()
            }
        })

        payPsdInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                updateCommitButtonStatus()
            }
        })

    }

    override fun onOperatePayPasswordError(throwable: Throwable) {
        dismissCommitDialog()
        Toast.makeText(activity, "支付密码设置失败", Toast.LENGTH_SHORT).show()
    }

    override fun initListeners() {

    }

    /**
     * 获取验证码
     */
    private fun getMsmCode(phone: String?, key: String?, validCode: String?) {
        mPresenter.getMsCode(1000, phone, key, validCode)
    }

    private fun toggleCommitButton(enabled: Boolean) {
        commitButton!!.isEnabled = enabled
    }

    override fun onOperatePayPasswordSuccess(entity: OperatePayPasswordResultEntity) {
        dismissCommitDialog()
        // Comparing with true makes a null success flag count as failure. On success the listener
        // is told before the toast and dismiss, and dismissing also shuts the countdown down
        // through onDismiss.
        if (true == entity.success) {
            if (successListener != null) {
                successListener!!.onPayPsdSetSuccess()
            }
            Toast.makeText(activity, "支付密码设置成功", Toast.LENGTH_SHORT).show()
            dismiss()
        } else {
            Toast.makeText(activity, "支付密码设置失败", Toast.LENGTH_SHORT).show()
        }
    }

    interface OnPayPsdSetSuccessListener {
        fun onPayPsdSetSuccess()
    }

}
