/*
 * Connects a ProductLabelViewHolder to its label TextView: the constructor finds tv_label in the
 * item view, checks its type and stores it on the holder, and unbind clears it again.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public class GoodsLabelAdapter$ProductLabelViewHolder_ViewBinding implements Unbinder {
  private GoodsLabelAdapter.ProductLabelViewHolder target;

  @UiThread
  public GoodsLabelAdapter$ProductLabelViewHolder_ViewBinding(GoodsLabelAdapter.ProductLabelViewHolder target,
      View source) {
    this.target = target;

    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLabelAdapter.ProductLabelViewHolder target = this.target;
    // The target field is nulled right after this check, so a second unbind call throws here and
    // each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_label = null;
  }
}
