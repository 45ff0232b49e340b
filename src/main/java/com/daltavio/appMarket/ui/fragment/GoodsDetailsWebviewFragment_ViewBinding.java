/*
 * Fills the fragment's annotated view fields from the given root view and wires the retry button
 * to retryBtn, then clears all of them on unbind. Butter Knife's findRequired helpers throw when a
 * view is missing or has the wrong type, so a layout without any of these ids fails at bind time.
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
import com.daltavio.base.ui.widget.ScrollWebView;

public class GoodsDetailsWebviewFragment_ViewBinding implements Unbinder {
  private GoodsDetailsWebviewFragment target;

  /**
   * The raw button is kept so unbind can detach its click listener.
   */
  private View btnRetryView;

  @UiThread
  public GoodsDetailsWebviewFragment_ViewBinding(final GoodsDetailsWebviewFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgressAndEmpty = view;
    view = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vProgress = view;
    view = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.vError = view;
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // Butter Knife's debouncing listener drops rapid repeated taps, so one tap calls retryBtn
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    target.goodsWebView = Utils.findRequiredViewAsType(source, R.id.goodsWebView, "field 'goodsWebView'", ScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsWebviewFragment target = this.target;
    // target is nulled first, so a second unbind call is detected and throws.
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
    target.goodsWebView = null;

    // Detaching the listener stops the button from holding a reference back to the fragment.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
