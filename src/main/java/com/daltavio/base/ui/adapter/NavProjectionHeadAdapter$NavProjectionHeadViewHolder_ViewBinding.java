/*
 * Connects the picture and video entry layouts of NavProjectionHeadAdapter's holder to views in
 * the inflated item, and disconnects them on unbind. A lookup throws if either id is missing or
 * its view is not an AutoLinearLayout.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.zhy.autolayout.AutoLinearLayout;

public class NavProjectionHeadAdapter$NavProjectionHeadViewHolder_ViewBinding implements Unbinder {
  private NavProjectionHeadAdapter.NavProjectionHeadViewHolder target;

  @UiThread
  public NavProjectionHeadAdapter$NavProjectionHeadViewHolder_ViewBinding(
      NavProjectionHeadAdapter.NavProjectionHeadViewHolder target, View source) {
    this.target = target;

    target.layout_projection_picture = Utils.findRequiredViewAsType(source, R.id.layout_projection_picture, "field 'layout_projection_picture'", AutoLinearLayout.class);
    target.layout_projection_video = Utils.findRequiredViewAsType(source, R.id.layout_projection_video, "field 'layout_projection_video'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavProjectionHeadAdapter.NavProjectionHeadViewHolder target = this.target;
    // The first unbind sets target to null, so this check rejects a repeated call with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_projection_picture = null;
    target.layout_projection_video = null;
  }
}
