/*
 * Connects MyCardPackageActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each id under the root view and stores it in the matching activity field; a
 * missing id fails through the findRequired helpers. The operation layout and the back layout get
 * click listeners that call addOperaBtn and toolbarBack. unbind clears the fields and both
 * listeners, and it may run only once per binding.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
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

public class MyCardPackageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private MyCardPackageActivity target;

  private View operaLayoutView;

  private View backLayoutView;

  @UiThread
  public MyCardPackageActivity_ViewBinding(MyCardPackageActivity target) {
    // Searches from the window's decor view, so every bound id must be present in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardPackageActivity_ViewBinding(final MyCardPackageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // toolbar_opera_layout is both an injected field and a click target. The same view is kept in
    // operaLayoutView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_opera_layout, "field 'toolbar_opera_layout' and method 'addOperaBtn'");
    target.toolbar_opera_layout = view;
    operaLayoutView = view;
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap opens the activation screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOperaBtn();
      }
    });
    target.iv_opera = Utils.findRequiredViewAsType(source, R.id.iv_opera, "field 'iv_opera'", ImageView.class);
    // The back layout has a click handler but no field, so its view is stored only in
    // backLayoutView.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    backLayoutView = view;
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
    MyCardPackageActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar_opera_layout = null;
    target.iv_opera = null;

    // Listeners are removed before the references are dropped, so a click after unbind can no
    // longer reach the activity.
    operaLayoutView.setOnClickListener(null);
    operaLayoutView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
