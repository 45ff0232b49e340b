/*
 * Shows one card with the signed-in user's family-plan membership details: avatar, nickname,
 * expiry date, a renewal button, total money saved and two optional product links. The owner
 * pushes data in through the four setters, and each setter triggers a full rebind. On bind, the
 * membership section is filled only once membership data is set, and the savings section only once
 * savings data is set. The renewal button re-fetches the membership state from the server. It then
 * either shows a renewal tips dialog or opens the family purchase screen, with a progress dialog
 * shown while the request runs.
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
import com.daltavio.appMarket.ui.activity.PlusFamilyOpenActivity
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
import com.daltavio.base.ui.fragement.PlusSavedListDialog
import com.daltavio.base.ui.fragement.RenewalTipsDialog
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.AvatarCircleTransform
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.ViewClickUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

/**
 * The item count is passed straight to SubAdapter. Every item uses the same layout and holder
 * type, so each bound position shows identical content.
 */
class PlusFamilyUseInfoAdapter(
    context: Context?,
    childFragmentManager: FragmentManager,
    layoutHelper: SingleLayoutHelper?,
    count: Int
) : SubAdapter(context, layoutHelper, count) {

    /**
     * Savings result. It stays null until setPlusSavedData is called, and while null the savings
     * views are left untouched on bind.
     */
    private var plusSavedResultEntity: PlusSavedResultEntity? = null
    /**
     * Membership details. While null, the whole user-info section (colors, name, date, links,
     * renewal click) is skipped on bind.
     */
    private var plusMemberResultEntity: PlusMemberResultEntity.Datas? = null
    /**
     * Supplies the text and native navigation parameters for the two product links under the user
     * info.
     */
    private var navData: NavChildsEntity? = null
    /**
     * Target product for the purchase screen. The renewal click does nothing at all while this is
     * null.
     */
    private var mGMPLUSNavItem: NavChildsEntity? = null
    /**
     * Used to show the bind-card, renewal-tips and savings-list dialogs.
     */
    var childFragmentManager: FragmentManager = childFragmentManager

    /**
     * Nullable, but the click handlers dereference it with !!, so it must be set before any link,
     * savings or purchase click runs.
     */
    var context: Context? = context

    /**
     * Created on first showLoading and reused for later requests.
     */
    private var progressHUD: ACProgressFlower? = null

    /**
     * The two sections are filled independently, so either can appear before the other's data
     * arrives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val infoHolder = holder as NavPlusUseInfoHolder
        plusMemberResultEntity?.let { initPlusInfoData(infoHolder, it) }

        plusSavedResultEntity?.let {
            initPlusSaveInfo(infoHolder, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_plus_use_info, parent, false)
        return NavPlusUseInfoHolder(view)
    }

    /**
     * Skips the refresh when all four compared fields (both names and both native params) match
     * the current nav. Any difference, or a first call, stores the nav and rebinds.
     */
    fun setFamilyNav(nav: NavChildsEntity) {
        navData?.let {
            if (it.ydName == nav.ydName &&
                it.ydNativeParam == nav.ydNativeParam &&
                it.boxName == nav.boxName &&
                it.boxNativeParam == nav.boxNativeParam) {
                return
            } else {
                navData = nav
                notifyDataSetChanged()
            }
        } ?: run {
            this.navData = nav
            notifyDataSetChanged()
        }
    }

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        this.mGMPLUSNavItem = gMPLUSNavItem
        notifyDataSetChanged()
    }

    /**
     * Passing null keeps whatever the views last showed, because bind skips a null section.
     */
    fun setPlusMemberData(data: PlusMemberResultEntity.Datas?) {
        this.plusMemberResultEntity = data
        notifyDataSetChanged()
    }

    fun setPlusSavedData(data: PlusSavedResultEntity?) {
        this.plusSavedResultEntity = data
        notifyDataSetChanged()
    }

    /**
     * 初始化开通plus之后的详细信息
     */
    private fun initPlusInfoData(holder: NavPlusUseInfoHolder, datas: PlusMemberResultEntity.Datas) {

        // Colors and images are applied on every bind, not in the layout. The text colors use ARGB
        // hex, so "#80ffffff" is half-transparent white.
        holder.userInfoLayout.setBackgroundResource(R.mipmap.bg_plus_family_user_info)
        holder.plusName.setTextColor(Color.parseColor("#ffffff"))
        holder.plusDate.setTextColor(Color.parseColor("#80ffffff"))
        holder.autoPayText.setTextColor(Color.parseColor("#ffe3d1"))
        holder.autoPayText.setBackgroundResource(R.drawable.bg_conner_left_42_stroke_white)
        holder.plusMoneyLabel.setTextColor(Color.parseColor("#80ffffff"))
        holder.calculatorIcon.setImageResource(R.mipmap.iv_jsq_family)
        holder.plusIcon.setImageResource(R.mipmap.iv_plus_family_logo)

        // Both links are reset to visible first, so a holder that was hidden by an earlier empty
        // nav shows again once names arrive.
        holder.productName.visibility = View.VISIBLE
        holder.productStyle.visibility = View.VISIBLE
        if (navData?.boxName.isNullOrEmpty()) {
            holder.productName.visibility = View.GONE
        }
        if (navData?.ydName.isNullOrEmpty()) {
            holder.productStyle.visibility = View.GONE
        }
        holder.productName.text = navData?.boxName
        holder.productStyle.text = navData?.ydName

        // The click reads navData when tapped, not when bound, so it follows the latest nav. An
        // empty or null parameter makes the tap a no-op.
        ViewClickUtils.setOnClick(holder.productName) {
            navData?.boxNativeParam?.let {
                if (it.isNotEmpty()) {
                    NavExtendParameterUtil.navigateByNative(context!!, it)
                }
            }
        }
        ViewClickUtils.setOnClick(holder.productStyle) {
            navData?.ydNativeParam?.let {
                if (it.isNotEmpty()) {
                    NavExtendParameterUtil.navigateByNative(context!!, it)
                }
            }
        }

        //加载头像
        Glide.with(context)
            .load(avatarUrl)
            .bitmapTransform(AvatarCircleTransform(context))
            .placeholder(R.mipmap.user_default_head_image)
            .error(R.mipmap.user_default_head_image)
            .into(holder.userPhoto)
        holder.plusName.text = nickName
        // The expiry date and button label are written only when stateFamily is "1". In any other
        // state the views keep their earlier or layout text.
        if (datas.stateFamily == "1") {
            holder.plusDate.text = DateUtils.formatMillis("yyyy.MM.dd", datas.memberExpirationTimeFamily) + "到期"
            if (datas.autoRenewalFamily == "1") {
                holder.autoPayText.text = "自动续费"
            } else {
                holder.autoPayText.text = "续费"
            }
        }
        // With no staff code the user is asked to bind a card first. Otherwise the current state
        // is re-checked on the server before acting.
        ViewClickUtils.setOnClick(holder.autoPayText) {
            if (mGMPLUSNavItem != null) {
                MobclickAgent.onEvent(context, StatEventKeys.memberCenterRenewalClick)
                if (!StringUtils.isNotEmpty(staffCode)) {
                    val tipsFrag = BindCardTipsDialog.newInstance()
                    tipsFrag.show(childFragmentManager, "plusBuyBindCardTips")
                } else {
                    checkIsNeedRenewal(holder)
                }
            }
        }
    }

    /**
     * 初始化开通plus之后的节省详细信息
     */
    private fun initPlusSaveInfo(holder: NavPlusUseInfoHolder, entity: PlusSavedResultEntity) {
        // Falls back to ¥0 when the request failed or carried no data. For example,
        // totalSavedMoney 12.5 shows as ¥12.5.
        if (entity.success == true && entity.datas != null) {
            holder.plusMoney.text = "¥${entity.datas?.totalSavedMoney}"
        } else {
            holder.plusMoney.text = "¥0"
        }

        ViewClickUtils.setOnClick(holder.calculatorLayout) {
             // The list falls back to a new empty list when it is null or not a MutableList.
             val dialog = PlusSavedListDialog.newInstance(context!!, false, entity.datas,
                 entity.datas?.list as? MutableList<PlusSavedResultEntity.DataEntity.SaveEntity> ?: mutableListOf())
             dialog.show(childFragmentManager, "plusSavedListDialog")
        }

    }

    /**
     * Uses the fresh server answer rather than the cached membership data. The label text is
     * corrected from that answer either way.
     */
    private fun checkIsNeedRenewal(holder: NavPlusUseInfoHolder) {
        showLoading()
        ApiCallHelper.fetchMyPlusMemberInfo(authToken, object : ResponseCallback<PlusMemberResultEntity>() {
            override fun onSuccess(result: PlusMemberResultEntity) {
                hideLoading()
                if (result.success == true) {
                    if (result.datas?.stateFamily == "1") {
                        // Renewal is already automatic, so only the tips dialog is shown and the
                        // purchase screen is not opened.
                        if (result.datas?.autoRenewalFamily == "1") {
                            holder.autoPayText.text = "自动续费"
                            val tipsFrag = RenewalTipsDialog.newInstance()
                            tipsFrag.show(childFragmentManager, "plusBuyRenewalTips")
                            return
                        }
                    }
                }
                // Reached when the call reports failure, when the plan state is not "1", or when
                // auto renewal is off.
                holder.autoPayText.text = "续费"
                // The purchase screen opens only for state "1" without auto renewal.
                // mGMPLUSNavItem was checked as non-null when the click began.
                if (result.datas?.stateFamily == "1") {
                    PlusFamilyOpenActivity.start(context!!, mGMPLUSNavItem!!.productId, mGMPLUSNavItem!!.categoryIdPay)
                }
            }
            // Hides the progress dialog and shows the error title as a toast. The label is left
            // unchanged.
            override fun onFailure(e: ResponseException) {
                hideLoading()
                e.printStackTrace()
                ToastHelper.getInstance().showShortToast(e.errorTitle)
            }
        })
    }

    /**
     * The sizes scale with screen width through AutoUtils.
     */
    private fun showLoading() {
        if (progressHUD == null) {
            progressHUD = ACProgressFlower.Builder(context)
                .direction(100).themeColor(Color.WHITE)
                .textSize(AutoUtils.getPercentWidthSize(45))
                .petalThickness(AutoUtils.getPercentWidthSize(9))
                .textMarginTop(AutoUtils.getPercentWidthSize(40))
                .text("正在请求..")
                .fadeColor(Color.DKGRAY).build()
        }
        progressHUD?.show()
    }

    private fun hideLoading() {
        progressHUD?.dismiss()
    }

    private val avatarUrl: String?
        get() {
            var avatarUrl: String? = ""
            if (GlobalVariables.getInstance().mUserInfo != null) {
                avatarUrl = GlobalVariables.getInstance().mUserInfo.hpCode
                //不以http开头时补全地址
                if (avatarUrl != null && !avatarUrl.startsWith("http")) {
                    avatarUrl = ApiUrls.getPersonalXFolferUrl() + GlobalVariables.getInstance().mUserInfo.hpCode
                }
            }
            return avatarUrl
        }

    /**
     * When mUserInfo has no nickname, the staff code from the login entity is shown instead. If
     * both are missing, the result is "" or null.
     */
    private val nickName: String?
        get() {
            var nickName: String? = ""
            if (GlobalVariables.getInstance().mUserInfo != null) {
                nickName = GlobalVariables.getInstance().mUserInfo.nickName
            }
            if (TextUtils.isEmpty(nickName)) {
                if (GlobalVariables.getInstance().userEntity != null &&
                    GlobalVariables.getInstance().userEntity.valueObject != null &&
                    GlobalVariables.getInstance().userEntity.valueObject.userInfo != null &&
                    GlobalVariables.getInstance().userEntity.valueObject.userInfo.user != null) {
                    nickName = GlobalVariables.getInstance().userEntity.valueObject.userInfo.user.staffCode
                }
            }
            return nickName
        }

    /**
     * Returns "" when any link in the login entity chain is null, so the request is still sent,
     * without a token.
     */
    private val authToken: String
        get() {
            if (GlobalVariables.getInstance().userEntity != null &&
                GlobalVariables.getInstance().userEntity.valueObject != null &&
                GlobalVariables.getInstance().userEntity.valueObject.authToken != null) {
                return GlobalVariables.getInstance().userEntity.valueObject.authToken
            }
            return ""
        }

    /**
     * Any exception from a null link after userEntity is logged and gives "". That empty value
     * routes the renewal click to the bind-card dialog.
     */
    private val staffCode: String?
        get() {
            try {
                if (GlobalVariables.getInstance().userEntity != null) {
                    return GlobalVariables.getInstance().userEntity.valueObject.userInfo.user.staffCode
                }
            } catch (e: Exception) {
                LogUtils.log(Log.getStackTraceString(e))
            }
            return ""
        }


    /**
     * Returns "" when there is no login entity, otherwise the stored bound mobile number.
     */
    private val bindPhone: String?
        get() {
            var bindPhone: String? = ""
            if (GlobalVariables.getInstance().userEntity != null) {
                bindPhone = GlobalVariables.getInstance().userEntity.userBindMobile
            }
            return bindPhone
        }

    /**
     * Looks up every view once per holder. The field names follow what the adapter does with each
     * view.
     */
    inner class NavPlusUseInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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

        val productName: TextView = itemView.findViewById(R.id.tv_product) //产品名称

        val productStyle: TextView = itemView.findViewById(R.id.tv_product_style) //产品样式

        init {
            // Rescales the inflated layout's dimensions to the screen through AutoUtils, once per
            // holder.
            AutoUtils.autoSize(itemView)
        }
    }

}
