/*
 * Connects PrivilegeDetailsActivity to its layout. The constructor finds the tab strip, pager and
 * title view in a source view and stores them in the activity's fields. It also routes clicks on
 * the back area to toolbarBack. unbind undoes all of this and may run only once per binding.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daltavio.mine.R;

public class PrivilegeDetailsActivity_ViewBinding implements Unbinder {
  private PrivilegeDetailsActivity target;

  private View toolbarBackView;

  @UiThread
  public PrivilegeDetailsActivity_ViewBinding(PrivilegeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivilegeDetailsActivity_ViewBinding(final PrivilegeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap calls toolbarBack once.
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
    PrivilegeDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar_title = null;

    // The view is kept in a field only so the listener set above can be detached here.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
