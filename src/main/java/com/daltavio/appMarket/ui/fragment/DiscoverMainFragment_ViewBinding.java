/*
 * Finds each of the fragment's views by id, stores it in the matching field, and wires the retry
 * button to retryBtn; unbind undoes both. Each lookup is required and throws if its id is missing
 * from the inflated layout, so the constructor needs the fragment's full view. unbind clears the
 * fields and the click listener and may succeed only once.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public class DiscoverMainFragment_ViewBinding implements Unbinder {
  private DiscoverMainFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own button field has been
   * cleared.
   */
  private View retryButtonView;

  @UiThread
  public DiscoverMainFragment_ViewBinding(final DiscoverMainFragment target, View source) {
    this.target = target;

    View view;
    target.rvDiscover = Utils.findRequiredViewAsType(source, R.id.rvDiscover, "field 'rvDiscover'", RecyclerView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMainFragment target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiscover = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    // Removing the listener ends the button's reference to this binding and, through it, to the
    // fragment.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
