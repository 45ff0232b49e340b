/*
 * Binds the annotated view fields and click handlers of WelFareFragment to a layout and clears
 * them again on unbind. The constructor looks up each required view by id, failing when a view is
 * missing or of the wrong type, and routes clicks on the search bar and QR icon through debouncing
 * listeners to Search and QR. It keeps those two views so that unbind can remove their listeners.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class WelFareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  private WelFareFragment target;

  private View rlLifeSearchView;

  private View ivLifeQRIconView;

  @UiThread
  public WelFareFragment_ViewBinding(final WelFareFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlLifeSearch, "field 'rlLifeSearch' and method 'Search'");
    target.rlLifeSearch = Utils.castView(view, R.id.rlLifeSearch, "field 'rlLifeSearch'", AutoLinearLayout.class);
    rlLifeSearchView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap does
    // not run Search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLifeQRIcon, "field 'ivLifeQRIcon' and method 'QR'");
    target.ivLifeQRIcon = Utils.castView(view, R.id.ivLifeQRIcon, "field 'ivLifeQRIcon'", ImageView.class);
    ivLifeQRIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QR();
      }
    });
    target.tvLifeSearchKey = Utils.findRequiredViewAsType(source, R.id.tvLifeSearchKey, "field 'tvLifeSearchKey'", AutoScrollTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelFareFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rlLifeSearch = null;
    target.ivLifeQRIcon = null;
    target.tvLifeSearchKey = null;

    // Removing the listeners stops these views from referencing the fragment after unbinding.
    rlLifeSearchView.setOnClickListener(null);
    rlLifeSearchView = null;
    ivLifeQRIconView.setOnClickListener(null);
    ivLifeQRIconView = null;
  }
}
