/*
 * Shows the details of one commission record passed in through the launching Intent as a
 * serialized item under "popularizeItem". The layout is set in onCreate; the base class's
 * lifecycle then calls initVariables, which reads the item and fills the bound views, and
 * initViews, which wires the toolbar and contact buttons. No network load happens: loadData is
 * empty, so everything shown comes from the extra. Page start and end events go to the analytics
 * agent in onResume and onPause.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.R2
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.PopularizeListResultEntity
import com.daltavio.base.ui.activity.X5BrowserActivity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DeviceUtil
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

@Route("popularizeDetails")
class PopularizeDetailsActivity: BaseActivity<Any, AnyPresenter>() {

    /**
     * Fields bound by view injection stay null until binding runs, and setDetailsData dereferences
     * them with !!, so binding must happen before initVariables.
     */
    @BindView(R2.id.toolbar_title)
    @JvmField var toolbar_title: TextView? = null
    @BindView(R2.id.iv_details_status)
    @JvmField var ivDetailsStatus: ImageView? = null
    @BindView(R2.id.tv_details_status)
    @JvmField var tvDetailsStatus: TextView? = null
    @BindView(R2.id.tv_details_tips)
    @JvmField var tvDetailsTips: TextView? = null
    @BindView(R2.id.iv_goods_icon)
    @JvmField var ivGoodsIcon: ImageView? = null
    @BindView(R2.id.tv_goods_name)
    @JvmField var tvGoodsName: TextView? = null
    @BindView(R2.id.tv_goods_sku)
    @JvmField var tvGoodsSku: TextView? = null
    @BindView(R2.id.tv_goods_price)
    @JvmField var tvGoodsPrice: TextView? = null
    @BindView(R2.id.tv_goods_num)
    @JvmField var tvGoodsNum: TextView? = null
    @BindView(R2.id.tv_account_value)
    @JvmField var tvAccountValue: TextView? = null
    @BindView(R2.id.tv_commission_type)
    @JvmField var tvCommissionType: TextView? = null
    @BindView(R2.id.tv_order_date)
    @JvmField var tvOrderDate: TextView? = null
    @BindView(R2.id.tv_settle_date)
    @JvmField var tvSettleDate: TextView? = null
    @BindView(R2.id.tv_pay)
    @JvmField var tvPay: TextView? = null
    @BindView(R2.id.tv_commission)
    @JvmField var tvCommission: TextView? = null
    @BindView(R2.id.rl_settle_date)
    @JvmField var rlSettleDate: View? = null
    /**
     * Stays null when the extra is missing or is not a DatasBean, and then setDetailsData leaves
     * every view as laid out.
     */
    private var mPopularizeItem: PopularizeListResultEntity.DatasBeanX.DatasBean? = null

    /**
     * Returns no presenter, because this screen makes no requests of its own.
     */
    override fun createPresenter(): AnyPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate so the view hierarchy exists before the
        // base class's onCreate runs.
        setContentView(R.layout.act_popularize_details)
        super.onCreate(savedInstanceState)
    }

    override fun initVariables() {
        try {
            val intent = intent
            intent?.let {
                // The as? cast gives null rather than throwing when the extra is absent or of
                // another type.
                this.mPopularizeItem = intent.getSerializableExtra("popularizeItem")
                        as? PopularizeListResultEntity.DatasBeanX.DatasBean
            }
            setDetailsData()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private fun setDetailsData() {
        mPopularizeItem?.let {
            // Only the statuses "0", "1" and "9" are handled, and the settle-date row is shown
            // only for "1"; any other value keeps the layout's default status icon and text.
            if ("0" == it.commissionStatus) {
                rlSettleDate!!.visibility = View.GONE
                ivDetailsStatus!!.setBackgroundResource(R.mipmap.ic_settle_wait)
                tvDetailsStatus!!.text = "待结算"
                tvDetailsTips!!.text = "客官，您的佣金正在抓紧结算中"
            }else if ("1" == it.commissionStatus) {
                rlSettleDate!!.visibility = View.VISIBLE
                ivDetailsStatus!!.setBackgroundResource(R.mipmap.ic_settle_finish)
                tvDetailsStatus!!.text = "已结算"
                tvDetailsTips!!.text = "客官，您的佣金已结算，请查收"
            }else if ("9" == it.commissionStatus) {
                rlSettleDate!!.visibility = View.GONE
                ivDetailsStatus!!.setBackgroundResource(R.mipmap.ic_settle_invalid)
                tvDetailsStatus!!.text = "失效"
                tvDetailsTips!!.text = ""
            }
            // Glide shows the gray placeholder while loading and the same drawable if the load
            // fails.
            Glide.with(this)
                    .load(ApiUrls.toXFolderUrl(it.productPicUrl))
                    .placeholder(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                    .error(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                    .into(ivGoodsIcon!!)
            tvGoodsName!!.text = it.productName
            tvGoodsSku!!.text = it.skuName
            // String concatenation turns a null price into "¥null"; a skuSellPrice of "19.9" shows
            // as "¥19.9".
            tvGoodsPrice!!.text = "¥" + it.skuSellPrice
            tvGoodsNum!!.text = "X" + it.skuNum
            tvAccountValue!!.text = it.orderNo
            // A type other than "0" or "1" leaves the commission-type text unchanged.
            if ("0" == it.type) {
                tvCommissionType!!.text = "云帆自营"
            } else if ("1" == it.type) {
                tvCommissionType!!.text = "邀请注册购物"
            }
            tvOrderDate!!.text = it.orderTime
            tvSettleDate!!.text = it.enterTime
            tvPay!!.text = "¥" + it.orderPay
            tvCommission!!.text = "¥" + it.commissionAmount
        }
    }

    override fun initViews() {
        toolbar_title!!.text = "结算详情"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_qq_server).setOnClickListener {
            // Opens the in-app browser, passing a title and the chat page address as the "title"
            // and "pushUrl" extras.
            val intent = Intent(this, X5BrowserActivity::class.java)
            intent.putExtra("title",  "云帆")
            intent.putExtra("pushUrl",
                    "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://APP&urlTitle=")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_server_phone).setOnClickListener {
            DeviceUtil.dialPhone(this, "4000000000")
        }
    }

    /**
     * Left empty, since all data arrives with the Intent.
     */
    override fun loadData() {
    }

    override fun onPause() {
        super.onPause()
        // The page name must match the one passed to onPageStart in onResume so the analytics can
        // pair the two events.
        MobclickAgent.onPageEnd("PopularizeDetailsActivity") //手动统计页面
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PopularizeDetailsActivity") //手动统计页面
        MobclickAgent.onResume(this)
    }
}
