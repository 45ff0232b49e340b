/*
 * Shows a payment-password dialog pinned to the bottom of the screen at full width, where taps on
 * an in-layout Keyboard are typed into a PayEditText. initViews finds the views and wires the
 * close and forget-password clicks, then initEvent links key presses to the field and the field's
 * completion to mListener. When input finishes, the text is salted, passed through JniNative's
 * getMD5 and upper-cased before it reaches the listener, and the dialog then closes itself.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.chenenyu.router.Router
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseDialogFragment
import com.daltavio.base.R
import com.daltavio.base.ui.widget.passwordview.Keyboard
import com.daltavio.base.ui.widget.passwordview.PayEditText
import com.daltavio.base.utils.ViewUtils
import com.daltavio.fzslib.JniNative

/**
 * 验证支付密码Dialog
 */
class PayPsdInputDialogFragment : BaseDialogFragment<Any, AnyPresenter>() {
    private var ivClose: ImageView? = null
    private var tvForget: TextView? = null
    private var payEditText: PayEditText? = null
    private var keyboard: Keyboard? = null

    /**
     * Receives the hashed password; stays null until setOnPayPsdInputFinishedListener is called,
     * and must be set before input finishes or the result is dropped.
     */
    private var mListener: OnPayPsdInputFinishedListener? = null

    override fun createViewLayoutId(): Int {
        return R.layout.frg_dlg_pay_psd_input
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The title feature has to be removed before super runs, because DialogFragment sets the
        // dialog's content view there and requestWindowFeature must come before that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)

        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        val lp = window.attributes

        lp.gravity = Gravity.BOTTOM // 底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度持平

        //设置了属性后再赋值给window
        window.attributes = lp
        window.setWindowAnimations(R.style.dialogstyle)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnPayPsdInputFinishedListener(mListener: OnPayPsdInputFinishedListener) {
        this.mListener = mListener
    }

    interface OnPayPsdInputFinishedListener {
        fun onInputFinished(password: String)
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initViews(rootView: View) {
        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle)
        ViewUtils.setMiddleBoldText(tvTitle)

        ivClose = rootView.findViewById(R.id.ivClose)
        tvForget = rootView.findViewById(R.id.tvForget)
        payEditText = rootView.findViewById(R.id.layoutPsdEdit)
        keyboard = rootView.findViewById(R.id.layoutKeyboard)

        tvForget!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Opens the forgetPayPsd route from the host activity, then closes this dialog so it does
        // not stay above the new screen.
        tvForget!!.setOnClickListener {
            Router.build("forgetPayPsd")
                    .go(activity)
            this@PayPsdInputDialogFragment.dismiss()
        }

        ivClose!!.setOnClickListener {
            this@PayPsdInputDialogFragment.dismiss()
        }

        initEvent()
    }

    override fun initVariables() {
    }

    private fun initEvent() {
        keyboard!!.setupGrid()
        keyboard!!.setOnClickKeyboardListener(object : Keyboard.OnKeyClickListener {
            override fun onKeyClick(position: Int, value: String) {
                // Positions below 11 except 9 append their value, 11 deletes one character, and 9
                // or anything from 12 up does nothing; for example position 4 appends, position 9
                // is ignored.
                if (position < 11 && position != 9) {
                    payEditText!!.addKey(value)
                } else if (position == 11) {
                    payEditText!!.deleteKey()
                }
            }
        })
        payEditText!!.setOnInputFinishedListener(object : PayEditText.OnInputFinishedListener {
            override fun onInputFinished(text: String?) {
                if (mListener != null) {
                    // The fixed salt follows the typed text, so the listener only ever receives
                    // the upper-cased digest and never the plain password.
                    val capacity = text + "<PAY_PSD_SALT>"
                    val result = JniNative.getInstance().getMD5(capacity).toUpperCase()
                    mListener!!.onInputFinished(result)
                }
                // Dismisses even when no listener is set, in which case the entered password is
                // discarded.
                this@PayPsdInputDialogFragment.dismiss()
            }

            override fun onInputChanged(text: String?) {
            }
        })
    }

    override fun loadData() {
    }
}
