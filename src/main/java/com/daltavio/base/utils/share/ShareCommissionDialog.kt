/*
 * Builds and shows bottom-anchored share dialogs from a ShareH5Info through one lazily created
 * instance that all callers share. show lays out an optional commission banner, a five-column grid
 * of seven share items and a cancel button. showSharePicDialog renders a poster in either a
 * product or an H5 layout, with a QR code of the share URL and a three-item grid. Both methods
 * fill a BottomShareAdapter with ShareInfoItem entries and give it a listener whose onIndexChanged
 * dismisses the dialog. Images loaded by Glide go to target classes that snapshot the poster view
 * into info once the image arrives.
 */
package com.daltavio.base.utils.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.daltavio.base.R
import com.daltavio.base.entity.base.ShareInfoItem
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.BottomShareAdapter
import com.daltavio.base.utils.AppManager
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.QrCodeUtil
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.daltavio.base.utils.Interface.OnUMShareListener
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zhy.autolayout.utils.AutoUtils

import java.util.ArrayList

/**
 * 分销传播分享
 */

class ShareCommissionDialog private constructor() {
    /**
     * Replaced on each show call; the item and cancel listeners read this field when clicked, so
     * on the shared instance they act on the dialog from the latest show.
     */
    private var shareDialog: Dialog? = null
    /**
     * Also overwritten on each show call, while showSharePicDialog uses locals instead.
     */
    private var shareRV: RecyclerView? = null
    private var shareAdapter: BottomShareAdapter? = null

    /**
     * 绘制分销传播分享界面
     */
    fun show(activity: Activity, info: ShareH5Info?) {
        show(activity, info, OnUMShareListener(activity))
    }

    /**
     * Inflates share_dialog_main, decides whether the commission banner appears, fills the grid
     * and shows the dialog. listener goes to the adapter as given, so a null argument reaches it
     * as null rather than the default.
     */
    fun show(activity: Activity, info: ShareH5Info?, listener: UMShareListener? = OnUMShareListener(activity)) {
        shareDialog = Dialog(activity, R.style.my_dialog)

        val inflater = LayoutInflater.from(activity)

        val shareView = inflater.inflate(R.layout.share_dialog_main, null)
        shareRV = shareView.findViewById(R.id.rvShare)
        val shareRewardLayout: View = shareView.findViewById(R.id.lyShareReward)
        val shareRewardDesc: TextView = shareView.findViewById(R.id.tvShareRewardDec)
        val sharePreAward: TextView = shareView.findViewById(R.id.tvSharePreAward)

        // Holds the commission amount string, read once for the null and empty checks below.
        val isShowCommission = info?.getCommissionAmount()

        //配置分销返佣展示
        if (info != null && isShowCommission != null && isShowCommission.isNotEmpty()
            && "0" != info.getCommissionAmount()) {
            // Reached only for a non-null info whose amount is non-empty and not exactly "0";
            // "12.5" shows the banner with ￥12.5, while null, "" or "0" hide it in the else
            // branch.
            shareRewardLayout.visibility = View.VISIBLE

            sharePreAward.text = "￥" + info.getCommissionAmount()
            val shareRewardDescSpanValue = "朋友通过您分享的链接购买商品，您将获得相应佣金，此处仅显示预估返佣金额，实际以订单结果为准。活动详情"
            val spannableString = SpannableString(shareRewardDescSpanValue)
            val orangeSpan = ForegroundColorSpan(Color.parseColor("#f0af00"))
            // The span captures the dialog created at the top of this call and the event detail
            // URL, so a tap opens that page and closes this dialog.
            val clickableSpan = ActivityDetailClickableSpan(
                AppManager.getAppManager().context,
                shareDialog,
                info.getEventDetailUrl()
            )

            // Both spans cover the last four characters, the trailing link label;
            // INCLUSIVE_EXCLUSIVE keeps text inserted at the start inside the span and text added
            // at the end outside it.
            spannableString.setSpan(
                orangeSpan,
                shareRewardDescSpanValue.length - 4,
                shareRewardDescSpanValue.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                clickableSpan,
                shareRewardDescSpanValue.length - 4,
                shareRewardDescSpanValue.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            shareRewardDesc.text = spannableString
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
            shareRewardDesc.movementMethod = LinkMovementMethod.getInstance()
        } else {
            shareRewardLayout.visibility = View.GONE
        }

        // Each item pairs an icon, a label and a platform with the same info; the copy-link and
        // picture items carry no platform.
        val shareWechatItem = ShareInfoItem(R.mipmap.ic_share_wechat, "微信好友", SHARE_MEDIA.WEIXIN, info)
        val shareWxCircleItem = ShareInfoItem(R.mipmap.ic_share_wxcircle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE, info)
        val shareQQItem = ShareInfoItem(R.mipmap.ic_share_qq, "QQ好友", SHARE_MEDIA.QQ, info)
        val shareQZoneItem = ShareInfoItem(R.mipmap.ic_share_sina, "QQ空间", SHARE_MEDIA.QZONE, info)
        val shareWeiboItem = ShareInfoItem(R.mipmap.ic_share_sina, "新浪微博", SHARE_MEDIA.SINA, info)
        val shareCopyURLItem = ShareInfoItem(R.mipmap.ic_share_copyurl, "复制链接", null, info)
        val sharePicItem = ShareInfoItem(R.mipmap.ic_share_pic, "分享图片", null, info)

        // List order is grid order: with five columns the seven items fill one row of five and a
        // second row of two.
        val shareList: ArrayList<ShareInfoItem> = ArrayList<ShareInfoItem>()
        shareList.add(shareWechatItem)
        shareList.add(shareWxCircleItem)

        //// 配置QQ分享
        shareList.add(shareQQItem)
        shareList.add(shareQZoneItem)

        //配置微博分享
        shareList.add(shareWeiboItem)

        //复制链接
        shareList.add(shareCopyURLItem)

        //图片分享
        shareList.add(sharePicItem)

        // Dismisses on any position, reading the shareDialog field at click time rather than at
        // creation.
        val umItemOnClickListener: ItemOnClickListener = object : ItemOnClickListener {
            override fun onIndexChanged(position: Int) {
                DialogUtils.dismissDialog(shareDialog)
            }
        }

        shareAdapter = BottomShareAdapter(activity, true, shareList, listener, umItemOnClickListener)
        shareRV?.adapter = shareAdapter
        shareRV?.layoutManager = GridLayoutManager(activity, 5)

        val shareCancel = shareView.findViewById<View>(R.id.btuCancelShare)
        shareCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                DialogUtils.dismissDialog(shareDialog)
            }
        })

        // The content is set before AutoUtils.auto runs on the view tree and before the window is
        // sized.
        shareDialog?.setContentView(shareView)
        AutoUtils.auto(shareView)
        shareDialog?.setCanceledOnTouchOutside(true)
        // The !! throws if the dialog has no window; the window is adjusted before showing so the
        // dialog opens at the bottom, at full screen width and content height.
        val win: Window = shareDialog?.window!!
        win.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = win.attributes
        lp.width = activity.resources.displayMetrics.widthPixels
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.alpha = 9f
        win.attributes = lp
        DialogUtils.showDialog(shareDialog, activity)
    }

    /**
     * isProductTemplate picks the product layout (name, prices, logo, QR) or the H5 layout
     * (picture, QR), and each branch hides the other container.
     */
    fun showSharePicDialog(activity: Activity, info: ShareH5Info, isProductTemplate: Boolean) {
        LogUtils.d("topic", "isProductTemplate:$isProductTemplate")
        // A local dialog, so this method leaves the shareDialog field untouched.
        val shareDialog = Dialog(activity, R.style.my_dialog)
        val inflater = LayoutInflater.from(activity)
        val shareView: View = inflater.inflate(R.layout.share_pic_dialog, null)
        val shareRV: RecyclerView = shareView.findViewById<View>(R.id.rvShare) as RecyclerView

        val shareLogo = shareView.findViewById<ImageView>(R.id.ivShareLogo)
        val shareQRcode = shareView.findViewById<ImageView>(R.id.ivShareQRcode)
        val shareGoodName = shareView.findViewById<TextView>(R.id.tvShareGoodName)
        val shareGoodSalePrice = shareView.findViewById<TextView>(R.id.tvShareGoodSalePrice)
        val shareGoodMarketPrice = shareView.findViewById<TextView>(R.id.tvShareGoodMarketPrice)
        val mainShareImageView = shareView.findViewById<View>(R.id.mainShareImage)
        val mainH5ShareImageView = shareView.findViewById<View>(R.id.mainH5ShareImage)
        val shareIVPic = shareView.findViewById<ImageView>(R.id.ivPic)
        val ivH5ShareQRcode = shareView.findViewById<ImageView>(R.id.ivH5ShareQRcode)

        val bitmap: Bitmap?
        val url = info.getShareShortUrl()
        // Falls back to the long URL when the short one is null or empty; when both are missing no
        // QR is built.
        val shareUrl = if (url == null || TextUtils.isEmpty(url)) info.getShareLongUrl() else url
        if (isProductTemplate) {
            mainShareImageView.visibility = View.VISIBLE
            mainH5ShareImageView.visibility = View.GONE
            bitmap = shareUrl?.let { QrCodeUtil.createQrBitmap(it, activity) }
            // A null result, whether from a missing URL or from createQrBitmap, leaves the QR view
            // unchanged.
            if (bitmap != null) {
                shareQRcode.setImageBitmap(bitmap)
            }
            shareGoodName.text = info.getShareTitle()
            shareGoodSalePrice.text = info.getSellingPrice()
            shareGoodMarketPrice.text = info.getMarketPrice()
            shareGoodMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
            if (!TextUtils.isEmpty(info.getShareImageUrl())) {
                // Loads asynchronously, and MainShareImageTarget snapshots the poster once the
                // logo arrives, so the share bitmap on info is set only after that and not at all
                // when the image URL is empty.
                Glide.with(activity).load(info.getShareImageUrl()).asBitmap().fitCenter().into(MainShareImageTarget(shareLogo, info, mainShareImageView))
            }
        } else {
            mainShareImageView.visibility = View.GONE
            mainH5ShareImageView.visibility = View.VISIBLE
            //设置二维码，
            bitmap = shareUrl?.let { QrCodeUtil.createQrBitmap(it, activity) }
            if (bitmap != null) {
                ivH5ShareQRcode.setImageBitmap(bitmap)
            }
            if (!TextUtils.isEmpty(info.getShareImageUrl())) {
                // Same flow for the H5 layout, with H5ShareImageTarget snapshotting
                // mainH5ShareImage.
                Glide.with(activity).load(info.getShareImageUrl()).asBitmap().fitCenter().into(H5ShareImageTarget(shareIVPic, info, mainH5ShareImageView))
            }

        }

        // These three items take the extra true flag; the list adds WeChat friend first, then
        // WeChat circle, then QQ, which fills one row of the three-column grid.
        val shareWXCircleItem = ShareInfoItem(R.mipmap.ic_share_wxcircle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE, info, true)
        val shareWXItem = ShareInfoItem(R.mipmap.ic_share_wechat, "微信好友", SHARE_MEDIA.WEIXIN, info, true)
        val shareQQItem = ShareInfoItem(R.mipmap.ic_share_qq, "QQ好友", SHARE_MEDIA.QQ, info, true)

        val shareList: java.util.ArrayList<ShareInfoItem> = java.util.ArrayList<ShareInfoItem>()
        shareList.add(shareWXItem)
        shareList.add(shareWXCircleItem)
        shareList.add(shareQQItem)

        // DismissItemClickListener closes this local dialog on any item index.
        val bottomShareAdapter = BottomShareAdapter(activity, isProductTemplate, shareList, OnUMShareListener(activity), DismissItemClickListener(shareDialog))
        shareRV.adapter = bottomShareAdapter
        shareRV.layoutManager = GridLayoutManager(activity, 3)

        shareView.findViewById<View>(R.id.btuCancelShare).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                DialogUtils.dismissDialog(this@ShareCommissionDialog.shareDialog)
            }
        })

        shareDialog.setContentView(shareView)
        AutoUtils.auto(shareView)
        shareDialog.setCanceledOnTouchOutside(true)
        val window = shareDialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = activity.resources.displayMetrics.widthPixels
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.alpha = 9f
        window.attributes = lp
        // The dialog is already showing when the cancel listener below is attached.
        DialogUtils.showDialog(shareDialog, activity)

        // Setting a listener on the same cancel button again replaces the one set above, so a tap
        // dismisses this local dialog.
        val cancelBtn = shareView.findViewById<Button>(R.id.btuCancelShare)
        val dismissClickListener = DismissClickListener(shareDialog)
        cancelBtn.setOnClickListener(dismissClickListener)
    }

    /**
     * An inner class, so each span keeps a reference to the ShareCommissionDialog that created it.
     */
    inner class ActivityDetailClickableSpan(private val context: Context, private val dialog: Dialog?, private val url: String?) : ClickableSpan() {

        /**
         * super is not called, so the span gets an underline but not the default link color; the
         * orange ForegroundColorSpan over the same range supplies the color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true  //设置下划线
        }

        /**
         * A null or empty url does nothing and keeps the dialog open; otherwise the webView route
         * receives the URL and a loading title, and then the dialog closes.
         */
        override fun onClick(widget: View) {
            if (url == null || url.isEmpty()) return
            val bundle = Bundle()
            bundle.putString("pushUrl", url)
            bundle.putString("title", "加载中")
            Router.build("webView").with(bundle).go(context)
            dialog?.dismiss()
        }
    }

    companion object {
        /**
         * Created on first access under a lock and shared by every caller, so its fields hold
         * whatever the latest show call built.
         */
        val instant by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareCommissionDialog()
        }
    }
}
