/*
 * Connects a RedeemProductDetailActivity to its layout. The constructor finds each view by id and
 * writes it into the activity's fields. It also wires the retry, back and confirm views to
 * retryBtn, toolbarBack and buyNow. unbind later nulls those fields and detaches the three
 * listeners, and it may be called only once.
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

import com.daltavio.base.ui.widget.SimpleImageBanner;
import com.daltavio.mine.R;

public class RedeemProductDetailActivity_ViewBinding implements Unbinder {
  private RedeemProductDetailActivity target;

  private View retryView;

  private View toolbarBackView;

  private View buyView;

  @UiThread
  public RedeemProductDetailActivity_ViewBinding(RedeemProductDetailActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set on the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemProductDetailActivity_ViewBinding(final RedeemProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, makes the lookup throw with the field named, so
    // each bound id has to exist in the layout.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // The same view is kept both as btnRetry and as retryView; a click calls retryBtn, which
    // reloads the product.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    // Debouncing ignores further clicks on any bound view until the main thread runs the posted
    // re-enable, so a fast double tap on retry starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
    target.redeemProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_redeemProductTitle, "field 'redeemProductTitle'", TextView.class);
    target.redeemProductTips = Utils.findRequiredViewAsType(source, R.id.tv_redeemProductTips, "field 'redeemProductTips'", TextView.class);
    target.redeemProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_redeemProductPrice, "field 'redeemProductPrice'", TextView.class);
    target.redeemCount = Utils.findRequiredViewAsType(source, R.id.tv_redeemCount, "field 'redeemCount'", TextView.class);
    target.MarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_MarketPrice, "field 'MarketPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
    // The confirm button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btuConfirm, "method 'buyNow'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemProductDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's state helpers rely on their null checks to avoid touching the
    // cleared views.
    target.toolbar_title = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;
    target.banner = null;
    target.redeemProductTitle = null;
    target.redeemProductTips = null;
    target.redeemProductPrice = null;
    target.redeemCount = null;
    target.MarketPrice = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity
    // they captured.
    retryView.setOnClickListener(null);
    retryView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
