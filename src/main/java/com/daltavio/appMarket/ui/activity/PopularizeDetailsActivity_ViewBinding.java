/*
 * Fills PopularizeDetailsActivity's detail-screen fields from a view tree by resource id, using
 * lookups that tolerate missing views, and clears them again in unbind. It attaches no listeners,
 * so unbinding only nulls the fields and marks the binding as used.
 */
package com.daltavio.appMarket.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public final class PopularizeDetailsActivity_ViewBinding implements Unbinder {
  private PopularizeDetailsActivity target;

  @UiThread
  public PopularizeDetailsActivity_ViewBinding(PopularizeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each optional lookup leaves its field null when the id is absent from the layout, though a
   * view found with the wrong type still fails the type check; code that reads these fields must
   * handle null.
   */
  @UiThread
  public PopularizeDetailsActivity_ViewBinding(PopularizeDetailsActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findOptionalViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.ivDetailsStatus = Utils.findOptionalViewAsType(source, R.id.iv_details_status, "field 'ivDetailsStatus'", ImageView.class);
    target.tvDetailsStatus = Utils.findOptionalViewAsType(source, R.id.tv_details_status, "field 'tvDetailsStatus'", TextView.class);
    target.tvDetailsTips = Utils.findOptionalViewAsType(source, R.id.tv_details_tips, "field 'tvDetailsTips'", TextView.class);
    target.ivGoodsIcon = Utils.findOptionalViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvGoodsName = Utils.findOptionalViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSku = Utils.findOptionalViewAsType(source, R.id.tv_goods_sku, "field 'tvGoodsSku'", TextView.class);
    target.tvGoodsPrice = Utils.findOptionalViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findOptionalViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvAccountValue = Utils.findOptionalViewAsType(source, R.id.tv_account_value, "field 'tvAccountValue'", TextView.class);
    target.tvCommissionType = Utils.findOptionalViewAsType(source, R.id.tv_commission_type, "field 'tvCommissionType'", TextView.class);
    target.tvOrderDate = Utils.findOptionalViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    // This one uses plain findViewById, so it has no type check and no descriptive error, and it
    // is simply null when the id is missing.
    target.rlSettleDate = source.findViewById(R.id.rl_settle_date);
    target.tvSettleDate = Utils.findOptionalViewAsType(source, R.id.tv_settle_date, "field 'tvSettleDate'", TextView.class);
    target.tvPay = Utils.findOptionalViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvCommission = Utils.findOptionalViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularizeDetailsActivity target = this.target;
    // Because target is cleared right after this check, any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.ivDetailsStatus = null;
    target.tvDetailsStatus = null;
    target.tvDetailsTips = null;
    target.ivGoodsIcon = null;
    target.tvGoodsName = null;
    target.tvGoodsSku = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvAccountValue = null;
    target.tvCommissionType = null;
    target.tvOrderDate = null;
    target.rlSettleDate = null;
    target.tvSettleDate = null;
    target.tvPay = null;
    target.tvCommission = null;
  }
}
