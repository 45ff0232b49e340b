/*
 * Connects the three MemberZoneFragment view fields to their views by id, and clears them again on
 * unbind.
 */
package com.daltavio.mine.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;
import com.tencent.smtt.sdk.WebView;

public class MemberZoneFragment_ViewBinding implements Unbinder {
  private MemberZoneFragment target;

  @UiThread
  public MemberZoneFragment_ViewBinding(MemberZoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.btn_go = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btn_go'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberZoneFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ad = null;
    target.webView = null;
    target.btn_go = null;
  }
}
