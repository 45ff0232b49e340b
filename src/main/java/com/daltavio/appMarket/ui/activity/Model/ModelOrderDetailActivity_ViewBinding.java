/*
 * Connects ModelOrderDetailActivity to its layout. Each view is looked up by id under a root view,
 * checked against the expected widget type and stored in the activity's matching field. Eight
 * clickable views also get listeners that call back into activity methods. The constructor does
 * all of this wiring at once, so the activity's view fields are usable only after it returns.
 * unbind reverses it: it nulls every stored field, detaches the eight listeners and drops the
 * activity reference, and it may succeed only once per instance.
 */
package com.daltavio.appMarket.ui.activity.Model;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AmountView;
import com.daltavio.base.ui.widget.payment.PaymentMethodView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Keeps the activity and the eight clickable views only so unbind can detach their listeners
 * later; every other looked-up view lives solely in the activity's own fields.
 */
public class ModelOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private ModelOrderDetailActivity target;

    /**
     * Each of these holds the view that a click listener was attached to in the constructor, so
     * unbind can call setOnClickListener(null) on exactly those views.
     */
    private View viewToolbarBack;
    private View viewCoupon;
    private View viewConnectIcon;
    private View viewConfirm;
    private View viewSelectServer;
    private View viewBoxSsid;
    private View viewCommissionAmount;
    private View viewPaymentCoupon;

    @UiThread
    public ModelOrderDetailActivity_ViewBinding(ModelOrderDetailActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's window, toolbar included; the content view must already be set or every
        // lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs every lookup in one pass on the UI thread. A missing id, or a view of an unexpected
     * class, makes the ButterKnife helper throw with the quoted description in its message, so
     * renaming, removing or retyping any of these ids in the layout breaks the screen here rather
     * than later.
     */
    @UiThread
    public ModelOrderDetailActivity_ViewBinding(final ModelOrderDetailActivity target, View source) {
        // Stored first so unbind can read it later, while the listeners below call the final
        // parameter directly.
        this.target = target;

        // A single scratch variable: each step finds a view, then casts and assigns it before the
        // next lookup overwrites it.
        View view;
        // The quoted text only labels the error message; it plays no part in which view is found.
        view = Utils.findRequiredView(source, R.id.product_icon, "field 'productIcon'");
        target.productIcon = Utils.castView(view, R.id.product_icon, "field 'productIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.product_name, "field 'productName'");
        target.productName = Utils.castView(view, R.id.product_name, "field 'productName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.product_award, "field 'productAward'");
        target.productAward = Utils.castView(view, R.id.product_award, "field 'productAward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.product_tip, "field 'productTip'");
        target.productTip = Utils.castView(view, R.id.product_tip, "field 'productTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
        target.orderNumber = Utils.castView(view, R.id.order_number, "field 'orderNumber'", AmountView.class);
        view = Utils.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
        target.phoneNum = Utils.castView(view, R.id.phone_num, "field 'phoneNum'", EditText.class);

        // The id and the field name differ here, so renaming either side means editing this pair
        // together.
        view = Utils.findRequiredView(source, R.id.rg_pay, "field 'mfRg'");
        target.mfRg = Utils.castView(view, R.id.rg_pay, "field 'mfRg'", AutoLinearLayout.class);

        // This id is bound both to a field and to a click handler, and the description names both
        // so a lookup failure points at each use.
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "field 'toolbarBackLayout' and method 'onViewClicked'");
        target.toolbarBackLayout = Utils.castView(view, R.id.toolbar_back_layout, "field 'toolbarBackLayout'", AutoLinearLayout.class);
        // Saved so unbind can remove this listener.
        viewToolbarBack = view;
        // The debouncing listener drops extra clicks that arrive before the main thread has
        // processed the first one, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.model_title, "field 'modelTitle'");
        target.modelTitle = Utils.castView(view, R.id.model_title, "field 'modelTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.model_share_iv, "field 'modelShareIv'");
        target.modelShareIv = Utils.castView(view, R.id.model_share_iv, "field 'modelShareIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.model_question_iv, "field 'modelQuestionIv'");
        target.modelQuestionIv = Utils.castView(view, R.id.model_question_iv, "field 'modelQuestionIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.product_price, "field 'productPrice'");
        target.productPrice = Utils.castView(view, R.id.product_price, "field 'productPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.product_award_icon, "field 'productAwardIcon'");
        target.productAwardIcon = Utils.castView(view, R.id.product_award_icon, "field 'productAwardIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'");
        target.orderPriceTv = Utils.castView(view, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_total_title, "field 'tvTotalTitle'");
        target.tvTotalTitle = Utils.castView(view, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.order_coupon_tv, "field 'orderCouponTv'");
        target.orderCouponTv = Utils.castView(view, R.id.order_coupon_tv, "field 'orderCouponTv'", TextView.class);


        // The confirm button calls oncommitViewClicked; because of debouncing, a quick double tap
        // runs that handler once rather than twice.
        view = Utils.findRequiredView(source, R.id.btuConfirm, "field 'btuConfirm' and method 'oncommitViewClicked'");
        target.btuConfirm = Utils.castView(view, R.id.btuConfirm, "field 'btuConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncommitViewClicked();
            }
        });
        // connect_icon, select_server_layout and rl_coupon follow the same pattern: field
        // assignment, a saved reference for unbind, then a debounced callback.
        view = Utils.findRequiredView(source, R.id.connect_icon, "field 'connectIcon' and method 'ConnectonViewClicked'");
        target.connectIcon = Utils.castView(view, R.id.connect_icon, "field 'connectIcon'", ImageView.class);
        viewConnectIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ConnectonViewClicked();
            }
        });
        // Stored as AutoRelativeLayout; if the layout declares a different class for this id, the
        // cast throws.
        view = Utils.findRequiredView(source, R.id.select_server_layout, "field 'selectServerLayout' and method 'onServerViewClicked'");
        target.selectServerLayout = Utils.castView(view, R.id.select_server_layout, "field 'selectServerLayout'", AutoRelativeLayout.class);
        viewSelectServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServerViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'goToCoupon'");
        target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToCoupon();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coupon_num, "field 'tvCouponNum'");
        target.tvCouponNum = Utils.castView(view, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
        target.tvCouponMoney = Utils.castView(view, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_input_account, "field 'layoutInputAccount'");
        target.layoutInputAccount = Utils.castView(view, R.id.layout_input_account, "field 'layoutInputAccount'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_auto_account, "field 'layoutAutoAccount'");
        target.layoutAutoAccount = Utils.castView(view, R.id.layout_auto_account, "field 'layoutAutoAccount'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_auto_account, "field 'tvAutoAccount'");
        target.tvAutoAccount = Utils.castView(view, R.id.tv_auto_account, "field 'tvAutoAccount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.has_select_server, "field 'hasSelectServer'");
        target.hasSelectServer = Utils.castView(view, R.id.has_select_server, "field 'hasSelectServer'", TextView.class);
        // frgRecord receives the raw View with no cast, so any widget type at this id is accepted.
        view = Utils.findRequiredView(source, R.id.frgRecord, "field 'frgRecord'");
        target.frgRecord = view;
        // The id box_ssid_layout is stored in rlBoxSsid, clicks go to onBoxSSIDClick, and the
        // reference kept for unbind is viewBoxSsid.
        view = Utils.findRequiredView(source, R.id.box_ssid_layout, "field 'rlBoxSsid' and method 'onBoxSSIDClick'");
        target.rlBoxSsid = Utils.castView(view, R.id.box_ssid_layout, "field 'rlBoxSsid'", RelativeLayout.class);
        viewBoxSsid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBoxSSIDClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label_box_ssid, "field 'tvLabelBoxSsid'");
        target.tvLabelBoxSsid = Utils.castView(view, R.id.tv_label_box_ssid, "field 'tvLabelBoxSsid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_value_box_ssid, "field 'tvValueBoxSsid'");
        target.tvValueBoxSsid = Utils.castView(view, R.id.tv_value_box_ssid, "field 'tvValueBoxSsid'", TextView.class);

        view = Utils.findRequiredView(source, R.id.number_layout, "field 'numberLayout'");
        target.numberLayout = Utils.castView(view, R.id.number_layout, "field 'numberLayout'", AutoRelativeLayout.class);

        // Only the commission amount row gets a listener (onLayoutCommissionAmountClick);
        // tvCommissionAmount, layoutCommissionBalance and tvCommissionBalance below are bound
        // without one.
        view = Utils.findRequiredView(source, R.id.layoutCommissionAmount, "field 'layoutCommissionAmount' and method 'onLayoutCommissionAmountClick'");
        target.layoutCommissionAmount = Utils.castView(view, R.id.layoutCommissionAmount, "field 'layoutCommissionAmount'", AutoRelativeLayout.class);
        viewCommissionAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutCommissionAmountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCommissionAmount, "field 'tvCommissionAmount'");
        target.tvCommissionAmount = Utils.castView(view, R.id.tvCommissionAmount, "field 'tvCommissionAmount'", TextView.class);
        // The payment coupon row is separate from rl_coupon above, with its own handler
        // goToPaymentCoupon and its own saved view viewPaymentCoupon.
        view = Utils.findRequiredView(source, R.id.layoutPaymentCoupon, "field 'layoutPaymentCoupon' and method 'goToPaymentCoupon'");
        target.layoutPaymentCoupon = Utils.castView(view, R.id.layoutPaymentCoupon, "field 'layoutPaymentCoupon'", AutoRelativeLayout.class);
        viewPaymentCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToPaymentCoupon();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPaymentCouponMoney, "field 'tvPaymentCouponMoney'");
        target.tvPaymentCouponMoney = Utils.castView(view, R.id.tvPaymentCouponMoney, "field 'tvPaymentCouponMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutCommissionBalance, "field 'layoutCommissionBalance'");
        target.layoutCommissionBalance = Utils.castView(view, R.id.layoutCommissionBalance, "field 'layoutCommissionBalance'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCommissionBalance, "field 'tvCommissionBalance'");
        target.tvCommissionBalance = Utils.castView(view, R.id.tvCommissionBalance, "field 'tvCommissionBalance'", TextView.class);

        // arrowRightSSID is cast to Button but gets no listener here, so any click handling for it
        // must be set up by the activity.
        view = Utils.findRequiredView(source, R.id.arrowRightSSID, "field 'arrowRightSSID'");
        target.arrowRightSSID = Utils.castView(view, R.id.arrowRightSSID, "field 'arrowRightSSID'", Button.class);

        view = Utils.findRequiredView(source, R.id.paymentMethodView, "field 'paymentMethodView'");
        target.paymentMethodView = Utils.castView(view, R.id.paymentMethodView, "field 'paymentMethodView'", PaymentMethodView.class);
    }

    /**
     * Because of CallSuper, an override has to call this method; it may succeed only once per
     * binding instance.
     */
    @Override
    @CallSuper
    public void unbind() {
        ModelOrderDetailActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the instance counts as unbound even if a later step
        // throws.
        this.target = null;

        // Nulls each of the 39 bound fields so the activity no longer points at views from this
        // layout; any field added in the constructor needs a matching line here.
        target.productIcon = null;
        target.productName = null;
        target.productAward = null;
        target.productTip = null;
        target.orderNumber = null;
        target.phoneNum = null;
        target.mfRg = null;
        target.toolbarBackLayout = null;
        target.modelTitle = null;
        target.modelShareIv = null;
        target.modelQuestionIv = null;
        target.productPrice = null;
        target.productAwardIcon = null;
        target.orderPriceTv = null;
        target.tvTotalTitle = null;
        target.orderCouponTv = null;
        target.btuConfirm = null;
        target.connectIcon = null;
        target.selectServerLayout = null;
        target.rlCoupon = null;
        target.tvCouponNum = null;
        target.tvCouponMoney = null;
        target.layoutInputAccount = null;
        target.layoutAutoAccount = null;
        target.tvAutoAccount = null;
        target.hasSelectServer = null;
        target.frgRecord = null;
        target.rlBoxSsid = null;
        target.tvLabelBoxSsid = null;
        target.tvValueBoxSsid = null;
        target.numberLayout = null;
        target.layoutCommissionAmount = null;
        target.tvCommissionAmount = null;
        target.layoutPaymentCoupon = null;
        target.tvPaymentCouponMoney = null;
        target.layoutCommissionBalance = null;
        target.tvCommissionBalance = null;
        target.arrowRightSSID = null;
        target.paymentMethodView = null;

        // Removes each of the eight click listeners, whose anonymous classes hold the activity,
        // then drops the saved view. These are dereferenced without checks; the constructor either
        // set all eight or threw.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewConnectIcon.setOnClickListener(null);
        viewConnectIcon = null;
        viewSelectServer.setOnClickListener(null);
        viewSelectServer = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewBoxSsid.setOnClickListener(null);
        viewBoxSsid = null;
        viewCommissionAmount.setOnClickListener(null);
        viewCommissionAmount = null;
        viewPaymentCoupon.setOnClickListener(null);
        viewPaymentCoupon = null;
    }
}
