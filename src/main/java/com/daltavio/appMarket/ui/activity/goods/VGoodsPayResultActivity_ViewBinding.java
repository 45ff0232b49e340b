/*
 * Wires the activity's views and its toolbar back click. The constructors look up each bound view
 * by ID in the given root, by default the window's decor view, and assign it into the activity's
 * fields, and unbind reverses that. The binding keeps the target and the back layout so unbind can
 * clear the fields and detach the listener; unbind may run only once.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.zhy.autolayout.AutoLinearLayout;

public class VGoodsPayResultActivity_ViewBinding implements Unbinder {
  private VGoodsPayResultActivity target;
  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View toolbarBackLayout;

  @UiThread
  public VGoodsPayResultActivity_ViewBinding(VGoodsPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VGoodsPayResultActivity_ViewBinding(final VGoodsPayResultActivity target,
      View source) {
    this.target = target;
    // Each lookup throws an exception naming the quoted field if the ID is absent or the view has
    // another type, so the layout must contain every one of these views.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.ad_slider = Utils.findRequiredViewAsType(source, R.id.ad_slider, "field 'ad_slider'", CommonBanner.class);
    target.iv_pay_result = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'iv_pay_result'", AutoImage.class);
    target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
    target.tv_pay_productName = Utils.findRequiredViewAsType(source, R.id.tv_pay_productName, "field 'tv_pay_productName'", TextView.class);
    target.tv_pay_Price = Utils.findRequiredViewAsType(source, R.id.tv_pay_Price, "field 'tv_pay_Price'", TextView.class);
    target.tv_pay_marketPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_marketPrice, "field 'tv_pay_marketPrice'", TextView.class);
    target.tv_pay_sellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_sellingPrice, "field 'tv_pay_sellingPrice'", TextView.class);
    target.tv_pay_discountFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_discountFee, "field 'tv_pay_discountFee'", TextView.class);
    target.layout_detail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layout_detail'", AutoLinearLayout.class);
    target.resultVIPly = Utils.findRequiredViewAsType(source, R.id.resultVIPly, "field 'resultVIPly'", AutoLinearLayout.class);
    target.tvResultVIP = Utils.findRequiredViewAsType(source, R.id.tvResultVIP, "field 'tvResultVIP'", TextView.class);
    target.tv_pay_Price_1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_Price_1, "field 'tv_pay_Price_1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackLayout = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap calls toolbarBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VGoodsPayResultActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice; target is nulled first so any
    // later call detects it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.ad_slider = null;
    target.iv_pay_result = null;
    target.tv_pay_result = null;
    target.tv_pay_productName = null;
    target.tv_pay_Price = null;
    target.tv_pay_marketPrice = null;
    target.tv_pay_sellingPrice = null;
    target.tv_pay_discountFee = null;
    target.layout_detail = null;
    target.resultVIPly = null;
    target.tvResultVIP = null;
    target.tv_pay_Price_1 = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // finished activity reachable.
    toolbarBackLayout.setOnClickListener(null);
    toolbarBackLayout = null;

  }
}
