/*
 * Connects a NewGoodsDetailsWebviewFragment to its inflated layout. The constructor fills the
 * fragment's status views, retry button and web view from source by resource ID, and routes
 * debounced retry-button clicks to retryBtn. unbind nulls those fields, detaches the retry
 * listener, and throws IllegalStateException if it is called a second time.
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

public class NewGoodsDetailsWebviewFragment_ViewBinding implements Unbinder {
  private NewGoodsDetailsWebviewFragment target;

  private View retryBtnView;

  @UiThread
  public NewGoodsDetailsWebviewFragment_ViewBinding(final NewGoodsDetailsWebviewFragment target,
      View source) {
    this.target = target;

    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    View view;
    // A single lookup feeds both the btnRetry field and the click binding; retryBtnView keeps the
    // view so unbind can remove the listener after btnRetry is nulled.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    // goodsWebView must be a ScrollWebView in the layout, or this lookup throws
    // IllegalStateException; the fragment's onDestroyView destroys it before unbind nulls this
    // field.
    target.goodsWebView = Utils.findRequiredViewAsType(source, R.id.goodsWebView, "field 'goodsWebView'", ScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsDetailsWebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind throw at the check above.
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

    // The listener captures target, so removing it stops the button from keeping the fragment
    // reachable.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
  }
}
