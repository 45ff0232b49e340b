/*
 * Connects the views of a VideoGoodsSubmitOrderActivity layout to the activity's fields and sends
 * clicks on five views to its handler methods. The constructor finds each view by resource id
 * under a root view and stores it in the matching activity field. For each clickable view it also
 * keeps a private View reference and attaches a debounced listener that calls the activity. unbind
 * clears the activity's fields, detaches the five listeners and drops those references, and it may
 * run only once.
 */
package com.daltavio.appMarket.ui.activity;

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
import com.daltavio.base.ui.widget.payment.PaymentMethodView;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoGoodsSubmitOrderActivity_ViewBinding implements Unbinder {
  private VideoGoodsSubmitOrderActivity target;

  private View rlCouponView;

  private View btuCommitOrderView;

  private View toolbarBackView;

  /**
   * The instalment row and the phone-choosing icon, like the back button, have no activity field.
   * These references exist only so unbind can detach their listeners.
   */
  private View rlInstalmentView;

  private View ivChoosePhoneView;

  @UiThread
  public VideoGoodsSubmitOrderActivity_ViewBinding(VideoGoodsSubmitOrderActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set. A
    // missing id then throws during construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGoodsSubmitOrderActivity_ViewBinding(final VideoGoodsSubmitOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Every required lookup throws an IllegalStateException with the quoted description if the id
    // is missing or the view is not the expected type.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivProductPic'", ImageView.class);
    target.tvProductDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvProductDes'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvProductType'", TextView.class);
    target.tvFzsPrice = Utils.findRequiredViewAsType(source, R.id.tv_fzs_price, "field 'tvFzsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'goToCoupon'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    // The debounced listener ignores a repeat click until the current one has been handled, and it
    // captures target, which unbind must later release.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToCoupon();
      }
    });
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.mfRg = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mfRg'", AutoLinearLayout.class);
    target.tvTotalPrize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tvTotalPrize'", TextView.class);
    target.tvDeratePrice = Utils.findRequiredViewAsType(source, R.id.tv_derate, "field 'tvDeratePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btuCommitOrder, "field 'btuCommitOrder' and method 'CommitOrder'");
    target.btuCommitOrder = Utils.castView(view, R.id.btuCommitOrder, "field 'btuCommitOrder'", Button.class);
    btuCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CommitOrder();
      }
    });
    target.sku_reward_icon = Utils.findRequiredViewAsType(source, R.id.sku_reward_icon, "field 'sku_reward_icon'", ImageView.class);
    target.paymentMethodView = Utils.findRequiredViewAsType(source, R.id.paymentMethodView, "field 'paymentMethodView'", PaymentMethodView.class);
    // etMobile is bound as a field only. The phone icon bound further down is what triggers
    // ivChoosePhone, and the text field itself gets no listener.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.tvSkuReward = Utils.findRequiredViewAsType(source, R.id.tvSkuReward, "field 'tvSkuReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarBack();
      }
    });
    // Listener-only views still go through findRequiredView, so the layout must contain
    // rl_instalment and ivChoosePhone even though the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_instalment, "method 'goInstalment'");
    rlInstalmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInstalment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChoosePhone, "method 'ivChoosePhone'");
    ivChoosePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivChoosePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGoodsSubmitOrderActivity target = this.target;
    // target is cleared before the View references, so a second unbind throws here instead of
    // failing on a null listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets only the fields assigned in the constructor. Listener-only views have nothing to
    // clear on the activity.
    target.toolbar_title = null;
    target.ivProductPic = null;
    target.tvProductDes = null;
    target.tvProductType = null;
    target.tvFzsPrice = null;
    target.rlCoupon = null;
    target.tvCouponNum = null;
    target.tvCouponMoney = null;
    target.mfRg = null;
    target.tvTotalPrize = null;
    target.tvDeratePrice = null;
    target.btuCommitOrder = null;
    target.sku_reward_icon = null;
    target.paymentMethodView = null;
    target.etMobile = null;
    target.tvSkuReward = null;

    // Detaching each listener drops the anonymous class that holds the activity, and then the
    // reference itself is cleared.
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    btuCommitOrderView.setOnClickListener(null);
    btuCommitOrderView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rlInstalmentView.setOnClickListener(null);
    rlInstalmentView = null;
    ivChoosePhoneView.setOnClickListener(null);
    ivChoosePhoneView = null;
  }
}
