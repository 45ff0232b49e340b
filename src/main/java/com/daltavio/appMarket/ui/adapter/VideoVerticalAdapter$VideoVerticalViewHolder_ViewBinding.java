/*
 * Connects the six view fields of a VideoVerticalViewHolder to the matching ids in the item view:
 * goods icon, title, label list, integer price, decimal price and original price. unbind nulls
 * every field and may be called only once; a second call throws because target is already null.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoImage;

public class VideoVerticalAdapter$VideoVerticalViewHolder_ViewBinding implements Unbinder {
  private VideoVerticalAdapter.VideoVerticalViewHolder target;

  @UiThread
  public VideoVerticalAdapter$VideoVerticalViewHolder_ViewBinding(
      VideoVerticalAdapter.VideoVerticalViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view has another type, and the message
    // names the field, so a layout change shows up on the first row created.
    target.iv_goods_icon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'iv_goods_icon'", AutoImage.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.tv_goods_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_PurchasePrice, "field 'tv_goods_PurchasePrice'", TextView.class);
    target.tv_goods_PriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_goods_PriceDecimal, "field 'tv_goods_PriceDecimal'", TextView.class);
    target.tv_goods_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_OriginalPrice, "field 'tv_goods_OriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoVerticalAdapter.VideoVerticalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any repeated call.
    this.target = null;

    target.iv_goods_icon = null;
    target.tv_goods_title = null;
    target.rv_label = null;
    target.tv_goods_PurchasePrice = null;
    target.tv_goods_PriceDecimal = null;
    target.tv_goods_OriginalPrice = null;
  }
}
