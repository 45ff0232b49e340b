/*
 * Binds DailyTasksActivity's view fields and click handlers to views looked up in a source view,
 * and undoes this in unbind. The one-argument constructor uses the activity window's decor view as
 * that source. Each required lookup throws if the view is missing or has the wrong type, and the
 * quoted description names the field or method involved. Clicks on the retry button, the toolbar
 * back area and the bottom layout go through debouncing listeners to retryBtn, toolbarBack and
 * gotoActivityHall.
 */
package com.daltavio.mine.ui.activity;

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

public class DailyTasksActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call detects this and throws.
   */
  private DailyTasksActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View retryView;

  private View toolbarBackView;

  private View bottomLayoutView;

  @UiThread
  public DailyTasksActivity_ViewBinding(DailyTasksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyTasksActivity_ViewBinding(final DailyTasksActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // The retry button is looked up once and serves as both the btnRetry field and the click
    // target for retryBtn.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
    // Tapping the bottom layout opens the activity hall via gotoActivityHall.
    view = Utils.findRequiredView(source, R.id.layout_bottom, "method 'gotoActivityHall'");
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoActivityHall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTasksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared, which is why the activity's view methods null-check before use.
    target.toolbar_title = null;
    target.recyclerView = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    // Listeners are removed so the views stop calling into the unbound activity.
    retryView.setOnClickListener(null);
    retryView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
