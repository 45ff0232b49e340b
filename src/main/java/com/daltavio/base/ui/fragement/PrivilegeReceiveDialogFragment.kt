/*
 * Shows a dialog for claiming a privilege described by a CommTaskEntity, in either a card layout
 * or an account layout. Callers set the page type, send method, task and received flag through
 * setters, and initView reads them to pick visible sections, texts and the button state. The
 * button either submits a claim through the presenter or, once the claim is made, opens the
 * navigation stored in the task's remark JSON. The presenter reports back through the
 * PlusPrivilegeCallback overrides, which update the button, post an event or open a success
 * dialog. For an already claimed card, a card code read from the remark drives a card-package
 * query, and the returned useType values set the button's text and clickability.
 */
package com.daltavio.base.ui.fragement

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.chenenyu.router.Router
import com.daltavio.base.BaseSupportDialogFragment
import com.daltavio.base.R
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveResultEntity
import com.daltavio.base.entity.base.NavExtendParameters
import com.daltavio.base.entity.mine.MyCardPackage
import com.daltavio.base.entity.mine.MyCardPackageResult
import com.daltavio.base.erp.PlusPrivilegeCallback
import com.daltavio.base.event.ReceiveKxqyEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ResponseException
import com.daltavio.base.presenter.PrivilegeReceivePresenter
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.KeyboardUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ViewUtils
import com.zhy.autolayout.utils.AutoUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Title ： 特权领取专用
 */
class PrivilegeReceiveDialogFragment : BaseSupportDialogFragment<PlusPrivilegeCallback, PrivilegeReceivePresenter>(),
    PlusPrivilegeCallback {
    //页面类型: 实体卡赠送
    private  var pageType = PAGE_TYPE_CARD
    //赠送方式通过手机号
    private var sendNo = SEND_NO_PHONE
    /**
     * Supplies the title, the remark JSON (description, coupon type, "android" navigation data)
     * and the claim parameters; while null, commit and goToUse return at once.
     */
    private var taskEntity: CommTaskEntity? = null
    //是否领取成功
    private var isReceive: Boolean = false
    //状态未知
    private var isStateUnknown: Boolean = false
    private var ivClose: ImageView? = null
    private var layout12: View? = null
    private var layout1: View? = null
    private var layout2: View? = null
    private var tvPackageTitle: TextView? = null
    private var tvPackageDes: TextView? = null
    private var tvError: TextView? = null
    private var btnCommit: TextView? = null
    private var tvPrivilegeName: TextView? = null
    private var tvPhone: EditText? = null
    /**
     * Cached by parseCardCode; the button's retry path reuses it instead of parsing the remark
     * again.
     */
    private var mCardCode: String? = null
    private var layoutProgess: View? = null

    /**
     * Built on the first commit and reused for later submits.
     */
    private var mCommitDialog: ACProgressFlower? = null

    override fun getLayoutId(): Int {
        return R.layout.frg_dlg_privilege_receive
    }

    override fun initView(rootView: View) {
        ivClose = rootView.findViewById(R.id.ivClose) as ImageView
        layout12 = rootView.findViewById(R.id.layout12) as View
        layout1 = rootView.findViewById(R.id.layout1) as View
        layout2 = rootView.findViewById(R.id.layout2) as View
        tvPackageTitle = rootView.findViewById(R.id.tvPackageTitle) as TextView
        tvPackageDes = rootView.findViewById(R.id.tvPackageDes) as TextView
        tvError = rootView.findViewById(R.id.tvError) as TextView
        btnCommit = rootView.findViewById(R.id.btnCommit) as TextView
        tvPrivilegeName = rootView.findViewById(R.id.tvPrivilegeName) as TextView
        tvPhone = rootView.findViewById(R.id.tvPhone) as EditText
        val ivPackage = rootView.findViewById<ImageView>(R.id.ivPackage)
        layoutProgess = rootView.findViewById(R.id.layout_progess)


        // Card page: a received card with a parseable code starts a status query; with no code,
        // the button goes straight to its "go use" label. The account field is disabled here
        // because claims on this page use the prefilled account.
        if (pageType == PAGE_TYPE_CARD) {
            layout12?.visibility = View.VISIBLE
            layout1?.visibility = View.VISIBLE
            layout2?.visibility = View.GONE
            if (isReceive) {
                val cardCode = parseCardCode()
                if (!TextUtils.isEmpty(cardCode)) {
                    // Shows the progress overlay; the button is set later in
                    // onMyCardPackageSuccess or onMyCardPackageError.
                    queryCardStatus(cardCode)
                } else {
                    setCommitBtnStatus(true, "已领取，去使用")
                }
            } else {
                setCommitBtnStatus(true, "确定领取")
            }
            ViewUtils.setMiddleBoldText(tvPackageDes)
            tvPhone?.isEnabled = false
            tvPackageTitle?.text = taskEntity?.taskName
            //处理taskRemark
            var taskRemarkObj: JSONObject? = null
            val taskRemark = taskEntity?.taskRemark
            if (!TextUtils.isEmpty(taskRemark)) {
                // A malformed remark is only logged and leaves taskRemarkObj null, so the
                // description and icon keep their layout defaults.
                try {
                    taskRemarkObj = JSONObject(taskRemark)
                } catch (e: Exception) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }

            if (taskRemarkObj != null) {
                // Only a present, non-null "dec" replaces the text: {"dec":"x"} shows x, while
                // {"dec":null} keeps the layout text.
                if (taskRemarkObj.has("dec") && !taskRemarkObj.isNull("dec")) {
                    tvPackageDes?.text = taskRemarkObj.optString("dec")
                }
            }
            // The icon changes only when "couponType" exists; any value other than "payment" or
            // "thirdCoupon", including an empty one, selects the package icon.
            if (taskRemarkObj!=null&&taskRemarkObj.has("couponType")){
                val couponType= taskRemarkObj.optString("couponType")
                when(couponType){
                    "payment"->{
                        ivPackage.setImageResource(R.mipmap.coupon_icon)
                    }
                    "thirdCoupon"->{
                        ivPackage.setImageResource(R.mipmap.coupon_icon)
                        val drawable = ContextCompat.getDrawable(
                            context!!,
                            R.mipmap.golden_right
                        )
                        // setCompoundDrawables draws nothing sensible without explicit bounds, so
                        // the arrow is given a width and height scaled by AutoUtils.
                        drawable?.setBounds(
                            0,
                            0,
                            AutoUtils.getPercentWidthSize(18),
                            AutoUtils.getPercentHeightSize(34)
                        )
                        tvPackageDes?.setCompoundDrawables(
                            null,
                            null,
                            drawable,
                            null
                        )
                        tvPackageDes?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(p0: View?) {
                                // The query string is joined directly to the base returned by
                                // ApiUrls, with no separator added here.
                                val url = ApiUrls.getThirdCouponCetailUrl() +
                                        "authCode=" + taskEntity?.paCode + "&couponCode=" + taskEntity?.rdetailCode
                                val bundle = Bundle()
                                bundle.putString("pushUrl", url)
                                bundle.putString("title", "加载中")
                                // The web view route reads the page address from "pushUrl" and its
                                // initial title from "title".
                                Router.build("webView").with(bundle).go(this@PrivilegeReceiveDialogFragment)
                            }

                        }

                        )

                    }

                    else->{
                        ivPackage.setImageResource(R.mipmap.ic_privilege_receive_package)
                    }
                }
            }



        } else if (pageType == PAGE_TYPE_ACCOUNT) {
            // Account page: layout2 holds the privilege name and account field, and it replaces
            // the card section.
            layout12?.visibility = View.VISIBLE
            layout1?.visibility = View.GONE
            layout2?.visibility = View.VISIBLE
            ViewUtils.setMiddleBoldText(rootView.findViewById(R.id.tvPrivilegeLabel))
            ViewUtils.setMiddleBoldText(rootView.findViewById(R.id.tvPhoneLabel))
            setCommitBtnStatus(true, "确定领取")
            tvPrivilegeName?.text = taskEntity?.taskName
            // In QQ mode the user types the account, which commit reads back; otherwise the field
            // shows the current mAccount and cannot be edited.
            if (sendNo == SEND_NO_QQ) {
                tvPhone?.isEnabled = true
                tvPhone?.isFocusable = true
                tvPhone?.isFocusableInTouchMode = true
            } else {
                tvPhone?.isEnabled = false
                tvPhone?.isFocusable = false
                tvPhone?.isFocusableInTouchMode = false
                tvPhone?.text = Editable.Factory.getInstance().newEditable(mAccount)
            }
        }
        ivClose!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //关闭弹窗
                dismiss()
            }

        })
        btnCommit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tap is dispatched on two flags. Not yet received means submit. Received with
                // an unknown card state re-runs the status query with the cached mCardCode.
                // Received with a known state opens the stored navigation.
                if (isReceive) {
                    //卡券已领取
                    if (isStateUnknown) {
                        //状态未知，重新查询卡券状态
                        queryCardStatus(mCardCode)
                    } else {
                        goToUse()
                    }
                } else {
                    commit()
                }

            }
        })
    }

    /**
     * In QQ mode the typed text, trimmed, replaces mAccount. An empty account shows a toast and
     * stops before the progress dialog. The presenter gets isKXQY and the send number from the
     * task, not from this fragment's sendNo field.
     */
    private fun commit() {
        if (taskEntity == null) {
            return
        }
        if (sendNo == SEND_NO_QQ) {
            mAccount = tvPhone?.text.toString().trim()
        }
        if (TextUtils.isEmpty(mAccount)) {
            Toast.makeText(activity, "请输入领取账号", Toast.LENGTH_SHORT).show()
            return
        }
        showCommitDialog()
        mPresenter.receivePrivilege(taskEntity!!.isKXQY, taskEntity!!.getSendNo(), mAccount)
    }

    private fun showCommitDialog() {
        if (mCommitDialog == null) {
            val builder = ACProgressFlower.Builder(activity)
            // The progress spinner is styled in AutoUtils percentage sizes so it scales with the
            // screen.
            mCommitDialog = builder.direction(100)
                .themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45))
                .petalThickness(AutoUtils.getPercentWidthSize(9))
                .textMarginTop(AutoUtils.getPercentWidthSize(40))
                .text("正在提交..").fadeColor(Color.DKGRAY)
                .build()
        }
        mCommitDialog!!.show()
    }

    private fun dismissCommitDialog() {
        if (mCommitDialog != null) {
            mCommitDialog!!.dismiss()
        }
    }

    /**
     * The window is configured before super inflates the layout, because requestWindowFeature must
     * come before content is added. This gives a transparent, untitled, centred and animated
     * dialog that a tap outside can close.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.dialogstyle)
        val windowParams = window?.attributes
        windowParams?.gravity = Gravity.CENTER
        window?.attributes = windowParams
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        try {
            // Hides any keyboard left open by the QQ account field; a failure is only printed, so
            // super.onDismiss still runs.
            KeyboardUtils.hideKeyboard(activity?.window?.decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDismiss(dialog)
    }

    override fun createPresenter(): PrivilegeReceivePresenter {
        return PrivilegeReceivePresenter()
    }

    /**
     * The staff code is preferred over the bound phone. With no user, or with both empty, mAccount
     * stays empty, and commit then asks for an account.
     */
    override fun initData() {
        if (UserSession.getInstance().userEntity != null) {
            if (StringUtils.isNotEmpty(staffCode)) {
                mAccount = staffCode
            } else if (StringUtils.isNotEmpty(bindPhone)) {
                mAccount = bindPhone
            }
        }
    }

    override fun initListeners() {

    }

    /**
     * These setters should be called before the view is built, because initView reads the values
     * only once.
     */
    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    fun setSendNo(sendNo: String) {
        this.sendNo = sendNo
    }

    //注入taskEntity
    fun setTaskEntity(taskEntity: CommTaskEntity?) {
        this.taskEntity = taskEntity
    }

    //注入是否领取成功
    fun setReceive(isReceive: Boolean) {
        this.isReceive = isReceive
    }


    /**
     * 解析领取类型为“仅领取，去使用”的卡券右边cardCode
     */
    private fun parseCardCode(): String? {
        // The card code is found by a chain of steps: remark JSON, then its "android" string, then
        // NavExtendParameters, then actionPars turned back into JSON, then "cardCode". Any missing
        // link or parse error leaves the earlier mCardCode, which is null at first, as the result.
        try {
            if (taskEntity == null) {
                return mCardCode
            }
            var taskRemarkObj: JSONObject? = null
            val taskRemark = taskEntity?.taskRemark
            if (!TextUtils.isEmpty(taskRemark)) {
                taskRemarkObj = JSONObject(taskRemark)
            }
            if (taskRemarkObj == null) {
                return mCardCode
            }
            if (taskRemarkObj.has("android") && !taskRemarkObj.isNull("android")) {
                val android = taskRemarkObj.optString("android")
                if (!TextUtils.isEmpty(android)) {
                    //解析
                    val navExtendParameters = JsonUtils.fromJson(android, NavExtendParameters::class.java)
                    if (navExtendParameters.actionPars != null) {
                        val pars = JsonUtils.toJson(navExtendParameters.actionPars)
                        // Every space is stripped before the JSON is parsed again, including
                        // spaces inside string values such as the card code.
                        val cardObj = JSONObject(pars?.replace(" ".toRegex(), ""))
                        if (cardObj.has("cardCode") && !cardObj.isNull("cardCode")) {
                            mCardCode = cardObj.getString("cardCode")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        return mCardCode
    }

    /**
     * The account sent with a claim: filled in initData, or read from the input field in QQ mode.
     */
    private var mAccount = ""

    /**
     * The long chain of user fields is wrapped in try, so any missing link is logged and gives an
     * empty string.
     */
    private val staffCode: String
        get() {
            try {
                if (UserSession.getInstance().userEntity != null) {
                    return UserSession.getInstance().userEntity.valueObject.userInfo.user.staffCode
                }
            } catch (e: Exception) {
                LogUtils.e(Log.getStackTraceString(e))
            }

            return ""
        }

    /**
     * Returns userBindMobile as stored whenever a user entity exists.
     */
    private val bindPhone: String
        get() {
            if (UserSession.getInstance().userEntity != null) {
                return UserSession.getInstance().userEntity.userBindMobile
            }
            return ""
        }

    /**
     * Navigation is driven by the remark's "android" value. Without that key, or with an
     * unparseable remark, the tap does nothing and the dialog stays open.
     */
    private fun goToUse() {
        if (taskEntity == null) {
            return
        }
        var taskRemarkObj: JSONObject? = null
        val taskRemark = taskEntity?.taskRemark
        if (!TextUtils.isEmpty(taskRemark)) {
            try {
                taskRemarkObj = JSONObject(taskRemark)
            } catch (e: Exception) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        if (taskRemarkObj == null) {
            return
        }
        if (taskRemarkObj.has("android") && !taskRemarkObj.isNull("android")) {
            val android = taskRemarkObj.optString("android")
            NavExtendParameterUtil.navigateByNative(activity as Context, android)
            // Allows state loss, so closing still works if the navigation has already started
            // another screen.
            dismissAllowingStateLoss()
        }
    }

    private fun queryCardStatus(cardCode: String?) {
        // An empty code sends no request and shows no progress, which leaves the button as it was.
        if (!TextUtils.isEmpty(cardCode)) {
            showProgress()
            mPresenter.queryCardPackage(cardCode)
        }
    }

    /**
     * Defaults to the normal selector; the non-clickable card states pass the alternate drawable.
     */
    private fun setCommitBtnStatus(
        isClickable: Boolean = true,
        btnText: String?,
        @DrawableRes btnRes: Int = R.drawable.btn_corner_privilege_receive_selector
    ) {
        btnCommit?.isClickable = isClickable
        btnCommit?.text = btnText
        btnCommit?.setBackgroundResource(btnRes)
    }

    /**
     * 显示内容布局，表示网络数据请求完成
     */
    private fun showContent() {
        layoutProgess?.visibility = View.GONE
    }

    /**
     * 显示加载进度
     */
    private fun showProgress() {
        layoutProgess?.visibility = View.VISIBLE
    }

    /**
     * Hides the submit spinner. Only success == true counts, so a null value reports failure.
     */
    override fun onPlusPrivilegeSuccess(
        entity: PlusPrivilegeReceiveResultEntity,
        isKXQY: Boolean
    ) {
        dismissCommitDialog()
        if (entity.success == true) {
            EventBus.getDefault().post(ReceiveKxqyEvent(true, isKXQY))
            Toast.makeText(activity, "领取成功", Toast.LENGTH_SHORT).show()
            // On the card page the dialog stays open and the flag flips, so the next tap goes to
            // goToUse; the account page swaps to the success dialog and closes itself.
            if (pageType == PAGE_TYPE_CARD) {
                setCommitBtnStatus(true, "已领取，去使用")
                isReceive = true
            } else if (pageType == PAGE_TYPE_ACCOUNT) {
                val fragment: DialogFragment = PrivilegeReceiveSuccessDialogFragment()
                fragment.show(fragmentManager!!, "privilegeReceiveSuccess")
                dismiss()
            }
        } else {
            Toast.makeText(activity, "领取失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPlusPrivilegeError(throwable: ResponseException, isKXQY: Boolean) {
        dismissCommitDialog()
        // The toast joins the error's title with the failure text.
        Toast.makeText(activity, throwable.errorTitle + ":领取失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * Only result "SUCCESS" with at least one card counts as a known state. Anything else marks
     * the state unknown, so the next tap queries again.
     */
    override fun onMyCardPackageSuccess(entity: MyCardPackageResult) {
        showContent()
        if (entity.result == "SUCCESS" && entity.datas != null && entity.datas.size > 0) {
            tvError?.visibility = View.GONE
            isStateUnknown = false
            val list = entity.datas
            setCardStatus(list)
        } else {
            isStateUnknown = true
            tvError?.visibility = View.VISIBLE
            tvError?.text = "数据异常，请稍后重试"
            setCommitBtnStatus(true, "再试一次")
        }
    }

    /**
     * Hides the progress overlay. The state is marked unknown so the retry button queries again,
     * and the error title is shown in place of the fixed message.
     */
    override fun onMyCardPackageError(e: ResponseException) {
        showContent()
        isStateUnknown = true
        tvError?.visibility = View.VISIBLE
        tvError?.text = e.errorTitle
        setCommitBtnStatus(true, "再试一次")
    }

    /**
     * Statuses are checked in priority order: unused, pending, used, expired, gifted. For example,
     * a list holding "1" and "0" gives the clickable "go use" button. A list matching none of
     * these leaves the button unchanged.
     */
    private fun setCardStatus(mcs: List<MyCardPackage>) {
        val cards = ArrayList<String>()
        for (mc in mcs) {
            cards.add(mc.useType)
        }
        //useType:-1/待生效,0/未使用,1已使用,2已赠送,3已失效
        if (cards.contains("0")) {
            setCommitBtnStatus(true, "已领取，去使用")
        } else if (cards.contains("-1")) {
            setCommitBtnStatus(false, "待生效", R.drawable.btn_corner_privilege_receive_selector_enable)

        } else if (cards.contains("1")) {
            setCommitBtnStatus(false, "已使用，请下月再来", R.drawable.btn_corner_privilege_receive_selector_enable)

        } else if (cards.contains("3")) {
            setCommitBtnStatus(false, "已失效", R.drawable.btn_corner_privilege_receive_selector_enable)

        } else if (cards.contains("2")) {
            setCommitBtnStatus(false, "已赠送", R.drawable.btn_corner_privilege_receive_selector_enable)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * initView and onPlusPrivilegeSuccess compare against these page types; any other value skips
     * both branches, so the layout stays as inflated.
     */
    companion object {

        const val PAGE_TYPE_CARD = 1000//实体卡领取

        const val PAGE_TYPE_ACCOUNT = 2000//会员权益领取

        /**
         * Only SEND_NO_QQ is ever compared, so any other send value is treated as a fixed,
         * prefilled account.
         */
        const val SEND_NO_PHONE = "phoneNO"//手机号码

        const val SEND_NO_QQ = "QQ"//QQ账号
    }
}
