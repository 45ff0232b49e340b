/*
 * Shows a centered dialog that previews one affiliate product handed in as a TaokeConvertEntity,
 * choosing how to read its data from the platform value (TB, JD, PDD or WPH). onCreateView turns
 * the entity's data into JSON and parses it into that platform's model. It then fills the title,
 * with a platform icon in front, plus the image, commission, prices and sales count, and makes the
 * detail button open TaokeGoodDetailActivity. onStart sizes the window, onViewCreated stops
 * outside touches from closing it, and show first removes any fragment already under the same tag.
 * The cancel button, the detail buttons and parse failures all close through
 * dismissAllowingStateLoss, which clears the clipboard first.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.appMarket.common.PlatformType
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.PddListResponseResultBean
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.WphListEntity
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.VerticalAlignImageSpan
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.ClipboardUtil
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ViewClickUtils
import com.daltavio.base.utils.bindArgument
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils

class HomeSearchTaokeDialog : DialogFragment() {
    companion object {
        /**
         * Stores the entity in the arguments Bundle under "taokeDetail", the same key the
         * taokeDetail delegate reads back. The entity must be Serializable for putSerializable.
         * With the default null, no product views are filled and only the cancel button is wired.
         */
        fun newInstance(taokeDetail: TaokeConvertEntity? = null): HomeSearchTaokeDialog {
            val fragment = HomeSearchTaokeDialog()
            val bundle = Bundle()
            bundle.putSerializable("taokeDetail", taokeDetail)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The clipboard is cleared before the real dismissal, while the fragment is still attached.
     * requireContext throws IllegalStateException if this runs after the fragment has detached.
     */
    override fun dismissAllowingStateLoss() {
        ClipboardUtil.clearClipboard(requireContext())
        super.dismissAllowingStateLoss()
    }

    /**
     * Read lazily from the arguments through bindArgument, so its key must stay equal to the one
     * used in newInstance.
     */
    private val taokeDetail: TaokeConvertEntity? by bindArgument("taokeDetail")

    private lateinit var tvCancel: TextView
    private lateinit var tvName: TextView
    private lateinit var tvDetail: TextView
    private lateinit var ivIcon: AutoImage //商品图标
    private lateinit var tvMarketPrice: TextView//市场价
    private lateinit var tvPrice: TextView//到手价
    private lateinit var tvCommission: TextView
    private lateinit var tvSellNum: TextView
    private lateinit var llytSellNum: AutoLinearLayout
    private lateinit var viewLine: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No title is requested before DialogFragment sets the content view (right after this).
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated without a parent, so the root's layout size is not taken from a container. The
        // dialog's real width and height are set on the window in onStart.
        val root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_home_search_taoke, null)
        tvCancel = root.findViewById(R.id.tvCancel)
        tvName = root.findViewById(R.id.tvName)
        ivIcon = root.findViewById(R.id.ivIcon)
        tvDetail = root.findViewById(R.id.tvDetail)
        tvMarketPrice = root.findViewById(R.id.tvMarketPrice)
        tvPrice = root.findViewById(R.id.tvPrice)
        tvCommission = root.findViewById(R.id.tvCommission)
        tvSellNum = root.findViewById(R.id.tvSellNum)
        viewLine = root.findViewById(R.id.viewLine)
        llytSellNum = root.findViewById(R.id.llytSellNum)

        taokeDetail?.also { taokeDetail ->
            try {
                // data is turned into JSON and then parsed into the model that matches platform.
                // TB and PDD expect a single object, while JD and WPH expect a list and show only
                // its first element. A JSON shape that doesn't fit throws into the catch below.
                val json = JsonUtils.toJson(taokeDetail.data)
                if (taokeDetail.platform == PlatformType.TB.value) {
                    val taobaoGoodsList = JsonUtils.fromJson(json, TaobaoListEntity::class.java)
                    Glide.with(requireContext())
                        .load(ApiUrls.toXFolderUrl(taobaoGoodsList.pict_url))
                        .placeholder(R.drawable.default_image_gray_corner_bg)
                        .into(ivIcon)
                    // The two leading spaces leave room for the icon. The span covers only index 0
                    // to 1, so "  Shoes" shows as [icon][space]Shoes, with the second space as the
                    // gap before the title.
                    val ssb = SpannableString("  " + taobaoGoodsList.title)
                    ssb.setSpan(VerticalAlignImageSpan(requireContext(), R.mipmap.ic_tb, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvName.text = ssb
                    val commission = taobaoGoodsList.commission
                    if (commission.isNullOrEmpty()) {
                        tvCommission.visibility = View.GONE
                    } else {
                        tvCommission.visibility = View.VISIBLE
                        tvCommission.text = "${StringUtils.formatDoubleTrimmed(commission.toDouble())}元"
                    }
                    val marketPrice = taobaoGoodsList.zk_final_price
                    // When the value is null, tvMarketPrice keeps whatever text the layout gave
                    // it.
                    marketPrice?.let {
                        tvMarketPrice.text = "淘宝天猫价¥" + StringUtils.formatDoubleTrimmed(marketPrice.toDouble())
                    }
                    val price = taobaoGoodsList.total_final_price
                    price?.let {
                        if (it.isNotEmpty()) {
                            tvPrice.text = StringUtils.formatPrice("¥" + StringUtils.formatDoubleTrimmed(price.toDouble()))
                        }
                    }

                    val sellNum = taobaoGoodsList.volume
                    // A missing or empty volume shows as "0", so the sales row never stays blank.
                    if (sellNum.isNullOrEmpty()) {
                        tvSellNum.text = "0"
                    } else {
                        tvSellNum.text = sellNum.toString()
                    }
                    // The click wraps the parsed model, not the original raw data, in a new
                    // TaokeConvertEntity with the same platform value, so the detail screen gets a
                    // typed object. The dialog then dismisses itself.
                    ViewClickUtils.setOnClick(tvDetail) {
                        startActivity(Intent(requireContext(), TaokeGoodDetailActivity::class.java)
                            .putExtra("taokeDetail", TaokeConvertEntity(PlatformType.TB.value, taobaoGoodsList)))
                        dismissAllowingStateLoss()
                    }


                } else if (taokeDetail.platform == PlatformType.JD.value) {
                    // A null or empty list skips every binding and never wires the detail click.
                    // The dialog still shows, with the layout's default content.
                    val jdGoodsList = JsonUtils.parseList(json, JdListEntity::class.java)
                    if (!jdGoodsList.isNullOrEmpty()) {
                        val jdGoodsListEntity = jdGoodsList[0]
                        val imageInfo = jdGoodsListEntity.imageInfo
                        // With no image info or an empty image list, the placeholder is set
                        // directly instead of starting a Glide load; otherwise the first image's
                        // url is loaded.
                        if (imageInfo == null || imageInfo.imageList.isNullOrEmpty()) {
                            ivIcon.setImageResource(R.drawable.default_image_gray_corner_bg)
                        } else {
                            Glide.with(requireContext())
                                .load(ApiUrls.toXFolderUrl(imageInfo.imageList!![0].url))
                                .placeholder(R.drawable.default_image_gray_corner_bg)
                                .into(ivIcon)

                        }

                        val ssb = SpannableString("  " + jdGoodsListEntity.skuName)
                        ssb.setSpan(VerticalAlignImageSpan(requireContext(), R.mipmap.ic_jd, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvName.text = ssb
                        // userCommission is already numeric, so it goes straight to
                        // formatDoubleTrimmed with no string parsing. Only null hides it.
                        val commission = jdGoodsListEntity.userCommission
                        if (commission == null) {
                            tvCommission.visibility = View.GONE
                        } else {
                            tvCommission.visibility = View.VISIBLE
                            tvCommission.text = "${StringUtils.formatDoubleTrimmed(commission)}元"
                        }
                        // priceInfo may be null, and the safe call then leaves the market price
                        // untouched.
                        val marketPrice = jdGoodsListEntity.priceInfo?.price
                        marketPrice?.let {
                            tvMarketPrice.text = "京东价¥" + StringUtils.formatDoubleTrimmed(marketPrice)
                        }
                        val price = jdGoodsListEntity.totalFinalPrice
                        price?.let {
                            tvPrice.text = StringUtils.formatPrice("¥" + StringUtils.formatDoubleTrimmed(price))
                        }
                        // The JD and WPH branches hide both the sales-count row and its divider
                        // line. The TB and PDD branches keep them and fill tvSellNum.
                        llytSellNum.visibility = View.GONE
                        viewLine.visibility = View.GONE
                        ViewClickUtils.setOnClick(tvDetail) {
                            startActivity(Intent(requireContext(), TaokeGoodDetailActivity::class.java)
                                .putExtra("taokeDetail", TaokeConvertEntity(PlatformType.JD.value, jdGoodsListEntity)))
                            dismissAllowingStateLoss()
                        }
                    }
                } else if (taokeDetail.platform == PlatformType.PDD.value) {
                    // PDD results nest the goods under goodsSearchResponse.goodsList. A null
                    // response or an empty list leaves every view untouched and no detail click is
                    // wired.
                    val pddGoodsList = JsonUtils.fromJson(json, PddListResponseResultBean::class.java)
                    pddGoodsList.goodsSearchResponse?.let { goodSearchList ->
                        if (goodSearchList.goodsList != null && goodSearchList.goodsList!!.isNotEmpty()) {
                            val pddGoodsListEntity = goodSearchList.goodsList!![0]
                            Glide.with(requireContext())
                                .load(ApiUrls.toXFolderUrl(pddGoodsListEntity.goodsImageUrl))
                                .placeholder(R.drawable.default_image_gray_corner_bg)
                                .into(ivIcon)
                            val ssb = SpannableString("  " + pddGoodsListEntity.goodsName)
                            ssb.setSpan(VerticalAlignImageSpan(requireContext(), R.mipmap.ic_pdd, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tvName.text = ssb
                            val commission = pddGoodsListEntity.commission
                            if (commission.isNullOrEmpty()) {
                                tvCommission.visibility = View.GONE
                            } else {
                                tvCommission.visibility = View.VISIBLE
                                tvCommission.text = "${StringUtils.formatDoubleTrimmed(commission.toDouble())}元"
                            }
                            val marketPrice = pddGoodsListEntity.minGroupPrice
                            marketPrice?.let {
                                tvMarketPrice.text = "拼多多价¥" + StringUtils.formatDoubleTrimmed(marketPrice.toDouble())
                            }
                            val price = pddGoodsListEntity.total_final_price
                            price?.let {
                                if (it.isNotEmpty()) {
                                    tvPrice.text = StringUtils.formatPrice("¥" + StringUtils.formatDoubleTrimmed(price.toDouble()))
                                }
                            }

                            // salesTip is shown as given, with the same "0" fallback as the TB
                            // branch.
                            val sellNum = pddGoodsListEntity.salesTip
                            if (sellNum.isNullOrEmpty()) {
                                tvSellNum.text = "0"
                            } else {
                                tvSellNum.text = sellNum.toString()
                            }
                            ViewClickUtils.setOnClick(tvDetail) {
                                startActivity(Intent(requireContext(), TaokeGoodDetailActivity::class.java)
                                    .putExtra("taokeDetail", TaokeConvertEntity(PlatformType.PDD.value, pddGoodsListEntity)))
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                } else if (taokeDetail.platform == PlatformType.WPH.value) {
                    // WPH data is a list too, and only its first element is shown.
                    val wphGoodsList = JsonUtils.parseList(json, WphListEntity::class.java)
                    if (!wphGoodsList.isNullOrEmpty()) {
                        val wphGoodsListEntity = wphGoodsList[0]
                        // A null or empty main picture falls back to the placeholder without
                        // calling Glide.
                        if (wphGoodsListEntity.goodsMainPicture.isNullOrEmpty()) {
                            ivIcon.setImageResource(R.drawable.default_image_gray_corner_bg)
                        } else {
                            Glide.with(requireContext())
                                .load(ApiUrls.toXFolderUrl(wphGoodsListEntity.goodsMainPicture))
                                .placeholder(R.drawable.default_image_gray_corner_bg)
                                .into(ivIcon)

                        }
                        val ssb = SpannableString("  " + wphGoodsListEntity.goodsName)
                        ssb.setSpan(VerticalAlignImageSpan(requireContext(), R.mipmap.ic_wph, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvName.text = ssb
                        val commission = wphGoodsListEntity.commission
                        if (commission == null) {
                            tvCommission.visibility = View.GONE
                        } else {
                            tvCommission.visibility = View.VISIBLE
                            tvCommission.text = "${StringUtils.trimTrailingZero(commission)}元"
                        }
                        val marketPrice = wphGoodsListEntity.vipPrice
                        marketPrice?.let {
                            tvMarketPrice.text = "唯品价¥" + StringUtils.trimTrailingZero(marketPrice)
                        }
                        // The empty final price is skipped, so tvPrice keeps its layout default in
                        // that case.
                        val price = wphGoodsListEntity.total_final_price
                        price?.let {
                            if (it.isNotEmpty()) {
                                tvPrice.text = StringUtils.formatPrice("¥" + StringUtils.trimTrailingZero(price))
                            }
                        }
                        llytSellNum.visibility = View.GONE
                        viewLine.visibility = View.GONE
                        ViewClickUtils.setOnClick(tvDetail) {
                            startActivity(Intent(requireContext(), TaokeGoodDetailActivity::class.java)
                                .putExtra("taokeDetail", TaokeConvertEntity(PlatformType.WPH.value, wphGoodsListEntity)))
                            dismissAllowingStateLoss()
                        }
                    }

                }
            } catch (e: Exception) {
                // Any exception from the JSON round trip, number parsing or view binding ends up
                // here. It is logged and the dialog is told to close, which also clears the
                // clipboard.
                e.printStackTrace()
                dismissAllowingStateLoss()
            }

        }

        // Wired outside the taokeDetail block, so cancel works even when the entity is null or
        // parsing failed.
        ViewClickUtils.setOnClick(tvCancel) {
            dismissAllowingStateLoss()
        }


        return root
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists, so sizing is done in onStart, after the
        // dialog has been created.
        dialog?.window?.let {
            //去掉Dialog默认的padding
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes object is changed in place and then assigned back, because the window
            // applies new layout parameters only through that setter.
            val lp = it.attributes
            // Width comes from AutoUtils, so it scales with the screen. Height wraps the content,
            // so rows hidden with GONE make the dialog shorter.
            lp.width = AutoUtils.getPercentWidthSize(814)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            //设置背景变暗程度
            lp.dimAmount = 0.5f
            //设置Dialog的对齐方式
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }


    }

    //点击外部区域不关闭
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            // Only outside touches are blocked here. The dialog stays cancelable in other ways,
            // such as the back key.
            it.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * 显示前先移除同一tag下已存在的Dialog
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Any fragment already under this tag is removed first, so repeated calls never stack two
        // dialogs under one tag.
        var oldDialogFragment = manager.findFragmentByTag(tag)
        oldDialogFragment?.let {
            val ft = manager.beginTransaction()
            ft.remove(it)
            // commitAllowingStateLoss lets the removal go through even after state has been saved.
            // It is queued before the add that super.show commits next.
            ft.commitAllowingStateLoss()
        }

        try {
            // super.show commits normally and throws IllegalStateException once the manager's
            // state is saved. The exception is caught and logged, so in that case the dialog is
            // simply not shown.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
