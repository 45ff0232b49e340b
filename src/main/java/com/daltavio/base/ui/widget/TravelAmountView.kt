/*
 * A purchase-quantity stepper: a minus button, a numeric text field and a plus button, inflated
 * into an AutoLinearLayout and sized from styleable attributes scaled by AutoUtils. All changes to
 * the count go through the text field: the buttons and setGoodsAmount write new text, and
 * afterTextChanged parses it back into amount, toggles the minus button and notifies the
 * registered listener. Decrease stops at the configured minimum; increase is unlimited for
 * physical goods and otherwise capped at the storage value with a toast. The setters for limits
 * and goods type only store values and take effect on the next button press.
 */
package com.daltavio.base.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daltavio.base.R
import com.daltavio.base.utils.ToastHelper
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoLayoutHelper
import com.zhy.autolayout.utils.AutoUtils

class TravelAmountView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AutoLinearLayout(context, attrs, defStyleAttr),
 View.OnClickListener, TextWatcher {

    private val etAmount: TextView

    private val btnDecrease: TextView

    private val btnIncrease: TextView

    private var mListener: OnAmountChangeListener? = null
    /**
     * Applies the auto-layout percentage sizing to children; used in onMeasure.
     */
    private val mHelper = AutoLayoutHelper(this)

    /**
     * Starts at 1 and is overwritten from the text field on every edit, so it always mirrors the
     * last parsed text.
     */
    private var amount = 1 //购买数量
    /**
     * Upper bound for the plus button, used only when isPhysicalGoods is false.
     */
    private var goods_storage = 1 //可购买的数量
    /**
     * Lower bound for the minus button: it decrements only while amount is strictly greater than
     * this value.
     */
    private var goods_min_num = 1//>=最低购买数量 一次最少购买一
    private var isPhysicalGoods = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * An empty field sets amount to 1 while the text stays empty; non-numeric text or a value
     * outside the Int range makes toInt throw. Example: typing "3" sets amount to 3, enables minus
     * and reports 3 to the listener.
     */
    override fun afterTextChanged(s: Editable) {
        amount = if (s.toString().length == 0) 1 else s.toString().toInt()
        updateBtn()
    }

    /**
     * Overriding both factories makes children get AutoLinearLayout.LayoutParams, so their
     * auto-layout attributes from XML are read.
     */
    override fun generateLayoutParams(attrs: AttributeSet): AutoLinearLayout.LayoutParams {
        return AutoLinearLayout.LayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): AutoLinearLayout.LayoutParams {
        return AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    interface OnAmountChangeListener {
        fun onAmountChanged(view: View?, amount: Int)
    }

    init {//在构造方法中将XML布局文件解析成View
        // Inflating with this as the parent attaches the layout's views directly to this view, so
        // findViewById below finds them.
        val view = LayoutInflater.from(context).inflate(R.layout.travel_view_amount, this)
        AutoUtils.autoSize(view)
        etAmount = findViewById<View>(R.id.etAmount) as TextView
        btnDecrease = findViewById<View>(R.id.btnDecrease) as TextView
        btnIncrease = findViewById<View>(R.id.btnIncrease) as TextView

        //设置监听器
        btnDecrease.setOnClickListener(this)
        btnIncrease.setOnClickListener(this)
        // The watcher is registered here, so every later text write, including the ones in onClick
        // and setGoodsAmount, goes through afterTextChanged and reaches the listener.
        etAmount.addTextChangedListener(this)


        //读取AmountView中设置的属性值
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView)

        // Defaults are design-size pixel values; each is passed through
        // AutoUtils.getPercentWidthSize below to scale it to the screen width.
        val btnWidth = array.getDimensionPixelSize(R.styleable.AmountView_btnWidth, 22 * 3)//按钮宽度
        val btnHeight = array.getDimensionPixelSize(R.styleable.AmountView_btnHeight, 22 * 3)//按钮高度
        val tvWidth = array.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 118)//中间显示商品数量的TextView宽度
        val tvTextSize = array.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 45)//中间显示商品数量的TextView字体大小
        val btnTextSize = array.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 48)//按钮字体大小

        val btnTextBackground = array.getResourceId(R.styleable.AmountView_btnTextBackground, R.drawable.bg_shape_gray_round)//xml中设置的按钮字体背景

        array.recycle()

        //设置按钮的宽高
        var lp = AutoLinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(btnWidth), AutoUtils.getPercentWidthSize(btnHeight))
        btnDecrease.layoutParams = lp
        btnIncrease.layoutParams = lp
        //设置按钮的字体大小
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(btnTextSize).toFloat())
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(btnTextSize).toFloat())
        }
        //设置商品数量显示框的宽高
        lp = AutoLinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(tvWidth), ViewGroup.LayoutParams.MATCH_PARENT)
        etAmount.layoutParams = lp
        //设置商品数量显示框的字体大小
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(tvTextSize).toFloat())
        }
        //设置按钮的背景
        btnDecrease.setBackgroundResource(btnTextBackground)
        btnIncrease.setBackgroundResource(btnTextBackground)

    }

    /**
     * Minus is disabled only when amount is exactly 1, whatever goods_min_num is; the listener is
     * called on every text change, even when the value did not change.
     */
    private fun updateBtn() {
        if (amount == 1){
            btnDecrease.isEnabled = false
        }else{
            btnDecrease.isEnabled = true
        }
        mListener?.onAmountChanged(this, amount)
    }

    /**
     * Each branch only writes new text; amount is then updated again through afterTextChanged.
     * Example: with goods_min_num 2 and amount 2, minus does nothing; with goods_storage 5 and
     * amount 5 on non-physical goods, plus shows a toast containing 5.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnDecrease -> {
                if (amount>goods_min_num) {
                    --amount
                    etAmount.text=""+amount.toString()
                }
            }
            R.id.btnIncrease ->{
                if (isPhysicalGoods){
                    ++amount
                    etAmount.text=""+amount.toString()
                } else{
                    if (amount<goods_storage ){
                        ++amount
                        etAmount.text=""+amount.toString()
                    }
                    else{
                        ToastHelper.getInstance().showShortToast("单笔最多购买"+amount+"个哦")
                    }
                }
                 }
        }
    }


    /**
     * Children are adjusted before super.onMeasure so their scaled sizes are used in this pass;
     * the adjustment is skipped in the layout editor's edit mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!isInEditMode) {
            mHelper.adjustChildren()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }



    /**
     * The value is not checked against goods_min_num or goods_storage; writing the text fires
     * afterTextChanged, which updates the minus button and notifies the listener.
     */
    fun setGoodsAmount(goodsAmount: Int) {
        amount=goodsAmount
        etAmount.text=""+goodsAmount.toString()
        etAmount.getPaint().setStrokeWidth(0.8f)
    }

         /**
          * Only stores the bound; the current amount and the button state are not re-checked until
          * the next click.
          */
         fun setGoods_min_num(goods_min_num: Int) {
            this.goods_min_num=goods_min_num
    }

          fun setGoods_storage(goods_storage: Int) {
            this.goods_storage=goods_storage
          }

    fun setIsPhysicalGoods(isPhysicalGoods:Boolean){//商品是不是实物的
        this.isPhysicalGoods=isPhysicalGoods
    }

     /**
      * The listener receives only changes made after it is set; the initial value is not replayed
      * to it.
      */
     fun setOnAmountChangeListener(listener: OnAmountChangeListener?) {
            mListener = listener
        }

       companion object {
           private val TAG = "AmountView"
    }

}
