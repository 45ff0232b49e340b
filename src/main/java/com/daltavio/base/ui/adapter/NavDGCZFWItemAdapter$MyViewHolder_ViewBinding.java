/*
 * Connects the five view fields of the item holder in NavDGCZFWItemAdapter to views in an inflated
 * item layout, and disconnects them again on unbind. The constructor looks up each view by its
 * resource id and casts it to the field's type. unbind sets every field and the stored target to
 * null, so the holder no longer refers to the item's views.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoImage;

public class NavDGCZFWItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NavDGCZFWItemAdapter.MyViewHolder target;

  @UiThread
  public NavDGCZFWItemAdapter$MyViewHolder_ViewBinding(NavDGCZFWItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type, and the message names the field.
    target.goods_icon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'goods_icon'", AutoImage.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goods_title'", TextView.class);
    target.goods_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_subTitle, "field 'goods_subTitle'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.tv_discountDescription = Utils.findRequiredViewAsType(source, R.id.tv_discountDescription, "field 'tv_discountDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavDGCZFWItemAdapter.MyViewHolder target = this.target;
    // The first unbind sets target to null, so this check makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_icon = null;
    target.goods_title = null;
    target.goods_subTitle = null;
    target.discount = null;
    target.tv_discountDescription = null;
  }
}
