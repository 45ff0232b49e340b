/*
 * Connects a GoodsShareAdapter.MyViewHolder to the icon and name views of a share cell: the
 * constructor finds both in the item view with their expected types, and unbind clears them.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoImage;

public class GoodsShareAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsShareAdapter.MyViewHolder target;

  @UiThread
  public GoodsShareAdapter$MyViewHolder_ViewBinding(GoodsShareAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", AutoImage.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareAdapter.MyViewHolder target = this.target;
    // Because target is nulled right after this check, calling unbind a second time fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
  }
}
