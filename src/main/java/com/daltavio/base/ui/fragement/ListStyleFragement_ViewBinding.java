/*
 * Connects ListStyleFragement's annotated view fields to views in its inflated layout and routes
 * clicks on the retry button to retryBtn. unbind undoes both. The constructor needs the layout to
 * exist already, and each binding can be unbound only once.
 */
package com.daltavio.base.ui.fragement;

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

import com.daltavio.base.R;

public class ListStyleFragement_ViewBinding implements Unbinder {
  private ListStyleFragement target;

  private View viewBtnRetry;

  @UiThread
  public ListStyleFragement_ViewBinding(final ListStyleFragement target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when an ID is absent from source, and the
    // AsType form also fails when the view has another class. Layout IDs and field types must
    // therefore stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frg_RecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    // The button is also kept here so unbind can detach its listener after the target's fields are
    // cleared.
    viewBtnRetry = view;
    // DebouncingOnClickListener drops clicks that follow right after one already being handled, so
    // a quick double tap calls retryBtn once.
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
    ListStyleFragement target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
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

    // Removing the listener stops a late click from calling retryBtn on a fragment whose views are
    // gone.
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
