/*
 * Connects the fragment's ButterKnife fields to views found under the given root and routes
 * retry-button clicks to retryBtn. The constructor must run on the UI thread with a root that
 * contains every listed id. unbind then nulls each field and detaches the click listener, and it
 * may run only once per binding.
 */
package com.daltavio.mine.ui.fragments;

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

import com.daltavio.mine.R;

public class RedeemSortDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private RedeemSortDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the fragment's field has
   * been nulled.
   */
  private View viewBtnRetry;

  @UiThread
  public RedeemSortDetailFragment_ViewBinding(final RedeemSortDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, when the id is missing or the view
    // has the wrong type. A layout change therefore fails here rather than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvRedeemMailSortGoods, "field 'recyclerView'", RecyclerView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // One lookup serves both the field and the click method, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls retryBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemSortDetailFragment target = this.target;
    // A second unbind fails here instead of quietly nulling an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
