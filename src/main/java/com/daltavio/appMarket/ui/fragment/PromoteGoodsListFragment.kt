/*
 * Shows one category's goods, fetched from a URL, under an optional clickable banner and mixed
 * with the other nav ad entries passed in. newInstance fills the private fields directly;
 * initViews binds the banner and list; loadData asks the presenter, whose results return through
 * onDataLoaded or onLoadError. Those callbacks share mData and navAdList to decide between showing
 * content, a data error or a network error. A RefreshDataEvent whose refresh is true on the
 * EventBus reloads the list.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.appMarket.event.RefreshDataEvent
import com.daltavio.appMarket.presenter.GoodsListPresenter
import com.daltavio.appMarket.ui.activity.PromotionPaid.PromotionHomeActivity
import com.daltavio.appMarket.ui.adapter.PromoteGoodsListAdapter
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.clickWithTrigger
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.promote_goods_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PromoteGoodsListFragment : BaseKotllinFragment<IHttpCallBack, GoodsListPresenter>(), IHttpCallBack {
    private var mUrl: String? = null
    private var mCategoryId: String? = null
    // 赚钱广告位
    private var navZQGL: NavChildsEntity? = null
    // 要显示的条目广告位
    private var navAdList: List<NavChildsEntity>? = null
    /**
     * Holds the last successful goods list; it is replaced as a whole on each success, never
     * appended to.
     */
    private val mData = mutableListOf<GoodsDetail>()
    /**
     * Lazy, so mCategoryId is read on first use; the cast requires the fragment to be hosted by
     * PromotionHomeActivity, or it fails there.
     */
    private val adapter: PromoteGoodsListAdapter by lazy {
        PromoteGoodsListAdapter(activity!! as PromotionHomeActivity, mCategoryId)
    }

    companion object {
        private const val TAG = "PromoteGoodsListFragment"

        fun newInstance(
            categoryId: String?,
            url: String?,
            data: List<NavChildsEntity>?
        ) = PromoteGoodsListFragment().apply {
            arguments = Bundle()
            this.mCategoryId = categoryId
            this.mUrl = url
            // With null data both nav fields stay null, so the banner is hidden and the adapter
            // gets no ads. find keeps only the first "ZQGL" entry, and filter drops every "ZQGL"
            // entry from the ad list, so any extra one is shown nowhere.
            data?.let { list ->
                this.navZQGL = list.find { "ZQGL" == it.css }
                this.navAdList = list.filter { "ZQGL" != it.css }
            }
        }
    }

    override fun createPresenter() = GoodsListPresenter(context)

    override
    fun createViewLayoutId() = R.layout.promote_goods_fragment

    override fun initVariables() {
    }

    override fun initViews(view: View) {
        if (navZQGL != null) {
            if (ivZQGL.visibility == View.GONE) {
                ivZQGL.visibility = View.VISIBLE
            }
            // The corner radius is 20 passed through AutoUtils width scaling, so it follows screen
            // width.
            val roundedBitmapTransform = RoundedBitmapTransform(requireContext(), AutoUtils.getPercentWidthSize(20).toFloat())
            roundedBitmapTransform.setSquareCorners(true, true, false, false)
            Glide.with(requireContext())
                .load(ApiUrls.toXFolderUrl(navZQGL!!.navPictureUri))
                .bitmapTransform(roundedBitmapTransform)
                .placeholder(R.drawable.default_image_gray_corner_bg)
                .into(ivZQGL)

            // Each click logs the analytics event first, then navigates with the banner's
            // nativeParam.
            ivZQGL.clickWithTrigger {
                MobclickAgent.onEvent(requireContext(), StatEventKeys.v770Zuanqiantuijian)
                NavExtendParameterUtil.navigateByNative(requireContext(), navZQGL!!.nativeParam)
            }
        } else {
            if (ivZQGL.visibility == View.VISIBLE) {
                ivZQGL.visibility = View.GONE
            }
        }
        promoteGoodsRV.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
            // Disabling nested scrolling leaves scrolling to an enclosing nested-scroll parent.
            it.isNestedScrollingEnabled = false
        }
        // Retry runs the same request as the first load.
        btn_retry.setOnClickListener {
            loadData()
        }
    }

    override
    fun loadData() {
        // With no URL, nothing is requested and no callback follows.
        mUrl?.let {
            if(mData.isNotEmpty()){
                showProgress()
            }
            mPresenter?.loadGoodsByCategory(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN delivery means loadData and its view changes run on the UI thread whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: RefreshDataEvent?) {
        if (event?.refresh == true) {
            loadData()
        }
    }

    override
    /**
     * entity is cast safely, so a null or non-GoodsListResult value is handled like a failed
     * result.
     */
    fun onDataLoaded(entity: Any?, type: Int) {
        LogUtils.e(TAG, "entity:" + JsonUtils.toJson(entity))
        val result = entity as? GoodsListResult
        result?.let {
            // Only a success with at least one item replaces the list. For example, a success with
            // zero items falls through to the error check below.
            if (it.isSuccess && it.datas?.isEmpty() == false) {
                showContent()
                val list = it.datas
                mData.clear()
                mData.addAll(list)
                adapter.setData(mData, navAdList)
                return
            }
        }
        // The data error is shown only when nothing can be displayed. With three goods already
        // loaded, or two ad entries, a failed reload leaves the current screen as it is.
        if (mData.isEmpty() && navAdList.isNullOrEmpty()) {
            showNomalError()
        }
    }

    override
    fun onLoadError(throwable: Throwable?, type: Int) {
        // Same rule as in onDataLoaded: existing goods or ads keep the screen unchanged on a
        // failed request.
        if (mData.isEmpty() && navAdList.isNullOrEmpty()) {
            showNetworkError()
        }
    }

    fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    fun showContent() {
        layout_progess?.visibility = View.GONE
    }

    fun showNetworkError() {
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.let {
            it.visibility = View.VISIBLE
            // Unlike the data error, this state shows the retry button, since the request itself
            // failed.
            iv_progress_warning!!.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty!!.text = getString(R.string.app_network_exception)
            tv_extra_tips!!.text = getString(R.string.app_network_exception_description)
            btn_retry!!.visibility = View.VISIBLE
        }
    }

    fun showNomalError() {
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.let {
            it.visibility = View.VISIBLE
            iv_progress_warning!!.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty!!.text = getString(R.string.app_data_exception)
            tv_extra_tips!!.text = getString(R.string.app_data_exception_description)
            // Retry is hidden here because the request succeeded but returned no usable data.
            btn_retry!!.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
