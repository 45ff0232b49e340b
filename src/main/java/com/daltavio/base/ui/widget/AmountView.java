/*
 * Quantity stepper built from an inflated layout with a decrease button, a text field and an
 * increase button, sized from styled attributes through the auto-layout scaling helpers. Button
 * clicks step the amount, not below a minimum and, for non-physical goods, not above a storage
 * ceiling, and write the new value into the text field. The text watcher then parses that text
 * back into amount and notifies the registered listener, so every change reaches the listener
 * through the text field. Limits and the physical-goods flag are read only when a button is
 * pressed.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavio.base.R;
import com.daltavio.base.utils.ToastHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;

public class AmountView extends AutoLinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "AmountView";
    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);
    /**
     * Current quantity, kept in step with etAmount's text by afterTextChanged; it is not clamped
     * to goodsMinNum or goodsStorage when set directly or typed.
     */
    private int amount = 1; // 购买数量 默认为1
    private TextView btnDecrease;
    private TextView btnIncrease;
    private TextView etAmount;
    /**
     * Ceiling for the increase button, checked only when isPhysicalGoods is false.
     */
    private int goodsStorage = 1;
    /**
     * The decrease button steps only while amount is above this value.
     */
    private int goodsMinNum = 1;
    private boolean isPhysicalGoods = false;
    private OnAmountChangeListener amountChangeListener;


    public AmountView(Context context) {
        this(context, null);
    }

    /**
     * 通知数量发生修改了
     */
    public void notifyAmountChanged() {
        // The listener is optional; with none registered, changes are only stored in amount.
        if (this.amountChangeListener != null) {
            this.amountChangeListener.onAmountChanged(this, this.amount);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {

        // An empty field counts as 1, not goodsMinNum, and is still reported to the listener.
        if (editable.toString().isEmpty())
            this.amount = 1;
        else {
            try {
                this.amount = Integer.valueOf(editable.toString());
            } catch (NumberFormatException e) {
                // Text that does not parse as an int, such as a value beyond the int range, leaves
                // amount unchanged and skips notification.
                return;
            }
        }
        notifyAmountChanged();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {//减少数量
            // With goodsMinNum 1 and amount 3, two presses give 1 and a third press shows the
            // toast instead.
            if (amount > goodsMinNum) {//大于最少购买数量 才能减
                this.amount--;
                // setText fires afterTextChanged, which parses the text again and notifies the
                // listener, so no direct notify call is made here.
                etAmount.setText(this.amount + "");
            } else {
                ToastHelper.getInstance().showShortToast("单笔最少购买" + this.amount + "个哦");
            }
        } else if (id == R.id.btnIncrease) { //增加数量
            // Physical goods increment with no ceiling; otherwise goodsStorage caps the value, so
            // with storage 5 the amount stops at 5.
            if (isPhysicalGoods) {
                this.amount++;
                etAmount.setText(this.amount + "");
            } else {
                if (amount < goodsStorage) {
                    this.amount++;
                    etAmount.setText(this.amount + "");
                } else {
                    ToastHelper.getInstance().showShortToast("单笔最多购买" + this.amount + "个哦");
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are not rescaled in the layout editor preview.
        if (!isInEditMode())
            autoLayoutHelper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setGoodsAmount(int goods_number) {
        this.amount = goods_number;
        // This goes through the text watcher, so the listener is told of this value as well.
        etAmount.setText(this.amount + "");
        etAmount.getPaint().setStrokeWidth(0.8f);
    }

    public void setGoods_min_num(int goods_min_num) {
        this.goodsMinNum = goods_min_num;
    }

    public void setGoods_storage(int goods_storage) {
        this.goodsStorage = goods_storage;
    }

    public void setIsPhysicalGoods(boolean isPhysicalGoods) {
        this.isPhysicalGoods = isPhysicalGoods;
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }


    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.amountChangeListener = onAmountChangeListener;
    }

    public AmountView(final Context context, AttributeSet _attrs) {
        super(context, _attrs);
        // Children must be inflated into this layout before the findViewById lookups below, which
        // would otherwise find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        AutoUtils.autoSize(this);

        etAmount = (TextView) findViewById(R.id.etAmount);
        btnDecrease = (TextView) findViewById(R.id.btnDecrease);
        btnIncrease = (TextView) findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        TypedArray ta = getContext().obtainStyledAttributes(_attrs, R.styleable.AmountView);

        // Every size except a wrap-content button width is scaled with getPercentWidthSize before use.
        int btnWidth = ta.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The default width of 80 is scaled by getPercentWidthSize in the same way as a value from
        // the attribute.
        int tvWidth = ta.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        // 0 means unset; the text-size calls below run only for a nonzero size and otherwise leave
        // the size from the layout.
        int tvTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        ta.recycle();

        // Both buttons share one params object, so they always get the same width and fill the
        // parent's height.
        AutoLinearLayout.LayoutParams btnParams = new AutoLinearLayout.LayoutParams(btnWidth == ViewGroup.LayoutParams.WRAP_CONTENT ? btnWidth : AutoUtils.getPercentWidthSize(btnWidth),
                ViewGroup.LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AutoUtils.getPercentWidthSize(btnTextSize));
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AutoUtils.getPercentWidthSize(btnTextSize));
        }

        AutoLinearLayout.LayoutParams tvParams = new AutoLinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(tvWidth),
                ViewGroup.LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvParams);
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(tvTextSize));
        }

    }

    /**
     * Children added without params wrap their content in both directions.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
