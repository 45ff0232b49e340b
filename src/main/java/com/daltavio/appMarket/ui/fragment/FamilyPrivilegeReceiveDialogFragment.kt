/*
 * Shows a dialog where the user claims a task privilege and then sees or uses what they claimed.
 * The caller sets the task, claimed flag, send type and page type through the setters before the
 * views are built, because initViews reads all four. The receive page fills its card from the
 * task's taskRemark JSON and may ask the presenter for card status. The account page shows an
 * account field. A single commit button either claims through the presenter, retries the status
 * query or navigates to use, and the presenter reports back through the onCardDetail and onCommit
 * callbacks.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.Context
import android.content.DialogInterface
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
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IPrivilegeReceiveViewFamily
import com.daltavio.appMarket.presenter.FamilyPrivilegeReceivePresenter
import com.daltavio.base.BaseV4DialogFragment
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveResultEntity
import com.daltavio.base.entity.base.NavExtendParameters
import com.daltavio.base.entity.mine.MyCardPackage
import com.daltavio.base.entity.mine.MyCardPackageResult
import com.daltavio.base.event.ReceiveJtswEvent
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.fragement.PrivilegeReceiveSuccessDialogFragment
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.KeyboardUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ViewUtils
import com.zhy.autolayout.utils.AutoUtils

import org.json.JSONObject

/**
 * Implements IPrivilegeReceiveViewFamily so the FamilyPrivilegeReceivePresenter created in
 * createPresenter can deliver card status and claim results to the four override callbacks below.
 */
class FamilyPrivilegeReceiveDialogFragment : BaseV4DialogFragment<IPrivilegeReceiveViewFamily, FamilyPrivilegeReceivePresenter>(), IPrivilegeReceiveViewFamily {


    private var ivClose: ImageView? = null
    /**
     * layout12 wraps both page layouts; layout1 holds the receive card and layout2 holds the
     * account form, and initViews shows exactly one of them per page type.
     */
    private var layout12: View? = null
    private var layout1: View? = null
    private var layout2: View? = null

    // layout1
    private var tvPackageTitle: TextView? = null
    private var tvPackageDes: TextView? = null
    /**
     * Hidden until a card status lookup fails or returns no usable data.
     */
    private var tvError: TextView? = null

    private var btnCommit: TextView? = null

    // layout2
    private var tvPrivilegeName: TextView? = null
    private var tvPhone: EditText? = null

    /**
     * Progress overlay shown while a card status query runs; showContent hides it in both card
     * detail callbacks.
     */
    private var layoutProgess: View? = null


    /**
     * Created lazily on the first commit and reused for later commits.
     */
    private var mCommitDialog: ACProgressFlower? = null

    private var taskEntity: CommTaskEntity? = null
    /**
     * Comes from setReceive, or becomes true after a successful claim on the receive page; it
     * decides whether the button claims or uses.
     */
    private var isReceive: Boolean = false
    /**
     * Set after a failed or empty card lookup so the next button tap re-queries the status instead
     * of navigating.
     */
    private var isStateUnknown: Boolean = false
    /**
     * Filled by parseCardCode and kept so the retry path can query the same card again.
     */
    private var mCardCode: String? = null


    override fun createViewLayoutId(): Int = R.layout.frg_dlg_privilege_receive_family

    /**
     * Picks the default claim account, preferring the staff code over the bound phone; when
     * neither is non-empty, mAccount keeps its current value.
     */
    override fun initVariables() {
        if (GlobalVariables.getInstance().userEntity != null) {
            if (StringUtils.isNotEmpty(getStaffCode())) {
                mAccount = getStaffCode()
            } else if (StringUtils.isNotEmpty(getBindPhone())) {
                mAccount = getBindPhone()
            }
        }

    }

    private fun showProgress() {
        layoutProgess?.visibility = View.VISIBLE
    }

    /**
     * An empty code does nothing; otherwise the answer comes back through onCardDetailSuccess or
     * onCardDetailError.
     */
    private fun queryCardStatus(cardCode: String?) {
        if (!TextUtils.isEmpty(cardCode)) {
            showProgress()
            mPresenter.getCardDetail(cardCode)
        }
    }

    /**
     * Returns an empty string when no user is logged in.
     */
    private fun getBindPhone(): String? {
        return if (GlobalVariables.getInstance().userEntity != null) {
            GlobalVariables.getInstance().userEntity.userBindMobile
        } else ""
    }

    /**
     * Any exception thrown while walking the nested user objects is logged and treated as no staff
     * code.
     */
    private fun getStaffCode(): String? {
        try {
            if (GlobalVariables.getInstance().userEntity != null) {
                return GlobalVariables.getInstance().userEntity.valueObject.userInfo.user.staffCode
            }
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        return ""
    }

    override fun createPresenter(): FamilyPrivilegeReceivePresenter {
        return FamilyPrivilegeReceivePresenter()
    }

    override fun loadData() {

    }

    /**
     * Sets up the window before the base class inflates the layout: no title bar, cancelable by
     * back and by outside touch, a transparent background, a custom animation and centered
     * placement.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setWindowAnimations(R.style.dialogstyle)
        var wlp: WindowManager.LayoutParams? = null
        if (window != null) {
            wlp = window.attributes
        }
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
        }
        window?.setAttributes(wlp)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun showContent() {
        layoutProgess?.setVisibility(View.GONE)
    }

    /**
     * Reads pageType, isReceive, sendNo and taskEntity, so the matching setters must already have
     * run.
     */
    override fun initViews(rootView: View) {
        ivClose = rootView.findViewById(R.id.ivClose) as ImageView
        layout12 = rootView.findViewById(R.id.layout12)
        layout1 = rootView.findViewById(R.id.layout1)
        layout2 = rootView.findViewById(R.id.layout2)
        //layout1
        tvPackageTitle = rootView.findViewById(R.id.tvPackageTitle) as TextView
        tvPackageDes = rootView.findViewById(R.id.tvPackageDes) as TextView
        tvError = rootView.findViewById(R.id.tvError) as TextView
        btnCommit = rootView.findViewById(R.id.btnCommit) as TextView

        var  ivPackage: ImageView = rootView.findViewById(R.id.ivPackage) as ImageView
        layoutProgess = rootView.findViewById(R.id.layout_progess)
        //layout2
        tvPrivilegeName = rootView.findViewById(R.id.tvPrivilegeName) as TextView
        tvPhone = rootView.findViewById(R.id.tvPhone) as EditText
        if (pageType == PAGE_TYPE_RECEIVE) {

            layout12?.setVisibility(View.VISIBLE)
            layout1?.setVisibility(View.VISIBLE)
            layout2?.setVisibility(View.GONE)

            // For an already claimed privilege with a card code, the button label is chosen later
            // by setCardStatus once the query returns. Without a code, the button goes straight to
            // the go-use state.
            if (isReceive) {
                val cardCode = parseCardCode()
                if (!TextUtils.isEmpty(cardCode)) {
                    queryCardStatus(cardCode)
                } else {
                    setCommitBtnStatus(true, "已领取，去使用")
                }
            } else {
                setCommitBtnStatus(true, "确定领取")
            }
            ViewUtils.setMiddleBoldText(tvPackageDes)
            // layout1
            tvPhone?.isEnabled = false
            tvPackageTitle?.setText(taskEntity?.taskName)

            // Malformed remark JSON is only logged, so the description and icon keep their layout
            // defaults.
            var jsonObject: JSONObject? = null
            if (!TextUtils.isEmpty(taskEntity?.taskRemark)) {
                try {
                    jsonObject = JSONObject(taskEntity?.taskRemark)
                } catch (e: Exception) {
                    LogUtils.error(Log.getStackTraceString(e))
                }
            }
            if (jsonObject != null) {
                if (jsonObject.has("dec") && !jsonObject.isNull("dec")) {
                    tvPackageDes?.text = jsonObject.optString("dec")
                }
            }

            // payment and thirdCoupon share the coupon icon, and any other couponType uses the
            // package icon. A remark without couponType leaves the image unchanged.
            if (jsonObject != null && jsonObject.has("couponType")) {
                val couponType = jsonObject.optString("couponType")
                when (couponType) {
                    "payment" -> ivPackage.setImageResource(R.mipmap.coupon_icon)
                    "thirdCoupon" -> {
                        ivPackage.setImageResource(R.mipmap.coupon_icon)
                        val drawable = ContextCompat.getDrawable(context!!, R.mipmap.golden_right)
                        // setCompoundDrawables draws nothing without bounds, so they are set from
                        // AutoUtils percent sizes of 18 by 34.
                        drawable?.setBounds(0, 0, AutoUtils.getPercentWidthSize(18), AutoUtils.getPercentHeightSize(34));
                        tvPackageDes?.setCompoundDrawables( null , null, drawable, null );
                        tvPackageDes?.setOnClickListener(object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                // The detail URL carries the task's paCode and rdetailCode as
                                // query values and is opened in the webView route.
                                var url = "${ApiUrls.getThirdCouponCetailUrl()}authCode=${taskEntity?.paCode}&couponCode=${taskEntity?.rdetailCode}"
                                var bundle = Bundle()
                                bundle .putString("pushUrl",url)
                                bundle .putString("title","加载中")
                                Router.build("webView").with(bundle).go(this@FamilyPrivilegeReceiveDialogFragment)
                            }
                        })
                    }
                    else -> ivPackage.setImageResource(R.mipmap.ic_privilege_receive_package)
                }
            }
        } else if (pageType == PAGE_TYPE_ACCOUNT) {

            layout12?.setVisibility(View.VISIBLE)
            layout1?.setVisibility(View.GONE)
            layout2?.setVisibility(View.VISIBLE)
            ViewUtils.setMiddleBoldText(rootView.findViewById(R.id.tvPrivilegeLabel) as TextView)
            ViewUtils.setMiddleBoldText(rootView.findViewById(R.id.tvPhoneLabel) as TextView)
            setCommitBtnStatus(true, "确定领取")

            // layout2
            tvPrivilegeName?.text = if (taskEntity?.taskName == null) null else taskEntity?.taskName
            // For QQ the user types the account, which commit reads back. Every other send type
            // shows mAccount read-only.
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
                this@FamilyPrivilegeReceiveDialogFragment.dismiss()
            }

        })

        // There are three paths. A claimed privilege with unknown status re-queries, a claimed one
        // with known status goes to use, and anything unclaimed is claimed.
        btnCommit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isReceive) {
                    if (isStateUnknown) {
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
     * Collects every card's useType and checks the codes in a fixed priority: "0", "-1", "1", "3",
     * then "2". For example, cards with "1" and "0" give the clickable go-use label because "0" is
     * checked first. If none of these codes appears, the button is left unchanged. Every non-"0"
     * state makes the button unclickable and uses the enable background.
     */
    private fun setCardStatus(datas: List<MyCardPackage>) {
        val payStatusList = ArrayList<String>()
        for (cardPackage in datas) {
            payStatusList.add(cardPackage.useType)
        }
        if (payStatusList.contains("0")) {
            setCommitBtnStatus(true, "已领取，去使用")
        } else if (payStatusList.contains("-1")) {
            setCommitBtnStatus(false, "待生效", R.drawable.btn_corner_privilege_receive_selector_enable)
        } else if (payStatusList.contains("1")) {
            setCommitBtnStatus(false, "已使用，请下月再来", R.drawable.btn_corner_privilege_receive_selector_enable)
        } else if (payStatusList.contains("3")) {
            setCommitBtnStatus(false, "已失效", R.drawable.btn_corner_privilege_receive_selector_enable)
        } else if (payStatusList.contains("2")) {
            setCommitBtnStatus(false, "已赠送", R.drawable.btn_corner_privilege_receive_selector_enable)
        }
    }

    /**
     * Only setClickable changes, so a disabled button still looks enabled apart from the
     * background resource passed in.
     */
    private fun setCommitBtnStatus(enable: Boolean = true, text: String?, @DrawableRes resId: Int = R.drawable.btn_corner_privilege_receive_selector) {
        btnCommit?.setClickable(enable)
        btnCommit?.setText(text)
        btnCommit?.setBackgroundResource(resId)
    }

    /**
     * Walks taskRemark JSON, then its "android" string, then NavExtendParameters, then actionPars
     * serialized back to JSON, to reach cardCode. Any parse failure is logged, and the method
     * returns mCardCode, which keeps any earlier value when no code is found.
     */
    private fun parseCardCode(): String? {
        try {
            if (taskEntity != null) {

                var jsonObject: JSONObject? = null
                if (!TextUtils.isEmpty(taskEntity?.taskRemark)) {
                    jsonObject = JSONObject(taskEntity?.taskRemark)
                }
                if (jsonObject != null) {
                    if (jsonObject.has("android") && !jsonObject.isNull("android")) {
                        val action = jsonObject.optString("android")
                        if (!TextUtils.isEmpty(action)) {
                            val extendParameters = JsonUtils.fromJson(action, NavExtendParameters::class.java!!)
                            if (extendParameters.actionPars != null) {
                                // All spaces are stripped from the serialized actionPars before it
                                // is parsed again.
                                val actionPars = JsonUtils.toJson(extendParameters.actionPars)?.replace(" ".toRegex(), "")
                                val pars = JSONObject(actionPars)
                                if (pars.has("cardCode") && !pars.isNull("cardCode")) {
                                    mCardCode = pars.getString("cardCode")
                                }
                            }
                        }
                    }
                }

            }
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        return mCardCode
    }

    /**
     * Navigates with the remark's "android" action and closes the dialog. If the remark is
     * missing, malformed or has no such key, nothing happens.
     */
    private fun goToUse() {
        if (taskEntity != null) {

            var jsonObject: JSONObject? = null
            if (!TextUtils.isEmpty(taskEntity?.taskRemark)) {
                try {
                    jsonObject = JSONObject(taskEntity?.taskRemark)
                } catch (e: Exception) {
                    LogUtils.error(Log.getStackTraceString(e))
                }
            }
            if (jsonObject != null) {

                if (jsonObject.has("android") && !jsonObject.isNull("android")) {
                    val action = jsonObject.optString("android")
                    NavExtendParameterUtil.navigateByNative(activity as Context, action)
                    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss
                    // throws once the host state is saved.
                    dismissAllowingStateLoss()
                }
            }

        }
    }

    /**
     * Returns early without a task. An empty account shows a toast and never reaches the
     * presenter.
     */
    private fun commit() {
        if (taskEntity == null) {
            return
        }
        if (sendNo == SEND_NO_QQ) {
            mAccount = tvPhone?.getText().toString().trim()
        }
        if (TextUtils.isEmpty(mAccount)) {
            Toast.makeText(activity, "请输入领取账号", Toast.LENGTH_SHORT).show()
            return
        }
        showCommitDialog()
        // isKXQY and sendNo sent here come from the task entity, not from this fragment's sendNo
        // field.
        mPresenter.commit(taskEntity!!.isKXQY, taskEntity!!.sendNo, mAccount)

    }

    private fun showCommitDialog() {
        if (mCommitDialog == null) {
            mCommitDialog = ACProgressFlower.Builder(activity)
                    .direction(100)
                    .themeColor(-0x1)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在提交..")
                    .fadeColor(-0xbbbbbc)
                    .build()
        }
        mCommitDialog!!.show()
    }

    private fun dismissCommitDialog() {
        mCommitDialog?.dismiss()
    }


    /**
     * Success needs both a "SUCCESS" result and at least one card. Anything else is treated like
     * an error and offers a retry.
     */
    override fun onCardDetailSuccess(entity: MyCardPackageResult) {
        showContent()
        if (entity.result == "SUCCESS" && entity.getDatas() != null && entity.getDatas().size > 0) {
            tvError?.visibility = View.GONE
            isStateUnknown = false
            setCardStatus(entity.getDatas())
        } else {
            isStateUnknown = true
            tvError?.visibility = View.VISIBLE
            tvError?.text = "数据异常，请稍后重试"
            setCommitBtnStatus(true, "再试一次")
        }

    }

    /**
     * Puts the button into the same retry state as an empty result, with the exception's title as
     * the message.
     */
    override fun onCardDetailError(e: ResponseException) {
        showContent()
        isStateUnknown = true
        tvError?.visibility = View.VISIBLE

        tvError?.text = e.errorTitle
        setCommitBtnStatus(true, "再试一次")
    }

    /**
     * A claim counts as successful only when getSuccess is true; otherwise a failure toast is
     * shown and the button stays as it was.
     */
    override fun onCommitSuccess(entity: PlusPrivilegeReceiveResultEntity, isJTSW: Boolean) {
        dismissCommitDialog()
        if (entity.getSuccess() == true) {
            val event = ReceiveJtswEvent(true, isJTSW)
            // Posts ReceiveJtswEvent on the default EventBus so subscribers can react to the
            // claim.
            org.greenrobot.eventbus.EventBus.getDefault().post(event)
            Toast.makeText(activity, "领取成功", Toast.LENGTH_SHORT).show()
            // The receive page switches to the go-use state in place. Because isStateUnknown is
            // still false, the next tap calls goToUse.
            if (pageType == PAGE_TYPE_RECEIVE) {
                setCommitBtnStatus(true, "已领取，去使用")
                isReceive = true
            } else if (pageType == PAGE_TYPE_ACCOUNT) {


                // The account page replaces itself with the success dialog.
                val successDialogFragment = PrivilegeReceiveSuccessDialogFragment()
                successDialogFragment.show(fragmentManager!!, "privilegeReceiveSuccess")
                dismiss()
            }
        } else {
            Toast.makeText(activity, "领取失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the progress dialog and shows the error title in a failure toast; the button is left
     * unchanged.
     */
    override fun onCommitError(throwable: ResponseException?, isKXQY: Boolean) {
        dismissCommitDialog()
        Toast.makeText(activity, throwable?.errorTitle + ":领取失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * Account sent on commit. It is filled by initVariables and overwritten by the typed text for
     * QQ.
     */
    private var mAccount: String? = ""
    /**
     * Only SEND_NO_QQ changes behavior; any other value makes the account field read-only.
     */
    private var sendNo: String = SEND_NO_PHONE

    fun setTaskEntity(taskEntity: CommTaskEntity?) {
        this.taskEntity = taskEntity
    }

    fun setReceive(receive: Boolean) {
        isReceive = receive
    }

    fun setSendNo(sendNo: String) {
        this.sendNo = sendNo
    }

    /**
     * Hides the soft keyboard before dismissal; any exception is printed and ignored so dismissal
     * still proceeds.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            KeyboardUtils.hideKeyboard(activity?.window?.decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDismiss(dialog)
    }

    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    /**
     * With any value other than the two page constants, initViews skips both branches and leaves
     * layout visibility and the button label at their layout defaults.
     */
    private var pageType = PAGE_TYPE_RECEIVE

    /**
     * sendNo values are strings compared with ==; page types are ints that setPageType stores.
     */
    companion object {

        const val SEND_NO_PHONE = "phoneNO"
        const val PAGE_TYPE_RECEIVE = 1000
        const val PAGE_TYPE_ACCOUNT = 2000
        const val SEND_NO_QQ = "QQ"
    }
}
