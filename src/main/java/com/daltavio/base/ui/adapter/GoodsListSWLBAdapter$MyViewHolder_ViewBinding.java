/*
 * Looks up the four widgets of GoodsListSWLBAdapter.MyViewHolder in an inflated row and nulls them
 * in unbind. The holder's ButterKnife.bind call drives the lookup, and a binding can be cleared
 * only once.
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

public class GoodsListSWLBAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsListSWLBAdapter.MyViewHolder target;

  @UiThread
  public GoodsListSWLBAdapter$MyViewHolder_ViewBinding(GoodsListSWLBAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw. The row layout needs all
    // four ids, and the title here is a plain TextView.
    target.goods_icon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'goods_icon'", AutoImage.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goods_title'", TextView.class);
    target.goods_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_PurchasePrice, "field 'goods_PurchasePrice'", TextView.class);
    target.goods_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_OriginalPrice, "field 'goods_OriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListSWLBAdapter.MyViewHolder target = this.target;
    // Calling unbind again after it has cleared the target throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_icon = null;
    target.goods_title = null;
    target.goods_PurchasePrice = null;
    target.goods_OriginalPrice = null;
  }
}
