/*
 * Shows the box renewal packages for the current scheme number as a list of SKUs, with a row of
 * coupon labels and a bottom dialog for claiming coupons. A BoxChangeEvent sets schemeNo and calls
 * loadData, which asks the presenter for products. getProductSuc flattens and sorts the SKUs into
 * skulist and then triggers loadCouponList. The coupon reply arrives in getValidCouponSuc, which
 * removes duplicates and filters the coupons into receiveDatasBeans before refleshView redraws the
 * labels. Tapping an SKU packs it, its payment data and the box identifiers into a Bundle for
 * ModelOrderDetailActivity, while claiming a coupon runs getCoupon, then the presenter, then
 * getPointCouponSuc.
 */
package com.daltavio.appMarket.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chenenyu.router.Router
import com.kaopiz.kprogresshud.KProgressHUD
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IBoxFlowRechargeFragmentView
import com.daltavio.appMarket.event.BoxChangeEvent
import com.daltavio.appMarket.presenter.BoxFlowRechargeFragmentPresenter
import com.daltavio.appMarket.ui.activity.Model.ModelOrderDetailActivity
import com.daltavio.appMarket.ui.adapter.BoxFlowRechargeAdapter
import com.daltavio.appMarket.ui.adapter.CouponListAdapter
import com.daltavio.appMarket.ui.adapter.ProductLabelAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.Attrs
import com.daltavio.base.entity.appMarket.GetCouponEntity
import com.daltavio.base.entity.appMarket.GetMultiCouponParam
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.sku.decoration.SpacingItemDecoration
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as both the presenter's view, receiving its success and failure callbacks, and the click
 * target of the SKU list adapter.
 */
class BoxComboRenewFramengt : BaseKotllinFragment<IBoxFlowRechargeFragmentView, BoxFlowRechargeFragmentPresenter>(), IBoxFlowRechargeFragmentView, BoxFlowRechargeAdapter.ItemClick{

    /**
     * Created in initViews over skulist with mode 2, and fed again through setData after each
     * product load.
     */
    var adapter: BoxFlowRechargeAdapter? = null

    /**
     * Quantity bounds sent to the order screen; refleshView keeps both at 1 or more, but nothing
     * checks that MinNumber is no greater than MaxNumber.
     */
    private var MaxNumber = 1
    private var MinNumber = 1
    /**
     * Product attributes scanned by refleshView; the empty default lets the scan run without a
     * null check tripping.
     */
    private var attrsList: List<Attrs>? = ArrayList()

    /**
     * Set in refleshView from the attrs whose codes are accountHint, accountType and answerCode,
     * and left as they were when no attr matches.
     */
    private var mAccountHint: String? = null
    private var mAccountType: String? = null
    private var answerCode: String? = null

    /* 优惠券 */
    var layoutNoCoupon: View? = null
    /**
     * Recreated every time the coupon dialog opens, so it always points into the most recent
     * dialog.
     */
    var layoutHasCoupon: RecyclerView? = null
    /**
     * Built on first use by showSmallProgress and reused after that; hideProgress only dismisses
     * it.
     */
    var progressHUD: KProgressHUD? = null
    /**
     * Stays null until the coupon dialog has been opened once, and is replaced on each later
     * opening.
     */
    var mAdapter: CouponListAdapter? = null
    /**
     * Last product result that held at least one product; its products drive coupon requests and
     * payment-method lookup.
     */
    var mGoodResult: GoodsListResult? = null

    /** 优惠券标签 */
    var couponAd: ProductLabelAdapter? = null

    private var mCurrentTabIndex: Int = 0
    var couponLayoutManager: ChipsLayoutManager? = null


    companion object {
        /**
         * Stores the tag on the new fragment before it is attached; nothing else is configured
         * here.
         */
        fun newInstance(tag: String): BoxComboRenewFramengt {
            val fragment = BoxComboRenewFramengt()
            fragment.fragmentTag = tag
            return fragment
        }
    }
    /**
     * Flat list of SKUs from all products; it is cleared and refilled in place instead of being
     * replaced.
     */
    var skulist = ArrayList<Skus>()
    /**
     * Empty string means no box scheme is selected; the value goes to getModelList and to the
     * order screen.
     */
    var schemeNo: String? = ""
    /**
     * Coupons that can still be claimed, in label order; getCoupon indexes this list with the
     * position the dialog adapter reports.
     */
    var receiveDatasBeans = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()
    /**
     * Coupons already held, shown in the dialog; replaced only when a coupon reply carries a
     * non-empty useDatas.
     */
    var useDatasBeans = ArrayList<NewCouponEntity.DatasBean.UseDatasBean>()
    var tltlelist = ArrayList<String>()
    var tagList = ArrayList<String>()

    /**
     * Registration happens at construction so no BoxChangeEvent is missed before the view exists;
     * the isRegistered check avoids the exception EventBus throws on a second register, and
     * onDestroy undoes it.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Maps each claimable coupon to its display name in the same order, so label i matches
     * receiveDatasBeans[i]; an empty list gives an empty array.
     */
    private fun getCouponLable(): Array<String?> {
        val length = receiveDatasBeans.size
        val tabNameList = arrayOfNulls<String>(length)
        for (index in 0 until length) {
            tabNameList[index] = receiveDatasBeans[index].couponNameDisplay
        }
        return tabNameList
    }


    /**
     * Sends one (productId, entityTypeCode) pair per product in mGoodResult; with no result or no
     * products no request is made. It also runs on every dialog dismissal so claim states are
     * refreshed.
     */
    private fun loadCouponList() {
        val couponParams: MutableList<GetMultiCouponParam> = ArrayList()
        mGoodResult?.datas?.forEach {
            couponParams.add(GetMultiCouponParam(it.productId, it.entityTypeCode))
        }
        if (couponParams.isNotEmpty()) {
            mPresenter?.getReceiveCoupon(couponParams)
        }
    }


    /**
     * 打开加载中样式
     */
    private fun showSmallProgress() {
        if (progressHUD == null) {
            // The HUD cannot be cancelled by the user and does not dim the screen; it stays up
            // until hideProgress or a failure callback.
            progressHUD = KProgressHUD.create(activity!!)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在请求..")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.0f)
        }
        progressHUD!!.show()
    }



    /**
     * Switches to the progress container, then asks for the product list under a fixed code and
     * the current schemeNo; the result comes back in getProductSuc or onError.
     */
    override fun loadData() {
        showProgress()
        mPresenter!!.getModelList("FZSAZ_HZTCXF",schemeNo)

    }

    /**
     * 刷新界面
     */
    fun refleshView() {
        // The label row is visible only while at least one claimable coupon is left.
        if (receiveDatasBeans.size > 0) {
            couponAd!!.setData(getCouponLable())
            requireView().findViewById<View>(R.id.couponLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.couponLayout).visibility = View.GONE
        }

        // Each attr is tested against every code, so when a code repeats the last one wins. For
        // example maxNum "5" gives 5, "abc" fails to parse and gives 1, and "0" is raised to 1.
        if (attrsList != null && attrsList!!.isNotEmpty()) {
            val count = attrsList!!.size

            for (i in 0 until count) {
                if ("maxNum" == attrsList!![i].attrCode) {
                    try {
                        MaxNumber = attrsList!![i].attrValue.toInt()
                    } catch (e: Exception) {
                        MaxNumber = 1
                    }

                    if (MaxNumber < 1) {
                        MaxNumber = 1
                    }
                }
                if ("minNum" == attrsList!![i].attrCode) {
                    try {
                        MinNumber = attrsList!![i].attrValue.toInt()
                    } catch (e: Exception) {
                        MinNumber = 1
                    }

                    if (MinNumber < 1) {
                        MinNumber = 1
                    }
                }
                if ("accountHint" == attrsList!![i].attrCode) {
                    mAccountHint = attrsList!![i].attrValue
                }
                if ("accountType" == attrsList!![i].attrCode) {
                    mAccountType = attrsList!![i].attrValue
                }
                if ("answerCode" == attrsList!![i].attrCode) {
                    answerCode = attrsList!![i].attrValue
                }
            }
        }
    }

    /**
     * Builds a fresh dialog and adapter on each call over the shared coupon lists, so later
     * updates land on the newest adapter. Claim taps go to getCoupon, and dismissal reloads the
     * coupons.
     */
    fun showCouponCardDialog() {
        val dialog = Dialog(activity!!, R.style.my_dialog)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.get_coupon_dialog, null) as AutoLinearLayout
        layoutHasCoupon = view.findViewById<View>(R.id.rv_coupon) as RecyclerView
        layoutHasCoupon?.layoutManager = LinearLayoutManager(activity)

        mAdapter = CouponListAdapter(activity, receiveDatasBeans, useDatasBeans)
        layoutHasCoupon?.adapter = mAdapter
        mAdapter?.setListener { getCoupon(it) }
        layoutNoCoupon = view.findViewById(R.id.layout_no_coupon)
        // Must run after layoutNoCoupon and layoutHasCoupon are set to this dialog's views, or it
        // would toggle the views of an earlier dialog.
        updataCouponDialog(receiveDatasBeans.size, useDatasBeans.size)
        val iv_close = view.findViewById<View>(R.id.iv_close)
        iv_close.setOnClickListener { DialogUtils.dismissDialog(dialog) }
        dialog.setContentView(view)

        AutoUtils.auto(view)
        dialog.setCanceledOnTouchOutside(true) // 外部点击取消
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogstyle) // 添加动画
        val lp = window.attributes
        val resources = this.resources
        val size = resources.displayMetrics
        // The dialog spans the full screen width and two thirds of the height; on a
        // 1920-pixel-high screen that is 1280. The WRAP_CONTENT value is overwritten on the next
        // line.
        lp.width = size.widthPixels
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val i = size.heightPixels
        lp.height = (i * 0.6666667f).toInt()
        lp.alpha = 9f // 透明度
        window.attributes = lp

        dialog.setOnDismissListener {
            loadCouponList()
        }

        DialogUtils.showDialog(dialog, activity)
    }


    /**
     * Delivered on the main thread. A checked event always reloads with the event's scheme (null
     * becomes ""). An unchecked event carrying a box reloads only when the scheme changes: current
     * "A" with event "A" does nothing, with "B" it reloads. An unchecked event without a box
     * resets the scheme and reloads only if one was set. Any Throwable is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun boxChangeEvent(event: BoxChangeEvent?) {
        try {
            if (event?.isChecked == true) {
                schemeNo = event.boxInfo?.schemeNo ?: ""
                view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
                loadData()
            } else {
                if (event?.boxInfo != null) {
                    if (schemeNo != event.boxInfo.schemeNo) {
                        schemeNo = event.boxInfo.schemeNo
                        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
                        loadData()
                    }
                } else if (!TextUtils.isEmpty(schemeNo)) {
                    schemeNo = ""
                    view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
                    loadData()

                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Three gates run in order: with no user it routes to login, with no ssid or snCode it shows a
     * toast, and with no product result it does nothing. Only after all three does it build the
     * order Bundle from the SKU at this position.
     */
    override fun onItemClick(position: Int) {
        if (GlobalVariables.getInstance().userEntity == null) {
            Router.build("login").go(this)
            return
        }
        if (TextUtils.isEmpty(GlobalVariables.getInstance().ssid) || TextUtils.isEmpty(GlobalVariables.getInstance().snCode)) {
            ToastHelper.getInstance().showShortToast("请先绑定盒子")
            return
        } else {
            if (mGoodResult == null) {
                return
            }
            var bundle = Bundle()
        bundle.putString("skus", JsonUtils.toJson(skulist[position]))
        bundle.putString("productId", skulist[position].productId)
        // 设置区间
        bundle.putInt("maxNumber", MaxNumber)
        bundle.putInt("minNumber", MinNumber)

        val datas = mGoodResult?.datas
        var _CBCRemark: String? = null
        var CMBRemark: String? = null

        if (mGoodResult != null && datas != null && datas.isNotEmpty()) {
                // Scans the first product's payment methods for the CBCPAY_WALLET and
                // CMBPAY_APP_JH sub-methods; the last match wins, and each remark stays null when
                // absent.
                mGoodResult!!.datas[0].payMethodList.forEach {
                    if (it.paymentMethodId == "CBCPAY") {
                        it.paySubMethodList?.forEach { subList ->
                            if (subList.paymentSubMethodId == "CBCPAY_WALLET") {
                                _CBCRemark = subList.remark
                            }
                        }
                    } else if (it.paymentMethodId == "CMBPAY") {
                        it.paySubMethodList?.forEach { subList ->
                            if (subList.paymentSubMethodId == "CMBPAY_APP_JH") {
                                CMBRemark = subList.remark?.toString()
                            }
                        }
                    }
                }
        }
        // The payment list always comes from the first product, whichever SKU was tapped.
        bundle.putString("payMethod", JsonUtils.toJson(mGoodResult!!.datas[0].payMethodList))

        if (mGoodResult != null) {
            // Name and picture come from the shadow fields that getProductSuc copied from the
            // SKU's parent product.
            bundle.putString("productName", skulist[position].shadowProductName + "")
            bundle.putString("pic", skulist[position].shadowProductPic)
            bundle.putString("productTypeId", skulist[position].entityTypeId)
        }
        bundle.putInt("productNo", 1)
        bundle.putString("OrderType", "TYPE_BOX_ORDER")
        bundle.putString("ssid", GlobalVariables.getInstance().ssid)
        bundle.putString("snCode", GlobalVariables.getInstance().snCode)
        bundle.putString("businessCode", "2")
        bundle.putString("CBCRemark", _CBCRemark)
        bundle.putString("CMBRemark", CMBRemark)
        bundle.putString("schemeNo", schemeNo)
        openActivity(ModelOrderDetailActivity::class.java, bundle)
    }
    }


    fun showProgress() {
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
    }


    /**
     * An empty or null product list shows the no-product page and leaves mGoodResult and skulist
     * as they were. Otherwise the result is stored first, because loadCouponList reads
     * mGoodResult.
     */
    override fun getProductSuc(goodsResult: GoodsListResult) {
        var imyphoneskulist =goodsResult.datas
        if (!imyphoneskulist.isNullOrEmpty()&&imyphoneskulist.size>0) {
            showContent()
            mGoodResult = goodsResult
            loadCouponList()
            skulist.clear()
            imyphoneskulist.forEach {
                var skus= it.skus
                // Copies the parent product's name and picture onto every SKU, since the flat list
                // no longer keeps its product.
                skus.forEach{sku->
                    sku.shadowProductName = it.productName
                    sku.shadowProductPic = it.productPic
                    skulist.add(sku) }
            }
            if(skulist.size>1)
               // Ascending by topSort; compareValues places a null before any value.
               skulist.sortWith(Comparator { o1, o2 -> compareValues(o1.topSort, o2.topSort) })
            adapter!!.setData(skulist)
        } else {
            showNomalError(false)
        }
    }
    fun showContent(){
        // Hides the overlay that boxChangeEvent shows while reloading; the progress and error
        // containers are left unchanged.
        requireView().findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = View.GONE

    }
    override fun getValidCouponFaild() {
    }

    /**
     * A failed claim hides the coupon label row and the small HUD.
     */
    override fun getPointCouponFaild() {
        Toast.makeText(activity, "网络异常，领取失败", Toast.LENGTH_SHORT).show()
        requireView().findViewById<View>(R.id.couponLayout).visibility = View.GONE
        hideProgress()
    }

    fun hideProgress() {
        progressHUD?.dismiss()
    }


    /**
     * Paired with the registration in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun createViewLayoutId(): Int {
        return R.layout.fragment_combo_renew
    }

    override fun createPresenter(): BoxFlowRechargeFragmentPresenter? {
        return BoxFlowRechargeFragmentPresenter()
    }

    override fun initViews(view: View) {
        // The list and its adapter share skulist; taps come back through onItemClick.
        adapter = BoxFlowRechargeAdapter(mActivity!!, 2,skulist)
        adapter!!.setOnclickListener(this)
        requireView().findViewById<SwipeRecyclerView>(R.id.combo_renew_list).adapter = adapter
        requireView().findViewById<SwipeRecyclerView>(R.id.combo_renew_list).layoutManager = LinearLayoutManager(mActivity)
        /*领券*/
        requireView().findViewById<View>(R.id.couponLayout).setOnClickListener {
            showCouponCardDialog()
        }

        // Lays the coupon labels out as horizontal chips spaced by a width-scaled 10.
        couponLayoutManager = ChipsLayoutManager.newBuilder(activity!!).setOrientation(ChipsLayoutManager.HORIZONTAL).build()


        requireView().findViewById<RecyclerView>(R.id.coupon_list).addItemDecoration(
            SpacingItemDecoration(AutoUtils.getPercentWidthSize(10))
        )
        requireView().findViewById<RecyclerView>(R.id.coupon_list).layoutManager = couponLayoutManager

        couponAd = ProductLabelAdapter(activity, false)
        couponAd!!.setBackgroundAndTextColor(R.drawable.coupon_label_bg, R.color.white)
        couponAd!!.setTextSizeAndHeight(54, 33)
        requireView().findViewById<RecyclerView>(R.id.coupon_list).adapter = couponAd
        // A finger lifted anywhere on the label list acts as a tap on couponLayout, which opens
        // the dialog; returning false lets the list still handle the touch itself.
        requireView().findViewById<RecyclerView>(R.id.coupon_list).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                requireView().findViewById<View>(R.id.couponLayout).performClick()
            }
            false
        }
        // Retry simply repeats loadData with the current schemeNo.
        requireView().findViewById<Button>(R.id.btn_retry).setOnClickListener {

            loadData()
        }
    }

    override fun initVariables() {

    }


    /**
     * The token is read from the logged-in user; any failure along that chain yields "" and routes
     * to login. The HUD is shown before the coupon code is checked, so an empty code hides it
     * again.
     */
    private fun getCoupon(position: Int) {
        val ssid = try {
            GlobalVariables.getInstance().userEntity.valueObject.authToken
        } catch (e: Throwable) {
            ""
        }
        if (TextUtils.isEmpty(ssid)) {
            Router.build("login").go(activity)
            return
        }
        showSmallProgress()
        val params = HashMap<String, String?>()
        params["authCode"] = "YDFZSSDK"
        params["authType"] = "FZS"
        params["clientId"] = "2"
        params["couponCode"] = receiveDatasBeans[position].couponCode
        params["authToken"] = ssid
        if (TextUtils.isEmpty(receiveDatasBeans[position].couponCode)) {
            ToastHelper.getInstance().showLongToast("CouponCode为空，领取失败")
            hideProgress()
            return
        }
        // The result arrives in getPointCouponSuc or getPointCouponFaild.
        mPresenter!!.getCoupon(receiveDatasBeans[position].couponCode, ssid)
    }

    /**
     * Every presenter error, whatever its type, shows the network error page with a retry button.
     */
    override fun onError(throwable: Throwable, type: Int) {
        showNetworkError()

    }


    /**
     * Success requires the exact result "SUCCESS" and at least one datum. Every claimable entry
     * whose code equals the first datum's code is marked as claimed, and the dialog adapter is
     * refreshed. On failure the server's text is shown, or a fixed message when it is empty.
     */
    override fun getPointCouponSuc(entity: GetCouponEntity) {
        hideProgress()
        if (entity.result == "SUCCESS" && entity.datas != null && entity.datas.size > 0) {
            val size = receiveDatasBeans.size
            for (i in 0 until size) {
                if (receiveDatasBeans[i].couponCode == entity.datas[0].couponCode) {
                    receiveDatasBeans[i].isHasGetSuc = true
                }
            }
            requireView().findViewById<View>(R.id.couponLayout).visibility = View.VISIBLE
            mAdapter!!.notifyDataSetChanged()
        } else {
            if (TextUtils.isEmpty(entity.resultDesc)) {
                Toast.makeText(activity, "网络异常，领取失败", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, entity.resultDesc, Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Maps coupon counts to dialog state: claimable coupons present shows the list only; none
     * claimable but some held shows both the list and the empty view; neither shows the empty view
     * only.
     */
    private fun updataCouponDialog(couponNum: Int, useCouponNum: Int) {
        if (couponNum > 0) {
            layoutNoCoupon?.visibility = View.GONE
            layoutHasCoupon?.visibility = View.VISIBLE
        } else {
            if (useCouponNum > 0) {
                layoutNoCoupon?.visibility = View.VISIBLE
                layoutHasCoupon?.visibility = View.VISIBLE
            } else {
                layoutNoCoupon?.visibility = View.VISIBLE
                layoutHasCoupon?.visibility = View.GONE
            }
        }
    }

    /**
     * 显示网络异常界面
     */
    fun showNetworkError() {
        // Replaces the progress container with the content container showing a network warning and
        // a retry button.
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE
        view?.findViewById<AutoImage>(R.id.iv_progress_warning)
            ?.setImageResource(R.mipmap.common_network_warning_icon)
        view?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_network_exception)
        view?.findViewById<TextView>(R.id.tv_extra_tips)?.text =
            getString(R.string.app_network_exception_description)
        view?.findViewById<Button>(R.id.btn_retry)?.visibility = View.VISIBLE
    }

    /**
     * 显示空结果界面
     */
    fun showNomalError(isInterfaceError: Boolean) {
        // The flag picks the main message, either data error or no goods; the extra tips and the
        // retry button are hidden in both cases.
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE
        view?.findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.no_product_icon)
        if (isInterfaceError) {
            view?.findViewById<TextView>(R.id.tv_empty)?.text =
                getString(R.string.app_data_exception_description)
        } else {
            view?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.goods_nodata_exception)
        }

        view?.findViewById<TextView>(R.id.tv_extra_tips)?.text =
            getString(R.string.app_data_exception_description)
        view?.findViewById<TextView>(R.id.tv_extra_tips)?.visibility = View.GONE
        view?.findViewById<Button>(R.id.btn_retry)?.visibility = View.GONE
    }

    /**
     * 加载优惠券信息
     */

    override fun getValidCouponSuc(couponsEntity: NewCouponEntity) {
        // A result other than SUCCESS (case ignored) changes nothing; a success with no receive
        // groups hides the label row.
        if (couponsEntity.result.equals("SUCCESS", ignoreCase = true)) {
            if (couponsEntity.datas != null && couponsEntity.datas.receiveDatas != null && couponsEntity.datas.receiveDatas.size > 0) {
                requireView().findViewById<View>(R.id.couponLayout).visibility = View.VISIBLE
                val temp = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()
                for (info in couponsEntity.datas.receiveDatas) {
                    val morebeans = info.dataList
                    if (morebeans != null) {
                        val beans = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()

                        // A coupon is dropped only when its code already came from an earlier
                        // group, so the first group that lists a code keeps it.
                        for (bean in morebeans) {
                            var hasExist = false
                            if (temp.isNotEmpty()) {
                                for (temp_bean in temp) {
                                    if (temp_bean.couponCode == bean.couponCode) {
                                        hasExist = true
                                        break
                                    }
                                }
                            }
                            if (!hasExist) {
                                beans.add(bean)
                            }
                        }
                        temp.addAll(beans.toList())
                    }
                }
                val useDatas = couponsEntity.datas.useDatas

                // Keeps only coupons with canReceive "1" and a claim rate under 100: "99.5" stays,
                // "100" is dropped, and an unparsable rate is logged and skipped. With no coupons
                // left after removing duplicates, the old list is kept.
                if (temp.size > 0) {
                    receiveDatasBeans.clear()
                    for (i in temp.indices) {
                        try {
                            if ("1" == temp[i].canReceive) {
                                val reveiveRate = temp[i].reveiveRate
                                if (reveiveRate.toFloat() < 100f) {
                                    receiveDatasBeans.add(temp[i])
                                }
                            }
                        } catch (nfe: Exception) {
                            LogUtils.log("reveiveRate parse Float fail.")
                        }
                    }
                    refleshView()
                }
                if (useDatas != null && useDatas.size > 0) {
                    useDatasBeans.clear()
                    useDatasBeans.addAll(useDatas)
                }
                // Only reaches a dialog that has already been opened; otherwise the next
                // showCouponCardDialog picks up the lists.
                mAdapter?.updateData(receiveDatasBeans, useDatasBeans)
                mAdapter?.updateData(receiveDatasBeans, useDatasBeans)
            } else {
                requireView().findViewById<View>(R.id.couponLayout).visibility = View.GONE
            }
        }
    }




}
