/*
 * Shows a three-column grid of box data-recharge SKUs for the selected box and opens an order page
 * when one is tapped. loadData passes schemeNo to the presenter. getProductSuc gathers the SKUs of
 * every returned product into skulist, keeps the reply and the first product's attributes, then
 * asks for coupons. getValidCouponSuc filters the coupon reply into receiveDatasBeans, which feeds
 * both the label strip and a bottom dialog where coupons are claimed through receiveCoupon and
 * getPointCouponSuc. BoxChangeEvent posts from EventBus clear and reload the grid when the
 * selected box changes; registration in init is undone in onDestroy.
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
import androidx.recyclerview.widget.GridLayoutManager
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
import com.daltavio.appMarket.ui.activity.Model.ModelVirtualDetailActivity
import com.daltavio.appMarket.ui.adapter.BoxFlowRechargeAdapter
import com.daltavio.appMarket.ui.adapter.CouponListAdapter
import com.daltavio.appMarket.ui.adapter.ProductLabelAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.Attrs
import com.daltavio.base.entity.appMarket.GetCouponEntity
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.global.GlobalVariables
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
 * 盒子流量充值fragment
 */
class BoxFlowRechargeFragment :
        BaseKotllinFragment<IBoxFlowRechargeFragmentView,
                BoxFlowRechargeFragmentPresenter>(),
    IBoxFlowRechargeFragmentView,
    BoxFlowRechargeAdapter.ItemClick{

    /**
     * Grid adapter created in initViews; it is given skulist again through setData whenever
     * skulist is cleared or refilled.
     */
    var adapter: BoxFlowRechargeAdapter? = null
    var footView: View? = null
    /**
     * Built on the first showProgressHud call and reused afterwards; while still null,
     * dismissProgressHud does nothing.
     */
    var progressHUD: KProgressHUD? = null
    /**
     * Label strip adapter created in initViews; refreshCouponList dereferences it with !!, so that
     * method must not run before the view is set up.
     */
    var couponAd: ProductLabelAdapter? = null
    var couponLayoutManager: ChipsLayoutManager? = null
    /**
     * Claimable coupons, rebuilt by getValidCouponSuc. The dialog passes its click positions to
     * receiveCoupon, which uses them as indexes into this list, and getPointCouponSuc flags the
     * claimed entries.
     */
    var receiveDatasBeans = arrayListOf<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()
    /**
     * Used coupons; replaced only when a reply carries a non-empty list, so an empty reply keeps
     * the earlier entries.
     */
    var useDatasBeans = arrayListOf<NewCouponEntity.DatasBean.UseDatasBean>()
    /**
     * Last non-empty product reply, null until one arrives. onItemClick and requestPointCoupon
     * read its first product; onItemClick returns early while it is null.
     */
    var mGoodResult: GoodsListResult? = null
    var mAdapter: CouponListAdapter? = null
    /**
     * Set by every showCouponCardDialog call to the views of the newest dialog;
     * updateCouponVisibility and later coupon replies act on these.
     */
    var layoutHasCoupon: RecyclerView? = null
    var layoutNoCoupon: View? = null
    // 选中盒子的schemeNo
    var schemeNo: String? = ""



    /**
     * Quantity bounds passed to the order page. refreshCouponList parses them from the "maxNum"
     * and "minNum" attributes: "5" gives 5, while "0", "-3" or "abc" gives 1.
     */
    private var maxNumber = 1

    private var minNumber = 1

    private var rewardStr = ""

    /**
     * Attributes of the first product in the latest reply, or an empty list when it has none.
     */
    private var attrsList: List<Attrs> = ArrayList()
    private var accountType: String? = null
    private var accountHint: String? = null
    private var answerCode: String? = null

    /**
     * SKUs of all products in the latest reply, in ascending topSort order; onItemClick reads it
     * by grid position.
     */
    var skulist = arrayListOf<Skus>()
    /**
     * Remarks of the CBCPAY_WALLET and CMBPAY_APP_JH sub-methods, forwarded as CBCRemark and
     * CMBRemark. A reply without that sub-method leaves the earlier value in place.
     */
    private var cbcRemark: String? = null
    private var cmbRemark: String? = null

    /**
     * Registering at construction lets box events reach boxChangeEvent before the view exists. The
     * isRegistered check is needed because EventBus throws when the same subscriber registers
     * twice.
     */
    init{
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

     /**
     * 优惠券显示名称
     */
    private fun getCouponNames(): Array<String?> = Array(receiveDatasBeans.size) { i ->
        return@Array receiveDatasBeans[i].couponNameDisplay
    }

    /**
     * Queries valid coupons for the first product's entityTypeCode and productId. Does nothing
     * before a product reply arrives or when the reply holds no products. Runs after each product
     * load and each time the coupon dialog closes.
     */
    private fun requestPointCoupon() {
        mGoodResult?.takeUnless { it.datas.isEmpty() }?.run {
            mPresenter!!.getValidCoupon(this.datas[0].entityTypeCode, this.datas[0].productId)
        }
    }


    /**
     * 显示领取动画
     */
    private fun showProgressHud() {
        if (progressHUD == null) {
            progressHUD = KProgressHUD.create(
                    requireActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在请求..")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0f)
        }
        progressHUD!!.show()
    }

    fun dismissProgressHud() {
        progressHUD?.dismiss()
    }
    /**
     * Runs only after a coupon reply with a non-empty dataList. The attribute scan below therefore
     * happens only on that path, so until such a reply arrives maxNumber, minNumber and the
     * account fields keep their earlier values.
     */
    fun refreshCouponList() {

        //优惠券
        val couponCodes = receiveDatasBeans.size
        if (couponCodes > 0) {
            view?.findViewById<View>(R.id.couponLayout)?.visibility = View.VISIBLE
            couponAd!!.setData(getCouponNames())
        } else {
            view?.findViewById<View>(R.id.couponLayout)?.visibility = View.GONE
        }

        // The loop never stops early, so when an attrCode occurs twice the later value wins.
        for (i in attrsList.indices) {
            if ("maxNum" == attrsList[i].attrCode) {
                try {
                    // toInt throws for text such as "2.5" or numbers beyond Int range, and the
                    // catch turns those into 1.
                    maxNumber = attrsList[i].attrValue.toInt()
                } catch (e: Exception) {
                    maxNumber = 1
                }
                if (maxNumber < 1) {
                    maxNumber = 1
                }
            }
            if ("minNum" == attrsList[i].attrCode) {
                try {
                    minNumber = attrsList[i].attrValue.toInt()
                } catch (e: Exception) {
                    minNumber = 1
                }
                if (minNumber < 1) {
                    minNumber = 1
                }
            }

            if ("accountHint" == attrsList[i].attrCode) {
                accountHint = attrsList[i].attrValue
            }

            if ("accountType" == attrsList[i].attrCode) {
                accountType = attrsList[i].attrValue
            }
            // The cast requires the host to be ModelVirtualDetailActivity; under any other host it
            // throws ClassCastException.
            if ("answerCode" == attrsList[i].attrCode) {
                answerCode = attrsList[i].attrValue
                //实现切换Tabs内容效果
                (activity as ModelVirtualDetailActivity).showTitleBarOpera()
            }

        }
    }
    /**
     * Builds a new dialog on each call and points layoutHasCoupon, mAdapter and layoutNoCoupon at
     * its views, so updates that arrive while it is open reach the newest dialog.
     */
    fun showCouponCardDialog() {
        val activity = requireActivity()
        val getCouponDialog = Dialog(activity, R.style.my_dialog)
        val mDataView = LayoutInflater.from(activity).inflate(R.layout.get_coupon_dialog, null)
        val mDataContainerView = mDataView as AutoLinearLayout
        mDataContainerView.findViewById<View>(R.id.iv_close).setOnClickListener(DismissClickListener(getCouponDialog))
        this.layoutHasCoupon = mDataContainerView.findViewById<View>(R.id.rv_coupon) as RecyclerView
        // 1.RecyclerView初始化显示效果
        layoutHasCoupon?.layoutManager = LinearLayoutManager(activity)

        // 2.为RecyclerView添加Adapter
        this.mAdapter = CouponListAdapter(activity, this.receiveDatasBeans, this.useDatasBeans)
        layoutHasCoupon?.adapter = mAdapter
        mAdapter?.setListener(object : CouponListAdapter.OnCouponClickListener {
            override fun onItemClick(position: Int) {
                // The adapter position goes straight to receiveCoupon, which reads it as an index
                // into receiveDatasBeans.
                receiveCoupon(position)
            }
        })
        // 4.暂无优惠券
        this.layoutNoCoupon = mDataContainerView.findViewById(R.id.layout_no_coupon)
        // Picks which of the list and the empty panel are visible before the dialog is shown.
        updateCouponVisibility(receiveDatasBeans.size, useDatasBeans.size)

        getCouponDialog.setContentView(mDataContainerView)
        AutoUtils.auto(mDataContainerView)

        getCouponDialog.setCanceledOnTouchOutside(true)
        val window = getCouponDialog.window

        val lp = window!!.attributes
        //宽度占比100%
        lp.width = resources.displayMetrics.widthPixels
        //高度包裹内容
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The WRAP_CONTENT set above is replaced by two thirds of the screen height. For example,
        // 1920 px × 0.6666667 truncates to 1280 px.
        val height = resources.displayMetrics.heightPixels
        //设置dialog高度为屏幕的2/3
        lp.height = (height * 0.6666667f).toInt()
        lp.alpha = 9f

        // Together with the full-width setting, this anchors the dialog to the bottom edge as a
        // sheet.
        window.setGravity(Gravity.BOTTOM)

        window.attributes = lp
        //设置窗口出现的动画效果
        window.setWindowAnimations(R.style.dialogstyle)
        //优惠券状态变化后刷新
        getCouponDialog.setOnDismissListener { requestPointCoupon() }

        // Closing the dialog by any route triggers requestPointCoupon, which refetches the coupons
        // so claimed ones show their new state.
        DialogUtils.showDialog(getCouponDialog, activity)
    }

    /**
     * Runs on the main thread, so it can touch views directly. There are three cases. A checked
     * event always reloads, even when the scheme is unchanged. An unchecked event with a box
     * reloads only if its schemeNo differs, so "A" to "B" reloads and "A" to "A" does not. An
     * event without a box, including a null event, clears schemeNo and reloads only if a scheme
     * was set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun boxChangeEvent(event: BoxChangeEvent?) {
        try {
            if (event != null && event.isChecked) {
                // A missing schemeNo becomes empty, the same value as when no box is selected.
                schemeNo = event.boxInfo?.schemeNo ?: ""
                skulist.clear()
                adapter?.setData(skulist)
                // layout_progess is the overlay that hideProgressLayout removes once products
                // arrive.
                view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
                loadData()
                return
            }
            if (event?.boxInfo != null) {
                if (schemeNo != event.boxInfo.schemeNo) {
                    schemeNo = event.boxInfo.schemeNo
                    skulist.clear()
                    adapter?.setData(skulist)
                    view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
                    loadData()
                }
            } else if (!TextUtils.isEmpty(schemeNo)) {
                // skulist is not cleared on this path, so the old SKUs stay in the grid until the
                // reply replaces them.
                schemeNo = ""
                view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
                loadData()
            }
        } catch (throwable: Throwable) {
        }
    }



    /**
     * The tap goes through only with a logged-in user and a non-empty ssid and snCode. Before any
     * product reply has arrived, it returns silently.
     */
    override fun onItemClick(position: Int) {
        if (GlobalVariables.getInstance().userEntity == null) {
            Router.build("login").go(this)
        } else if (TextUtils.isEmpty(GlobalVariables.getInstance().ssid)) {
            ToastHelper.getInstance().showShortToast("请先绑定盒子")
        } else if (TextUtils.isEmpty(GlobalVariables.getInstance().snCode)) {
            ToastHelper.getInstance().showShortToast("请先绑定盒子")
        } else {
            val goodsListResult = mGoodResult ?: return
            val bundle = Bundle()
            // position is the grid index, and it lines up with skulist because the adapter is
            // always given this list.
            bundle.putString("skus", JsonUtils.toJson(skulist[position]))
            bundle.putString("productId", goodsListResult.datas[0].productId)
            bundle.putInt("maxNumber", maxNumber)
            bundle.putInt("minNumber", minNumber)
            // Product id and pay methods always come from the first product, even when the tapped
            // SKU belongs to another one.
            bundle.putString("payMethod", JsonUtils.toJson(goodsListResult.datas[0].payMethodList))
            bundle.putString("CBCRemark", cbcRemark)
            bundle.putString("CMBRemark", cmbRemark)

            // Finds the product owning the tapped SKU through Skus equality and takes the name,
            // picture and type from it. The first product is the fallback when nothing matches.
            var isExistSku = false
            for (goodsListDataBean in goodsListResult.datas) {
                for (goodsListSkuBean in goodsListDataBean.skus) {
                    if (goodsListSkuBean == skulist[position]) {
                        bundle.putString("productName", goodsListDataBean.productName.toString() + "")
                        bundle.putString("pic", goodsListDataBean.productPic)
                        bundle.putString("productTypeId", goodsListDataBean.entityTypeId)
                        isExistSku = true
                        break
                    }
                }
                if (isExistSku) {
                    break
                }
            }
            if (!isExistSku) {
                bundle.putString("productName", goodsListResult.datas[0].productName.toString() + "")
                bundle.putString("pic", goodsListResult.datas[0].productPic)
                bundle.putString("productTypeId", goodsListResult.datas[0].entityTypeId)
            }
            // Quantity is always 1 and the order is always typed as a box order for the currently
            // bound ssid and snCode.
            bundle.putInt("productNo", 1)
            bundle.putString("OrderType", "TYPE_BOX_ORDER")
            bundle.putString("ssid", GlobalVariables.getInstance().ssid)
            bundle.putString("snCode", GlobalVariables.getInstance().snCode)
            bundle.putString("businessCode", "1")
            bundle.putString("schemeNo", schemeNo)
            openActivity(ModelOrderDetailActivity::class.java, bundle)
        }
    }
    /**
     * 显示加载页面
     */
    fun showLoadingLayout() {
        // Called by loadData before each request; showNormalError and showNetworkErrorPage reverse
        // it.
        val progressLayout = view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)
        progressLayout?.visibility = View.VISIBLE

        val dataLayout = view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)
        dataLayout?.visibility = View.GONE
    }

    /**
     * A null or empty datas shows the "no goods" page and leaves skulist, mGoodResult and
     * attrsList unchanged.
     */
    override fun getProductSuc(result: GoodsListResult) {
        if (result.datas != null && result.datas.size > 0) {
            hideProgressLayout()
            skulist.clear()
            for (goodsListDataBean in result.datas) {
                if (goodsListDataBean.skus != null) {
                    skulist.addAll(goodsListDataBean.skus)
                }
            }
            // Ascending by topSort; for example 3, 1, 2 becomes 1, 2, 3. The sort is stable, so
            // SKUs with equal topSort keep their product order.
            if (skulist.size > 1) {
                skulist.sortWith(SkuTopSortComparator())
            }
            adapter?.setData(skulist)
            // Stored before requestPointCoupon because that call reads mGoodResult.
            mGoodResult = result
            if (result.datas[0].attrs != null) {
                attrsList = result.datas[0].attrs
            } else {
                attrsList = ArrayList()
            }

            //请求可用优惠券
            requestPointCoupon()

            // Only the first product's pay methods are scanned. When several sub-methods match,
            // the last one's remark wins.
            for (goodsListPayMethodListBean in result.datas[0].payMethodList) {
                if ("CBCPAY" == goodsListPayMethodListBean.paymentMethodId) {
                    if (goodsListPayMethodListBean.paySubMethodList != null) {
                        for (goodsListPayMethodListPaySubMethodListBean in goodsListPayMethodListBean.paySubMethodList) {
                            if ("CBCPAY_WALLET" == goodsListPayMethodListPaySubMethodListBean.paymentSubMethodId) {
                                cbcRemark = goodsListPayMethodListPaySubMethodListBean.remark?.toString()
                            }
                        }
                    }
                }
                if ("CMBPAY" == goodsListPayMethodListBean.paymentMethodId) {
                    if (goodsListPayMethodListBean.paySubMethodList != null) {
                        for (goodsListPayMethodListPaySubMethodListBean in goodsListPayMethodListBean.paySubMethodList) {
                            if ("CMBPAY_APP_JH" == goodsListPayMethodListPaySubMethodListBean.paymentSubMethodId) {
                                cmbRemark = goodsListPayMethodListPaySubMethodListBean.remark?.toString()
                            }
                        }
                    }
                }
            }
        } else {
            showNormalError(false)
        }
    }

    /**
     * 隐藏加载页面
     */
    fun hideProgressLayout() {
        // Hides only the layout_progess overlay shown by boxChangeEvent; ll_progress_container is
        // left as it is.
        val hiddenLayout = view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)
        hiddenLayout?.visibility = View.GONE
    }

    /**
     * A failed claim shows a toast and hides the spinner that receiveCoupon started.
     */
    override fun getPointCouponFaild() {
        Toast.makeText(activity, "网络异常，领取失败", Toast.LENGTH_SHORT).show()
        dismissProgressHud()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration done in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun createViewLayoutId(): Int {
        return R.layout.fragment_box_flow_recharge
    }

    override fun createPresenter(): BoxFlowRechargeFragmentPresenter {
        return BoxFlowRechargeFragmentPresenter()
    }

    /**
     * Every error type, whatever its type code, ends on the network error page with its retry
     * button.
     */
    override fun onError(throwable: Throwable, type: Int) {
        showNetworkErrorPage()
    }

    override fun initVariables() {
    }

    override fun initViews(view: View) {
        adapter = BoxFlowRechargeAdapter(mActivity!!, 1, skulist)
        adapter?.setOnclickListener(this)

        view.findViewById<SwipeRecyclerView>(R.id.flow_recharge_list).adapter = adapter
        // Three SKUs per row; the footer inflated below sits after the last row.
        view.findViewById<SwipeRecyclerView>(R.id.flow_recharge_list).layoutManager = GridLayoutManager(context, 3)
        footView = LayoutInflater.from(view.findViewById<SwipeRecyclerView>(R.id.flow_recharge_list).context).inflate(R.layout.box_flow_recharge_footer, view.findViewById<SwipeRecyclerView>(R.id.flow_recharge_list), false)
        view.findViewById<SwipeRecyclerView>(R.id.flow_recharge_list).addFooterView(footView)
        view.findViewById<View>(R.id.couponLayout).setOnClickListener {
            showCouponCardDialog()
        }
        val context = requireActivity()
        this.couponLayoutManager = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build()
        // Spacing is 10 design units converted to pixels for the current screen width.
        val percentWidthSize = AutoUtils.getPercentWidthSize(10)
        val spacingDecoration = SpacingItemDecoration(percentWidthSize)
        view.findViewById<RecyclerView>(R.id.coupon_list).addItemDecoration(spacingDecoration)
        view.findViewById<RecyclerView>(R.id.coupon_list).layoutManager = couponLayoutManager
        couponAd = ProductLabelAdapter(context, false)
        couponAd!!.setBackgroundAndTextColor(R.drawable.coupon_label_bg, R.color.white)
        couponAd!!.setTextSizeAndHeight(54, 33)
        view.findViewById<RecyclerView>(R.id.coupon_list).adapter = couponAd
        // On finger lift, taps on the chip strip are forwarded to couponLayout so they open the
        // dialog. Returning false lets the strip keep handling the touch itself.
        view.findViewById<RecyclerView>(R.id.coupon_list).setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                view.findViewById<View>(R.id.couponLayout).performClick()
            }
            false
        })
        // Retry reruns the whole product load with the current schemeNo.
        view.findViewById<Button>(R.id.btn_retry).setOnClickListener { loadData() }
    }

    /**
     * Replies whose result is not "SUCCESS" in any letter case are ignored. An empty receiveDatas
     * hides the strip but keeps both coupon lists.
     */
    override fun getValidCouponSuc(entity: NewCouponEntity) {
        if (entity.result.equals("SUCCESS", ignoreCase = true)) {
            if (entity.datas?.receiveDatas == null || entity.datas.receiveDatas.size <= 0) {
                view?.findViewById<View>(R.id.couponLayout)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.couponLayout)?.visibility = View.VISIBLE
                // Only the first receive group is read; any later groups are ignored.
                val receiveDatas = entity.datas?.receiveDatas!![0]
                val dataList = receiveDatas.dataList
                val useDatas = entity.datas?.useDatas
                if (dataList != null && dataList.size > 0) {
                    // The list is cleared only when the new dataList is non-empty; an empty
                    // dataList keeps the earlier claimable coupons.
                    receiveDatasBeans.clear()
                    for (i in dataList.indices) {

                        //可领取才添加
                        if ("1" == dataList[i].canReceive) {
                            // Keeps coupons whose claimed rate is below 100: "99.5" is kept and
                            // "100" is dropped.
                            if (dataList[i].reveiveRate.toFloat() < 100) {//剩余优惠券大于0
                                receiveDatasBeans.add(dataList[i])
                            }
                        }
                    }
                    refreshCouponList()
                }
                // 已使用的优惠券
                if (useDatas != null && useDatas.size > 0) {
                    useDatasBeans.clear()
                    useDatasBeans.addAll(useDatas)
                }
                // mAdapter is null until the dialog has been opened once; after that it receives
                // the refreshed lists.
                mAdapter?.updateData(receiveDatasBeans, useDatasBeans)
                mAdapter?.updateData(receiveDatasBeans, useDatasBeans)
            }
        }
    }
    /**
     * A missing user or value object throws inside the try, so authToken stays empty and the user
     * is sent to login. Otherwise the spinner shows and the claim goes to the presenter.
     */
    private fun receiveCoupon(position: Int) {
        var authToken: String = ""
        try {
            authToken = GlobalVariables.getInstance().userEntity.valueObject.authToken
        } catch (e: Throwable) {
        }
        if (TextUtils.isEmpty(authToken)) {
            Router.build("login").go(activity)
            return
        }
        showProgressHud()
        val param = HashMap<String, String?>()
        param["authCode"] = "YDFZSSDK"
        param["authType"] = "FZS"
        param["clientId"] = "2"
        param["couponCode"] = receiveDatasBeans[position].couponCode
        param["authToken"] = authToken

        // An empty coupon code stops the claim before any request and hides the spinner that was
        // just shown.
        if (TextUtils.isEmpty(receiveDatasBeans[position].couponCode)) {
            dismissProgressHud()
            ToastHelper.getInstance().showLongToast("CouponCode为空，领取失败")
            return
        }
        // The reply comes back through getPointCouponSuc or getPointCouponFaild, and both hide the
        // spinner.
        mPresenter!!.getCoupon(receiveDatasBeans[position].couponCode, authToken)
    }
    /**
     * Swaps the loading view for the content container and shows the network warning, its texts
     * and a visible retry button.
     */
    fun showNetworkErrorPage() {
        val progressLayout = view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)
        progressLayout?.visibility = View.GONE

        val dataLayout = view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)
        dataLayout?.visibility = View.VISIBLE

        val warningImg = view?.findViewById<AutoImage>(R.id.iv_progress_warning)
        warningImg?.setImageResource(R.mipmap.common_network_warning_icon)

        val textEmpty = view?.findViewById<TextView>(R.id.tv_empty)
        textEmpty?.text = getString(R.string.app_network_exception)

        val textDesc = view?.findViewById<TextView>(R.id.tv_extra_tips)
        textDesc?.text = getString(R.string.app_network_exception_description)

        val retryBtn = view?.findViewById<Button>(R.id.btn_retry)
        retryBtn?.visibility = View.VISIBLE
    }

    override fun getValidCouponFaild() {
    }

    /**
     * Every claimable entry whose couponCode equals the first returned code is flagged as claimed.
     * mAdapter!! relies on the dialog having been built, since claims start only from its list.
     */
    override fun getPointCouponSuc(entity: GetCouponEntity) {
        dismissProgressHud()
        if ("SUCCESS" == entity.result && entity.datas != null && entity.datas.size > 0) {
            for (i in receiveDatasBeans.indices) {
                if (receiveDatasBeans[i].couponCode == entity.datas[0].couponCode) {
                    receiveDatasBeans[i].setHasGetSuc(true)
                }
            }
            requireView().findViewById<View>(R.id.couponLayout).visibility = View.VISIBLE
            mAdapter!!.notifyDataSetChanged()
        } else {
            // An empty resultDesc falls back to the generic failure text.
            if (TextUtils.isEmpty(entity.resultDesc)) {
                Toast.makeText(activity, "网络异常，领取失败", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, entity.resultDesc, Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * If any coupon is claimable, only the list is shown. If there are only used coupons, both the
     * list and the empty panel are shown, so (0, 2) shows both. If there are none, only the empty
     * panel is shown.
     */
    private fun updateCouponVisibility(receiveCount: Int, useCount: Int) {
        if (receiveCount > 0) {
            this.layoutNoCoupon?.visibility = View.GONE
            this.layoutHasCoupon?.visibility = View.VISIBLE
        } else if (useCount > 0) {
            this.layoutNoCoupon?.visibility = View.VISIBLE
            this.layoutHasCoupon?.visibility = View.VISIBLE
        } else {
            this.layoutNoCoupon?.visibility = View.VISIBLE
            this.layoutHasCoupon?.visibility = View.GONE
        }
    }

    /**
     * 通用错误页面
     *
     * @param isInterfaceError 是否接口异常
     */
    fun showNormalError(isInterfaceError: Boolean) {
        // Same layout as the network error page, but the tips and the retry button are hidden. The
        // flag picks between the data-error and no-goods headline.
        val progressLayout = view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)
        progressLayout?.visibility = View.GONE

        val dataLayout = view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)
        dataLayout?.visibility = View.VISIBLE

        val warningImg = view?.findViewById<AutoImage>(R.id.iv_progress_warning)
        warningImg?.setImageResource(R.mipmap.no_product_icon)

        if (isInterfaceError) {
            val textEmpty = view?.findViewById<TextView>(R.id.tv_empty)
            textEmpty?.text = getString(R.string.app_data_exception_description)
        } else {
            val textEmpty = view?.findViewById<TextView>(R.id.tv_empty)
            textEmpty?.text = getString(R.string.goods_nodata_exception)
        }

        val textDesc = view?.findViewById<TextView>(R.id.tv_extra_tips)
        textDesc?.text = getString(R.string.app_data_exception_description)

        val textDes = view?.findViewById<TextView>(R.id.tv_extra_tips)
        textDes?.visibility = View.GONE

        val retryBtn = view?.findViewById<Button>(R.id.btn_retry)
        retryBtn?.visibility = View.GONE
    }
    /**
     * Called from retry and from boxChangeEvent; schemeNo is empty when no box is selected.
     */
    override fun loadData() {
        showLoadingLayout()
        mPresenter!!.getModelList("FZSAZ_HZLLCZ", schemeNo)
    }

    private class SkuTopSortComparator : Comparator<Skus> {
        override fun compare(o1: Skus, o2: Skus): Int {
            // Negative, zero or positive as o1.topSort is below, equal to or above o2.topSort,
            // which gives the ascending order.
            return o1.topSort.compareTo(o2.topSort)
        }
    }

    private class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // Attached to the dialog's close icon; the dismiss also runs the listener that
            // refetches coupons.
            DialogUtils.dismissDialog(dialog)
        }
    }
    companion object {

        /**
         * Only sets fragmentTag; schemeNo stays empty until a BoxChangeEvent arrives.
         */
        fun newInstance(tag: String): BoxFlowRechargeFragment {
            val fragment = BoxFlowRechargeFragment()
            fragment.fragmentTag = tag
            return fragment
        }
    }


}
