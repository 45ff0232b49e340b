/*
 * Connects WellFareActivity's title field and back click to the layout, and unbind clears the
 * field and detaches the listener; a second unbind throws.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public class WellFareActivity_ViewBinding implements Unbinder {
  private WellFareActivity target;

  private View toolbarBackView;

  @UiThread
  public WellFareActivity_ViewBinding(WellFareActivity target) {
    // Searches ids in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WellFareActivity_ViewBinding(final WellFareActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the title id is missing from the layout.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    // Rapid repeated back clicks are filtered before toolbarBack runs.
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
    WellFareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;

    // Detaching the listener drops the view's reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
