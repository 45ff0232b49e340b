/*
 * Shows the SKU packages of one product category and works out which coupons and payment coupons
 * lower their price. Data runs from loadData through the presenter to onCouponGoodsLoaded, where
 * processGoodsList groups products into mSkuList, picks mCurrentSkuIndex and fills either a
 * three-column grid adapter or a horizontal list adapter. For logged-in users, loadCouponList asks
 * for usable coupons tagged with a "skuId_amount" key. Answers are cached in mCouponsMap and split
 * into usable and unusable lists by calculateCoupons, and getBestDiscount picks the choice that
 * updateCouponUI and updatePaymentCouponUI draw. Those redraws end in refreshServiceActivity, and
 * the parent reads the state through getCurrentSku and getSubmitOrderParam.
 */
package com.daltavio.appMarket.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.holder.CouponResult
import com.daltavio.appMarket.holder.EnableState
import com.daltavio.appMarket.iview.CouponCallback
import com.daltavio.appMarket.presenter.MobileDataCreditPresenter
import com.daltavio.appMarket.ui.activity.MobileServiceActivity
import com.daltavio.appMarket.ui.adapter.MobileDataCreditNineAdapter2
import com.daltavio.appMarket.ui.adapter.MobileDataCreditAdapter
import com.daltavio.appMarket.ui.adapter.ProductLabelAdapter
import com.daltavio.appMarket.ui.adapter.SelectableCouponAdapter
import com.daltavio.appMarket.ui.widget.CouponCodeDialog
import com.daltavio.base.BaseFragment2
import com.daltavio.base.entity.appMarket.GetMultiCouponParam
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.entity.appMarket.NoticeResultBean
import com.daltavio.base.entity.appMarket.PayMethodList
import com.daltavio.base.entity.appMarket.ProductListEntity
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean
import com.daltavio.base.entity.base.CouponItem
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.SubmitOrderParam
import com.daltavio.base.entity.base.ValidCouponEntity
import com.daltavio.base.entity.mine.GetMultiCouponNewResult
import com.daltavio.base.event.UserInfoEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.NoScrollGridLayoutManager
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.daltavio.base.utils.Interface.ItemViewOnClickListener
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.PaymentCouponUtil
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ViewClickUtils
import com.daltavio.base.utils.sku.decoration.SpacingItemDecoration
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider
import kotlinx.android.synthetic.main.fragment_mobile_data_credit.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's CouponCallback, so the on*Loaded and on*Error methods below answer
 * presenter requests. It is also the ItemViewOnClickListener handed to the horizontal list
 * adapter, whose taps arrive in onItemClick.
 */
class MobileDataCreditFragment : BaseFragment2<CouponCallback, MobileDataCreditPresenter>(), CouponCallback,
    ItemViewOnClickListener {

    companion object {
        private const val LOG_TAG = "MobileDataCreditFragment"
        private const val NOTICE_ID_KEY = "noticeId"
        private const val IS_NINE_VIEW_KEY = "isNineView"
        /**
         * Only a non-null noticeId and a non-empty blacklistSkuCode are stored, so a missing key
         * later reads back as null. categoryId, inputNumber and isNineView are always put, under
         * the keys that onCreate and bindViews read.
         */
        fun newInstance(
            categoryId: String,
            noticeId: String?,
            inputNumber: String?,
            isNineView: Boolean,
            blacklistSkuCode: String? = null
        ): MobileDataCreditFragment {
            val fragment = MobileDataCreditFragment()
            val bundle = Bundle().apply {
                putBoolean(IS_NINE_VIEW_KEY, isNineView)
                putString("category_id", categoryId)
                noticeId?.run { putString(NOTICE_ID_KEY, noticeId) }
                putString("input_number", inputNumber)
                if (blacklistSkuCode != null && blacklistSkuCode.isNotEmpty()) {
                    putString("blacklistSkuCode", blacklistSkuCode)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 黑名单的skuCode，以逗号分隔
     */
    var blacklistSkuCode: String? = null
        set(value) {
            // A new non-empty value that differs from the current one re-runs processGoodsList on
            // the last stored goods result, so the list is filtered again at once. Null, empty or
            // unchanged values are only stored. When bindViews sets this before any goods result
            // is stored, processGoodsList takes its empty branch and shows the empty state until
            // the goods answer arrives.
            if (value != null && value.isNotEmpty() && blacklistSkuCode != value) {
                field = value
                processGoodsList()
            } else {
                field = value
            }
        }

    /**
     * Read from the arguments. It decides which adapter, layout manager and click path the SKU
     * list uses, so every later branch on it has to match that choice.
     */
    private var isNineView = false

    /**
     * True while the grid shows all rows and false while it is limited to two. The grid adapter is
     * told only when the value actually changes.
     */
    private var isRvDisplay = false
        set(value) {
            if (field != value) {
                mNineAdapterLazy.setIsDisPlay(value)
            }
            field = value

        }
    /**
     * 当前页签是否被选中
     */
    var tabIsSelect = false

    /**
     * Receives mSkuList and this fragment as its click listener. Its positions count the skuAdList
     * entries first, which is why onItemClick subtracts skuAdList.size and notifies at index +
     * skuAdList.size.
     */
    private val mAdapterLazy by lazy {
        MobileDataCreditAdapter(
            requireContext(), mSkuList, this
        )
    }

    /**
     * Picks the best coupon and payment-coupon pair in getBestDiscount and shows the
     * payment-coupon chooser in bindViews.
     */
    private val paymentCouponUtilLazy by lazy {
        PaymentCouponUtil()
    }

    /**
     * The grid adapter gets both skuAdList and mSkuList through setData. The list adapter, by
     * contrast, gets the SKUs at construction and only the ads through setData.
     */
    private val mNineAdapterLazy by lazy {
        MobileDataCreditNineAdapter2(requireContext())

    }

    /**
     * 当前商品分类ID
     */
    private var mCategoryId: String? = null
    /**
     * 当前分类公告ID
     */
    private var mNoticeId: String? = null
    /**
     * 根据规格SKU列表获取优惠券 商品ID数组
     */
    private var mProductIds: MutableList<GetMultiCouponParam> = ArrayList()

    /**
     * 当前分类下商品的SKU数组
     */
    private val mSkuList: MutableList<Skus> = ArrayList()

    /**
     * 当前选中Sku的队列下标
     */
    private var mCurrentSkuIndex: Int = 0

    /**
     * 加载数据的小菊花
     */
    private var mainLoadingHUD: ACProgressFlower? = null


    //标签
    private var mCouponAd: ProductLabelAdapter? = null
    /**
     * Lays the receivable-coupon name chips out in wrapping horizontal rows; it is built in
     * bindViews.
     */
    private var mCouponLayoutManager: ChipsLayoutManager? = null

    /**
     * 当前选中套餐的数量
     */
    private var mAmount = 1

    /**
     * 当前优惠券选中的位置，负责优惠券列表的选中
     */
    private var mSelectedCouponPos = -1

    /**
     * Text for the chosen regular coupon, passed on by getSubmitOrderParam. Every updateCouponUI
     * call sets it back to this value before applying a coupon.
     */
    private var couponDiscountDescribe = "0元"
    /**
     * Text for the chosen payment coupon. Every updatePaymentCouponUI call resets it the same way
     * before applying a coupon.
     */
    private var paymentCouponDiscountDescribe = "0元"

    /**
     * 普通优惠券列表
     */
    private val mCouponList: MutableList<CouponItem> = ArrayList()
    /**
     * 不可用普通优惠券列表
     */
    private val mUnableCouponList: MutableList<CouponItem> = ArrayList()
    /**
     * 可用支付优惠券列表
     */
    private val mPaymentCouponList: MutableList<CouponItem> = ArrayList()
    /**
     * 不可用支付优惠券列表
     */
    private val mUnablePaymentCouponList: MutableList<CouponItem> = ArrayList()
    /**
     * 已请求过的优惠券集合
     */
    private val mCouponsMap: MutableMap<String, ValidCouponEntity> = LinkedHashMap()

    /**
     * 提交订单所需要的参数
     */
    private var mSubmitOrderParam: SubmitOrderParam? = null
    /**
     * 提交订单的数量
     */
    private var mSelectAmount = 1
    /**
     * 当前商品支持的支付类型
     */
    private var mPayMethodList: List<PayMethodList>? = null
    /**
     * 当前客户输入手机号码
     */
    private var mInputNumber: String? = null


    /**
     * Amount taken off by the chosen regular coupon, recomputed in updateCouponUI. It stays 0.0
     * for Random or unknown coupon modes.
     */
    private var couponDiscount: Double = 0.0

    /**
     * Amount taken off by the chosen payment coupon, recomputed in updatePaymentCouponUI with the
     * same mode rules.
     */
    private var paymentCouponDiscount: Double = 0.0

    /**
     * The chosen regular coupon. The coupon sheet's dismiss listener, a CouponResult event or
     * getBestDiscount set it, and resetCouponState clears it.
     */
    private var couponItem: CouponItem? = null
    /**
     * The chosen payment coupon, whose couponType is "ZFJ". getBestDiscount or the payment dialog
     * callback set it.
     */
    private var paymentCoupon: CouponItem? = null

    /**
     * Adapter of the coupon sheet, kept so calculateCoupons can push new lists into a sheet that
     * is already open. The sheet's dismiss listener reads its selection back.
     */
    private var mCouponAdapter: SelectableCouponAdapter? = null

    /**
     * 当前的商品信息
     * @see mSkuList
     */
    private var goodsListResult: GoodsListResult? = null

    /**
     * Reuses the loading overlay for errors. The spinner container is hidden, and the content
     * frame shows the exception's title and description with a retry button. Codes 1000 and 1001
     * get the network icon and 1002 and 1003 the no-data icon; any other code keeps the icon set
     * before. A null exception leaves both texts null.
     */
    private fun showErrorView(ex: ResponseException?) {
        layoutLoading.visibility = View.VISIBLE
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            val errorCode = ex?.code
            when (errorCode) {
                1000, 1001 ->
                    iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
                1002, 1003 ->
                    iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            }
            tv_empty.text = ex?.errorTitle
            tv_extra_tips.text = ex?.errorDes
            btn_retry.visibility = View.VISIBLE
        }
    }


    /**
     * A failed coupon request still reloads the coupon list, without the loading dialog.
     * loadCouponList returns at once for logged-out users.
     */
    override fun onCouponRequestFailed(throwable: Throwable) {
        loadCouponList(false)
    }

    /**
     * Shows the spinner, then asks for the category's goods; the answer lands in
     * onCouponGoodsLoaded or an error callback. When mInputNumber is null, the literal number
     * below is sent. The notice is requested only when a notice ID was passed in.
     */
    override fun loadData() {
        showProgress()

        mPresenter?.getProductList(
            mCategoryId,
            mInputNumber ?: "13800000000"
        )


        //加载当前分类的公告
        mNoticeId?.let {
            mPresenter?.getNotice(it)
        }


    }

    /**
     * Returns null only when there are no SKUs. Whenever processGoodsList fills mSkuList, it keeps
     * mCurrentSkuIndex inside the list.
     */
    fun getCurrentSku(): Skus? {
        if (mSkuList.isNotEmpty()) {
            return mSkuList[mCurrentSkuIndex]
        }
        return null
    }

    /**
     * True once processGoodsList has kept at least one SKU. The error and empty paths clear
     * mSkuList, which turns it false.
     */
    fun isShowSubmitBtn() = mSkuList.isNotEmpty()

    /**
     * Drops the ads that setSkuAd added and tells the active adapter to do the same, so SKU
     * positions no longer carry an ad offset.
     */
    fun resetSkuAd() {
        if (isNineView) {
            skuAdList.clear()
            mNineAdapterLazy.resetSkuAd()

        } else {
            skuAdList.clear()
            mAdapterLazy.resetSkuAd()
        }
    }

    /**
     * Builds a bottom sheet listing usable and unusable regular coupons. The choice is read only
     * when the sheet is dismissed, in the dismiss listener below.
     */
    fun showCouponCardDialog() {
        val dg = Dialog(context!!, R.style.my_dialog)
        val dialog = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_model, null) as AutoRelativeLayout
        val rvCoupon = dialog.findViewById<View>(R.id.rv_coupon) as RecyclerView
        val tvUseCode = dialog.findViewById<TextView>(R.id.tv_use_code)
        val tvCouponEmpty = dialog.findViewById<TextView>(R.id.tvCouponEmpty)

        tvCouponEmpty.text = "暂无可用优惠券"

        // The use-code link closes this sheet and opens CouponCodeDialog for the current SKU with
        // the quantity and total price. For example, price 30.0 and mAmount 2 pass "2" and "60.0";
        // a null price counts as 0.0.
        tvUseCode.setOnClickListener {

            DialogUtils.dismissDialog(dg)

            mSkuList[mCurrentSkuIndex].let {
                CouponCodeDialog.newInstance(
                    it,
                    mSkuList[mCurrentSkuIndex].entityTypeId,
                    mAmount.toString(),
                    ((mSkuList[mCurrentSkuIndex].sellingPrice ?: 0.0) * mAmount).toString()
                ).show(requireFragmentManager(), "couponCodeDialog")
            }
        }

        tvUseCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG


        rvCoupon.layoutManager = LinearLayoutManager(context)
        // A new adapter is made each time the sheet opens and is kept in mCouponAdapter, so a
        // coupon answer arriving while the sheet is open can update it. setSelectedPos restores
        // the last choice.
        mCouponAdapter = SelectableCouponAdapter(context, mCouponList, mUnableCouponList)

        mCouponAdapter?.setSelectedPos(mSelectedCouponPos)
        rvCoupon.adapter = mCouponAdapter
        // Picking an item closes the sheet at once, which runs the dismiss listener that applies
        // the pick.
        mCouponAdapter?.setOnSelectItemListener { dg.dismiss() }

        val layoutNoCoupon = dialog.findViewById<View>(R.id.layout_no_coupon)
        // The no-coupon layout shows only when both the usable and unusable lists are empty.
        if (mCouponList.size + mUnableCouponList.size == 0) {
            layoutNoCoupon.visibility = View.VISIBLE

        } else {
            layoutNoCoupon.visibility = View.GONE
        }


        val ivClose = dialog.findViewById<View>(R.id.iv_close)
        ivClose.setOnClickListener { dg.dismiss() }



        dg.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                if (mCouponAdapter == null) {
                    return
                }

                // Adapter positions run one ahead of mCouponList, so position p maps to
                // mCouponList[p - 1]; for example, position 3 selects mCouponList[2]. A new
                // in-range position is applied and a negative one clears the coupon. Choosing the
                // same position again changes nothing.
                if (mSelectedCouponPos != mCouponAdapter!!.selectedPos && mCouponAdapter!!.selectedPos >= 0 && mCouponAdapter!!.selectedPos - 1 < mCouponList.size) {

                    mSelectedCouponPos = mCouponAdapter!!.selectedPos

                    couponItem = mCouponList[mSelectedCouponPos - 1]

                    updateCouponUI(couponItem, false)

                } else if (mCouponAdapter!!.selectedPos < 0) {

                    mSelectedCouponPos = mCouponAdapter!!.selectedPos

                    couponItem = null

                    updateCouponUI(couponItem, false)

                }

                // Posted on every dismissal, whether or not the choice changed.
                EventBus.getDefault().post(EnableState(true))

            }
        })

        dg.setContentView(dialog)
        AutoUtils.auto(dialog)
        dg.setCanceledOnTouchOutside(true)
        //调整dialog的位置和大小
        val dialogWindow = dg.window
        // Anchors the sheet at the bottom of the screen, at full screen width and content height.
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.dialogstyle) // 添加动画
        val attr = dialogWindow?.attributes
        attr?.width = resources.displayMetrics.widthPixels
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置透明度
        attr?.alpha = 9.0f
        dialogWindow?.attributes = attr

        DialogUtils.showDialog(dg, context)
    }

    /**
     * A successful CouponResult replaces the regular coupon with the one it carries.
     * mSelectedCouponPos is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCouponEvent(result: CouponResult) {
        if (result.isSuccess) {
            if (result.isSuccess) {
                couponItem = result.coupon
                updateCouponUI(couponItem, false)
            }
        }

    }

    /**
     * Registers for EventBus events and reads the arguments. onDestroyView unregisters while the
     * fragment may later get a new view, which is why bindViews checks and registers again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.run {
            mCategoryId = getString("category_id")
            mNoticeId = getString(NOTICE_ID_KEY)
            mInputNumber = getString("input_number")
            isNineView = getBoolean(IS_NINE_VIEW_KEY)

        }
    }

    /**
     * Unregisters with the view rather than with the fragment, so event delivery depends on
     * bindViews registering again for each new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * After a successful user-info event, a logged-in user's coupon list is reloaded without the
     * loading dialog, so coupons appear after a login without another SKU tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(n: UserInfoEvent?) {//获取用户信息
        if (n?.isSuccess == true) {
            if (UserSession.getInstance().isLoggedIn()) {
                loadCouponList(false)
            }
        }
    }

    /**
     * Handles taps in the horizontal list. Adapter positions start with the ads, so index =
     * position - skuAdList.size; for example, two ads and position 5 give SKU index 3. Tapping the
     * current SKU does nothing. Otherwise the old and new items are re-bound, the list scrolls,
     * coupons are requested for the new SKU, and any cached answer for its key is applied at once.
     */
    override fun onItemClick(view: View, position: Int) {
        LogUtils.d("skuDebug", "----" + position + "=====" + mCurrentSkuIndex)
        val index = position - skuAdList.size
        //如果点击的position等于当前Sku的position就不执行选中动画
        if (index == mCurrentSkuIndex) {
            return
        }
        mSkuList[mCurrentSkuIndex].isChecked = false
        //取消上一次的属性
        mAdapterLazy.notifyItemChanged(
            mCurrentSkuIndex + skuAdList.size
        )

        mSkuList[index].isChecked = true
        //选中当前的属性
        mAdapterLazy.notifyItemChanged(skuAdList.size + index)
        mCurrentSkuIndex = index

        //Sku的数量
        val itemCount = mSkuList.size
        // Scrolling happens only with more than two SKUs. With six SKUs, indices 2 and 3 are
        // centred using getScrollOffset, indices 0 and 1 scroll to the start, and indices 4 and 5
        // scroll to the last SKU.
        if (itemCount > 2) {
            if (index > 1 && index < itemCount - 2) {
                val scrollOffset = getScrollOffset(view)
                //如果滚动的距离是0,则执行默认的类似跳转动画
                if (scrollOffset == 0) {
                    rvDataCredit.smoothScrollToPosition(index + skuAdList.size)
                } else {
                    rvDataCredit.smoothScrollBy(scrollOffset, 0)
                }
                getScrollOffset(view)
            } else {
                if (index >= 0 && 1 >= index) {
                    rvDataCredit.smoothScrollToPosition(0)
                } else {
                    rvDataCredit.smoothScrollToPosition(itemCount - 1 + skuAdList.size)
                }
            }
        }


        // Clears the coupon state and sends a new request for the new SKU; for logged-out users it
        // returns at once.
        loadCouponList(true)

        // Fills the lists from the cache when this SKU and quantity were asked for before. With no
        // cache entry, the lists stay empty until onCouponValidatedWithTag brings the answer.
        calculateCoupons(
            mCouponsMap["${mSkuList[mCurrentSkuIndex].skuId}_$mAmount"]
        )

        // 未登录时只刷新父页面
        if (!UserSession.getInstance().isLoggedIn()) {
            // calculateCoupons reaches refreshServiceActivity only when getBestDiscount returns
            // coupons. Logged-out users get no coupon lists loaded, so the parent is refreshed
            // directly here.
            refreshServiceActivity()
        }

    }

    /**
     * isMaxTwoLine为true时列表最多显示两行，否则显示全部行
     */
    private fun rvDataCreditDisplay(isMaxTwoLine: Boolean) {

        // Sizes the grid from its first child, posted so that child has been measured; nothing
        // changes if there is no child yet. Each row counts the child height plus 30. For example,
        // a child height of 200 gives 460 for two rows, and 7 grid items give ceil(7 / 3) = 3
        // rows, or 690.
        if (isMaxTwoLine) {
            rvDataCredit?.post {
                rvDataCredit.getChildAt(0)?.let {
                    val twoRowsHeight = (it.height + 30) * 2
                    val layoutParams = rvDataCredit.layoutParams
                    layoutParams.height = twoRowsHeight
                    rvDataCredit.layoutParams = layoutParams
                }
            }
        } else {
            rvDataCredit?.post {
                rvDataCredit.getChildAt(0)?.let {
                    val rowHeight = it.height + 30
                    val ceil = Math.ceil(mNineAdapterLazy.itemCount.toDouble() / 3)
                    val layoutParams = rvDataCredit.layoutParams
                    layoutParams.height = (rowHeight * ceil).toInt()
                    rvDataCredit.layoutParams = layoutParams
                }
            }
        }
    }


    /**
     * Picks up a number changed in the parent activity while this fragment was away. If it differs
     * from mInputNumber, it is stored and the full load of goods and notice runs again.
     */
    override fun onResume() {
        super.onResume()
        val parentActivity = activity as? MobileServiceActivity
        parentActivity?.run {
            if (getInputNumber() != mInputNumber) {
                mInputNumber = getInputNumber()
                this@MobileDataCreditFragment.loadData()
            }

        }

    }


    /**
     * A failed notice request hides the receivable-coupon group, not the notice bar.
     */
    override fun onNoticeError(throwable: Throwable) {
        groupCoupon.visibility = View.GONE
    }

    /**
     * Treats a multi-coupon failure as a failed page. The SKUs and product IDs are dropped, the
     * parent is told there is no SKU data, and the error overlay with retry is shown.
     */
    override fun onMultiCouponError(throwable: Throwable) {

        mSkuList.clear()
        mProductIds.clear()
        notifyActivityPrice(false)
        showErrorView(ExceptionHandle.handleException(throwable))
    }

    /**
     * Unlike onResume, this reloads only the goods, without the spinner overlay or the notice.
     */
    fun setInputNumber(inputNumber: String) {
        this.mInputNumber = inputNumber

        mPresenter?.getProductList(
            mCategoryId,
            inputNumber
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mobile_data_credit
    }

    /**
     * Closes the loading dialog, hides the coupon selection area, and clears every coupon list and
     * choice.
     */
    override fun onCouponError(throwable: Throwable) {
        dismissLoadingDialog()
        layoutSelectCoupon.visibility = View.GONE

        resetCouponState()
    }

    /**
     * The result is kept so that a later blacklistSkuCode change can rebuild the list without a
     * new request.
     */
    override fun onCouponGoodsLoaded(result: GoodsListResult) {
        goodsListResult = result

        processGoodsList()
    }

    /**
     * Whatever the multi-coupon answer holds, only the usable-coupon list is reloaded here,
     * without the loading dialog.
     */
    override fun onMultiCouponLoaded(result: GetMultiCouponNewResult) {

        loadCouponList(false)
    }

    override fun createPresenter(): MobileDataCreditPresenter? {
        return MobileDataCreditPresenter()
    }

    /**
     * A failed usable-coupon request hides the notice bar; the coupon rows keep their last state.
     */
    override fun onValidCouponError(throwable: Throwable) {
        llytNotice.visibility = View.GONE
    }

    override fun initViews() {
    }

    private fun hideLoading() {
        layout_progess?.visibility = View.GONE
        layoutLoading.visibility = View.GONE
    }



    /**
     * Turns the receivable-coupon answer into chip labels. Coupons from all receiveDatas groups
     * are merged, and a coupon whose couponCode already came from an earlier group is skipped; for
     * example, groups {A, B} and {B, C} give A, B, C.
     */
    override fun onNewCouponReceived(result: NewCouponEntity) {
        groupCoupon.visibility = View.VISIBLE
        val cFrame = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()
        if (null != result.datas?.receiveDatas) {
            for (receiveDatasBean in result.datas.receiveDatas) {

                receiveDatasBean.dataList?.apply {
                    //防止重复数据
                    val c = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()
                    for (dataListBean in this) {
                        var exist = false
                        //也是去重过程
                        for (keptCoupon in cFrame) {
                            if (keptCoupon.couponCode == dataListBean.couponCode) {
                                exist = true
                                break

                            }
                        }
                        if (!exist) {
                            c.add(dataListBean)
                        }
                    }
                    cFrame.addAll(c)


                }
            }
        }

        val cStrings = ArrayList<String>()

        // Only coupons with canReceive "1" and a receive rate below 100 become chips. A rate that
        // does not parse as a float is logged and that coupon is skipped.
        for (fz in cFrame) {
            //可领取且未领完的优惠券
            if (fz.canReceive == "1") {
                try {
                    if (fz.reveiveRate.toFloat() < 100) {
                        cStrings.add(fz.couponNameDisplay)
                    }

                } catch (ex: Exception) {
                    LogUtils.w("receiveRate parse Float fail.")
                }

            }

        }
        // With chips to show, the select-coupon area is hidden and the receive group is shown;
        // with none, the group is hidden.
        if (cStrings.isNotEmpty()) {
            groupCoupon.visibility = View.VISIBLE
            layoutSelectCoupon.visibility = View.GONE
            tvCouponTips.text = "领券"


            mCouponAd?.setData(cStrings.toTypedArray())
        } else {
            groupCoupon.visibility = View.GONE
        }
    }

    /**
     * Every answer is cached under its request key, but only one matching the current SKU and
     * quantity is applied. An answer for a SKU the user has already left is stored for later and
     * ignored now; for example, key "101_1" is skipped once the current skuId is 102.
     */
    override fun onCouponValidatedWithTag(entity: ValidCouponEntity, couponMapKey: String) {
        dismissLoadingDialog()
        mCouponsMap[couponMapKey] = entity
        if (couponMapKey != mSkuList[mCurrentSkuIndex].skuId + "_" + mAmount) {
            return
        }

        calculateCoupons(entity)
    }

    /**
     * Only the first notice is shown. An empty list or empty first content hides the bar.
     */
    override fun onNoticesLoaded(notice: List<NoticeResultBean>) {
        if (notice.isEmpty() || notice[0].content.isNullOrEmpty()) {
            llytNotice.visibility = View.GONE
        } else {
            llytNotice.visibility = View.VISIBLE
            notice_tv.text = notice[0].content
        }
    }

    private fun dismissLoadingDialog() {
        mainLoadingHUD?.run {
            dismiss()

        }

    }


    /**
     * 通知主页面套餐有Sku的价格要更新
     */
    private fun notifyActivityPrice(hasSkuData: Boolean) {
        // Reports only while tabIsSelect is true; unselected tabs do not call the parent.
        if (tabIsSelect) {
            val typeset = activity as? MobileServiceActivity
            typeset?.onSkuDataChanged(hasSkuData)
        }
    }

    /**
     * Asks the parent to recompute its order info. Nothing happens when the host activity is not a
     * MobileServiceActivity.
     */
    private fun refreshServiceActivity() {
        val parentActivity = requireActivity() as? MobileServiceActivity
        parentActivity?.refreshOrderInfo()

    }

    /**
     * 获取优惠券
     */
    private fun fetchValidCoupons() {
        // Nothing is requested until goods have loaded. Logged-in users get the usable-coupon
        // request (after autoReceiveCoupon) with a loading dialog, which its answer closes;
        // logged-out users go through autoReceiveCoupon alone.
        if (mProductIds.isEmpty()) {
            return
        }

        // Both branches send the same auto-receive request with mProductIds. Logged-in users also
        // see the loading dialog, which the back key, onCouponError or onCouponValidatedWithTag
        // closes.
        if (UserSession.getInstance().isLoggedIn()) {
            showRequestDialog()
            mPresenter?.autoReceiveCoupon(mProductIds)
        } else {
            mPresenter?.autoReceiveCoupon(mProductIds)
        }

    }

    /**
     * 获取到商品后，对商品进行一系列的操作
     *
     */
    private fun processGoodsList() {
        // Runs only on a successful result with at least one product; anything else clears the SKU
        // state and shows the empty overlay. It collects product IDs, drops blacklisted SKUs,
        // groups by skuName, reduces each group to one representative, picks the current SKU,
        // binds the adapter and starts coupon requests.
        if (goodsListResult?.isSuccess == true && goodsListResult?.datas?.isNotEmpty() == true) {
            hideLoading()
            mSkuList.clear()
            mProductIds.clear()

            val skuList = arrayListOf<Skus>()
            // The blacklist is a comma-separated list of skuCode values, compared exactly without
            // trimming, so "A,B" drops SKUs coded A or B. A null or empty blacklist keeps every
            // SKU.
            val blackList = blacklistSkuCode?.split(",")

            // Adds one GetMultiCouponParam per product, whether or not its SKUs survive the
            // blacklist; fetchValidCoupons sends this list.
            goodsListResult?.datas?.forEach { goodsDetail ->
                mProductIds.add(GetMultiCouponParam(goodsDetail.productId, goodsDetail.entityTypeCode))
                goodsDetail.skus.forEach {
                    // Each SKU gets its product's attrs and name in the shadow fields. After
                    // grouping, SKUs from several products can share one group.
                    it.shadowAttrs = goodsDetail.attrs
                    it.shadowProductName = goodsDetail.productName
                    if (!blackList.isNullOrEmpty()){
                        if (!blackList.contains(it.skuCode)){
                            skuList.add(it)
                        }
                    }else{
                        skuList.add(it)
                    }

                }
            }

            //按照skuName进行分组
            val hashMap = LinkedHashMap<String?, MutableList<Skus>>()
            // Groups are keyed by skuName, with null as a key of its own, and keep first-seen
            // order until the sort by skuName below.
            skuList.forEach {
                val skuName = it.skuName
                var childList = hashMap[skuName]
                if (childList == null) {
                    childList = ArrayList()
                    hashMap[skuName] = childList
                }

                childList.add(it)
            }

            // Each group becomes one entry of mSkuList. Plain SKUs without a plusPrice keep only
            // the cheapest per distinctTypeCodeOrROAM_PROP key, while SKUs with a plusPrice are
            // all kept. For example, plain 30 and 20 with the same key plus a plus-price 25 leave
            // [20, 25], so the 20 SKU represents the group.
            hashMap.map {

                // 无充值属性的sku，按类型去重
                var temp = it.value.sortedBy { sku -> sku.sellingPrice }

                val sortedArray = ArrayList<Skus>()

                val plainSkus = temp.filter { sku ->
                    sku.plusPrice.isNullOrEmpty()
                }.distinctBy { sku ->
                    sku.distinctTypeCodeOrROAM_PROP()
                }

                sortedArray.addAll(plainSkus)

                // 有充值属性的sku
                temp = it.value.sortedBy { sku -> sku.sellingPrice }

                val plusSkus = temp.filter { sku ->
                    !sku.plusPrice.isNullOrEmpty()
                }

                sortedArray.addAll(plusSkus)

                temp = sortedArray.sortedBy { sku -> sku.sellingPrice }

                // The representative is pre-checked when any SKU in the whole group, deduplicated
                // ones included, has defaultSelect "1". first() always has an element, because
                // every group holds at least one SKU and each SKU is either plain or plus-priced.
                temp.first().run {
                    for (sku in it.value) {
                        if (sku.defaultSelect == "1") {
                            isChecked = true
                            break
                        }
                    }
                }

                // The representative gets isSubChecked and holds the group's kept SKUs in skus,
                // ordered by entityTypeId. Only the representative enters mSkuList.
                temp.first().run {
                    isSubChecked = true
                    this.skus = temp.sortedBy { sku -> sku.entityTypeId }
                    mSkuList.add(this)
                }


            }

            // The representatives are then ordered by skuName; a single one needs no sort.
            mSkuList.takeIf {
                it.size > 1
            }?.let {
                it.sortBy { sku -> sku.skuName }
            }

            // Keeps only the first pre-checked SKU after sorting and makes it current; later ones
            // are unchecked. For example, checked flags [false, true, true] give mCurrentSkuIndex
            // 1 and uncheck index 2.
            var isDefault = false
            mSkuList.forEachIndexed { index, skus ->
                if (skus.isChecked) {
                    if (isDefault){
                        mSkuList[index].isChecked = false
                    }else{
                        mCurrentSkuIndex = index
                    }

                    isDefault = true
                }
            }
            // With no default SKU, the first SKU becomes current in every branch, with or without
            // ads.
            if (!isDefault) {
                if (skuAdList.isEmpty()) {
                    mCurrentSkuIndex = 0
                    mSkuList[mCurrentSkuIndex].isChecked = true
                } else {
                    if (isNineView) {
                        mCurrentSkuIndex = 0
                        mSkuList[mCurrentSkuIndex].isChecked = true
                    } else {
                        mCurrentSkuIndex = 0

                        mSkuList[0].isChecked = true
                    }

                }

            }

            //黑名单逻辑出现问题时进行容错处理
            if (mSkuList.size <= mCurrentSkuIndex) {
                mCurrentSkuIndex = 0
            }
            LogUtils.d("skuDebug", "----" + mCurrentSkuIndex)
            // Scroll targets add skuAdList.size because adapter positions begin with the ads.
            rvDataCredit.smoothScrollToPosition(mCurrentSkuIndex + skuAdList.size)

            // The parent's order info is refreshed only for the selected tab.
            if (tabIsSelect) {
                refreshServiceActivity()
            }

            // The grid gets ads and SKUs together. Above six items, which is two rows of three, it
            // shows the expand toggle and applies the current expanded state; otherwise it shows
            // every row.
            if (isNineView) {
                mNineAdapterLazy.setData(skuAdList,mSkuList)
                if (mNineAdapterLazy.itemCount > 6) {
                    tvAllSku.visibility = View.VISIBLE
                    rvDataCreditDisplay(!isRvDisplay)

                } else {
                    tvAllSku.visibility = View.GONE
                    rvDataCreditDisplay(false)
                }
            } else {
                mAdapterLazy.notifyDataSetChanged()
            }


            // Payment methods are taken from the first product only.
            if (goodsListResult?.datas?.isNotEmpty() == true) {
                mPayMethodList = goodsListResult!!.datas!![0].payMethodList
            }
            // Coupon requests start only after mProductIds has been rebuilt, since
            // fetchValidCoupons sends that list.
            fetchValidCoupons()
            if (mSkuList.isNotEmpty()) {
                notifyActivityPrice(true)
            }
            return
        }

        // On an empty or failed result, the SKU state is cleared so getCurrentSku and
        // getSubmitOrderParam return null, and the parent is told there is no SKU data.
        mSkuList.clear()
        mProductIds.clear()

        notifyActivityPrice(false)

        showEmptyState()
    }

    /**
     * Uses the same overlay as showErrorView, but with fixed no-data texts and no retry button.
     */
    private fun showEmptyState() {
        layoutLoading.visibility = View.VISIBLE
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE

        iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
        tv_empty?.text = getString(R.string.app_data_nodata)
        tv_extra_tips?.text = getString(R.string.app_data_null_exception)
        btn_retry?.visibility = View.GONE
    }

    /**
     * Clears both the usable and unusable lists and both choices, then redraws both rows. Each
     * redraw calls refreshServiceActivity, so the parent is refreshed twice.
     */
    private fun resetCouponState() {
        mSelectedCouponPos = -1
        mCouponList.clear()
        mUnableCouponList.clear()
        mPaymentCouponList.clear()
        mUnablePaymentCouponList.clear()
        couponItem = null
        paymentCoupon = null
        updateCouponUI(null, false)
        updatePaymentCouponUI(null)
    }

    /**
     * 获取最优惠的优惠券组合
     */
    private fun getBestDiscount() {
        // Hands the usable lists and the order total sellingPrice * mAmount to PaymentCouponUtil.
        // A returned coupon with couponType "ZFJ" becomes paymentCoupon; any other becomes
        // couponItem, with mSelectedCouponPos = selectIndex + 1 to match the sheet's positions. A
        // null answer only logs the two list sizes and leaves the choices as they were.
        mSkuList[mCurrentSkuIndex].run {
            paymentCouponUtilLazy.getBestDiscountAndPaymentCoupon(
                mCouponList,
                mPaymentCouponList,
                sellingPrice!! * mAmount
            )
                ?.run {

                    this.forEach {
                        LogUtils.e("getBestDiscount", "getBestDiscount:" + JsonUtils.toJson(it))
                        if ("ZFJ" == it.couponType) {
                            paymentCoupon = it
                        } else {
                            mSelectedCouponPos = it.selectIndex + 1
                            couponItem = it
                        }
                        updateCouponUI(couponItem, false)
                        updatePaymentCouponUI(paymentCoupon)
                    }

                } ?: LogUtils.w(
                LOG_TAG, *arrayOf("最优获取失败，优惠券size：" + mCouponList.size + "，红包size：" + mPaymentCouponList.size)
            )
        }
    }

    /**
     * 重新加载优惠券列表
     */
    private fun loadCouponList(isShowLoading: Boolean) {
        // Requests usable coupons for the current SKU and quantity. The coupon group is hidden and
        // every coupon list and choice is cleared first, so the rows show nothing until an answer
        // or cached entry is applied.
        if (!UserSession.getInstance().isLoggedIn()) {//未登录直接返回
            return
        }
        if (isShowLoading) showRequestDialog()

        groupCoupon.visibility = View.GONE
        resetCouponState()

        // An empty token is sent when no user entity or value object is stored.
        var token = ""
        if (UserSession.getInstance().userEntity != null && UserSession.getInstance().userEntity.valueObject != null)
            token = UserSession.getInstance().userEntity.valueObject.authToken

        val bean = ProductListEntity().apply {
            skuId = mSkuList[mCurrentSkuIndex].skuId
            productId = mSkuList[mCurrentSkuIndex].productId
            isPromotion = "0"
            capacity = mAmount.toString()
            price = "" + mSkuList[mCurrentSkuIndex].sellingPrice.toString()
            productTypeId = mSkuList[mCurrentSkuIndex].entityTypeId
            skuFee = (mSkuList[mCurrentSkuIndex].sellingPrice?.toDouble() ?: 0.0).toString()
        }


        // The order fee is sellingPrice * mAmount, with a null price counted as 0.0; for example,
        // 30.0 and 2 give "60.0". Up to 50 coupons are asked for on page 1, for the current input
        // number.
        val valiedCouponPrarmBean = ValiedCouponPrarmBean().apply {
            clientId = "2"
            orderFee =
                ((mSkuList[mCurrentSkuIndex].sellingPrice?.toDouble() ?: 0.0) * mAmount).toString()
            productList = arrayListOf(bean)
            ver = "2"
            pageNo = 1

            pageSize = 50

            target = mInputNumber


        }

        // The tag "skuId_amount" comes back in onCouponValidatedWithTag. There it is the
        // mCouponsMap key and the check that the answer still fits the current SKU.
        mPresenter!!.getValidCoupon(valiedCouponPrarmBean, token, "${mSkuList[mCurrentSkuIndex].skuId}_$mAmount")
    }

    /**
     * Redraws the regular-coupon row after resetting couponDiscountDescribe and couponDiscount, so
     * no old value survives. A Discount coupon's amountMin is a rate out of 10: price 30.0,
     * mAmount 2 and amountMin "8" give 60 * (10 - 8) / 10 = 12.0 off. A Cash coupon takes
     * amountMin off directly; Random and unknown modes take nothing off.
     */
    private fun updateCouponUI(couponItem: CouponItem?, isNotification: Boolean) {
        couponDiscountDescribe = "0元"
        couponDiscount = 0.0
        if (mCouponList.isNotEmpty()) {
            layoutCoupon.visibility = View.VISIBLE
            var vFrame = "请选择"
            if (couponItem != null) {
                ivCheckCoupon.setImageResource(R.mipmap.ic_select_round)
                when (couponItem.couponMode) {
                    "Discount" -> {
                        couponDiscountDescribe = couponItem.amountMin + "折"
                        couponDiscount =
                            (mSkuList[mCurrentSkuIndex].sellingPrice ?: 0.0) * mAmount * (10 - StringUtils.toDouble(
                                couponItem.amountMin
                            )) / 10
                        vFrame = "优惠券减" + couponItem.amountMin + "折"
                    }
                    "Cash" -> {
                        couponDiscountDescribe = "-" + couponItem.amountMin + "元"
                        couponDiscount = StringUtils.toDouble(couponItem.amountMin)
                        vFrame = "优惠券减" + couponItem.amountMin + "元"
                    }
                    "Random" -> {
                        couponDiscountDescribe = "随机减"
                        vFrame = "随机券"
                    }
                    else -> {
                    }
                }

                tvCouponDescribe.text = vFrame
                tvCouponDescribe.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.common_theme_red
                    )
                )

                ivRightIcon.setImageResource(R.mipmap.red_right)

            } else {
                ivCheckCoupon.setImageResource(R.mipmap.ic_unselect_round)
                tvCouponDescribe.text = "请选择"
                tvCouponDescribe.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.product_coupon_text_red
                    )
                )

                ivRightIcon.setImageResource(R.mipmap.right)
            }
        } else {
            //isNotification为true时保留优惠券栏
            if (!isNotification) {
                // Every call in this fragment passes false, so the row is hidden whenever
                // mCouponList is empty.
                layoutCoupon.visibility = View.GONE
            }
            ivCheckCoupon.setImageResource(R.mipmap.ic_unselect_round)
            tvCouponDescribe.text = "暂无可用优惠券"
            tvCouponDescribe.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.product_coupon_text_red
                )
            )
            ivRightIcon.setImageResource(R.mipmap.right)
        }

        // Every redraw refreshes the parent, including the ones made from resetCouponState.
        refreshServiceActivity()
    }

    /**
     * 计算让item居中需要横向滚动的距离
     */
    private fun getScrollOffset(view: View): Int {

        // Gives the distance to scroll so the tapped view's centre lands on the screen centre:
        // left edge + half width - half screen width. For example, a 200-wide view at x 500 on a
        // 1080-wide screen gives 500 + 100 - 540 = 60. Returns 0 with no activity, which
        // onItemClick turns into smoothScrollToPosition.
        return activity?.run {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val centerX: Int
            val handleSize: Int
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0]
            // 1.获得控件本身的宽度值
            val width = view.width

            handleSize = width / 2
            // 2.获得屏幕宽度值
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            centerX = outMetrics.widthPixels / 2

            x - centerX + handleSize

        } ?: 0
    }

    /**
     * Mirrors updateCouponUI for the payment coupon, with the same Discount, Cash and Random
     * rules. It has no keep-visible flag, so an empty mPaymentCouponList always hides the row.
     */
    private fun updatePaymentCouponUI(paymentCoupon: CouponItem?) {
        paymentCouponDiscountDescribe = "0元"
        paymentCouponDiscount = 0.0
        if (mPaymentCouponList.isNotEmpty()) {
            layoutPaymentCoupon.visibility = View.VISIBLE
            var vFrame = "请选择"
            if (paymentCoupon != null) {
                ivCheckPaymentCoupon.setImageResource(R.mipmap.ic_select_round)
                when (paymentCoupon.couponMode) {
                    "Discount" -> {
                        paymentCouponDiscountDescribe = paymentCoupon.amountMin + "折"
                        paymentCouponDiscount =
                            (mSkuList[mCurrentSkuIndex].sellingPrice ?: 0.0) * mAmount * (10 - StringUtils.toDouble(
                                paymentCoupon.amountMin
                            )) / 10
                        vFrame = "红包" + paymentCoupon.amountMin + "折"
                    }
                    "Cash" -> {
                        paymentCouponDiscountDescribe = "-" + paymentCoupon.amountMin + "元"
                        paymentCouponDiscount = StringUtils.toDouble(paymentCoupon.amountMin)
                        vFrame = "红包减" + paymentCoupon.amountMin + "元"
                    }
                    "Random" -> {
                        paymentCouponDiscountDescribe = "随机减"
                        vFrame = "随机红包"
                    }
                    else -> {
                    }
                }
                tvPaymentCouponDescribe.text = vFrame
                tvPaymentCouponDescribe.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.common_theme_red
                    )
                )
            } else {
                tvPaymentCouponDescribe.text = "请选择"
                ivCheckPaymentCoupon.setImageResource(R.mipmap.ic_unselect_round)
                tvPaymentCouponDescribe.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.product_coupon_text_red
                    )
                )
            }
        } else {
            layoutPaymentCoupon.visibility = View.GONE
            tvPaymentCouponDescribe.text = "暂无可用红包"
            ivCheckPaymentCoupon.setImageResource(R.mipmap.ic_unselect_round)
            tvPaymentCouponDescribe.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.product_coupon_text_red
                )
            )
        }

        refreshServiceActivity()
    }

    /**
     * 根据返回的数据判断优惠券是否可用
     */
    private fun calculateCoupons(validCouponEntity: ValidCouponEntity?) {
        // Only a "SUCCESS" answer with non-empty datas replaces the lists. Each coupon goes to the
        // usable or unusable list by isUsable "1", and to the payment lists when couponType is
        // "ZFJ". Any other input leaves the lists as they are, which after loadCouponList means
        // empty. An open coupon sheet gets the new lists too.
        if ("SUCCESS" == validCouponEntity?.result) {

            val dataList = validCouponEntity.datas
            if (dataList != null && dataList.isNotEmpty()) {
                if (validCouponEntity.datas != null && validCouponEntity.datas.isNotEmpty()) {
                    resetCouponState()
                    val size = dataList.size
                    (0 until size).forEach {

                        if ("1" == dataList[it].isUsable) {
                            if ("ZFJ" == dataList[it].couponType) {
                                mPaymentCouponList.add(dataList[it])
                            } else {
                                mCouponList.add(dataList[it])
                            }
                        } else {
                            if ("ZFJ" == dataList[it].couponType) {
                                mUnablePaymentCouponList.add(dataList[it])
                            } else {
                                mUnableCouponList.add(dataList[it])
                            }
                        }
                    }
                    mCouponAdapter?.updateData(mCouponList, mUnableCouponList)
                }
            }

        }

        // The select area shows when either usable list has entries. getBestDiscount runs after
        // this whatever the answer was.
        if (mPaymentCouponList.size > 0 || mCouponList.size > 0) {
            layoutSelectCoupon.visibility = View.VISIBLE
        } else {
            layoutSelectCoupon.visibility = View.GONE

        }
        getBestDiscount()
    }

    /**
     * 显示请求中的加载框
     */
    private fun showRequestDialog() {
        // The loading dialog is built once and reused. The back key dismisses it, and returning
        // false lets the key event go on to normal handling.
        if (mainLoadingHUD == null) {
            mainLoadingHUD = ACProgressFlower.Builder(activity)
                .direction(100)
                .themeColor(-0x1)
                .textSize(AutoUtils.getPercentWidthSize(45))
                .textMarginTop(AutoUtils.getPercentWidthSize(9))
                .bgCornerRadius(AutoUtils.getPercentWidthSize(40))
                .text("正在请求..")
                .fadeColor(-12303292)
                .build()
        }

        mainLoadingHUD?.setOnKeyListener { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            false
        }

        mainLoadingHUD?.show()
    }

    /**
     * Shows the spinner part of the overlay and wires retry to a full reload. showErrorView or
     * showEmptyState later swaps the spinner for content in the same overlay.
     */
    private fun showProgress() {
        layoutLoading.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
        btn_retry.setOnClickListener {
            loadData()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViews(view: View) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Read here as well as in onCreate, so the layout choice below follows the arguments.
        isNineView = arguments?.getBoolean(IS_NINE_VIEW_KEY) == true

        // Going through the setter means a non-empty blacklist from the arguments triggers
        // processGoodsList.
        blacklistSkuCode = arguments?.getString("blacklistSkuCode")?.run {
            this
        }


        // Grid mode uses three columns with scrolling disabled and 30-size white dividers, and
        // rvDataCreditDisplay sets its height. List mode uses one horizontal row with no expand
        // toggle.
        if (isNineView) {
            rvDataCredit.run {
                addItemDecoration(RecyclerViewDivider.grid().color(Color.parseColor("#ffffff")).dividerSize(30).build())
            }

            val manager = NoScrollGridLayoutManager(requireContext(), 3).apply {
                setScrollEnabled(false)
            }
            rvDataCredit.layoutManager = manager
            rvDataCredit.adapter = mNineAdapterLazy


        } else {
            rvDataCredit.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayout.HORIZONTAL,
                false
            )

            rvDataCredit.adapter = mAdapterLazy
            tvAllSku.visibility = View.GONE
        }


        mCouponLayoutManager = ChipsLayoutManager.newBuilder(activity!!)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .build()


        rvCouponReceive.addItemDecoration(
            SpacingItemDecoration(AutoUtils.getPercentWidthSize(10))
        )


        rvCouponReceive.layoutManager = mCouponLayoutManager
        mCouponAd = ProductLabelAdapter(
            activity, false
        )
        mCouponAd?.setBackgroundAndTextColor(R.drawable.coupon_label_bg, R.color.white)
        mCouponAd?.setLabelPadding(54, 33)

        rvCouponReceive.adapter = mCouponAd

        // Returning true consumes every touch on the chips. Logged-out users are sent to login;
        // logged-in users get no action here.
        rvCouponReceive.setOnTouchListener { _, _ ->
            if (!UserSession.getInstance().isLoggedIn()) {//未登录时跳转登录
                Router.build("login").go(requireContext())
            }

            true
        }

        vCouponReceive.setOnClickListener {
            if (!UserSession.getInstance().isLoggedIn()) {//未登录时跳转登录
                Router.build("login").go(context)
            }
        }


        layoutCoupon.setOnClickListener {
            showCouponCardDialog()
        }



        // Opens the payment-coupon chooser on the current choice, or -1 for none. An index inside
        // mPaymentCouponList selects that coupon, -1 clears it, and any other value is ignored.
        layoutPaymentCoupon.setOnClickListener {
            paymentCouponUtilLazy.showPaymentCouponDialog(
                context!!, paymentCoupon?.selectIndex ?: -1, mPaymentCouponList,
                mUnablePaymentCouponList, object : ItemOnClickListener {
                    override fun onIndexChanged(position: Int) {
                        if (mPaymentCouponList.size > position && position >= 0) {
                            paymentCoupon = mPaymentCouponList[position]
                            updatePaymentCouponUI(paymentCoupon)
                        }
                        if (position == -1) {
                            paymentCoupon = null
                            updatePaymentCouponUI(paymentCoupon)
                        }
                    }
                })
        }
        //九宫格点击事件
        mNineAdapterLazy.setItemViewClickListener(object : MobileDataCreditNineAdapter2.ItemOnClickListener{
            // Grid taps use the position directly as the mSkuList index, with no skuAdList offset.
            // They then follow the same coupon steps as onItemClick without scrolling, redrawing
            // the whole grid.
            override fun onItemClick(view: View?, position: Int) {
                if (mCurrentSkuIndex != position) {
                    mSkuList[mCurrentSkuIndex].isChecked = false
                    mSkuList[position].isChecked = true
                    mNineAdapterLazy.notifyDataSetChanged()
                    mCurrentSkuIndex = position

                    loadCouponList(true)

                    calculateCoupons(
                        mCouponsMap["${mSkuList[mCurrentSkuIndex].skuId}_$mAmount"]
                    )

                    // 未登录时只刷新父页面
                    if (!UserSession.getInstance().isLoggedIn()) {
                        refreshServiceActivity()
                    }

                }
            }
        })

        // Toggles between two rows and all rows. isRvDisplay is true while all rows show, and the
        // arrow then points up.
        ViewClickUtils.setOnClick(tvAllSku) {
            if (isRvDisplay) {

                rvDataCreditDisplay(true)
                isRvDisplay = false
                val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_down_grey)
                tvAllSku.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

            } else {
                rvDataCreditDisplay(false)
                isRvDisplay = true

                val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_up_grey)
                tvAllSku.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }

        }
    }

    /**
     * Returns null when there are no SKUs. Otherwise one SubmitOrderParam is created on first use
     * and cached in mSubmitOrderParam. Later calls overwrite its fields with the current number,
     * discounts, payment methods, amount and the current representative's skus, so every caller
     * gets the same object.
     */
    fun getSubmitOrderParam(): SubmitOrderParam? {
        if (mSkuList.isEmpty()) {
            return null
        }

        return mSubmitOrderParam?.run {
            inputNumber = mInputNumber
            couponDes = couponDiscountDescribe
            couponDiscount = this@MobileDataCreditFragment.couponDiscount
            redPaperDes = paymentCouponDiscountDescribe
            redPaperDiscount = paymentCouponDiscount
            paymentList = mPayMethodList
            amount = mSelectAmount
            skus = mSkuList[mCurrentSkuIndex].skus
            mSubmitOrderParam

        } ?: SubmitOrderParam(
            mInputNumber,
            couponDiscountDescribe,
            couponDiscount,
            paymentCouponDiscountDescribe,
            paymentCouponDiscount, mSelectAmount,
            mPayMethodList, mSkuList[mCurrentSkuIndex].skus
        ).apply {
            this@MobileDataCreditFragment.mSubmitOrderParam = this
        }

    }


    /**
     * Ads shown ahead of the SKUs; in the list view, its size is the offset between adapter
     * positions and mSkuList indices.
     */
    private val skuAdList: MutableList<NavChildsEntity> = ArrayList()

    /**
     * Type 1002 puts the new ads in front of the ones already held, and any other type appends
     * them. Only resetSkuAd clears earlier ads. Grid mode also re-checks the six-item threshold
     * for the expand toggle.
     */
    fun setSkuAd(type: Int, list: List<NavChildsEntity>) {
        if (isNineView) {
            if (type == 1002) {
                skuAdList.addAll(0, list)

            } else {
                skuAdList.addAll(list)
            }
            mNineAdapterLazy.setData(skuAdList,mSkuList)
            if (mNineAdapterLazy.itemCount > 6) {
                tvAllSku.visibility = View.VISIBLE
                rvDataCreditDisplay(!isRvDisplay)

            } else {
                tvAllSku.visibility = View.GONE
                rvDataCreditDisplay(false)
            }
        } else {
            if (type == 1002) {
                skuAdList.addAll(0, list)

            } else {
                skuAdList.addAll(list)
            }
            mAdapterLazy.setData(skuAdList)
        }
    }

}
