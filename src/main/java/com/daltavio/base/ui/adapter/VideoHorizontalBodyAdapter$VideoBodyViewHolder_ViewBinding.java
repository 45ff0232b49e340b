/*
 * Connects the three fields of a VideoBodyViewHolder to their views by id under the item view, and
 * releases them on unbind. A lookup fails at construction when a view is absent or has the wrong
 * type. unbind nulls the target first, so a second call throws.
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

public class VideoHorizontalBodyAdapter$VideoBodyViewHolder_ViewBinding implements Unbinder {
  private VideoHorizontalBodyAdapter.VideoBodyViewHolder target;

  @UiThread
  public VideoHorizontalBodyAdapter$VideoBodyViewHolder_ViewBinding(
      VideoHorizontalBodyAdapter.VideoBodyViewHolder target, View source) {
    this.target = target;

    target.iv_previewImage = Utils.findRequiredViewAsType(source, R.id.iv_previewImage, "field 'iv_previewImage'", AutoImage.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tv_subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHorizontalBodyAdapter.VideoBodyViewHolder target = this.target;
    // target is cleared before the fields, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_previewImage = null;
    target.tv_title = null;
    target.tv_subTitle = null;
  }
}
