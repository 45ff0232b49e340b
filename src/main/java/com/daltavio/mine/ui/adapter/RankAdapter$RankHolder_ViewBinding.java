/*
 * Connects a RankHolder's fields to the views of an inflated rank row and later releases them. The
 * constructor looks up each view by ID in source and stores it on the target. unbind nulls every
 * one of those fields, so the holder no longer references the views. Each instance can be unbound
 * only once.
 */
package com.daltavio.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.mine.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RankAdapter$RankHolder_ViewBinding implements Unbinder {
  private RankAdapter.RankHolder target;

  @UiThread
  public RankAdapter$RankHolder_ViewBinding(RankAdapter.RankHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.layout_small = Utils.findRequiredViewAsType(source, R.id.layout_small, "field 'layout_small'", AutoLinearLayout.class);
    target.iv_rank_small = Utils.findRequiredViewAsType(source, R.id.iv_rank_small_icon, "field 'iv_rank_small'", AutoImage.class);
    target.small_desc = Utils.findRequiredViewAsType(source, R.id.tv_small_desc, "field 'small_desc'", TextView.class);
    target.tv_nextLevel = Utils.findRequiredViewAsType(source, R.id.tv_nextLevel, "field 'tv_nextLevel'", TextView.class);
    target.layout_large = Utils.findRequiredViewAsType(source, R.id.layout_large, "field 'layout_large'", AutoLinearLayout.class);
    target.iv_rank_large = Utils.findRequiredViewAsType(source, R.id.iv_rank_large_icon, "field 'iv_rank_large'", AutoImage.class);
    target.large_desc = Utils.findRequiredViewAsType(source, R.id.tv_large_desc, "field 'large_desc'", TextView.class);
    target.leftline = Utils.findRequiredView(source, R.id.leftline, "field 'leftline'");
    target.rightline = Utils.findRequiredView(source, R.id.rightline, "field 'rightline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.RankHolder target = this.target;
    // A second unbind reaches this line because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding counts as unbound from this point on.
    this.target = null;

    target.layout_small = null;
    target.iv_rank_small = null;
    target.small_desc = null;
    target.tv_nextLevel = null;
    target.layout_large = null;
    target.iv_rank_large = null;
    target.large_desc = null;
    target.leftline = null;
    target.rightline = null;
  }
}
