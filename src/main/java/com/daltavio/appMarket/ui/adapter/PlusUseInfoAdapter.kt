/*
 * Renders a RecyclerView section showing the signed-in user's plus membership: avatar, nickname,
 * expiry date, a renew button and the total money saved. Three setters store the member data, the
 * saved-money result and a navigation item, and each one triggers a full rebind. onBindViewHolder
 * fills only the parts whose data has arrived. User details come from the GlobalVariables
 * singleton at bind time. Tapping the renew button first checks for a staff code, then refetches
 * member info behind a loading dialog and opens either a renewal-tips dialog or a purchase dialog.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.fragement.BindCardTipsDialog
import com.daltavio.base.ui.fragement.PlusMemberBuyDialogFragment
import com.daltavio.base.ui.fragement.PlusSavedListDialog
import com.daltavio.base.ui.fragement.RenewalTipsDialog
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.AvatarCircleTransform
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.ViewClickUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

class PlusUseInfoAdapter : SubAdapter {

    /**
     * Stays null until setPlusSavedData is called; while null, the saved-money text and the
     * calculator click are not bound.
     */
    private var plusSavedResult: PlusSavedResultEntity? = null
    /**
     * While null, initPlusInfoData is skipped, so the styling, avatar, date and renew click are
     * not applied.
     */
    private var memberData: PlusMemberResultEntity.Datas? = null
    /**
     * Created on the first showLoading call and reused for later requests.
     */
    private var progressDialog: ACProgressFlower? = null
    /**
     * Supplies productId and categoryId to the purchase dialog; the renew click does nothing while
     * this is null.
     */
    private var plusNavItem: NavChildsEntity? = null
    var context: Context?
    var childFragmentManager: FragmentManager

    constructor(context: Context?, childFragmentManager: FragmentManager, singleLayoutHelper: SingleLayoutHelper?, count: Int) : super(context, singleLayoutHelper, count) {
        this.context = context
        this.childFragmentManager = childFragmentManager
    }

    /**
     * Every position binds the same stored data; the cast relies on onCreateViewHolder being the
     * only source of holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val navPlusUseInfoHolder = holder as NavPlusUseInfoHolder
        memberData?.let { initPlusInfoData(navPlusUseInfoHolder, it) }
        plusSavedResult?.let { initPlusSaveInfo(navPlusUseInfoHolder, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_plus_use_info, parent, false)
        return NavPlusUseInfoHolder(view)
    }

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        this.plusNavItem = gMPLUSNavItem
        notifyDataSetChanged()
    }

    fun setPlusMemberData(data: PlusMemberResultEntity.Datas?) {
        memberData = data
        notifyDataSetChanged()
    }

    fun setPlusSavedData(data: PlusSavedResultEntity?) {
        this.plusSavedResult = data
        notifyDataSetChanged()
    }

    /**
     * A relative hpCode gets the personal folder base URL prefixed; a value already starting with
     * "http" is kept. Returns "" when there is no user info and null when hpCode itself is null.
     */
    private fun getAvatarUrl(): String? {
        var hpCode: String? = ""
        if (GlobalVariables.getInstance().mUserInfo != null) {
            hpCode = GlobalVariables.getInstance().mUserInfo.hpCode
            if (hpCode != null && !hpCode.startsWith("http")) {
                hpCode = ApiUrls.getPersonalXFolferUrl() + GlobalVariables.getInstance().mUserInfo.hpCode
            }
        }
        return hpCode
    }

    /**
     * Falls back to the user's staffCode when mUserInfo is missing or its nickName is null or
     * empty, checking each link of the userEntity chain first.
     */
    private fun getNickName(): String? {
        var nickName: String? = ""
        if (GlobalVariables.getInstance().mUserInfo != null) {
            nickName = GlobalVariables.getInstance().mUserInfo.nickName
        }
        if (TextUtils.isEmpty(nickName) && GlobalVariables.getInstance().userEntity != null && GlobalVariables.getInstance().userEntity.valueObject != null && GlobalVariables.getInstance().userEntity.valueObject.userInfo != null && GlobalVariables.getInstance().userEntity.valueObject.userInfo.user != null) {
            nickName = GlobalVariables.getInstance().userEntity.valueObject.userInfo.user.staffCode
        }
        return nickName
    }

    private fun getBindPhone(): String? {
        var phoneNumber: String? = ""
        if (GlobalVariables.getInstance().userEntity != null) {
            phoneNumber = GlobalVariables.getInstance().userEntity.userBindMobile
        }
        return phoneNumber
    }

    /**
     * A null anywhere in the valueObject.userInfo.user chain throws; the exception is caught and
     * logged, and the method returns "". Callers therefore treat "" as "no bound card".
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

    /**
     * Returns "" instead of null when no token is stored, so the request is still sent with an
     * empty token.
     */
    private fun getAuthToken(): String? {
        if (GlobalVariables.getInstance().userEntity != null && GlobalVariables.getInstance().userEntity.valueObject != null && GlobalVariables.getInstance().userEntity.valueObject.authToken != null) {
            return GlobalVariables.getInstance().userEntity.valueObject.authToken
        }
        return ""
    }

    /**
     * Fetches membership again instead of trusting the bound memberData. An active member with
     * auto-renewal on ("1" for both fields) is shown renewal tips; any other result, including
     * success == false, opens the purchase dialog. Only the individual state/autoRenewal fields
     * are read here, not the family ones.
     */
    private fun checkIsNeedRenewal(holder: PlusUseInfoAdapter.NavPlusUseInfoHolder) {
        showLoading()
        // The loading dialog from showLoading is dismissed in both callbacks, so it never stays
        // open after a response or an error.
        ApiCallHelper.fetchMyPlusMemberInfo(getAuthToken(), object : ResponseCallback<PlusMemberResultEntity>() {
            override fun onSuccess(it: PlusMemberResultEntity) {
                hideLoading()
                if (it.success == true && it.datas?.state == "1" && it.datas?.autoRenewal == "1") {
                    holder.autoPayText.text = "自动续费"
                    RenewalTipsDialog.newInstance().show(childFragmentManager, "plusBuyRenewalTips")
                } else {
                    holder.autoPayText.text = "续费"
                    // The click handler only calls this method after checking that plusNavItem is
                    // non-null.
                    PlusMemberBuyDialogFragment.newInstance(plusNavItem!!.productId, plusNavItem!!.categoryId).show(childFragmentManager, "plusMemberBuy")
                }
            }

            // On failure no dialog opens; the user only sees the error title as a toast.
            override fun onFailure(e: ResponseException) {
                hideLoading()
                e.printStackTrace()
                ToastHelper.getInstance().showShortToast(e.errorTitle)
            }
        })
    }

    /**
     * Family membership takes precedence: when stateFamily is "1", the family expiry and
     * auto-renew flag are shown; otherwise the individual fields are used when state is "1". If
     * neither is "1", the date and button text keep whatever the layout or an earlier bind left in
     * them.
     */
    private fun initPlusInfoData(holder: NavPlusUseInfoHolder, mPlusInfo: PlusMemberResultEntity.Datas) {
        holder.userInfoLayout.setBackgroundResource(R.drawable.bg_conner_30_soild_yellow)
        holder.plusName.setTextColor(Color.parseColor("#864211"))
        holder.plusDate.setTextColor(Color.parseColor("#864211"))
        holder.autoPayText.setTextColor(Color.parseColor("#ffffff"))
        holder.plusMoneyLabel.setTextColor(Color.parseColor("#864211"))
        holder.autoPayText.setBackgroundResource(R.drawable.bg_conner_left_42_soild_grey)
        holder.calculatorIcon.setImageResource(R.mipmap.iv_plus_jsq)
        holder.plusIcon.setImageResource(R.mipmap.iv_plus_gold_logo)
        holder.productName.visibility = View.GONE
        holder.productStyle.visibility = View.GONE

        Glide.with(context)
                .load(getAvatarUrl())
                .bitmapTransform(AvatarCircleTransform(context))
                .placeholder(R.mipmap.user_default_head_image)
                .error(R.mipmap.user_default_head_image)
                .into(holder.userPhoto)

        holder.plusName.text = getNickName()
        if (mPlusInfo.stateFamily == "1") {
            // The expiry is in milliseconds; the text is the formatted yyyy.MM.dd date followed by
            // the 到期 suffix.
            holder.plusDate.text = "${DateUtils.formatMillis("yyyy.MM.dd", mPlusInfo.memberExpirationTimeFamily)}到期"
            if (mPlusInfo.autoRenewalFamily == "1") {
                holder.autoPayText.text = "自动续费"
            } else {
                holder.autoPayText.text = "续费"
            }
        } else if (mPlusInfo.state == "1") {
            holder.plusDate.text = "${DateUtils.formatMillis("yyyy.MM.dd", mPlusInfo.memberExpirationTime)}到期"
            if (mPlusInfo.autoRenewal == "1") {
                holder.autoPayText.text = "自动续费"
            } else {
                holder.autoPayText.text = "续费"
            }
        }

        // The listener is set again on every bind, so it always sees the current plusNavItem and
        // holder.
        ViewClickUtils.setOnClick(holder.autoPayText) {
            if (plusNavItem != null) {
                MobclickAgent.onEvent(context, StatEventKeys.v610MemberCenterGmhyClick)
                // Buying requires a bound card (staff code); otherwise show the bind tips
                if (!StringUtils.isNotEmpty(getStaffCode())) {
                    BindCardTipsDialog.BindCardTipsFactory.newInstance().show(childFragmentManager, "plusBuyBindCardTips")
                } else {
                    checkIsNeedRenewal(holder)
                }
            }
        }
    }

    /**
     * A successful result with datas shows totalSavedMoney after the ¥ sign; a failed or empty
     * result shows ¥0.
     */
    private fun initPlusSaveInfo(holder: NavPlusUseInfoHolder, entity: PlusSavedResultEntity) {
        if (entity.success == true && entity.datas != null) {
            holder.plusMoney.text = "¥${entity.datas?.totalSavedMoney}"
        } else {
            holder.plusMoney.text = "¥0"
        }

        // A null list is replaced with an empty mutable list, so the dialog always receives a
        // list. context must be non-null here because of the !! operator.
        ViewClickUtils.setOnClick(holder.calculatorLayout) {
            PlusSavedListDialog.newInstance(context!!, false, entity.datas, (entity.datas?.list ?: mutableListOf<PlusSavedResultEntity.DataEntity.SaveEntity>()) as MutableList<PlusSavedResultEntity.DataEntity.SaveEntity>).show(childFragmentManager, "plusSavedListDialog")
        }
    }

    /**
     * Sizes are converted through AutoUtils percent-width scaling so the dialog matches the
     * auto-layout screens. Repeated calls reuse the same instance and just call show again.
     */
    private fun showLoading() {
        if (progressDialog == null) {
            progressDialog = ACProgressFlower.Builder(context)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在请求..")
                    .fadeColor(Color.DKGRAY)
                    .build()
        }
        progressDialog?.let {
            it.show()
        }
    }

    /**
     * Does nothing if showLoading has never run, because progressDialog is still null.
     */
    private fun hideLoading() {
        progressDialog?.let {
            it.dismiss()
        }
    }

    /**
     * Looks up every view once per holder; bind methods then set only text, colours, images and
     * listeners on these references.
     */
    inner class NavPlusUseInfoHolder : RecyclerView.ViewHolder {
        val userInfoLayout: AutoRelativeLayout = itemView.findViewById(R.id.rlyt_user_info)
        val userPhoto: AutoImage = itemView.findViewById(R.id.ivUserPhoto)
        val plusName: TextView = itemView.findViewById(R.id.tvPlusName)
        val plusIcon: ImageView = itemView.findViewById(R.id.ivPlusIcon)
        val autoPayText: TextView = itemView.findViewById(R.id.tvAutoPay)
        val plusDate: TextView = itemView.findViewById(R.id.tvPlusDate)
        val calculatorLayout: AutoLinearLayout = itemView.findViewById(R.id.rlPlusCalculator)
        val plusMoneyLabel: TextView = itemView.findViewById(R.id.tv_plus_money_label)
        val plusMoney: TextView = itemView.findViewById(R.id.tvPlusMoney)
        val calculatorIcon: ImageView = itemView.findViewById(R.id.ivCalculator)
        val productName: TextView = itemView.findViewById(R.id.tv_product)
        val productStyle: TextView = itemView.findViewById(R.id.tv_product_style)

        /**
         * autoSize rescales the inflated item's dimensions for the screen before any data is
         * bound.
         */
        constructor(itemView: View) : super(itemView) {
            AutoUtils.autoSize(itemView)
        }
    }
}
