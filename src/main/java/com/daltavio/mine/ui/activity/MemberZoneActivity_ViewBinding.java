/*
 * Connects MemberZoneActivity's fields to views in its layout. It wires the retry button and the
 * toolbar back area to retryBtn and toolbarBack through debounced click listeners. Those two
 * clickable views are kept here so that unbind, which may run only once, can remove their
 * listeners after nulling the activity's view fields.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daltavio.mine.R;

public class MemberZoneActivity_ViewBinding implements Unbinder {
  private MemberZoneActivity target;

  private View retryView;
  private View toolbarBackView;

  @UiThread
  public MemberZoneActivity_ViewBinding(MemberZoneActivity target) {
    // Lookups run against the decor view, so the activity's content view must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberZoneActivity_ViewBinding(final MemberZoneActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    // These three are bound as plain View, so a view of any class with those ids is accepted.
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // The retry button is found once and serves both as the btnRetry field and as the click target
    // for retryBtn.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    // The back area has no field in the activity; toolbarBackView is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberZoneActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar_title = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    // Clearing the listeners drops each view's reference to the activity through its anonymous
    // listener.
    retryView.setOnClickListener(null);
    retryView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
