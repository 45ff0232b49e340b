/*
 * Connects the views of a SubmitOrderActivity layout to the activity's fields and sends clicks on
 * eight of those views to its handler methods. The constructor finds each view by resource id
 * under a root view and stores it in the matching activity field. For each clickable view it also
 * keeps a private View reference and attaches a debounced listener that calls the activity. unbind
 * reverses this by clearing the activity's view fields, detaching every listener and dropping the
 * kept references. Construction must happen on the UI thread after the layout is in place, and
 * unbind may run only once per instance.
 */
package com.daltavio.appMarket.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private SubmitOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view. The same holds for the other
   * private View fields below.
   */
  private View rlHaveAddressView;

  private View rlNoAddressView;

  private View rlCouponView;

  private View rlInvoiceView;

  private View btuCommitOrderView;

  private View layoutCommissionAmountView;

  private View layoutPaymentCouponView;

  /**
   * The back button area has no matching field on the activity, so this reference is the only
   * handle unbind has for detaching its listener.
   */
  private View toolbarBackView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole window.
    // The activity's content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException carrying the quoted description if the
    // id is absent under source or the view has the wrong type. A layout missing any of these ids
    // therefore fails at bind time instead of leaving a null field to fail later.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    // Clickable views are fetched as a plain View first and then cast for the field. This way the
    // same untyped reference can be stored for unbind and also receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_have_address, "field 'rlHaveAddress' and method 'goToAddress2'");
    target.rlHaveAddress = Utils.castView(view, R.id.rl_have_address, "field 'rlHaveAddress'", RelativeLayout.class);
    rlHaveAddressView = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // quick double tap calls goToAddress2 once. The anonymous class holds the final target, which
    // is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAddress2();
      }
    });
    // The row without an address calls goToAddress, while the row with an address calls
    // goToAddress2.
    view = Utils.findRequiredView(source, R.id.rl_no_address, "field 'rlNoAddress' and method 'goToAddress'");
    target.rlNoAddress = Utils.castView(view, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
    rlNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAddress();
      }
    });
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_have_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_have_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_have_address_info, "field 'tvAddressInfo'", TextView.class);
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivProductPic'", ImageView.class);
    target.tvProductDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvProductDes'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvProductType'", TextView.class);
    target.tvFzsPrice = Utils.findRequiredViewAsType(source, R.id.tv_fzs_price, "field 'tvFzsPrice'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'goToCoupon'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToCoupon();
      }
    });
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'goInvoice'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    rlInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvoice();
      }
    });
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.mfRg = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mfRg'", AutoLinearLayout.class);
    target.paymentMethodView = Utils.findRequiredViewAsType(source, R.id.paymentMethodView, "field 'paymentMethodView'", PaymentMethodView.class);
    target.tvTotalPrize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tvTotalPrize'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
    target.tvDeratePrice = Utils.findRequiredViewAsType(source, R.id.tv_derate, "field 'tvDeratePrice'", TextView.class);
    // Debouncing keeps a fast double tap on this button from calling CommitOrder twice in a row.
    view = Utils.findRequiredView(source, R.id.btuCommitOrder, "field 'btuCommitOrder' and method 'CommitOrder'");
    target.btuCommitOrder = Utils.castView(view, R.id.btuCommitOrder, "field 'btuCommitOrder'", Button.class);
    btuCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CommitOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCommissionAmount, "field 'layoutCommissionAmount' and method 'onLayoutCommissionAmountClick'");
    target.layoutCommissionAmount = Utils.castView(view, R.id.layoutCommissionAmount, "field 'layoutCommissionAmount'", AutoRelativeLayout.class);
    layoutCommissionAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutCommissionAmountClick();
      }
    });
    target.tvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tvCommissionAmount, "field 'tvCommissionAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPaymentCoupon, "field 'layoutPaymentCoupon' and method 'goToPaymentCoupon'");
    target.layoutPaymentCoupon = Utils.castView(view, R.id.layoutPaymentCoupon, "field 'layoutPaymentCoupon'", AutoRelativeLayout.class);
    layoutPaymentCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPaymentCoupon();
      }
    });
    target.tvPaymentCouponMoney = Utils.findRequiredViewAsType(source, R.id.tvPaymentCouponMoney, "field 'tvPaymentCouponMoney'", TextView.class);
    // The commission balance row and its text are bound as fields only, with no click handler, so
    // unbind only nulls them.
    target.layoutCommissionBalance = Utils.findRequiredViewAsType(source, R.id.layoutCommissionBalance, "field 'layoutCommissionBalance'", AutoRelativeLayout.class);
    target.tvCommissionBalance = Utils.findRequiredViewAsType(source, R.id.tvCommissionBalance, "field 'tvCommissionBalance'", TextView.class);
    // Only a listener is attached here; the activity gets no field for this view, but the id is
    // still required to exist.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second call finds target null and throws here. The View references below were already
    // cleared, so continuing would dereference null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its hold on the views even if the activity object
    // itself stays reachable.
    target.toolbar_title = null;
    target.rlHaveAddress = null;
    target.rlNoAddress = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.ivProductPic = null;
    target.tvProductDes = null;
    target.tvProductType = null;
    target.tvFzsPrice = null;
    target.amountView = null;
    target.rlCoupon = null;
    target.tvCouponNum = null;
    target.tvCouponMoney = null;
    target.rlInvoice = null;
    target.tvInvoice = null;
    target.mfRg = null;
    target.paymentMethodView = null;
    target.tvTotalPrize = null;
    target.tvTotalTitle = null;
    target.tvDeratePrice = null;
    target.btuCommitOrder = null;
    target.layoutCommissionAmount = null;
    target.tvCommissionAmount = null;
    target.layoutPaymentCoupon = null;
    target.tvPaymentCouponMoney = null;
    target.layoutCommissionBalance = null;
    target.tvCommissionBalance = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener. The field is then dropped so this binding holds no views.
    rlHaveAddressView.setOnClickListener(null);
    rlHaveAddressView = null;
    rlNoAddressView.setOnClickListener(null);
    rlNoAddressView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rlInvoiceView.setOnClickListener(null);
    rlInvoiceView = null;
    btuCommitOrderView.setOnClickListener(null);
    btuCommitOrderView = null;
    layoutCommissionAmountView.setOnClickListener(null);
    layoutCommissionAmountView = null;
    layoutPaymentCouponView.setOnClickListener(null);
    layoutPaymentCouponView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
