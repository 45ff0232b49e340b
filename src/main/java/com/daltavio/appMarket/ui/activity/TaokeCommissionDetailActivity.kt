/*
 * Shows the settlement details of one commission record, passed in the launching intent as a
 * serialized CommissionData under the key TaokeCommission. initVariables reads the record and
 * fills the views through setDetailsData. The record's status code picks the icon, label and tip,
 * and decides whether the settle-date row shows. Two links open a web customer-service chat in
 * X5BrowserActivity or dial a phone line. onResume and onPause record the analytics page start and
 * end.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.CommissionData
import com.daltavio.base.ui.activity.X5BrowserActivity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.act_popularize_details.*

@Route("TaokeCommissionDetailActivity")
class TaokeCommissionDetailActivity : BaseActivity<Any, AnyPresenter>() {


    // Null until initVariables reads the intent, and stays null if the extra is missing or of
    // another type.
    private var commissionData: CommissionData? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_popularize_details)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)//设置全屏沉浸式
        StatusBarUtils.setStatusBarDarkMode(this, true);//开启状态栏字体颜色
        tv_qq_server.setOnClickListener {
            val intent = Intent(this, X5BrowserActivity::class.java)
            intent.putExtra("title", "云朵客服")
            intent.putExtra(
                "pushUrl",
                "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://APP&urlTitle="
            )
            startActivity(intent)
        }

        tv_server_phone.setOnClickListener {
            //拨打电话
            DeviceUtil.dialPhone(this,"4000000000")
        }
    }

    override fun createPresenter(): AnyPresenter? {
        return AnyPresenter()
    }

    override fun loadData() {}

    override fun initVariables() {
        // Any throwable from reading the extra or filling the views is printed and swallowed, so
        // the screen keeps whatever its layout shows by default.
        try {
            val intent = getIntent()
            if (null != intent) {
                // The safe cast gives null instead of throwing when the extra is not a
                // CommissionData.
                commissionData = intent.getSerializableExtra("TaokeCommission") as? CommissionData
            }
            setDetailsData()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private fun setDetailsData() {
        // Returning early here keeps the !! accesses below from throwing when no record arrived.
        if (null == commissionData) return
        // Status "1" is the only case that shows the settle-date row. Any code other than "0", "1"
        // or "9" leaves the status icon, label, tip and row as the layout defines them.
        if ("0" == commissionData!!.commissionStatus) {
            rl_settle_date.visibility = View.GONE
            iv_details_status.setBackgroundResource(R.mipmap.ic_settle_wait)
            tv_details_status.text = "待结算"
            tv_details_tips.text = "客官，您的佣金正在抓紧结算中"
        } else if ("1" == commissionData!!.commissionStatus) {
            rl_settle_date.visibility = View.VISIBLE
            iv_details_status.setBackgroundResource(R.mipmap.ic_settle_finish)
            tv_details_status.text = "已结算"
            tv_details_tips.text = "客官，您的佣金已结算，请查收"
        } else if ("9" == commissionData!!.commissionStatus) {
            rl_settle_date.visibility = View.GONE
            iv_details_status.setBackgroundResource(R.mipmap.ic_settle_invalid)
            tv_details_status.text = "失效"
            tv_details_tips.text = ""
        }

        // A null typeCode fails this case-insensitive comparison and takes the Glide branch. The
        // Meituan activity type uses a bundled icon instead of loading skuUrl.
        if ("MEITUAN_ACTIVITY_COMMISSION".equals(commissionData?.typeCode, ignoreCase = true)) {
            iv_goods_icon.setImageResource(R.mipmap.meituan_defaul_icon)
        } else {
            // The same gray placeholder shows while loading and on failure. The address loaded is
            // skuUrl passed through ApiUrls.toXFolderUrl.
            Glide.with(this)
                .load(ApiUrls.toXFolderUrl(commissionData!!.skuUrl))
                .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                .error(R.drawable.default_image_gray_corner_bigger_bg)
                .into(iv_goods_icon)
        }
        tv_goods_name.text = commissionData!!.skuName
        tv_goods_sku.text = commissionData!!.skuName
        // Amounts and the count are built by string concatenation with a yen-sign or X prefix.
        // Order and settle times are shown as they arrive.
        tv_goods_price.text = "¥" + commissionData!!.orderPay
        tv_goods_num.text = "X" + commissionData!!.skuNum
        tv_account_value.text = commissionData!!.orderNo
        tv_commission_type.text = commissionData!!.typeName
        tv_order_date.text = commissionData!!.orderTime
        tv_settle_date.text = commissionData!!.finnishTime
        tv_pay.text = "¥" + commissionData!!.orderPay
        tv_commission.text = "¥" + commissionData!!.commissionAmount
    }

    override fun initViews() {
        toolbar_title_tv.text = "结算明细"
        toolbar_back_layout.setOnClickListener {
            finish()
        }
    }

    // onPageEnd here pairs with onPageStart in onResume, so each visible period is recorded under
    // the same page name.
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("TaokeCommissionDetailActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("TaokeCommissionDetailActivity")
        MobclickAgent.onResume(this)
    }

}
