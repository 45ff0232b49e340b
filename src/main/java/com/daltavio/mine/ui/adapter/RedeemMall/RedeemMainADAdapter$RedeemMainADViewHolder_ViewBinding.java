/*
 * Wires the redeem mall header holder's banner, three text links, gold count and earn-gold button
 * to views found by id, and nulls them on unbind. Each required-view lookup throws if its view is
 * missing or has the wrong type, naming the quoted field.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.mine.R;

public class RedeemMainADAdapter$RedeemMainADViewHolder_ViewBinding implements Unbinder {
  private RedeemMainADAdapter.RedeemMainADViewHolder target;

  @UiThread
  public RedeemMainADAdapter$RedeemMainADViewHolder_ViewBinding(
      RedeemMainADAdapter.RedeemMainADViewHolder target, View source) {
    this.target = target;

    // The banner is type-checked against the app's own CommonBanner widget class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CommonBanner.class);
    target.tvAllGoods = Utils.findRequiredViewAsType(source, R.id.tvAllGoods, "field 'tvAllGoods'", TextView.class);
    target.tvGoldDetail = Utils.findRequiredViewAsType(source, R.id.tvGoldDetail, "field 'tvGoldDetail'", TextView.class);
    target.tvRecordDetail = Utils.findRequiredViewAsType(source, R.id.tvRecordDetail, "field 'tvRecordDetail'", TextView.class);
    target.goldNum = Utils.findRequiredViewAsType(source, R.id.redeem_mail_gold_num, "field 'goldNum'", TextView.class);
    target.btuEarnGold = Utils.findRequiredViewAsType(source, R.id.btuEarnGold, "field 'btuEarnGold'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemMainADAdapter.RedeemMainADViewHolder target = this.target;
    // A repeated unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvAllGoods = null;
    target.tvGoldDetail = null;
    target.tvRecordDetail = null;
    target.goldNum = null;
    target.btuEarnGold = null;
  }
}
