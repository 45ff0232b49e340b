/*
 * Shows a list of navigation entries as image tiles in a RecyclerView, loading each picture with
 * Glide and handling taps according to the entry's actionCategory. "share" entries go through
 * showShareDialog, which needs a logged-in user, complete share fields and an invite code before
 * it passes a ShareH5Info to ShareHelper. "url" entries open the webView route with a title and
 * URL. A missing invite code makes a lazily created CategoryInvitePresenter load one and cancels
 * the current attempt. Logged-out users get a login prompt whose cancel button uses
 * NoClickListener.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.CategoryInvitePresenter
import com.daltavio.appMarket.ui.activity.PromotionPaid.PromotionHomeActivity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.CustomViewDialog
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.Interface.OnUMShareListener
import com.daltavio.base.utils.ShareHelper
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

/**
 * Both constructor arguments may be null; a null list yields zero items, and mContext also serves
 * as the Activity for sharing.
 */
class PromoteTaskAdapter(private var mContext: Context?, private val mNavChildsList: List<NavChildsEntity>?) :RecyclerView.Adapter<PromoteTaskAdapter.PromoteTaskHolder>() {

    /**
     * Created on first need in showShareDialog and reused for later invite-code loads.
     */
    private var mPresenter: CategoryInvitePresenter? = null

    override fun getItemCount(): Int {
        mNavChildsList?.let {
            return it.size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoteTaskHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_promote_task, parent, false)
        return PromoteTaskHolder(view)
    }

    override fun onBindViewHolder(holder: PromoteTaskHolder, position: Int) {
        try {
            // The click lambda captures this entity, so each rebind replaces the listener with one
            // for the current position.
            val entity = mNavChildsList?.get(position)
            // One gray drawable covers both loading and failure, and the picture path is expanded
            // by ApiUrls.toXFolderUrl first.
            Glide.with(mContext)
                    .load(ApiUrls.toXFolderUrl(entity?.navPictureUri))
                    .placeholder(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                    .error(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                    .centerCrop()
                    .into(holder.ivTask)
            holder.item.setOnClickListener {
                // Exact string match; any other category, including null, only shows the error
                // toast.
                if ("share" == entity?.actionCategory) {
                    showShareDialog(entity)
                } else if ("url" == entity?.actionCategory) {
                    goToWebView(entity)
                } else {
                    ToastHelper.getInstance().showShortToast("数据异常，请稍后再试")
                }
            }
        } catch (throwable: Throwable) {
            LogUtils.error(Log.getStackTraceString(throwable))
        }
    }


    class PromoteTaskHolder(var item: View) : RecyclerView.ViewHolder(item) {

        init {
            // Runs before the ivTask initializer below, because Kotlin runs init blocks and
            // property initializers in declaration order.
            AutoUtils.auto(item)
        }

        var ivTask: ImageView? = item.findViewById<ImageView>(R.id.ivTask)
    }

    /**
     * 跳转H5页面
     */
    fun goToWebView(entity: NavChildsEntity?){
        // Entries without an href are ignored silently, before any analytics event is sent.
        if (entity == null || TextUtils.isEmpty(entity?.href)) {
            return
        }
        val eventMap = HashMap<String, String>()
        eventMap[UmengId.BUSINESS_NAME] = entity.navName
        MobclickAgent.onEvent(mContext, UmengId.promotionUrlClick, eventMap)

        val actidtyBundle = Bundle()
        actidtyBundle.putString("title", entity.navName)
        actidtyBundle.putString("pushUrl", entity.href)
        // The webView route receives the entry name as title and the href as pushUrl.
        Router.build("webView").with(actidtyBundle).go(mContext)
    }

    fun showShareDialog(entity: NavChildsEntity?){
        try {
            val globalVariables = GlobalVariables.getInstance()
            if (globalVariables.isLoggedIn) {
                if (entity != null) {
                    val eventMap = HashMap<String, String>()
                    eventMap[UmengId.BUSINESS_NAME] = entity.navName
                    MobclickAgent.onEvent(mContext, UmengId.promotionShareClick, eventMap)

                    // Stays empty unless every link from userEntity down to inviteCode is
                    // non-null.
                    var inviteCode = ""
                    if (GlobalVariables.getInstance().userEntity != null
                            && GlobalVariables.getInstance().userEntity.valueObject != null
                            && GlobalVariables.getInstance().userEntity.valueObject.inviteCode != null) {
                        inviteCode = GlobalVariables.getInstance().userEntity.valueObject.inviteCode
                    }

                    // All four values must be non-empty; if any is missing, the share is cancelled
                    // with a toast.
                    if (TextUtils.isEmpty(entity.shareTitle)
                            || TextUtils.isEmpty(entity.shareText)
                            || TextUtils.isEmpty(entity.shareLongUrl)
                            || TextUtils.isEmpty(inviteCode)) {
                        // Only a missing invite code starts a fetch, using the stored auth token;
                        // missing share fields just show the toast.
                        if (TextUtils.isEmpty(inviteCode)) {
                            if (mPresenter == null) {
                                mPresenter = CategoryInvitePresenter()
                            }
                            mPresenter?.loadInviteCodeForCategory(GlobalVariables.getInstance().userEntity.valueObject.authToken)
                        }
                        ToastHelper.getInstance().showShortToast("数据异常，请稍后再试")
                        return
                    }

                    val shareH5Info = ShareH5Info()
                    shareH5Info.shareType = "shareWeb"
                    shareH5Info.shareTitle = entity.shareTitle
                    shareH5Info.shareText = entity.shareText
                    // The invite code is appended directly, e.g. a long URL ending in "code=" with
                    // invite code AB12 becomes "...code=AB12"; the check above ensures it is
                    // non-empty.
                    shareH5Info.shareLongUrl = entity.shareLongUrl +
                            GlobalVariables.getInstance().userEntity.valueObject.inviteCode
                    // useType "1" or "2" prefers the activity's team logo when set; every other
                    // case uses the entry's own logo. These casts need mContext to be a
                    // PromotionHomeActivity; otherwise the exception is caught and logged below.
                    if (((mContext as PromotionHomeActivity).useType == "1"
                                    || (mContext as PromotionHomeActivity).useType == "2")) {
                        val teamLogo = (mContext as PromotionHomeActivity).teamLogoPath
                        if (!TextUtils.isEmpty(teamLogo)) {
                            shareH5Info.shareLogoUrl = teamLogo
                        } else {
                            shareH5Info.shareLogoUrl = entity.shareLogoUrl
                        }
                    } else {
                        shareH5Info.shareLogoUrl = entity.shareLogoUrl
                    }
                    // Applied once after the choice, so both logo sources go through the same URL
                    // conversion.
                    shareH5Info.shareLogoUrl = ApiUrls.toXFolderUrl(shareH5Info.shareLogoUrl)
                    LogUtils.d("topic", "logoUrl：" + shareH5Info.shareLogoUrl)

                    // Sharing needs an Activity, so mContext is cast again; the listener gets the
                    // same context.
                    ShareHelper.getInstance().share(mContext as Activity, shareH5Info, OnUMShareListener(mContext))
                } else {
                    ToastHelper.getInstance().showShortToast("数据异常，请稍后再试")
                }
            } else {
                showConfirmDialog()
            }
        }catch (e:Exception){
            LogUtils.error(Log.getStackTraceString(e))
        }
    }
    /**
     * Confirming dismisses the dialog and routes to login; cancelling only dismisses it via
     * NoClickListener.
     */
    private fun showConfirmDialog() {
        val holder = CustomViewDialog(mContext)
        holder.setDialogLogo(R.mipmap.ic_promote_login_tips)
        holder.setMessage("登录才能赚取佣金哦！")
        holder.setYesButtonListener("去登录",object :
            CustomViewDialog.OnYesClickListener{
            override fun onYesClick() {
                DialogUtils.dismissDialog(holder)
                Router.build("login").go(mContext)
            }
        })
        holder.setNoButtonListener("取消", NoClickListener(holder))
        DialogUtils.showDialog(holder, mContext)
    }
}
