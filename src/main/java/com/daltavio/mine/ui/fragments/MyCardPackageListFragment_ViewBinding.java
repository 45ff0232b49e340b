/*
 * Binds a card package list fragment's layout views into the fragment's fields, makes the retry
 * button call the fragment's retryBtn, and undoes both in unbind. The constructor looks up each
 * view in the source view by resource id, and stores the retry button so its listener can be
 * removed later. Calling unbind a second time throws, because target is already null.
 */
package com.daltavio.mine.ui.fragments;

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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class MyCardPackageListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private MyCardPackageListFragment target;

  /**
   * Kept only so unbind can detach the click listener it sets on the retry button.
   */
  private View retryView;

  @UiThread
  public MyCardPackageListFragment_ViewBinding(final MyCardPackageListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text is used only in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frg_RecyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.layout_noData = Utils.findRequiredViewAsType(source, R.id.layout_noData, "field 'layout_noData'", AutoLinearLayout.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // One view serves as both the btnRetry field and the click target, so it is looked up once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap runs retryBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retryBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardPackageListFragment target = this.target;
    // The fragment is copied to a local first so this.target can be cleared before its fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_describe = null;
    target.layout_noData = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps the fragment alive.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
