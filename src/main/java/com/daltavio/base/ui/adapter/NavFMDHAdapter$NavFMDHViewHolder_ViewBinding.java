/*
 * Connects the two scrolling text views and the background layout of NavFMDHAdapter's holder to
 * views in the inflated item, and disconnects them on unbind. Each lookup by id throws if the view
 * is missing or of another type. unbind sets the fields and the stored target to null, so a second
 * call throws IllegalStateException.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class NavFMDHAdapter$NavFMDHViewHolder_ViewBinding implements Unbinder {
  private NavFMDHAdapter.NavFMDHViewHolder target;

  @UiThread
  public NavFMDHAdapter$NavFMDHViewHolder_ViewBinding(NavFMDHAdapter.NavFMDHViewHolder target,
      View source) {
    this.target = target;

    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", AutoScrollTextView.class);
    target.tv_ad_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_subtitle, "field 'tv_ad_subtitle'", AutoScrollTextView.class);
    // This is the layout whose background receives the picture that NavFMDHAdapter loads.
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavFMDHAdapter.NavFMDHViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.tv_ad_subtitle = null;
    target.layout_bg = null;
  }
}
