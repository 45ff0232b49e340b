/*
 * Connects a ModelVirtualFragment to its inflated layout and later disconnects it. The constructor
 * looks up each view by resource ID inside source and stores it in the matching fragment field.
 * For six views it also installs a debouncing click listener that forwards to a fragment handler
 * method. Those six views are kept in this object's own fields, so unbind can detach their
 * listeners after it has nulled the fragment's fields. The constructor must run on the UI thread
 * before any of those fragment fields are read, and unbind may run only once per binding.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AmountView;
import com.daltavio.base.ui.widget.AutoImage;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ModelVirtualFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind clears it and uses null to detect a second call.
   */
  private ModelVirtualFragment target;

  /**
   * Each of these View fields keeps a view that received a click listener, so unbind can remove
   * that listener later, including for coupon_right, which has no fragment field.
   */
  private View retryBtnView;

  private View couponLayoutView;

  private View couponListView;

  private View rewardTipIconView;

  private View btuRewardShareView;

  private View couponRightView;

  @UiThread
  public ModelVirtualFragment_ViewBinding(final ModelVirtualFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is missing from source or the view is of
    // another class; the quoted text names the field in that error message.
    target.modelDetailRecycleview = Utils.findRequiredViewAsType(source, R.id.model_detail_recycle, "field 'modelDetailRecycleview'", RecyclerView.class);
    target.productInfo = Utils.findRequiredViewAsType(source, R.id.product_info, "field 'productInfo'", TextView.class);
    target.productPriceLayout = Utils.findRequiredViewAsType(source, R.id.product_price_layout, "field 'productPriceLayout'", AutoLinearLayout.class);
    target.product_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_product_PurchasePrice, "field 'product_PurchasePrice'", TextView.class);
    target.tv_goods_PriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_goods_PriceDecimal, "field 'tv_goods_PriceDecimal'", TextView.class);
    target.layout_reward = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'layout_reward'", AutoLinearLayout.class);
    target.tv_product_reward = Utils.findRequiredViewAsType(source, R.id.tv_product_reward, "field 'tv_product_reward'", TextView.class);
    target.iv_reward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'iv_reward'", AutoImage.class);
    target.productContent = Utils.findRequiredViewAsType(source, R.id.product_content, "field 'productContent'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", AmountView.class);
    target.payTypeContent = Utils.findRequiredViewAsType(source, R.id.pay_type_content, "field 'payTypeContent'", RecyclerView.class);
    // These three are bound as plain View, so any view class in the layout is accepted for them.
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    View view;
    // One lookup serves both the btnRetry field and the retryBtn click handler; castView then
    // checks that the same view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryBtnView = view;
    // DebouncingOnClickListener drops a debounced click that arrives before the main thread has
    // handled the previous one, so a quick double tap calls retryBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onCouponViewClicked'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", AutoRelativeLayout.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_list, "field 'couponList' and method 'onCouponListViewClicked'");
    target.couponList = Utils.castView(view, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    couponListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponListViewClicked();
      }
    });
    target.webviewFragment = Utils.findRequiredViewAsType(source, R.id.webview_fragment, "field 'webviewFragment'", FrameLayout.class);
    target.rewardSum = Utils.findRequiredViewAsType(source, R.id.reward_sum, "field 'rewardSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reward_tip_icon, "field 'rewardTipIcon' and method 'onRewardViewClicked'");
    target.rewardTipIcon = Utils.castView(view, R.id.reward_tip_icon, "field 'rewardTipIcon'", AutoImage.class);
    rewardTipIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewardViewClicked();
      }
    });
    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.reward_layout, "field 'rewardLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btuRewardShare, "field 'btuRewardShare' and method 'onbtuRewardShareClicked'");
    target.btuRewardShare = Utils.castView(view, R.id.btuRewardShare, "field 'btuRewardShare'", Button.class);
    btuRewardShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtuRewardShareClicked();
      }
    });
    // coupon_right is bound only for its click handler; no fragment field receives it, so
    // couponRightView is the only reference held here.
    view = Utils.findRequiredView(source, R.id.coupon_right, "method 'onCouponRightClicked'");
    couponRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponRightClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a repeated unbind call fail fast with
    // IllegalStateException instead of clearing the fields twice.
    ModelVirtualFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding the old view hierarchy after its
    // view is gone; fragment code that reads these fields after unbind sees null.
    target.modelDetailRecycleview = null;
    target.productInfo = null;
    target.productPriceLayout = null;
    target.product_PurchasePrice = null;
    target.tv_goods_PriceDecimal = null;
    target.layout_reward = null;
    target.tv_product_reward = null;
    target.iv_reward = null;
    target.productContent = null;
    target.orderNumber = null;
    target.payTypeContent = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;
    target.couponLayout = null;
    target.couponList = null;
    target.webviewFragment = null;
    target.rewardSum = null;
    target.rewardTipIcon = null;
    target.rewardLayout = null;
    target.btuRewardShare = null;

    // The click listeners capture target, so removing them drops the views' references back to the
    // fragment; all six listener fields are non-null here because the constructor set every one.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    couponListView.setOnClickListener(null);
    couponListView = null;
    rewardTipIconView.setOnClickListener(null);
    rewardTipIconView = null;
    btuRewardShareView.setOnClickListener(null);
    btuRewardShareView = null;
    couponRightView.setOnClickListener(null);
    couponRightView = null;
  }
}
