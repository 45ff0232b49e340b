/*
 * Wires the five view fields of the sorted-goods row holder, including its redeem button, to views
 * found by id in the row layout, and clears them on unbind. ButterKnife's required-view helpers
 * throw when a view is missing or has the wrong type, naming the quoted field in the message.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class RedeemMailGoodsListSortGoodsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RedeemMailGoodsListSortGoodsAdapter.MyViewHolder target;

  @UiThread
  public RedeemMailGoodsListSortGoodsAdapter$MyViewHolder_ViewBinding(
      RedeemMailGoodsListSortGoodsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.goods_icon = Utils.findRequiredViewAsType(source, R.id.ivRedeemMailGoodsSortItem, "field 'goods_icon'", ImageView.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tvRedeemMailGoodsSortItemName, "field 'goods_title'", TextView.class);
    target.goods_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tvRedeemMailGoodsSortItemPrice, "field 'goods_PurchasePrice'", TextView.class);
    target.goods_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvRedeemMailGoodsSortItemOriginalPrice, "field 'goods_OriginalPrice'", TextView.class);
    // The button is type-checked as a Button, unlike the bottom line in the other goods-list
    // binding.
    target.btuRedeemSort = Utils.findRequiredViewAsType(source, R.id.btuRedeemSort, "field 'btuRedeemSort'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemMailGoodsListSortGoodsAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind sees null.
    this.target = null;

    target.goods_icon = null;
    target.goods_title = null;
    target.goods_PurchasePrice = null;
    target.goods_OriginalPrice = null;
    target.btuRedeemSort = null;
  }
}
