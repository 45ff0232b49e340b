/*
 * Connects an InviteesItemAdapter.InviteesHolder to the five views of one invitee row:
 * registration date, avatar, total purchases, user name and commission. The constructor finds each
 * view in the item view and checks its type. unbind nulls all five so the holder no longer points
 * at them.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoImage;

public class InviteesItemAdapter$InviteesHolder_ViewBinding implements Unbinder {
  private InviteesItemAdapter.InviteesHolder target;

  @UiThread
  public InviteesItemAdapter$InviteesHolder_ViewBinding(InviteesItemAdapter.InviteesHolder target, View source) {
    this.target = target;

    target.tv_inviteesDate = Utils.findRequiredViewAsType(source, R.id.tv_inviteesDate, "field 'tv_inviteesDate'", TextView.class);
    target.iv_invitees_headImage = Utils.findRequiredViewAsType(source, R.id.iv_invitees_headImage, "field 'iv_invitees_headImage'", AutoImage.class);
    target.tv_sumBuy = Utils.findRequiredViewAsType(source, R.id.tv_sumBuy, "field 'tv_sumBuy'", TextView.class);
    target.tv_invitees_userName = Utils.findRequiredViewAsType(source, R.id.tv_invitees_userName, "field 'tv_invitees_userName'", TextView.class);
    target.tv_commissions = Utils.findRequiredViewAsType(source, R.id.tv_commissions, "field 'tv_commissions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteesItemAdapter.InviteesHolder target = this.target;
    // The target field doubles as the bound flag: it is null after the first unbind, so a second
    // call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_inviteesDate = null;
    target.iv_invitees_headImage = null;
    target.tv_sumBuy = null;
    target.tv_invitees_userName = null;
    target.tv_commissions = null;
  }
}
