/*
 * Binds CommonProblemActivity's fields to views found under a root view and wires the retry and
 * back clicks to its methods, in the Butter Knife Unbinder pattern. unbind later clears those
 * fields and listeners, and it may run only once for each binding.
 */
package com.daltavio.appMarket.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public class CommonProblemActivity_ViewBinding implements Unbinder {
  private CommonProblemActivity target;

  private View viewRetry;

  private View viewToolbarBack;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    // The window's decor view is used as the root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(final CommonProblemActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent or of the wrong type. The quoted description
    // names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitle'", TextView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.ivProgressWarning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'ivProgressWarning'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvExtraTips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tvExtraTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    // The clickable views are kept so that unbind can remove their listeners.
    viewRetry = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap runs retryBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryBtn();
      }
    });
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'mExpandableListView'", ExpandableListView.class);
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
    CommonProblemActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.ivProgressWarning = null;
    target.tvEmpty = null;
    target.tvExtraTips = null;
    target.btnRetry = null;
    target.mExpandableListView = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
