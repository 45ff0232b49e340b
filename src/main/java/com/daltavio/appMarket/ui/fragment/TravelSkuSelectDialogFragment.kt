/*
 * Bottom dialog that lists a travel product's SKUs as selectable rows. newInstance stores the
 * preselected skuId and the serialized GoodsDetail in the arguments. onViewCreated reads them,
 * adds one row per SKU and applies the first selection through select. select records the choice,
 * highlights its row, shows its price and passes it to the host when the host is a
 * TravelDetailActivity. The book button opens the confirm-order screen with the product and the
 * current choice.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.TravelConfirmOrderActivity
import com.daltavio.appMarket.ui.activity.TravelDetailActivity
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.ui.widget.BottomDialogFragment
import com.daltavio.base.utils.StringUtils

/**
 * 旅游商品的规格选择（底部弹窗）：列出商品的全部规格及售价，选中后详情页的价格随之更新，“立即预订”进入确认订单。
 */
class TravelSkuSelectDialogFragment : BottomDialogFragment() {

    companion object {
        fun newInstance(skuId: String?, goodsDetail: GoodsDetail): TravelSkuSelectDialogFragment {
            val fragment = TravelSkuSelectDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("skuId", skuId)
                putSerializable("goodsDetail", goodsDetail)
            }
            return fragment
        }
    }

    private var goodsDetail: GoodsDetail? = null
    /**
     * The current choice, read by the book button. It is null when the product has no SKUs.
     */
    private var selected: Skus? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_travel_sku_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goodsDetail = arguments?.getSerializable("goodsDetail") as? GoodsDetail
        val skuId = arguments?.getString("skuId")
        val skus = goodsDetail?.skus ?: arrayListOf()
        // With SKUs a and b, skuId b selects b, and a null or unknown skuId selects a. No SKUs
        // leaves null.
        selected = skus.firstOrNull { it.skuId == skuId } ?: skus.firstOrNull()
        view.findViewById<TextView>(R.id.tvTravelName).text = goodsDetail?.productName
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismissAllowingStateLoss() }
        val group = view.findViewById<ViewGroup>(R.id.llytSkus)
        skus.forEach { sku ->
            val item = LayoutInflater.from(requireContext()).inflate(R.layout.item_goods_sku, group, false) as TextView
            item.text = sku.skuName
            item.setOnClickListener { select(sku) }
            group.addView(item)
        }
        // Runs after the rows are added so its highlight can find them. It also passes the initial
        // SKU to the detail screen.
        select(selected)
        view.findViewById<Button>(R.id.btnBook).setOnClickListener {
            val sku = selected ?: return@setOnClickListener
            val detail = goodsDetail ?: return@setOnClickListener
            TravelConfirmOrderActivity.start(requireContext(), detail, sku)
            dismissAllowingStateLoss()
        }
    }

    private fun select(sku: Skus?) {
        selected = sku
        val root = view ?: return
        val group = root.findViewById<ViewGroup>(R.id.llytSkus)
        for (i in 0 until group.childCount) {
            val item = group.getChildAt(i) as TextView
            // Rows are matched by their shown name. A null SKU clears every highlight.
            item.isSelected = item.text == sku?.skuName
        }
        // A missing SKU or price leaves the price empty.
        root.findViewById<TextView>(R.id.tvSkuPrice).text =
            sku?.sellingPrice?.let { "¥" + StringUtils.formatDoubleTrimmed(it) } ?: ""
        (activity as? TravelDetailActivity)?.setSkuData(sku)
    }
}
