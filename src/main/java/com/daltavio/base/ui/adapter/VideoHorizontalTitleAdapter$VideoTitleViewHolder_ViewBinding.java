/*
 * Binds the single channel button of a VideoTitleViewHolder to its view by id and nulls it on
 * unbind. A missing or mistyped view fails the constructor, and a second unbind throws because the
 * target is already null.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;

public class VideoHorizontalTitleAdapter$VideoTitleViewHolder_ViewBinding implements Unbinder {
  private VideoHorizontalTitleAdapter.VideoTitleViewHolder target;

  @UiThread
  public VideoHorizontalTitleAdapter$VideoTitleViewHolder_ViewBinding(
      VideoHorizontalTitleAdapter.VideoTitleViewHolder target, View source) {
    this.target = target;

    target.btn_channel = Utils.findRequiredViewAsType(source, R.id.btn_channel, "field 'btn_channel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHorizontalTitleAdapter.VideoTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_channel = null;
  }
}
