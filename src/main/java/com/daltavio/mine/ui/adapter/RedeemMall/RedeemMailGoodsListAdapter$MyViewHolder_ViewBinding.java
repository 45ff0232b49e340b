/*
 * Wires the five view fields of the goods-list row holder to views found by id in the row layout,
 * and clears them again on unbind. Each lookup goes through ButterKnife's required-view helpers,
 * which throw when a view is absent or has the wrong type, naming the quoted field in the error.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class RedeemMailGoodsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RedeemMailGoodsListAdapter.MyViewHolder target;

  @UiThread
  public RedeemMailGoodsListAdapter$MyViewHolder_ViewBinding(RedeemMailGoodsListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.goods_icon = Utils.findRequiredViewAsType(source, R.id.ivRedeemMailGoodsItem, "field 'goods_icon'", ImageView.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tvRedeemMailGoodsItemName, "field 'goods_title'", TextView.class);
    target.goods_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tvRedeemMailGoodsItemPrice, "field 'goods_PurchasePrice'", TextView.class);
    target.goods_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvRedeemMailGoodsItemOriginalPrice, "field 'goods_OriginalPrice'", TextView.class);
    // The bottom line is bound as a plain View, so only its presence is checked, not its type.
    target.lineRedeemMailBottom = Utils.findRequiredView(source, R.id.lineRedeemMailBottom, "field 'lineRedeemMailBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemMailGoodsListAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding counts as used even if a later step
    // throws.
    this.target = null;

    target.goods_icon = null;
    target.goods_title = null;
    target.goods_PurchasePrice = null;
    target.goods_OriginalPrice = null;
    target.lineRedeemMailBottom = null;
  }
}
