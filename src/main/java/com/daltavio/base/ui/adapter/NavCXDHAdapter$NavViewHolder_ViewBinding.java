/*
 * Connects the sixteen view fields of NavCXDHAdapter.NavViewHolder to the row view passed in. The
 * constructor looks up each field by id in source, casts it where a type is given, and stores it
 * on the holder. unbind clears every field and the target reference. It succeeds only on its first
 * call.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.countdownview.CountdownView;
import com.zhy.autolayout.AutoLinearLayout;

public class NavCXDHAdapter$NavViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor, and unbind sets it to null to mark the
   * bindings as released.
   */
  private NavCXDHAdapter.NavViewHolder target;

  @UiThread
  public NavCXDHAdapter$NavViewHolder_ViewBinding(NavCXDHAdapter.NavViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class. The quoted string only names the field in that error message.
    target.tv_sale_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_title, "field 'tv_sale_title'", TextView.class);
    target.iv_sale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'iv_sale'", AutoImage.class);
    target.tv_countdown_title = Utils.findRequiredViewAsType(source, R.id.tv_countdown_title, "field 'tv_countdown_title'", TextView.class);
    target.cv_countdown = Utils.findRequiredViewAsType(source, R.id.cv_countdown, "field 'cv_countdown'", CountdownView.class);
    target.iv_countdown_left = Utils.findRequiredViewAsType(source, R.id.iv_countdown_left, "field 'iv_countdown_left'", AutoImage.class);
    target.tv_salePrice_left = Utils.findRequiredViewAsType(source, R.id.tv_salePrice_left, "field 'tv_salePrice_left'", TextView.class);
    target.tv_marketPrice_left = Utils.findRequiredViewAsType(source, R.id.tv_marketPrice_left, "field 'tv_marketPrice_left'", TextView.class);
    target.iv_countdown_right = Utils.findRequiredViewAsType(source, R.id.iv_countdown_right, "field 'iv_countdown_right'", AutoImage.class);
    target.tv_salePrice_right = Utils.findRequiredViewAsType(source, R.id.tv_salePrice_right, "field 'tv_salePrice_right'", TextView.class);
    target.tv_marketPrice_right = Utils.findRequiredViewAsType(source, R.id.tv_marketPrice_right, "field 'tv_marketPrice_right'", TextView.class);
    // These two lookups use findRequiredView, so only the presence of the id is checked and the
    // fields stay plain Views.
    target.layout_countdown = Utils.findRequiredView(source, R.id.layout_countdown, "field 'layout_countdown'");
    target.layout_sale = Utils.findRequiredView(source, R.id.layout_sale, "field 'layout_sale'");
    target.layout_countdown_view = Utils.findRequiredViewAsType(source, R.id.layout_countdown_view, "field 'layout_countdown_view'", AutoLinearLayout.class);
    target.tv_countdown_state = Utils.findRequiredViewAsType(source, R.id.tv_countdown_state, "field 'tv_countdown_state'", TextView.class);
    target.tv_sale_label = Utils.findRequiredViewAsType(source, R.id.tv_sale_label, "field 'tv_sale_label'", TextView.class);
    // tmpIV must exist in the layout like the others, even though NavCXDHAdapter uses it only as
    // the load target for the card background picture.
    target.tmpIV = Utils.findRequiredViewAsType(source, R.id.tmpIV, "field 'tmpIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is nulled, so the check and the clearing
    // refer to the same holder.
    NavCXDHAdapter.NavViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the holder with no references to the row's views once
    // unbinding is done.
    target.tv_sale_title = null;
    target.iv_sale = null;
    target.tv_countdown_title = null;
    target.cv_countdown = null;
    target.iv_countdown_left = null;
    target.tv_salePrice_left = null;
    target.tv_marketPrice_left = null;
    target.iv_countdown_right = null;
    target.tv_salePrice_right = null;
    target.tv_marketPrice_right = null;
    target.layout_countdown = null;
    target.layout_sale = null;
    target.layout_countdown_view = null;
    target.tv_countdown_state = null;
    target.tv_sale_label = null;
    target.tmpIV = null;
  }
}
