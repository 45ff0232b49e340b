/*
 * Shows a centered dialog for editing a saved account in one of two modes, chosen by the
 * "typeCode" argument. In "mobile" mode a name is edited against a fixed account number; in
 * "travelInfo" mode the ID-card name, a phone number and the ID-card number are edited.
 * newInstance packs the values into arguments, initData copies them into fields, and initView must
 * run after it because it reads typeCode to fill and show rows. commit reads the inputs back,
 * shows a spinner and passes every value to the presenter's editAccount. The presenter answers
 * through the AccountOperateCallback methods, which hide the spinner, show a toast and, only for a
 * successful result, notify the registered listener.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.daltavio.base.BaseSupportDialogFragment
import com.daltavio.base.R
import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.erp.AccountOperateCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.presenter.AccountEditPresenter
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ToastHelper
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

/**
 * <pre>
 * desc   : 账号修改Fragment
 * </pre>
 */
class AccountEditDialogFragment : BaseSupportDialogFragment<AccountOperateCallback, AccountEditPresenter>(), AccountOperateCallback {


    private var tvTitle: TextView? = null
    private var btnCommit: Button? = null
    private var ivClose: ImageView? = null
    private var tvOperator: TextView? = null
    private var edName: EditText? = null
    private var edAccount: EditText? = null
    /**
     * Notified only when the presenter reports success; when it is null, success just shows the
     * toast.
     */
    private var accountEditListener: OnAccountEditSuccessListener? = null
    private var accountName: String? = null
    private var accountId: String? = null
    private var accountNo: String? = null
    private var subTypeCode: String? = null
    private var subTypeName: String? = null
    /**
     * Built lazily on the first showLoading and reused for later commits.
     */
    private var progressHUD: ACProgressFlower? = null
    private var idCardName: String? = null//身份证姓名
    private var idCardNo: String? = null//身份证号码
    private var travelNo: String? = null//历史账号（手机号)
    private var typeCode: String? = null
    private var etIdCard: EditText? = null
    private var rlCategory: AutoRelativeLayout? = null
    private var rlIdCard: AutoRelativeLayout? = null
    private var position = -1

    /**
     * Sets up the dialog window before the base class inflates the layout: no title bar, dismissal
     * on an outside touch, a transparent background so only the layout's own drawing shows, and
     * centered placement.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.gravity = Gravity.CENTER
        window?.attributes = params

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Set this before the user commits, or a successful edit reaches nobody beyond the toast.
     */
    fun setOnAccountSetSuccessListener(mListener: OnAccountEditSuccessListener) {
        accountEditListener = mListener
    }

    override fun getLayoutId(): Int = R.layout.frg_edit_account_pay

    /**
     * Each key is read only when present, so a missing key leaves its field null, or leaves
     * position at -1. newInstance always puts every key, so for its dialogs each check passes and
     * a null value simply stays null.
     */
    override fun initData() {

        val arg = arguments
        if (arg != null) {
            if (arg.containsKey("position")) {
                position = arg.getInt("position", -1)
            }
            if (arg.containsKey("accountId")) {
                accountId = arg.getString("accountId")
            }
            if (arg.containsKey("accountNo")) {
                accountNo = arg.getString("accountNo")
            }
            if (arg.containsKey("accountName")) {
                accountName = arg.getString("accountName")
            }
            if (arg.containsKey("subTypeCode")) {
                subTypeCode = arg.getString("subTypeCode")
            }
            if (arg.containsKey("subTypeName")) {
                subTypeName = arg.getString("subTypeName")
            }

            if (arg.containsKey("idCardName")) {
                idCardName = arg.getString("idCardName")
            }
            if (arg.containsKey("idCardNo")) {
                idCardNo = arg.getString("idCardNo")
            }
            if (arg.containsKey("travelNo")) {
                travelNo = arg.getString("travelNo")
            }
            if (arg.containsKey("typeCode")) {
                typeCode = arg.getString("typeCode")
            }
        }

    }

    override fun initListeners() {

    }

    override fun initView(rootView: View) {
        tvTitle = rootView.findViewById(R.id.tvTitle) as TextView?
        btnCommit = rootView.findViewById(R.id.btnCommit) as Button?
        ivClose = rootView.findViewById(R.id.ivClose) as ImageView?
        tvOperator = rootView.findViewById(R.id.tvOperator) as TextView?
        edName = rootView.findViewById(R.id.edName) as EditText?
        edAccount = rootView.findViewById(R.id.edAccount) as EditText?
        etIdCard = rootView.findViewById(R.id.edIdCard) as EditText?
        rlCategory = rootView.findViewById(R.id.rl1) as AutoRelativeLayout?
        rlIdCard = rootView.findViewById(R.id.rlIdCard) as AutoRelativeLayout?

        if ("mobile" == typeCode) {
            rlCategory?.visibility = View.VISIBLE
            rlIdCard?.visibility = View.GONE
            tvOperator?.setText(subTypeName)
            edAccount?.setText(accountNo)
            // The account number is read-only in mobile mode, so commit sends back the original
            // accountNo.
            edAccount?.setEnabled(false)
            if (!TextUtils.isEmpty(accountName)) {
                edName?.setText(Editable.Factory.getInstance().newEditable(accountName))
                // Moves the cursor to the end of the prefilled name. The !! cannot hit null here
                // because TextUtils.isEmpty returns true for null.
                edName?.setSelection(accountName!!.length)
            }
        } else if ("travelInfo" == typeCode) {
            rlCategory?.visibility = View.GONE
            rlIdCard?.visibility = View.VISIBLE
            edAccount?.setEnabled(true)
            edAccount?.setText(travelNo)
            // In travelInfo mode the same field holds a phone number. It switches to a numeric
            // keyboard and a limit of 11 characters, both set after the prefilled text.
            edAccount?.inputType = InputType.TYPE_CLASS_NUMBER
            edAccount?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            if (!TextUtils.isEmpty(idCardName)) {
                edName?.setText(Editable.Factory.getInstance().newEditable(idCardName))
                edName?.setSelection(idCardName!!.length)
            }
            if (!TextUtils.isEmpty(idCardNo)) {
                etIdCard?.setText(Editable.Factory.getInstance().newEditable(idCardNo))
            }
        }

        // Both !! calls throw if the layout lacks these ids.
        ivClose!!.setOnClickListener { dismiss() }
        btnCommit!!.setOnClickListener {
            //在这里完成修改账号信息操作
            commit()

        }
    }

    /**
     * 完成修改账号信息操作
     */
    private fun commit() {
        // Mobile mode does no validation. An empty name is sent as an empty string.
        if ("mobile" == typeCode) {
            accountName = edName?.text.toString()
            accountNo = edAccount?.text.toString()
        } else if ("travelInfo" == typeCode) {
            idCardName = edName?.text.toString()//身份证姓名
            travelNo = edAccount?.text.toString()//历史手机号
            idCardNo = etIdCard?.text.toString()//身份证号码
            // Checks run in the order name, phone, ID number. The first empty one shows a toast
            // and returns before showLoading, so no request is made. isNullOrEmpty does not trim,
            // so a value of only spaces passes.
            if (idCardName.isNullOrEmpty()) {
                ToastHelper.getInstance().showShortToast("姓名不能为空")
                return
            }
            if (travelNo.isNullOrEmpty()) {
                ToastHelper.getInstance().showShortToast("手机号码不能为空")
                return
            }
            if (idCardNo.isNullOrEmpty()) {
                ToastHelper.getInstance().showShortToast("身份证号不能为空")
                return
            }
        }
        // The spinner stays up until one of the two callbacks hides it.
        showLoading()
        // All nine values go out in either mode. The fields for the other mode carry whatever came
        // in through the arguments, for example the ID-card fields in mobile mode.
        mPresenter.editAccount(accountId,
                accountName,
                accountNo,
                idCardName,
                idCardNo,
                travelNo,
                typeCode,
                subTypeCode,
                subTypeName)
    }

    override fun createPresenter(): AccountEditPresenter = AccountEditPresenter()

    /**
     * 菊花
     */
    private fun hideLoading() {
        progressHUD?.dismiss()
    }

    /**
     * 菊花
     */
    private fun showLoading() {
        // Sizes are given in AutoUtils percent-width units, so the spinner scales with screen
        // width.
        if (progressHUD == null) {
            progressHUD = ACProgressFlower.Builder(activity)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在请求..")
                    .textColor(Color.DKGRAY)
                    .build()
        }
        progressHUD?.show()
    }

    /**
     * Called by the presenter when the request completes. The dialog stays open in both branches,
     * so closing it is left to the user or to the listener.
     */
    override fun onAccountOperateSuccess(entity: AccountOperateResultEntity) {
        hideLoading()

        // Comparing with true treats a null success value as a failure.
        if (entity.success == true) {
            ToastHelper.getInstance().showShortToast("修改成功")
            accountEditListener?.onAccountEditSuccess()
        } else {
            ToastHelper.getInstance().showShortToast("修改失败，请稍后重试")
        }
    }

    /**
     * Network or response errors get the same toast as an unsuccessful result, and the listener is
     * not called.
     */
    override fun onAccountOperateError(throwable: ResponseException) {
        hideLoading()
        ToastHelper.getInstance().showShortToast("修改失败，请稍后重试")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Carries no data, so the receiver has to reload whatever it shows to see the edited account.
     */
    interface OnAccountEditSuccessListener {
        fun onAccountEditSuccess()
    }

    companion object {

        /**
         * Every key is put even when its value is null, so initData finds all ten keys.
         */
        fun newInstance(position: Int,
                        accountId: String?,
                        accountNo: String?,
                        accountName: String?,
                        idCardName: String?,
                        idCardNo: String?,
                        travelNo: String?,
                        typeCode: String?,
                        subTypeCode: String?,
                        subTypeName: String?
        ): AccountEditDialogFragment {
            val args = Bundle()
            args.putInt("position", position)
            args.putString("accountId", accountId)
            args.putString("accountNo", accountNo)
            args.putString("accountName", accountName)
            args.putString("idCardName", idCardName)
            args.putString("idCardNo", idCardNo)
            args.putString("travelNo", travelNo)
            args.putString("typeCode", typeCode)
            args.putString("subTypeCode", subTypeCode)
            args.putString("subTypeName", subTypeName)
            val fragment = AccountEditDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
