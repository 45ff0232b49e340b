/*
 * Binds the tab strip, pager and toolbar title of PopularizeListActivity by resource id with
 * optional lookups, so any of the three fields can be null if the layout lacks that id. unbind
 * nulls them and throws if called twice.
 */
package com.daltavio.appMarket.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daltavio.appMarket.R;

public final class PopularizeListActivity_ViewBinding implements Unbinder {
  private PopularizeListActivity target;

  @UiThread
  public PopularizeListActivity_ViewBinding(PopularizeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularizeListActivity_ViewBinding(PopularizeListActivity target, View source) {
    this.target = target;

    // The tab layout and the pager are found independently; nothing here links the tabs to the
    // pager.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolBarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title_tv, "field 'toolBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularizeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolBarTitle = null;
  }
}
