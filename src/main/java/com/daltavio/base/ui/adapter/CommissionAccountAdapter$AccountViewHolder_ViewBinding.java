/*
 * Connects the views of one commission-account card to the holder's fields and clears them again.
 * The constructor looks up each required id inside the card view and assigns it to the matching
 * field. unbind nulls the stored holder first and then every field, so each of the two is meant to
 * run once, in that order.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoImage;
import com.zhy.autolayout.AutoLinearLayout;

public class CommissionAccountAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected and
   * rejected with IllegalStateException.
   */
  private CommissionAccountAdapter.AccountViewHolder target;

  @UiThread
  public CommissionAccountAdapter$AccountViewHolder_ViewBinding(
      CommissionAccountAdapter.AccountViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // card layout or its view has a different type. A layout change that drops or retypes one of
    // these ids therefore fails when the holder is created, not later when it is bound.
    target.iv_headImage = Utils.findRequiredViewAsType(source, R.id.iv_headImage, "field 'iv_headImage'", AutoImage.class);
    target.tv_ableWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_ableWithdrawMoney, "field 'tv_ableWithdrawMoney'", TextView.class);
    target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
    target.layout_waitEnterMoney = Utils.findRequiredViewAsType(source, R.id.layout_waitEnterMoney, "field 'layout_waitEnterMoney'", AutoLinearLayout.class);
    target.tv_waitEnterMoney = Utils.findRequiredViewAsType(source, R.id.tv_waitEnterMoney, "field 'tv_waitEnterMoney'", TextView.class);
    target.layout_sumWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.layout_sumWithdrawMoney, "field 'layout_sumWithdrawMoney'", AutoLinearLayout.class);
    target.tv_sumWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_sumWithdrawMoney, "field 'tv_sumWithdrawMoney'", TextView.class);
    target.layout_inviteesNum = Utils.findRequiredViewAsType(source, R.id.layout_inviteesNum, "field 'layout_inviteesNum'", AutoLinearLayout.class);
    target.tv_inviteesNum = Utils.findRequiredViewAsType(source, R.id.tv_inviteesNum, "field 'tv_inviteesNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionAccountAdapter.AccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_headImage = null;
    target.tv_ableWithdrawMoney = null;
    target.btn_withdraw = null;
    target.layout_waitEnterMoney = null;
    target.tv_waitEnterMoney = null;
    target.layout_sumWithdrawMoney = null;
    target.tv_sumWithdrawMoney = null;
    target.layout_inviteesNum = null;
    target.tv_inviteesNum = null;
  }
}
