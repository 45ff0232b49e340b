/*
 * Connects a ProductLabelViewHolder's tv_label field to the TextView with id tv_label in the
 * holder's item view, and clears it again in unbind. unbind works once: a second call finds target
 * already null and throws.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public class ProductLabelAdapter$ProductLabelViewHolder_ViewBinding implements Unbinder {
  private ProductLabelAdapter.ProductLabelViewHolder target;

  @UiThread
  public ProductLabelAdapter$ProductLabelViewHolder_ViewBinding(
      ProductLabelAdapter.ProductLabelViewHolder target, View source) {
    this.target = target;

    // Fails as soon as the holder is built if the id is missing or the view is not a TextView, and
    // the message names the field.
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductLabelAdapter.ProductLabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the check above reject any repeated call.
    this.target = null;

    target.tv_label = null;
  }
}
