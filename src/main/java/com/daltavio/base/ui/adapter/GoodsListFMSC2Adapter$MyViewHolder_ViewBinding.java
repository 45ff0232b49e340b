/*
 * Binds seven row views for GoodsListFMSC2Adapter's holder: six are looked up and cast to their
 * field types, while layoutTitle is taken as a plain View. unbind releases all seven and the
 * holder reference, and may be called only once.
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

public class GoodsListFMSC2Adapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsListFMSC2Adapter.MyViewHolder target;

  @UiThread
  public GoodsListFMSC2Adapter$MyViewHolder_ViewBinding(GoodsListFMSC2Adapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another class; the quoted
    // field name is used in that message.
    target.goods_icon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'goods_icon'", AutoImage.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goods_title'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.goods_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_PurchasePrice, "field 'goods_PurchasePrice'", TextView.class);
    target.goods_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_OriginalPrice, "field 'goods_OriginalPrice'", TextView.class);
    target.tvPriceDescribe = Utils.findRequiredViewAsType(source, R.id.tvPriceDescribe, "field 'tvPriceDescribe'", TextView.class);
    // findRequiredView skips the cast because the holder declares layoutTitle as View, so any view
    // class with this id is accepted.
    target.layoutTitle = Utils.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFMSC2Adapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the exception above.
    this.target = null;

    target.goods_icon = null;
    target.goods_title = null;
    target.tvTag = null;
    target.goods_PurchasePrice = null;
    target.goods_OriginalPrice = null;
    target.tvPriceDescribe = null;
    target.layoutTitle = null;
  }
}
