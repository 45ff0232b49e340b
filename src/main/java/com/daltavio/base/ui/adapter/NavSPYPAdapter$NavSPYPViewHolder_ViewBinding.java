/*
 * Connects the nine views of NavSPYPAdapter's holder to views in the inflated item: a main title,
 * subtitle and picture, and an image, label and title for a left slot and a right slot. The
 * constructor finds each view by id and casts it to the field's type. unbind sets every field and
 * the target to null.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoImage;

public class NavSPYPAdapter$NavSPYPViewHolder_ViewBinding implements Unbinder {
  private NavSPYPAdapter.NavSPYPViewHolder target;

  @UiThread
  public NavSPYPAdapter$NavSPYPViewHolder_ViewBinding(NavSPYPAdapter.NavSPYPViewHolder target,
      View source) {
    this.target = target;

    target.tv_item_title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tv_item_title'", TextView.class);
    target.tv_item_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_subTitle, "field 'tv_item_subTitle'", TextView.class);
    target.iv_item_title = Utils.findRequiredViewAsType(source, R.id.iv_item_title, "field 'iv_item_title'", AutoImage.class);
    target.iv_left_Image = Utils.findRequiredViewAsType(source, R.id.iv_left_Image, "field 'iv_left_Image'", AutoImage.class);
    // Field names and ids are matched exactly as written, and the error message for a missing view
    // names the field.
    target.tv_left_labe = Utils.findRequiredViewAsType(source, R.id.tv_left_labe, "field 'tv_left_labe'", TextView.class);
    target.tv_left_title = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tv_left_title'", TextView.class);
    target.iv_right_Image = Utils.findRequiredViewAsType(source, R.id.iv_right_Image, "field 'iv_right_Image'", AutoImage.class);
    target.tv_right_labe = Utils.findRequiredViewAsType(source, R.id.tv_right_labe, "field 'tv_right_labe'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavSPYPAdapter.NavSPYPViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here and never touches the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_title = null;
    target.tv_item_subTitle = null;
    target.iv_item_title = null;
    target.iv_left_Image = null;
    target.tv_left_labe = null;
    target.tv_left_title = null;
    target.iv_right_Image = null;
    target.tv_right_labe = null;
    target.tv_right_title = null;
  }
}
