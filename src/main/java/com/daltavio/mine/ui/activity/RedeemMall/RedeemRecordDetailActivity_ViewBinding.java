/*
 * Wires each view field of RedeemRecordDetailActivity to its layout view by id, and sends clicks
 * on the retry button and the toolbar back area to the activity's retryBtn and toolbarBack
 * methods. The constructor does every lookup at once, so a layout that lacks a listed id, or holds
 * one of the wrong class, fails there rather than at first use. The two clickable views are kept
 * in fields so that unbind can detach their listeners after clearing the target's fields. unbind
 * may run only once per binding.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class RedeemRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to refuse a second call.
   */
  private RedeemRecordDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener, because that listener captures the
   * activity.
   */
  private View viewBtnRetry;

  private View viewToolbarBack;

  @UiThread
  public RedeemRecordDetailActivity_ViewBinding(RedeemRecordDetailActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemRecordDetailActivity_ViewBinding(final RedeemRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not the stated class; the quoted
    // string names the field only for that error message.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // rlPhone, linePhone, itemLogistics and the progress and error containers are typed as plain
    // View, so no class check is made for them.
    target.rlPhone = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.itemLogistics = Utils.findRequiredView(source, R.id.item_logistics, "field 'itemLogistics'");
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.tvExpressComp = Utils.findRequiredViewAsType(source, R.id.tv_express_comp, "field 'tvExpressComp'", TextView.class);
    target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
    target.tvCheckLogistics = Utils.findRequiredViewAsType(source, R.id.tv_check_logistics, "field 'tvCheckLogistics'", TextView.class);
    target.tvConsumeNum = Utils.findRequiredViewAsType(source, R.id.tv_consume_num, "field 'tvConsumeNum'", TextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // The retry view is looked up once as a plain View and then cast for the field, so one
    // instance serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    // The debounced listener drops taps that arrive before the re-enable it posts to the main
    // thread has run, so a fast double tap calls retryBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryBtn();
      }
    });
    // The back area has no field; only its listener is bound, and the view is kept just so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    viewToolbarBack = view;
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
    // Copies the target into a local so the field can be cleared before the rest of the teardown;
    // a second call sees null and throws.
    RedeemRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null, so they are usable only
    // between binding and unbind.
    target.toolbar_title = null;
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.tvProductName = null;
    target.rlPhone = null;
    target.tvPhoneNum = null;
    target.linePhone = null;
    target.itemLogistics = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvAddressInfo = null;
    target.tvExpressComp = null;
    target.tvExpressNum = null;
    target.tvCheckLogistics = null;
    target.tvConsumeNum = null;
    target.tvExchangeTime = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    // Removing the listeners stops these views from still referencing the activity through the
    // captured target.
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
