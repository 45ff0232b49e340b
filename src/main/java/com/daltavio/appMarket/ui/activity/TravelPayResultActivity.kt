/*
 * Shows the outcome of a travel order's payment, built from three intent extras, and offers two
 * ways out: the order list or closing the screen.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity

/**
 * 旅游订单的支付结果：支付成功或待支付，显示商品名和订单号，可查看订单或回首页。
 * 由 "paySuccess"、"productName"、"orderNo" 打开。
 */
@Route(value = ["TravelPayResultActivity"])
class TravelPayResultActivity : BaseActivity<Any, AnyPresenter>() {

    /**
     * The layout is set before super.onCreate, so it is already in place for the view lookups in
     * initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_travel_pay_result)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): AnyPresenter? = null

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "支付结果"
        findViewById<View>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        // A missing extra reads as false, so a screen opened without "paySuccess" reports the
        // order as still unpaid.
        val paid = intent.getBooleanExtra("paySuccess", false)
        findViewById<TextView>(R.id.tvPayResult).text = if (paid) "支付成功" else "订单待支付"
        findViewById<TextView>(R.id.tvProductName).text = intent.getStringExtra("productName")
        // The "订单号：" prefix is added only when an order number is present; without one the view is
        // given null and stays empty.
        findViewById<TextView>(R.id.tvOrderNo).text = intent.getStringExtra("orderNo")?.let { "订单号：$it" }
        findViewById<Button>(R.id.btnOrder).setOnClickListener {
            // The order list is opened first and this screen then finishes, so pressing back from
            // the list skips the result page.
            Router.build("orderList").go(this)
            finish()
        }
        // "Home" only closes this screen and returns to whatever was below it.
        findViewById<Button>(R.id.btnHome).setOnClickListener { finish() }
    }
}
