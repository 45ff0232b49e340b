/*
 * Builds a shareable promotion card for one product from one of four platforms, read from the
 * Intent, with copy buttons, a QR code and share targets. initVariables reads the extras into
 * fields. initViews then branches on mTaokeType to fill a shared set of views, so it must run
 * after initVariables, and the entity matching mTaokeType must be present or its `!!` dereferences
 * throw. Product images load through Glide and set isLoadingFinish, which the share grid checks
 * before it captures the sharePic view as a bitmap. Share outcomes come back to this activity's
 * UMShareListener callbacks as toasts.
 */
package com.daltavio.appMarket.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.ITaokeShareView
import com.daltavio.appMarket.common.PlatformType
import com.daltavio.appMarket.presenter.TaokeSharePresenter
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.PddListEntity
import com.daltavio.base.entity.base.ShareInfoItem
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.WphListEntity
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.ui.adapter.ShareAdapter
import com.daltavio.base.ui.widget.VerticalAlignImageSpan
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.daltavio.base.utils.Interface.OnUMShareListener
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.QrCodeUtil
import com.daltavio.base.utils.ShareHelper
import com.daltavio.base.utils.SharedPrefsHelper
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.ViewUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder

/**
 * The activity is its own UMShareListener; each share call wraps it in OnUMShareListener, and the
 * four callbacks at the end of the class report the result.
 */
class TaokeShareActivity : BaseActivity<ITaokeShareView, TaokeSharePresenter>(), UMShareListener {

    /**
     * At most one of these four entities is set, the one matching mTaokeType, and only from the
     * "taokeDetail" extra in initVariables.
     */
    private var TBgoodInfo: TaobaoListEntity? = null
    private var PddGoodInfo: PddListEntity? = null
    private var JdGoodInfo: JdListEntity? = null
    private var WphGoodInfo: WphListEntity? = null

    /**
     * Defaults to TB when there is no "taokeDetail" extra; otherwise it is overwritten with the
     * entity's platform value and selects the branch in initViews.
     */
    private var mTaokeType = PlatformType.TB.value

    /**
     * Filled from the "global_tbk_pwd" extra and read only by the TB branch: in the displayed
     * text, the copy button and the QR query string.
     */
    private var mTaokouLing = ""
    /**
     * Filled from the "shortUrl" extra and read by every platform branch; for PDD, JD and WPH it
     * is also the whole QR content and the copied link.
     */
    private var mShortUrl = ""

    override fun createPresenter(): TaokeSharePresenter {
        return TaokeSharePresenter(this)
    }

    /**
     * Nothing is fetched here, because every value the screen shows comes from the Intent extras.
     */
    override fun loadData() {

    }

    /**
     * Copies the three optional extras into fields; initViews reads them after this runs.
     */
    override fun initVariables() {
        if (intent.hasExtra("taokeDetail")) {
            // A missing or null value here throws at the cast, and a null platform throws at the
            // `!!` on the next line.
            val taokeDetail = intent.getSerializableExtra("taokeDetail") as TaokeConvertEntity
            mTaokeType = taokeDetail.platform!!
            // Each branch casts data to the entity type for that platform, so a platform value
            // that does not match the payload type throws ClassCastException.
            if (taokeDetail.platform == PlatformType.TB.value) {
                TBgoodInfo = taokeDetail.data as TaobaoListEntity
                // Only the TB branch makes a presenter call, with this fixed key; the other three
                // branches only store the entity.
                mPresenter.getShareUrl("fzsAndroidtzUrl")
            } else if (taokeDetail.platform == PlatformType.PDD.value){
                PddGoodInfo = taokeDetail.data as PddListEntity
            } else if (taokeDetail.platform == PlatformType.JD.value) {
                JdGoodInfo = taokeDetail.data as JdListEntity
            } else if (taokeDetail.platform == PlatformType.WPH.value) {
                WphGoodInfo = taokeDetail.data as WphListEntity
            }
        }

        if (intent.hasExtra("shortUrl")) {
            mShortUrl = intent.getStringExtra("shortUrl")
        }

        if (intent.hasExtra("global_tbk_pwd")) {
            // Without this extra the field stays an empty string, so the TB text, QR query and
            // copied value start with nothing.
            mTaokouLing = intent.getStringExtra("global_tbk_pwd")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_taoke_share)
        // The layout is set before super.onCreate, so it is already in place when BaseActivity's
        // onCreate runs.
        super.onCreate(savedInstanceState)
        //图片状态栏兼容
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    /**
     * Each platform branch writes the same view ids. Views that a branch leaves untouched keep
     * their layout values, and so do views behind a skipped null check. The QQ label and the share
     * grid are bound after the branches and apply to all platforms.
     */
    override fun initViews() {
        val titleTv = findViewById<TextView>(R.id.toolbar_title_tv)
        titleTv.text = "分享赚钱"

        // 返回按钮
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }

        //图片圆角
        val roundSize = AutoUtils.getPercentWidthSize(20).toFloat()
        // One transform instance is built with the scaled corner radius and reused by whichever
        // branch runs, which sets its corners just before loading.
        val roundedBitmapTransform = RoundedBitmapTransform(this, roundSize)

        if (mTaokeType == PlatformType.TB.value) {
            findViewById<TextView>(R.id.tvRewardTip).text = "预计奖励佣金：¥${TBgoodInfo?.commission}"

            // The coupon badge is shown only when coupon_info is non-empty; GONE rather than
            // INVISIBLE removes its space from the card.
            if (!TextUtils.isEmpty(TBgoodInfo!!.coupon_info)) {
                findViewById<TextView>(R.id.fanxian).text = TBgoodInfo!!.coupon_info.toString()
                findViewById<TextView>(R.id.fanxian).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.fanxian).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tvTaoKouLing).visibility = View.VISIBLE
            // The pieces are joined with no separator: the pwd, the short URL, the title (the text
            // "null" if the entity has none) and a fixed suffix.
            findViewById<TextView>(R.id.tvTaoKouLing).text =
                    mTaokouLing + mShortUrl + TBgoodInfo?.title + "用【Tao·\u5bf3】领个券,更优惠"

            // TB shows line1 and hides line2 and the buy link; the other three platforms do the
            // reverse, and each copy-text handler reads the divider line its branch made visible.
            findViewById<TextView>(R.id.line1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.line2).visibility = View.GONE
            findViewById<TextView>(R.id.tvBuyUrl).visibility = View.GONE

            findViewById<TextView>(R.id.tvPrice).text = "【原价】 ${TBgoodInfo?.zk_final_price}元"
            findViewById<TextView>(R.id.tvRePrice).text = "【券后价】${TBgoodInfo?.coupon_final_price}元"
            findViewById<TextView>(R.id.tvProductNamete).text = TBgoodInfo?.title

            // 设置圆角
            roundedBitmapTransform.setSquareCorners(true, true, true, true)
            // A SimpleTarget receives the drawable, and only onResourceReady is overridden, so the
            // image view and the loading flag change only when a load succeeds.
            Glide.with(this@TaokeShareActivity)
                    .load(ApiUrls.addHttpsScheme(TBgoodInfo!!.pict_url))
                    .bitmapTransform(roundedBitmapTransform)
                    .placeholder(R.drawable.default_image_gray_corner_bg)
                    .into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                            findViewById<ImageView>(R.id.imSharePic).setImageDrawable(resource)
                            isLoadingFinish = true
                        }

                    })
            findViewById<TextView>(R.id.tv_other_price).text = "淘宝价 ¥" + TBgoodInfo!!.zk_final_price
            // The image span covers index 0 to 1, which is the first of the two leading spaces.
            // The platform icon replaces that space, and the second space separates it from the
            // title; for a title "ab" the text is "  ab" and the icon sits over index 0.
            val ll = VerticalAlignImageSpan(this, R.mipmap.ic_tb, 2)
            if (!TextUtils.isEmpty(TBgoodInfo!!.title)) {
                val sb = SpannableString("  " + TBgoodInfo!!.title)
                sb.setSpan(ll, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvProductName).text = sb
            }

            if (!TextUtils.isEmpty(TBgoodInfo!!.coupon_final_price)) {
                val priceText = "¥" + TBgoodInfo!!.coupon_final_price
                val priceSpan = SpannableStringBuilder(priceText)
                // Only index 0, the "¥" sign, gets the 48 px size; for "¥9.9" the digits keep the
                // TextView's own size.
                priceSpan.setSpan(AbsoluteSizeSpan(48), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvRealPrice).text = priceSpan
            }
            // 一键复制口令
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The same button is relabelled per platform: in TB it copies the pwd, and in the
            // other three it copies mShortUrl.
            findViewById<Button>(R.id.btnCopyKouli).text = "复制口令"
            findViewById<Button>(R.id.btnCopyKouli).setOnClickListener {
                val clipData = ClipData.newPlainText("Label", mTaokouLing)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this@TaokeShareActivity, "口令已经复制到剪贴板", Toast.LENGTH_LONG).show()
            }

            // 一键复制文案
            findViewById<Button>(R.id.btnCopyText).setOnClickListener {
                // The copied text is read back from the TextViews at click time, so it matches
                // what is on screen, with each line followed by "\n", including the last.
                val text = findViewById<TextView>(R.id.tvTaoKouLing).text.toString() + "\n" +
                        findViewById<TextView>(R.id.line1).text.toString() + "\n" +
                        findViewById<TextView>(R.id.tvProductNamete).text.toString() + "\n" +
                        findViewById<TextView>(R.id.tvPrice).text.toString() + "\n" +
                        findViewById<TextView>(R.id.tvRePrice).text.toString() + "\n"
                val clipData = ClipData.newPlainText("Label", text)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this@TaokeShareActivity, "文案已经复制到剪贴板", Toast.LENGTH_LONG).show()
            }

            // 二维码
            val realStartUrl =
                    if (!TextUtils.isEmpty(SharedPrefsHelper.getAppPrefString("taoke_share_url"))) {
                        SharedPrefsHelper.getAppPrefString("taoke_share_url")
                    } else {
                        "http://dev.www.promo.example/activity/thirdparty-product-promo/#/"
                    }
            // The base URL comes from the "taoke_share_url" preference when it is non-empty,
            // otherwise from the fixed default above. Each value is URL-encoded and then
            // Base64-encoded, and all CR/LF characters are removed, because Base64.DEFAULT wraps
            // long output and ends it with a newline that would otherwise break the query string.
            val qrContent = realStartUrl + "?global_tbk_pwd=" +
                    Base64.encodeToString(URLEncoder.encode(mTaokouLing).toByteArray(), Base64.DEFAULT).replace("\r|\n".toRegex(), "") +
                    "&click_short_url=" +
                    Base64.encodeToString(URLEncoder.encode(mShortUrl).toByteArray(), Base64.DEFAULT).replace("\r|\n".toRegex(), "")
            val qrBitmap = QrCodeUtil.createQrBitmap(qrContent, this)
            // The logo drawn over the QR code is the same platform icon used in the title span.
            val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_tb)
            QrCodeUtil.overlayLogo(qrBitmap, logo, this)
            findViewById<ImageView>(R.id.imQrCode).setImageBitmap(qrBitmap)
        } else if (mTaokeType == PlatformType.PDD.value) {
            // 拼多多：
            findViewById<TextView>(R.id.tvRewardTip).text = "预计奖励佣金：¥${PddGoodInfo?.commission}"
            if (!TextUtils.isEmpty(PddGoodInfo!!.couponDiscount) && PddGoodInfo!!.couponDiscount!!.toDouble() > 0) {
                findViewById<TextView>(R.id.fanxian).visibility = View.VISIBLE
                findViewById<TextView>(R.id.fanxian).text = "立减" + PddGoodInfo!!.couponDiscount + "元"
            } else {
                findViewById<TextView>(R.id.fanxian).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tvTaoKouLing).visibility = View.GONE
            findViewById<TextView>(R.id.line1).visibility = View.GONE
            findViewById<TextView>(R.id.line2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBuyUrl).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPrice).text = "【原价】 " + StringUtils.formatDoubleTrimmed(PddGoodInfo!!.minGroupPrice!!.toDouble()) + "元"
            findViewById<TextView>(R.id.tvRePrice).text = "【券后价】" + StringUtils.formatDoubleTrimmed(PddGoodInfo!!.coupon_final_price!!.toDouble()) + "元"
            findViewById<TextView>(R.id.tvProductNamete).text = PddGoodInfo!!.goodsName
            // With an empty short URL the buy-link view stays visible but blank, and the copied
            // text still contains an empty line for it.
            if (TextUtils.isEmpty(mShortUrl)) {
                findViewById<TextView>(R.id.tvBuyUrl).text = ""
            } else {
                findViewById<TextView>(R.id.tvBuyUrl).text = "抢购链接：$mShortUrl"
            }

            //设置圆角
            roundedBitmapTransform.setSquareCorners(true, true, true, true)
            Glide.with(this@TaokeShareActivity)
                    .load(ApiUrls.toXFolderUrl(PddGoodInfo!!.goodsImageUrl))
                    .bitmapTransform(roundedBitmapTransform)
                    .placeholder(R.drawable.default_image_gray_corner_bg)
                    .into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                            findViewById<ImageView>(R.id.imSharePic).setImageDrawable(resource)
                            isLoadingFinish = true
                        }
                    })
            findViewById<TextView>(R.id.tv_other_price).text = "拼多多价" + "¥" + StringUtils.formatDoubleTrimmed(PddGoodInfo!!.minGroupPrice!!.toDouble())

            if (!TextUtils.isEmpty(PddGoodInfo!!.goodsName)) {
                val sb = SpannableString("  ${PddGoodInfo!!.goodsName}")
                val ll = VerticalAlignImageSpan(this, R.mipmap.ic_pdd, 2)
                sb.setSpan(ll, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvProductName).text = sb
            }

            // The large price shows coupon_final_price as the raw string, while tvRePrice above
            // shows the same value after it is parsed and formatted.
            if (!TextUtils.isEmpty(PddGoodInfo!!.coupon_final_price)) {
                val priceText = "¥" + PddGoodInfo!!.coupon_final_price
                val priceSpan = SpannableStringBuilder(priceText)
                priceSpan.setSpan(AbsoluteSizeSpan(48), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvRealPrice).text = priceSpan
            }

            // 一键复制链接
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            findViewById<Button>(R.id.btnCopyKouli).text = "复制链接"
            findViewById<Button>(R.id.btnCopyKouli).setOnClickListener {
                val clipData = ClipData.newPlainText("Label", mShortUrl)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this@TaokeShareActivity, "链接已经复制到剪贴板", Toast.LENGTH_LONG).show()
            }

            // 一键复制文案
            findViewById<Button>(R.id.btnCopyText).setOnClickListener {
                // The copied text has five lines, taken from the views in their order on the card:
                // name, original price, coupon price, line2 and buy link.
                val text1 = findViewById<TextView>(R.id.tvProductNamete).text.toString()
                val text2 = findViewById<TextView>(R.id.tvPrice).text.toString()
                val text3 = findViewById<TextView>(R.id.tvRePrice).text.toString()
                val text4 = findViewById<TextView>(R.id.line2).text.toString()
                val text5 = findViewById<TextView>(R.id.tvBuyUrl).text.toString()
                val text = "$text1\n$text2\n$text3\n$text4\n$text5\n"
                val clipData = ClipData.newPlainText("Label", text)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this@TaokeShareActivity, "文案已经复制到剪贴板", Toast.LENGTH_LONG).show()
            }

            // For PDD, JD and WPH the QR content is the short URL on its own, with no base URL or
            // encoding.
            val qrBitmap = QrCodeUtil.createQrBitmap(mShortUrl, this)
            val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_pdd)
            QrCodeUtil.overlayLogo(qrBitmap, logo, this)
            findViewById<ImageView>(R.id.imQrCode).setImageBitmap(qrBitmap)
        } else if (mTaokeType == PlatformType.JD.value) {
            // 京东：
            findViewById<TextView>(R.id.tvRewardTip)
                    .text = "预计奖励佣金："+ if (JdGoodInfo?.userCommission!= null) StringUtils.formatDoubleTrimmed(JdGoodInfo?.userCommission!!) else null
            // The badge needs couponAmount to be non-null and greater than zero; JD amounts are
            // compared as numbers directly, with no string parsing.
            if (JdGoodInfo?.couponAmount != null && (JdGoodInfo?.couponAmount !!> 0)) {
                findViewById<TextView>(R.id.fanxian).visibility = View.VISIBLE
                findViewById<TextView>(R.id.fanxian).text = "立减" + JdGoodInfo?.couponAmount + "元"
            } else {
                findViewById<TextView>(R.id.fanxian).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tvTaoKouLing).visibility = View.GONE
            findViewById<TextView>(R.id.line1).visibility = View.GONE
            findViewById<TextView>(R.id.line2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBuyUrl).visibility = View.VISIBLE
            // JD prices are numeric fields and are passed to formatDoubleTrimmed only when they
            // are present.
            findViewById<TextView>(R.id.tvPrice).text =
                    "【原价】 " + (if (JdGoodInfo?.priceInfo?.price != null) StringUtils.formatDoubleTrimmed(JdGoodInfo?.priceInfo?.price!!) else null) + "元"
            findViewById<TextView>(R.id.tvRePrice).text =
                    "【券后价】" + (if (JdGoodInfo?.couponFinalPrice != null) StringUtils.formatDoubleTrimmed(JdGoodInfo?.couponFinalPrice !!) else null) + "元"
            // skuName is taken with `!!` on the entity, but a null skuName only leaves the view
            // empty.
            findViewById<TextView>(R.id.tvProductNamete).text = JdGoodInfo!!.skuName
            if (TextUtils.isEmpty(mShortUrl)) {
                findViewById<TextView>(R.id.tvBuyUrl).text = ""
            } else {
                findViewById<TextView>(R.id.tvBuyUrl).text = "抢购链接：$mShortUrl"
            }

            //设置圆角
            roundedBitmapTransform.setSquareCorners(true, true, true, true)
            // Only the first entry of imageList is loaded. A null imageInfo, a null list or an
            // empty list shows the placeholder at once and sets the flag right away, so sharing is
            // not held up.
            if (JdGoodInfo!!.imageInfo == null || JdGoodInfo!!.imageInfo!!.imageList == null || JdGoodInfo!!.imageInfo!!.imageList!!.isEmpty()) {
                findViewById<ImageView>(R.id.imSharePic).setImageResource(R.drawable.default_image_gray_corner_bg)
                isLoadingFinish = true
            } else {
                Glide.with(this@TaokeShareActivity)
                        .load(ApiUrls.toXFolderUrl(JdGoodInfo!!.imageInfo !!.imageList!![0].url))
                        .bitmapTransform(roundedBitmapTransform)
                        .placeholder(R.drawable.default_image_gray_corner_bg)
                        .into(object : SimpleTarget<GlideDrawable>() {
                            override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                                findViewById<ImageView>(R.id.imSharePic).setImageDrawable(resource)
                                isLoadingFinish = true
                            }
                        })
            }
            findViewById<TextView>(R.id.tv_other_price)
                    .text = "京东价" + "¥" + (if (JdGoodInfo?.priceInfo?.price != null) StringUtils.formatDoubleTrimmed(JdGoodInfo?.priceInfo?.price!!) else null)

            if (!TextUtils.isEmpty(JdGoodInfo?.skuName)) {
                val sb = SpannableString("  ${JdGoodInfo?.skuName}")
                val ll = VerticalAlignImageSpan(this, R.mipmap.ic_jd, 2)
                sb.setSpan(ll, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvProductName).text = sb
            }

            if (JdGoodInfo!!.couponFinalPrice != null) {
                // The large JD price uses formatDouble, while the other JD price lines use
                // formatDoubleTrimmed.
                val priceText = "¥" + StringUtils.formatDouble(JdGoodInfo!!.couponFinalPrice !!)
                val priceSpan = SpannableStringBuilder(priceText)
                priceSpan.setSpan(AbsoluteSizeSpan(48), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvRealPrice).text = priceSpan
            }

            // 一键复制链接
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            findViewById<Button>(R.id.btnCopyKouli).text = "复制链接"
            findViewById<Button>(R.id.btnCopyKouli).setOnClickListener {
                val clipData = ClipData.newPlainText("Label", mShortUrl)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this@TaokeShareActivity, "链接已经复制到剪贴板", Toast.LENGTH_LONG).show()
            }

            // 一键复制文案
            findViewById<Button>(R.id.btnCopyText).setOnClickListener {
                val text1 = findViewById<TextView>(R.id.tvProductNamete).text.toString()
                val text2 = findViewById<TextView>(R.id.tvPrice).text.toString()
                val text3 = findViewById<TextView>(R.id.tvRePrice).text.toString()
                val text4 = findViewById<TextView>(R.id.line2).text.toString()
                val text5 = findViewById<TextView>(R.id.tvBuyUrl).text.toString()
                val text = "$text1\n$text2\n$text3\n$text4\n$text5\n"
                val clipData = ClipData.newPlainText("Label", text)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this@TaokeShareActivity, "文案已经复制到剪贴板", Toast.LENGTH_LONG).show()
            }

            val qrBitmap = QrCodeUtil.createQrBitmap(mShortUrl, this)
            val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_jd)
            QrCodeUtil.overlayLogo(qrBitmap, logo, this)
            findViewById<ImageView>(R.id.imQrCode).setImageBitmap(qrBitmap)
        } else if (mTaokeType == PlatformType.WPH.value) {
            // 唯品会：
            findViewById<TextView>(R.id.tvRewardTip).text = "预计奖励佣金：¥${WphGoodInfo?.commission}"
            // All three conditions must hold before fav is parsed: couponInfo non-null, fav
            // non-empty, and fav greater than 0.0.
            if (WphGoodInfo!!.couponInfo != null && !TextUtils.isEmpty(WphGoodInfo!!.couponInfo!!.fav) &&
                    WphGoodInfo!!.couponInfo!!.fav !!.toDouble() > 0.toDouble()) {
                findViewById<TextView>(R.id.fanxian).visibility = View.VISIBLE
                findViewById<TextView>(R.id.fanxian).text = "立减" + WphGoodInfo!!.couponInfo!!.fav + "元"
            } else {
                findViewById<TextView>(R.id.fanxian).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tvTaoKouLing).visibility = View.GONE
            findViewById<TextView>(R.id.line1).visibility = View.GONE
            findViewById<TextView>(R.id.line2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBuyUrl).visibility = View.VISIBLE

            // With a null vipPrice, tvPrice and tv_other_price keep their layout text.
            if (WphGoodInfo!!.vipPrice != null) {
                findViewById<TextView>(R.id.tvPrice).text = "【原价】 " +
                        StringUtils.formatDoubleTrimmed(WphGoodInfo!!.vipPrice !!.toDouble()) + "元"
            }
            if (WphGoodInfo!!.total_final_price != null && WphGoodInfo!!.commission != null) {
                findViewById<TextView>(R.id.tvRePrice).text = "【券后价】" +
                        StringUtils.formatDoubleTrimmed(WphGoodInfo!!.total_final_price !!.toDouble() + WphGoodInfo!!.commission !!.toDouble()) + "元"
            }

            // goodsName is copied as is; the icon-prefixed title below is set only when it is
            // non-empty.
            findViewById<TextView>(R.id.tvProductNamete).text = WphGoodInfo!!.goodsName
            if (TextUtils.isEmpty(mShortUrl)) {
                findViewById<TextView>(R.id.tvBuyUrl).text = ""
            } else {
                findViewById<TextView>(R.id.tvBuyUrl).text = "抢购链接：$mShortUrl"
            }

            //设置圆角
            roundedBitmapTransform.setSquareCorners(true, true, true, true)
            Glide.with(this@TaokeShareActivity)
                    .load(ApiUrls.toXFolderUrl(WphGoodInfo!!.goodsMainPicture))
                    .bitmapTransform(roundedBitmapTransform)
                    .placeholder(R.drawable.default_image_gray_corner_bg)
                    .into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                            findViewById<ImageView>(R.id.imSharePic).setImageDrawable(resource)
                            isLoadingFinish = true
                        }
                    })
            if (WphGoodInfo!!.vipPrice != null) {
                findViewById<TextView>(R.id.tv_other_price)
                        .text = "唯品会价" + "¥" + StringUtils.formatDoubleTrimmed(WphGoodInfo!!.vipPrice!!.toDouble())
            }

            if (!TextUtils.isEmpty(WphGoodInfo!!.goodsName)) {
                val sb = SpannableString("  ${WphGoodInfo!!.goodsName}")
                val ll = VerticalAlignImageSpan(this, R.mipmap.ic_wph, 2)
                sb.setSpan(ll, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvProductName).text = sb
            }

            if (!TextUtils.isEmpty(WphGoodInfo!!.total_final_price)) {
                // The commission is added only when it is non-empty; for total "50" and commission
                // "" the text is "¥" plus the formatted 50.0.
                val priceText = if (!WphGoodInfo!!.commission.isNullOrEmpty()) {
                    "¥" + StringUtils.formatDoubleTrimmed(WphGoodInfo!!.total_final_price !!.toDouble() + WphGoodInfo!!.commission !!.toDouble())
                } else {
                    "¥" + StringUtils.formatDoubleTrimmed(WphGoodInfo!!.total_final_price !!.toDouble())
                }
                val priceSpan = SpannableStringBuilder(priceText)
                priceSpan.setSpan(AbsoluteSizeSpan(48), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvRealPrice).text = priceSpan
            }

            // 一键复制链接
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            findViewById<Button>(R.id.btnCopyKouli).text = "复制链接"
            findViewById<Button>(R.id.btnCopyKouli).setOnClickListener {
                val clipData = ClipData.newPlainText("Label", mShortUrl)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this@TaokeShareActivity, "链接已经复制到剪贴板", Toast.LENGTH_LONG).show()
            }

            // 一键复制文案
            findViewById<Button>(R.id.btnCopyText).setOnClickListener {
                val text1 = findViewById<TextView>(R.id.tvProductNamete).text.toString()
                val text2 = findViewById<TextView>(R.id.tvPrice).text.toString()
                val text3 = findViewById<TextView>(R.id.tvRePrice).text.toString()
                val text4 = findViewById<TextView>(R.id.line2).text.toString()
                val text5 = findViewById<TextView>(R.id.tvBuyUrl).text.toString()

                val text = "$text1\n$text2\n$text3\n$text4\n$text5\n"
                val clipData = ClipData.newPlainText("Label", text)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this@TaokeShareActivity, "文案已经复制到剪贴板", Toast.LENGTH_LONG).show()
            }

            // 二维码
            val qrBitmap = QrCodeUtil.createQrBitmap(mShortUrl, this)
            // As in the other branches, the logo is the platform icon and the QR content is
            // mShortUrl.
            val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_wph)
            QrCodeUtil.overlayLogo(qrBitmap, logo, this)
            findViewById<ImageView>(R.id.imQrCode).setImageBitmap(qrBitmap)
        }

        // 分享给QQ好友
        findViewById<TextView>(R.id.tv_share_label2)
                .setOnClickListener {
                    // This QQ handler captures sharePic at click time, like the grid, but it does
                    // not check isLoadingFinish, so it can share before the product image has
                    // loaded.
                    val shareH5Info = ShareH5Info()
                    shareH5Info.sharImagesBitmap = ViewUtils.viewToBitmap(findViewById<AutoRelativeLayout>(R.id.sharePic))
                    shareH5Info.shareType = "shareWeb"
                    ShareHelper.getInstance().shareImage(this@TaokeShareActivity, shareH5Info,
                            SHARE_MEDIA.QQ, OnUMShareListener(this@TaokeShareActivity))
                }

        // This capture runs during initViews, before any Glide callback, and the same object goes
        // to every grid item. The grid's click handler builds its own capture and does not read
        // this info from the item.
        val info = ShareH5Info()
        info.sharImagesBitmap = ViewUtils.viewToBitmap(findViewById<AutoRelativeLayout>(R.id.sharePic))
        info.shareType = "shareWeb"
        // The order of items fixes the grid positions: 0 for WEIXIN, 1 for WEIXIN_CIRCLE and 2 for
        // saving, which is listed as SHARE_MEDIA.MORE.
        val list = ArrayList<ShareInfoItem>()
        list.add(ShareInfoItem(com.daltavio.base.R.mipmap.taoke_wechat, "微信好友", SHARE_MEDIA.WEIXIN, info, true))
        list.add(ShareInfoItem(com.daltavio.base.R.mipmap.taoke_wxcircle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE, info, true))
        list.add(ShareInfoItem(com.daltavio.base.R.mipmap.save_image_icon, "保存图片", SHARE_MEDIA.MORE, info, true))
        val shareAdapter = ShareAdapter(this, list, object : ItemOnClickListener {
            override fun onIndexChanged(position: Int) {
                // Saving and sharing wait for the product picture, because the card is captured
                // from the view at click time. Only a successful Glide onResourceReady (or a JD
                // goods without images, which shows the placeholder) sets this flag, so if an
                // image never arrives the grid keeps showing this toast.
                if (!isLoadingFinish) {
                    ToastHelper.getInstance().showLongToast("推广图片加载完毕后再进行分享")
                    return
                }
                val share = list[position]
                // The save item is recognised by its title text, not by its media, so renaming
                // that title above without changing this string would route it to shareImage.
                if ("保存图片" == share.title) {
                    // The card is captured at click time, so the saved picture includes whatever
                    // image and texts are on screen at that moment.
                    val bitmap = ViewUtils.viewToBitmap(findViewById<AutoRelativeLayout>(R.id.sharePic))
                    saveImage(bitmap)
                } else {
                    val shareH5Info = ShareH5Info()
                    shareH5Info.sharImagesBitmap = ViewUtils.viewToBitmap(findViewById<AutoRelativeLayout>(R.id.sharePic))
                    shareH5Info.shareType = "shareWeb"
                    // Media is read again from list[position], the same item as `share`, so for
                    // positions 0 and 1 it is WEIXIN or WEIXIN_CIRCLE.
                    ShareHelper.getInstance().shareImage(this@TaokeShareActivity, shareH5Info,
                            list[position].media, OnUMShareListener(this@TaokeShareActivity))
                }
            }
        })
        findViewById<RecyclerView>(R.id.rvShare).adapter = shareAdapter
        // Three columns put the three share items in a single row.
        findViewById<RecyclerView>(R.id.rvShare).layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * Set by the product-image callbacks (and for a JD goods without images) and read by the
     * share grid. It is never reset.
     */
    private var isLoadingFinish = false

    /**
     * Nothing happens when a share starts; the three callbacks below only show a short toast for
     * cancel, error or success.
     */
    override fun onStart(share_media: SHARE_MEDIA?) {

    }

    override // 分享取消
    fun onCancel(share_media: SHARE_MEDIA?) {
        ToastHelper.getInstance().showShortToast("分享取消")
    }

    override // 分享失败
    fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        ToastHelper.getInstance().showShortToast("分享失败")
    }

    override// 分享成功
    fun onResult(share_media: SHARE_MEDIA?) {
        ToastHelper.getInstance().showShortToast("分享成功!")
    }

    // 保存图片到sdcard,并且通知手机刷新
    fun saveImage(bmp: Bitmap): String? {
        // 首先保存图片
        val file = File(Environment.getExternalStorageDirectory(), "FBSMarket" + "/" + "image")
        // Saves the bitmap as a JPEG at quality 100 under FBSMarket/image in external storage,
        // then registers it with MediaStore. The result of mkdirs is not checked, so a folder that
        // cannot be created shows up as the stream failing below.
        if (!file.exists()) {
            // 如果文件夹不存在，则创建它
            file.mkdirs()
        }
        // The name is the current millisecond count plus ".jpg", so two saves within the same
        // millisecond write to the same file.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val appDir = File(file, fileName)

        try {
            val fos = FileOutputStream(appDir)
            // `use` closes the stream even if compress throws; the explicit flush runs before that
            // close.
            fos.use {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: FileNotFoundException) {
            // A write failure is only printed; the method still goes on to the MediaStore step,
            // which then reports the result to the user.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // 最后通知图库更新
        try {
            // insertImage reads the file at this path and adds it to MediaStore. If the file
            // cannot be opened, it throws FileNotFoundException, which shows the failure toast
            // instead of the success toast.
            MediaStore.Images.Media.insertImage(contentResolver,
                    appDir.absolutePath, fileName, null)
            ToastHelper.getInstance().showLongToast("保存成功")
        } catch (e: FileNotFoundException) {
            ToastHelper.getInstance().showLongToast("保存失败")
            e.printStackTrace()
        }

        // The path is returned whether or not the write and insert succeeded; the grid's click
        // handler ignores the return value.
        return appDir.absolutePath
    }
}
