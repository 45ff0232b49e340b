/*
 * Butter Knife style view binding for RepayDialogFragmentNew. The constructor looks up each view
 * in source by resource id and assigns it to the matching field on the target. It also wires the
 * retry button's click to target.retryBtn(). unbind() reverses this by nulling every bound field
 * and detaching that click listener. It must be called at most once per binding.
 */
package com.daltavio.base.ui.fragement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RepayDialogFragmentNew_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null means the bindings have already been cleared.
   */
  private RepayDialogFragmentNew target;

  /**
   * Kept so unbind() can remove the click listener from the exact view it was set on.
   */
  private View viewBtnRetry;

  /**
   * Each findRequiredView call fails with an exception naming the field when the id is absent from
   * source, so the layout must contain every id listed here.
   */
  @UiThread
  public RepayDialogFragmentNew_ViewBinding(final RepayDialogFragmentNew target, View source) {
    this.target = target;

    View view;
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // The retry button is looked up once as a plain View, then cast for the field, so the field
    // and the click listener share the same instance.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one rapid double
    // tap calls retryBtn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryBtn();
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // These three are bound as plain View with no type check, unlike the typed lookups around
    // them.
    target.rlWxpay = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay'");
    target.rlAlipay = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay'");
    target.payLine = Utils.findRequiredView(source, R.id.pay_line, "field 'payLine'");
    target.rbWxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.btnRepayOrder = Utils.findRequiredViewAsType(source, R.id.btn_repay, "field 'btnRepayOrder'", Button.class);
    target.rbCmbpay = Utils.findRequiredViewAsType(source, R.id.rb_cmbpay, "field 'rbCmbpay'", RadioButton.class);
    // The view with this id must be an AutoRelativeLayout, or the typed lookup fails.
    target.rlCmbpay = Utils.findRequiredViewAsType(source, R.id.rl_cmbpay, "field 'rlCmbpay'", AutoRelativeLayout.class);
    target.tvCMBPayDescribe = Utils.findRequiredViewAsType(source, R.id.tvCMBPayDescribe, "field 'tvCMBPayDescribe'", TextView.class);
    target.rlAbcPay = Utils.findRequiredViewAsType(source, R.id.rl_abcPay, "field 'rlAbcPay'", AutoRelativeLayout.class);
    target.rbAbcPay = Utils.findRequiredViewAsType(source, R.id.rb_abcPay, "field 'rbAbcPay'", RadioButton.class);
    target.tvABCPayDescribe = Utils.findRequiredViewAsType(source, R.id.tvABCPayDescribe, "field 'tvABCPayDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so its fields can still be cleared after this.target is
    // set to null.
    RepayDialogFragmentNew target = this.target;
    // A second unbind() call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;
    target.tvTotalPrice = null;
    target.rlWxpay = null;
    target.rlAlipay = null;
    target.payLine = null;
    target.rbWxpay = null;
    target.rbAlipay = null;
    target.btnRepayOrder = null;
    target.rbCmbpay = null;
    target.rlCmbpay = null;
    target.tvCMBPayDescribe = null;
    target.rlAbcPay = null;
    target.rbAbcPay = null;
    target.tvABCPayDescribe = null;

    // The anonymous listener captures target, so detaching it drops the view's path back to the
    // fragment.
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
