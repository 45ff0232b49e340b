/*
 * Connects ModelGoodsPayResultActivity's annotated fields to the views in its layout by resource
 * id and casts each view to the field's declared type. It also routes clicks on the toolbar back
 * area to toolbarBack. The constructor fills every field of the target and keeps a reference to
 * the back view. unbind reverses this by nulling each field and detaching the click listener, and
 * it may run only once per binding.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.ui.widget.countdownview.CountdownView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the target activity until unbind, which also serves as the marker that the bindings are
 * still live.
 */
public class ModelGoodsPayResultActivity_ViewBinding implements Unbinder {
    private ModelGoodsPayResultActivity target;

    /**
     * Kept so unbind can remove the click listener that the constructor installed on the back
     * area.
     */
    private View toolbarBackView;

    /**
     * Uses the window's decor view as the root, so lookups search the whole content the activity
     * has set. The layout must therefore be set before this runs, as onCreate does.
     */
    @UiThread
    public ModelGoodsPayResultActivity_ViewBinding(ModelGoodsPayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns each field through a required lookup, so a layout that lacks one of these ids fails
     * here rather than later with a null field.
     */
    @UiThread
    public ModelGoodsPayResultActivity_ViewBinding(final ModelGoodsPayResultActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the view is missing
        // or has a different type.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
        target.ad_slider = Utils.findRequiredViewAsType(source, R.id.ad_slider, "field 'ad_slider'", CommonBanner.class);
        target.iv_pay_result = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'iv_pay_result'", AutoImage.class);
        target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
        target.tv_pay_Price = Utils.findRequiredViewAsType(source, R.id.tv_pay_Price, "field 'tv_pay_Price'", TextView.class);
        target.goBackHome = Utils.findRequiredViewAsType(source, R.id.go_back_home, "field 'goBackHome'", Button.class);
        target.resultSuc = Utils.findRequiredViewAsType(source, R.id.result_suc, "field 'resultSuc'", LinearLayout.class);
        target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
        target.productNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'productNumber'", TextView.class);
        target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
        target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
        target.discountTc = Utils.findRequiredViewAsType(source, R.id.discount_tc, "field 'discountTc'", TextView.class);
        target.ZFJDiscount = Utils.findRequiredViewAsType(source, R.id.ZFJDiscount, "field 'ZFJDiscount'", TextView.class);
        target.commissionDiscount = Utils.findRequiredViewAsType(source, R.id.commissionDiscount, "field 'commissionDiscount'", TextView.class);
        target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price_tv, "field 'realPriceTv'", TextView.class);
        target.contentTip = Utils.findRequiredViewAsType(source, R.id.content_tip, "field 'contentTip'", TextView.class);
        target.resultFail = Utils.findRequiredViewAsType(source, R.id.result_fail, "field 'resultFail'", AutoRelativeLayout.class);
        target.ivPayResultFail = Utils.findRequiredViewAsType(source, R.id.iv_pay_result_fail, "field 'ivPayResultFail'", AutoImage.class);
        target.countView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'countView'", CountdownView.class);
        target.repayBtn = Utils.findRequiredViewAsType(source, R.id.repay_btn, "field 'repayBtn'", Button.class);
        target.qqService = Utils.findRequiredViewAsType(source, R.id.qq_service, "field 'qqService'", Button.class);
        target.phoneService = Utils.findRequiredViewAsType(source, R.id.phone_service, "field 'phoneService'", Button.class);
        target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", AutoLinearLayout.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.userAddressDetail = Utils.findRequiredViewAsType(source, R.id.user_address_detail, "field 'userAddressDetail'", TextView.class);
        target.productAccount = Utils.findRequiredViewAsType(source, R.id.product_account, "field 'productAccount'", AutoRelativeLayout.class);
        target.accountLabel = Utils.findRequiredViewAsType(source, R.id.account_label, "field 'accountLabel'", TextView.class);
        target.boxComboValidDate = Utils.findRequiredViewAsType(source, R.id.box_combo_valid_date, "field 'boxComboValidDate'", TextView.class);
        target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rlDiscount, "field 'rlDiscount'", AutoRelativeLayout.class);
        target.rlZFJDiscount = Utils.findRequiredViewAsType(source, R.id.rlZFJDiscount, "field 'rlZFJDiscount'", AutoRelativeLayout.class);
        target.rlcommissionDiscount = Utils.findRequiredViewAsType(source, R.id.rlcommissionDiscount, "field 'rlcommissionDiscount'", AutoRelativeLayout.class);
        // The back area has no field of its own; it is looked up only to attach the click handler
        // that calls toolbarBack.
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
        toolbarBackView = view;
        // The debouncing listener drops clicks that arrive too close together, so a double tap
        // does not call toolbarBack, and so finish, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarBack();
            }
        });
    }

    /**
     * Releases the view references so the activity does not hold onto views after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        ModelGoodsPayResultActivity target = this.target;
        // A second call finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.toolbar_title = null;
        target.ad_slider = null;
        target.iv_pay_result = null;
        target.tv_pay_result = null;
        target.tv_pay_Price = null;
        target.goBackHome = null;
        target.resultSuc = null;
        target.payStatus = null;
        target.productName = null;
        target.productPrice = null;
        target.realPrice = null;
        target.productNumber = null;
        target.accountTv = null;
        target.productPriceTv = null;
        target.discountTc = null;
        target.ZFJDiscount = null;
        target.commissionDiscount = null;
        target.realPriceTv = null;
        target.contentTip = null;
        target.resultFail = null;
        target.ivPayResultFail = null;
        target.countView = null;
        target.repayBtn = null;
        target.qqService = null;
        target.phoneService = null;
        target.userAddress = null;
        target.userPhone = null;
        target.userAddressDetail = null;
        target.productAccount = null;
        target.accountLabel = null;
        target.boxComboValidDate = null;
        target.rlDiscount = null;
        target.rlZFJDiscount = null;
        target.rlcommissionDiscount = null;

        // Removes the back-area listener so the view no longer refers to the target through it.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
