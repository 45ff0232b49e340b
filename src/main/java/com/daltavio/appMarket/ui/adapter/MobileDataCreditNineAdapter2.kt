/*
 * Builds one scrolling list of data-plan products with ad entries mixed in, and draws each row in
 * the same layout. setData keeps the two source lists, turns each ad into a Skus flagged isAdSkus,
 * and fills dataList by a placement rule picked from isDisPlay and the ad count. getItemCount and
 * onBindViewHolder read only dataList. resetSkuAd and setIsDisPlay rebuild from the stored lists,
 * so setData should come first or they produce an empty list. Ad rows open their nativeParam on
 * click, while product rows pass their dataList position to the registered listener.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ViewClickUtils
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

/**
 * 流量商品适配器，可在商品中插入广告项
 */
class MobileDataCreditNineAdapter2(var mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the same instance passed to setData, so changes the caller makes to that list show up
     * on the next rebuild.
     */
    private var skuAdList = mutableListOf<NavChildsEntity>() //广告列表
    /**
     * Kept only so resetSkuAd and setIsDisPlay can rebuild dataList without the caller passing the
     * products again.
     */
    private var mSkuList = mutableListOf<Skus>()
    /**
     * When true, every ad goes after all products; when false, ads are placed after the fourth or
     * fifth product.
     */
    private var isDisPlay = false
    /**
     * Stays null until setItemViewClickListener is called, and clicks on product rows do nothing
     * until then.
     */
    private var listener: ItemOnClickListener? = null
    /**
     * The merged list of products and ad Skus that every binding position indexes into.
     */
    private var dataList = mutableListOf<Skus>()

    /**
     * 清空广告商品列表
     */
    fun resetSkuAd(){
        // This clears the stored list object itself, so a list the caller passed to setData is
        // emptied for the caller as well.
        skuAdList.clear()
        setData(skuAdList, mSkuList)
    }

    /**
     * Counts ad rows too, so the item count can be larger than the number of products.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always creates this holder type, whatever the
        // view type.
        val mHolder = holder as MobileDataCreditHolder
        val mSkus = dataList[position]
        // Ad Skus carry only name, summary and nativeParam from setData, so this branch reads no
        // price fields.
        if (mSkus.isAdSkus) { //广告
            mHolder.itemLayout.setBackgroundResource(R.drawable.bg_round15_solid_white_stroke_red)
            mHolder.skuNameView.text = mSkus.skuName
            mHolder.skuNameView.setTextColor(Color.parseColor("#fd1315"))
            mHolder.priceView.setTextColor(Color.parseColor("#666666"))
            mHolder.tagView.setVisibility(View.GONE)

            mSkus.summary?.let{
                if (mSkus.summary.isNotEmpty()){
                    // Full-width yuan signs become the half-width sign before the per-character
                    // scan.
                    val summary = mSkus.summary.replace("￥","¥")
                    val builder = SpannableString(summary)
                    for (i in summary.indices) {
                        val c = summary[i]
                        // Subtracting chars gives the code point distance, so only the ASCII
                        // digits 0 to 9 and the dot turn red; for example, in "¥9.9" three
                        // separate one-character spans cover "9", "." and "9".
                        if (c - '0' in 0..9 || c == '.') {
                            // 只对商品价格做处理
                            builder.setSpan(
                                ForegroundColorSpan(Color.parseColor("#fd1315")),
                                i,
                                i + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    mHolder.priceView.text = builder
                }
            }

            // Ad rows handle their own click and never reach the listener.
            ViewClickUtils.setOnClick(holder.itemView) {
                if (mSkus.nativeParam != null) {
                    NavExtendParameterUtil.navigateByNative(mContext, mSkus.nativeParam)
                }
            }


        } else { //正常流量商品
            mHolder.skuNameView.text = mSkus.skuName
            mHolder.skuNameView.setTextColor(Color.parseColor("#000000"))

            // The fixed prefix 售价 is two characters and the suffix 元 is one, so the span from 2 to
            // length minus 1 covers only the formatted number; for example, "售价9.9元" has length 6
            // and the span covers indices 2 to 4.
            val price =
                "售价" + StringUtils.formatDoubleTrimmed(mSkus.sellingPrice) + "元"
            val builder = SpannableString(price)
            // 只对商品价格做处理
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#fd1315")),
                2,
                price.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mHolder.priceView.text = builder

            // The checked flag is read straight from the Skus, so changing the selection needs a
            // rebind before the border changes.
            if (mSkus.isChecked) {
                mHolder.itemLayout.setBackgroundResource(R.drawable.corner_15_bg_yellow_line)
            } else {
                mHolder.itemLayout.setBackgroundResource(R.drawable.corner_15_bg_gray_e_line)
            }
            // All three member branches draw the same bold 会员 tag, so this case only differs from
            // the next two in also needing family-plus status.
            if ((GlobalVariables.getInstance().isPlusUser && !mSkus.plusPrice.isNullOrEmpty()) && (GlobalVariables.getInstance().isFamilyPlusUser && !mSkus.familyPrice.isNullOrEmpty())) {
                //plus价格和家庭plus价格都存在时，展示会员头标签
                mHolder.tagView.setVisibility(View.VISIBLE)
                // 两个价格都需能解析为数字
                mSkus.plusPrice.toDouble().compareTo(mSkus.familyPrice.toDouble())
                mHolder.tagView.setText("会员")
                mHolder.tagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                mHolder.tagView.setTextColor(Color.parseColor("#f7d393"))
                mHolder.tagView.setBackgroundResource(R.drawable.plus_flag_shape_icon)

            } else if (GlobalVariables.getInstance().isPlusUser && !mSkus.plusPrice.isNullOrEmpty()) {
                //plus价格是否存在plus价格显示plus头标签
                mHolder.tagView.setVisibility(View.VISIBLE)
                mHolder.tagView.setText("会员")
                mHolder.tagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                mHolder.tagView.setTextColor(Color.parseColor("#f7d393"))
                mHolder.tagView.setBackgroundResource(R.drawable.plus_flag_shape_icon)
            } else if (GlobalVariables.getInstance().isFamilyPlusUser && !mSkus.familyPrice.isNullOrEmpty()) {
                //家庭plus价格是否存在家庭plus价格显示plus头标签
                mHolder.tagView.setVisibility(View.VISIBLE)
                mHolder.tagView.setText("会员")
                mHolder.tagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                mHolder.tagView.setTextColor(Color.parseColor("#f7d393"))
                mHolder.tagView.setBackgroundResource(R.drawable.plus_flag_shape_icon)
            } else {
                // With no member price that applies, the product description, if any, takes the
                // tag slot on a red background.
                if (!mSkus.productDesc.isNullOrEmpty()) {
                    mHolder.tagView.setVisibility(View.VISIBLE)
                    mHolder.tagView.setText(mSkus.productDesc)
                    mHolder.tagView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    mHolder.tagView.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                    mHolder.tagView.setBackgroundResource(R.mipmap.tag_red_shape)
                } else {
                    mHolder.tagView.setVisibility(View.GONE)
                }
            }
            // The position is the dataList index captured at bind time, which includes ad rows;
            // with one ad and seven products, mSkuList[5] is reported as position 6.
            holder.itemView.setOnClickListener {
                listener?.onItemClick(
                    it,
                    position
                )
            }
        }

    }

    /**
     * One layout serves both ad and product rows, and onBindViewHolder restyles it each time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_mobile_data_credit_nine, parent, false)
        holder = MobileDataCreditHolder(view)
        return holder
    }

    /**
     * Changing the mode rebuilds the list and refreshes the whole view right away.
     */
    fun setIsDisPlay(isDisPlay: Boolean) {
        this.isDisPlay = isDisPlay
        setData(skuAdList, mSkuList)
    }

    /**
     * Looks up the four views once when the holder is created, so binding does not search the
     * layout again.
     */
    class MobileDataCreditHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagView: TextView = itemView.findViewById(R.id.tvTag)
        val skuNameView: TextView = itemView.findViewById(R.id.tvSkuName)
        val priceView: TextView = itemView.findViewById(R.id.tvPrice)
        val itemLayout: AutoRelativeLayout = itemView.findViewById(R.id.layoutItem)

        /**
         * Runs AutoUtils.autoSize once for each created holder, not on every bind.
         */
        init {
            AutoUtils.autoSize(itemView)
        }
    }

    fun setItemViewClickListener(listener: ItemOnClickListener) {
        this.listener = listener
    }

    interface ItemOnClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Replaces both stored lists and rebuilds dataList from scratch on every call, so calling it
     * again does not keep older rows.
     */
    fun setData(
        skuAdList: MutableList<NavChildsEntity>,
        mSkuList: MutableList<Skus>
    ) {
        this.skuAdList = skuAdList
        this.mSkuList = mSkuList
        // Clearing first keeps ad rows from earlier calls from piling up.
        dataList.clear()

        // Display mode puts all products first, then all ads in the order given.
        if (isDisPlay) {
            dataList.addAll(mSkuList)
            skuAdList.forEach {
                // Each ad becomes a new Skus with isAdSkus set, and its name, summary and
                // nativeParam are copied in.
                val skus = Skus()
                skus.isAdSkus = true
                skus.skuName = it.navName
                skus.summary = it.summary
                skus.nativeParam = it.nativeParam
                dataList.add(skus)
            }
        } else {
            // The placement depends on the ad count: none adds products only, one ad goes after
            // the fifth product, two or more go as a block after the fourth.
            when (skuAdList.size) {
                0 -> {
                    dataList.addAll(mSkuList)
                }
                1 -> {
                    // With five products or fewer the ad simply goes last, and subList is never
                    // called with bounds past the list size.
                    if (mSkuList.size <= 5) {
                        dataList.addAll(mSkuList)
                        val skus = Skus()
                        skus.isAdSkus = true
                        skus.skuName = skuAdList[0].navName
                        skus.summary = skuAdList[0].summary
                        skus.nativeParam = skuAdList[0].nativeParam
                        dataList.add(skus)
                    } else {
                        // With seven products this gives p0 to p4, then the ad, then p5 and p6.
                        dataList.addAll(mSkuList.subList(0, 5))
                        val skus = Skus()
                        skus.isAdSkus = true
                        skus.skuName = skuAdList[0].navName
                        skus.summary = skuAdList[0].summary
                        skus.nativeParam = skuAdList[0].nativeParam
                        dataList.add(skus)
                        dataList.addAll(mSkuList.subList(5, mSkuList.size))
                    }
                }
                // With six products this gives p0 to p3, both ads, then p4 and p5.
                2 -> {
                    if (mSkuList.size <= 4) {
                        dataList.addAll(mSkuList)

                        skuAdList.forEach {
                            val skus = Skus()
                            skus.isAdSkus = true
                            skus.skuName = it.navName
                            skus.summary = it.summary
                            skus.nativeParam = it.nativeParam
                            dataList.add(skus)
                        }
                    } else {
                        dataList.addAll(mSkuList.subList(0, 4))

                        skuAdList.forEach {
                            val skus = Skus()
                            skus.isAdSkus = true
                            skus.skuName = it.navName
                            skus.summary = it.summary
                            skus.nativeParam = it.nativeParam
                            dataList.add(skus)
                        }
                        dataList.addAll(mSkuList.subList(4, mSkuList.size))
                    }
                }

                else -> {
                    // Three or more ads follow the same rule as two: all of them go as one block
                    // after the fourth product, or last when there are four products or fewer.
                    if (mSkuList.size <= 4) {
                        dataList.addAll(mSkuList)

                        skuAdList.forEach {
                            val skus = Skus()
                            skus.isAdSkus = true
                            skus.skuName = it.navName
                            skus.summary = it.summary
                            skus.nativeParam = it.nativeParam
                            dataList.add(skus)
                        }
                    } else {
                        dataList.addAll(mSkuList.subList(0, 4))

                        skuAdList.forEach {
                            val skus = Skus()
                            skus.isAdSkus = true
                            skus.skuName = it.navName
                            skus.summary = it.summary
                            skus.nativeParam = it.nativeParam
                            dataList.add(skus)
                        }
                        dataList.addAll(mSkuList.subList(4, mSkuList.size))
                    }
                }
            }
        }

        // The whole list is refreshed, because rows can shift position when ads are inserted.
        notifyDataSetChanged()
    }
}
