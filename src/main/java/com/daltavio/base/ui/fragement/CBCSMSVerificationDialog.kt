/*
 * Shows a bottom-sheet dialog in which the user enters an SMS verification code for a bank-card
 * payment, using a custom keyboard and a code field. On start it runs a 60-second countdown on the
 * resend link and asks CBCSMSCodePresenter to send a code. The presenter's replies come back
 * through the IHttpCallBack methods, where a failure cuts the countdown short. The typed code is
 * passed to OnOKClickListener when OK is tapped. The subscription field is shared by the
 * countdown, its reset and onDestroy, so that only one timer drives the resend link at a time.
 */
package com.daltavio.base.ui.fragement

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.daltavio.base.BaseSupportDialogFragment
import com.daltavio.base.R
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.presenter.CBCSMSCodePresenter
import com.daltavio.base.ui.widget.passwordview.Keyboard
import com.daltavio.base.ui.widget.passwordview.PayEditText
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 银行卡支付短信验证码弹框
 */
class CBCSMSVerificationDialog : BaseSupportDialogFragment<IHttpCallBack, CBCSMSCodePresenter>(),
    IHttpCallBack {

    private var cbcTailNumber: String? = null
    private var phoneNumber: String? = null
    private var okClickListener: OnOKClickListener? = null
    private var okButton: Button? = null
    private var passwordEdit: PayEditText? = null // 密码输入框
    private var keyboard: Keyboard? = null // 软键盘
    /**
     * Holds the last complete entry reported by onInputFinished, and is what the OK button hands
     * to the listener.
     */
    private var password: String? = null // 密码序列
    private var resendSmsView: TextView? = null // 重新获取
    /**
     * Also used by initData as the sign that the fields were never set, so the values are read
     * back from the arguments.
     */
    private var entityTypeId: String? = null // 业务类型ID
    /**
     * Shared by initListeners, resetResendButton and onDestroy; each unsubscribes before it is
     * replaced or abandoned.
     */
    private var subscription: Subscription? = null // 倒计时60秒Subscription
    private var bankName: String? = null

    companion object {
        private const val TAG = "CBCSMSVerificationDialog"
        /**
         * 实例化自己的初始化方法
         * @param cbcTailNumber 银行卡尾号
         * @param phoneNumber 绑定的手机号码
         * @param entityTypeId 业务类型ID
         * @param bankName 银行名称
         */
        fun newInstance(cbcTailNumber: String?, phoneNumber: String?, entityTypeId: String?, bankName: String?):
                CBCSMSVerificationDialog {
            val cbcsmsVerificationDialog = CBCSMSVerificationDialog()
            cbcsmsVerificationDialog.cbcTailNumber = cbcTailNumber
            cbcsmsVerificationDialog.phoneNumber = phoneNumber
            cbcsmsVerificationDialog.entityTypeId = entityTypeId
            cbcsmsVerificationDialog.bankName = bankName
            // Fields set above are lost if the system recreates the fragment, while the arguments
            // Bundle is restored; initData reads these same four keys back.
            cbcsmsVerificationDialog.arguments = Bundle().apply {
                putString("cbcTailNumber", cbcTailNumber); putString("phoneNumber", phoneNumber)
                putString("entityTypeId", entityTypeId); putString("bankName", bankName)
            }
            return cbcsmsVerificationDialog
        }
    }

    /**
     * 确认点击事件监听
     */
    interface OnOKClickListener {
        /**
         * 点击确定，返回密码序列
         */
        fun onOKClick(password: String?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come before the dialog's content view is set, which happens once the view exists; a
        // window feature requested after that throws.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Turns the window into a full-width panel anchored to the bottom, with a transparent
     * background so the layout's own shape shows and a custom enter/exit animation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 点击外部可取消
        dialog?.setCanceledOnTouchOutside(true)
        val window: Window = dialog?.window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setWindowAnimations(R.style.dialogstyle)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Picks up the host activity as the listener only if it implements OnOKClickListener;
     * setOKClickListener can still set or replace it afterwards.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (activity is OnOKClickListener) {
                okClickListener = activity as? OnOKClickListener
            }
        } catch (e: ClassCastException) {
            LogUtils.log(TAG, "onAttach: ClassCastException: ${e.message}")
        }
    }

    /**
     * Stops the countdown so no later tick updates views of a destroyed dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription?.unsubscribe()
        }
    }

    /**
     * 设置密码输入框及键盘
     */
    private fun setupPasswordInput() {
        passwordEdit?.setShowPwd(false)
        keyboard?.setupGrid()
        keyboard?.setOnClickKeyboardListener(object : Keyboard.OnKeyClickListener {
            override fun onKeyClick(i: Int, s: String?) {
                // Keys 0–8 and 10 add their text, key 11 deletes one character, and key 9 or any
                // index above 11 does nothing. The log omits the key's value.
                if (i < 11 && i != 9) {
                    LogUtils.log(TAG, "key pressed")
                    passwordEdit?.addKey(s)
                } else if (i == 11) {
                    passwordEdit?.deleteKey()
                }
            }
        })
        passwordEdit?.setOnInputFinishedListener(object : PayEditText.OnInputFinishedListener {
            override fun onInputChanged(s: String?) {
                // Any edit disables OK again, so it can be tapped only right after the field
                // reports a finished entry.
                okButton?.isEnabled = false
                okButton?.setTextColor(Color.parseColor("#666666"))
            }

            override fun onInputFinished(s: String?) {
                LogUtils.log(TAG, "password input finished")
                password = s
                okButton?.isEnabled = true
                okButton?.setTextColor(Color.parseColor("#000000"))
            }
        })
    }

    /**
     * 重置获取短信按钮
     */
    private fun resetResendButton() {
        // Ends the countdown early, so a failed send lets the user retry at once instead of
        // waiting out the 60 seconds.
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription?.unsubscribe()
        }
        resendSmsView?.text = "重新获取验证码"
        resendSmsView?.setTextColor(Color.parseColor("#0081FA"))
        resendSmsView?.isClickable = true
        resendSmsView?.isEnabled = true
        // Sets the flags to exactly underline plus anti-alias, restoring the underline the
        // countdown cleared.
        resendSmsView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }


    fun setOKClickListener(okClickListener: OnOKClickListener) {
        this.okClickListener = okClickListener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_sms_verfication
    }

    /**
     * Called when the dialog is set up and again on each tap of the resend link, so every call
     * restarts the countdown and requests a new code.
     */
    override fun initListeners() {
        // 倒计时重新获取短信验证码按钮
        if (subscription != null && !subscription!!.isUnsubscribed) {
            // Dropping a running timer first keeps two countdowns from writing to the same view
            // after a resend tap.
            subscription?.unsubscribe()
        }
        // The first tick fires immediately and later ones follow each second; ticks are delivered
        // on the main thread because they change views.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Long> {
                    override fun call(aLong: Long) {
                        // Ticks 0 to 60 show 60s down to 0s; tick 61 takes the else branch, whose
                        // reset unsubscribes and ends the timer.
                        if (aLong <= 60 && subscription != null && !subscription!!.isUnsubscribed) {
                            resendSmsView?.text = "${(60 - aLong)}s后重新获取"
                            resendSmsView?.setTextColor(Color.parseColor("#666666"))
                            resendSmsView?.isClickable = false
                            resendSmsView?.isEnabled = false
                            // Clears only the underline bit and leaves the other paint flags as
                            // they are.
                            resendSmsView?.paint?.flags = resendSmsView!!.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        } else {
                            // 重置重新获取验证码按钮的状态
                            resetResendButton()
                        }
                    }
                })
        // 获取短信验证码
        mPresenter.sendSMSCode(entityTypeId)
    }

    override fun createPresenter(): CBCSMSCodePresenter {
        return CBCSMSCodePresenter()
    }

    override fun initData() {
        // A dialog the system recreates has only the arguments: its card, phone, type and bank are read back.
        if (entityTypeId == null) {
            cbcTailNumber = arguments?.getString("cbcTailNumber")
            phoneNumber = arguments?.getString("phoneNumber")
            entityTypeId = arguments?.getString("entityTypeId")
            bankName = arguments?.getString("bankName")
        }
    }

    /**
     * Binds the card, phone and bank text, picks the bank icon, and wires OK, close and resend
     * before handing the code field and keyboard to setupPasswordInput.
     */
    override fun initView(view: View?) {
        val tvCBCTailNumber = view?.findViewById<TextView>(R.id.tvCBCTailNumber)
        val tvPhoneNumber = view?.findViewById<TextView>(R.id.tvPhoneNumber)
        val tvCBC = view?.findViewById<TextView>(R.id.tvCBC)
        val ivClose = view?.findViewById<ImageView>(R.id.ivClose)
        val ivCBCIcon = view?.findViewById<ImageView>(R.id.ivCBCIcon)
        resendSmsView = view?.findViewById(R.id.tvResendSMS)
        passwordEdit = view?.findViewById(R.id.layoutPsdEdit)
        keyboard = view?.findViewById(R.id.layoutKeyboard)
        okButton = view?.findViewById(R.id.btnOK)
        tvCBCTailNumber?.text = cbcTailNumber
        tvPhoneNumber?.text = phoneNumber
        tvCBC?.text = bankName
        // The substrings are tested in order and the first match picks the icon; a non-empty name
        // matching none gets the generic card icon, while an empty or null name leaves the
        // layout's icon.
        if (!StringUtils.isEmpty(bankName)){
            when {
                bankName!!.contains("建设") -> {
                    ivCBCIcon?.setImageResource(R.mipmap.ccbpay4)
                }
                bankName!!.contains("工商") -> {
                    ivCBCIcon?.setImageResource(R.mipmap.ccbpay3)
                }
                bankName!!.contains("邮政") -> {
                    ivCBCIcon?.setImageResource(R.mipmap.ccbpay6)
                }
                bankName!!.contains("交通") -> {
                    ivCBCIcon?.setImageResource(R.mipmap.ccbpay5)
                }
                bankName!!.contains("中国银行") -> {
                    ivCBCIcon?.setImageResource(R.mipmap.ccbpay2)
                }
                bankName!!.contains("农业") -> {
                    ivCBCIcon?.setImageResource(R.mipmap.ccbpay1)
                }
                else -> {
                    ivCBCIcon?.setImageResource(R.mipmap.icon_cbc_pay)
                }
            }
        }
        okButton?.isEnabled = false
        okButton?.setTextColor(Color.parseColor("#666666"))
        // OK starts disabled and is enabled only by onInputFinished, so the listener receives the
        // completed code before the dialog closes.
        okButton?.setOnClickListener {
            // 点击“确定”按钮
            okClickListener?.onOKClick(password)
            dismiss()
        }
        ivClose?.setOnClickListener {
            dismiss()
        }
        // Clickable only once the countdown has ended or been reset, since each tick disables the
        // link.
        resendSmsView?.setOnClickListener {
            // 点击“重新获取验证码”按钮
            initListeners()
        }
        setupPasswordInput()
    }

    override fun onDataLoaded(t: Any?, type: Int) {
        // Only callbacks of type 1001 are handled; other types are ignored.
        if (type == 1001) {
            val baseDataResponse = t as BaseDataResponse<*>?
            if (baseDataResponse?.success == true && baseDataResponse.errorCode == "0000") {
                ToastHelper.getInstance().showShortToast("验证码信息已下发，请注意查收")
            } else {
                // With no error code a fixed failure message is shown; otherwise the server's
                // errorMessage is shown. Both paths reset the resend link first.
                if (baseDataResponse?.errorCode.isNullOrEmpty()) {
                    // 重置重新获取验证码按钮的状态
                    resetResendButton()
                    ToastHelper.getInstance().showShortToast("验证码信息下发失败，请点击重新获取")
                } else {
                    // 重置重新获取验证码按钮的状态
                    resetResendButton()
                    ToastHelper.getInstance().showShortToast(baseDataResponse?.errorMessage)
                }
            }
        }
    }

    /**
     * Any transport or parsing error for type 1001 also frees the resend link at once.
     * ExceptionHandle converts the throwable, and its errorTitle is shown as a toast.
     */
    override fun onLoadError(e: Throwable?, type: Int) {
        if (type == 1001) {
            // 重置重新获取验证码按钮的状态
            resetResendButton()
            val responseException = ExceptionHandle.handleException(e)
            ToastHelper.getInstance().showShortToast(responseException.errorTitle)
        }
    }
}
