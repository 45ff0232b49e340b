/*
 * Connects GoodsWebviewFragment's fields to views found by id in its inflated layout, and wires
 * the retry button's click to retryBtn through ButterKnife's listener, which suppresses rapid
 * repeated clicks. Every lookup is required, so a missing id or a wrong view type throws while the
 * binding is built. unbind clears the same fields and detaches the click listener; it works once,
 * and a second call throws IllegalStateException.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.NoScrollWebView;

public class GoodsWebviewFragment_ViewBinding implements Unbinder {
  private GoodsWebviewFragment target;

  /**
   * Kept so unbind can remove the click listener set on the retry button.
   */
  private View viewRetry;

  @UiThread
  public GoodsWebviewFragment_ViewBinding(final GoodsWebviewFragment target, View source) {
    this.target = target;

    View view;
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // One view serves both as the btnRetry field and as the click source, and the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryBtn();
      }
    });
    target.goodsWebView = Utils.findRequiredViewAsType(source, R.id.goodsWebView, "field 'goodsWebView'", NoScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsWebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;
    target.goodsWebView = null;

    // The listener is removed through viewRetry because target.btnRetry has already been set to
    // null.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
