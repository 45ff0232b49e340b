/*
 * Binds the five views of a GoodsListAdapter row holder. The constructor looks each one up by id
 * and stores it in the holder's field, and unbind clears those fields and the holder reference;
 * ButterKnife.bind in the holder's constructor creates this binder once per inflated row.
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

public class GoodsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.MyViewHolder target;

  @UiThread
  public GoodsListAdapter$MyViewHolder_ViewBinding(GoodsListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row or its view is not an
    // AutoImage; the quoted field name goes into that error message.
    target.goods_icon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'goods_icon'", AutoImage.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goods_title'", TextView.class);
    target.goods_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_PurchasePrice, "field 'goods_PurchasePrice'", TextView.class);
    target.goods_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_OriginalPrice, "field 'goods_OriginalPrice'", TextView.class);
    target.tvSalesTag = Utils.findRequiredViewAsType(source, R.id.tv_sales_tag, "field 'tvSalesTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above
    // instead of clearing the fields twice.
    this.target = null;

    target.goods_icon = null;
    target.goods_title = null;
    target.goods_PurchasePrice = null;
    target.goods_OriginalPrice = null;
    target.tvSalesTag = null;
  }
}
