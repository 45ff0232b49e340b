/*
 * Connects RedeemDetailActivity's annotated fields to views in its layout and wires the retry and
 * back clicks to retryBtn and toolbarBack. The constructor looks up each id in the source view,
 * assigns the typed view straight into the activity's fields, and keeps the two clicked views.
 * unbind can then detach their listeners. unbind clears every field it assigned and can run only
 * once per binding.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RedeemDetailActivity_ViewBinding implements Unbinder {
  private RedeemDetailActivity target;

  private View backView;

  private View retryView;

  @UiThread
  public RedeemDetailActivity_ViewBinding(RedeemDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemDetailActivity_ViewBinding(RedeemDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another class, so a layout
    // that drops or changes one of these views fails at bind time.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // The retry button is looked up once and serves both as the btnRetry field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    // DebouncingOnClickListener ignores repeated taps until its debounce resets, so a quick double
    // tap calls retryBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    backView = view;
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
    RedeemDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    // Removing the listeners drops the views' references back to the activity through target.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
