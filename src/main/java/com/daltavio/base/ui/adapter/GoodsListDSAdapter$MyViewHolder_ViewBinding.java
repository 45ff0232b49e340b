/*
 * Binds the six row views used by GoodsListDSAdapter's holder, including the tag-aware title
 * widget, the title container and the return text. The constructor finds each required view by id
 * and casts it to the field's type; unbind nulls the same six fields and forgets the holder.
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
import com.daltavio.base.ui.widget.CommTagTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class GoodsListDSAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsListDSAdapter.MyViewHolder target;

  @UiThread
  public GoodsListDSAdapter$MyViewHolder_ViewBinding(GoodsListDSAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, naming the field
    // in its message, so the row layout must keep these ids and widget types.
    target.goods_icon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'goods_icon'", AutoImage.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goods_title'", CommTagTextView.class);
    target.goods_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_PurchasePrice, "field 'goods_PurchasePrice'", TextView.class);
    target.goods_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_OriginalPrice, "field 'goods_OriginalPrice'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", AutoRelativeLayout.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tvReturn, "field 'tvReturn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListDSAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails at the check above.
    this.target = null;

    target.goods_icon = null;
    target.goods_title = null;
    target.goods_PurchasePrice = null;
    target.goods_OriginalPrice = null;
    target.layoutTitle = null;
    target.tvReturn = null;
  }
}
