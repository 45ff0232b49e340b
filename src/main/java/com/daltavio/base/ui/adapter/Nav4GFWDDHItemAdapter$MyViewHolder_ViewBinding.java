/*
 * Connects the three views of Nav4GFWDDHItemAdapter.MyViewHolder to the inflated row and later
 * releases them. The constructor looks up each view by id in source and stores it in the holder.
 * unbind nulls those fields again and can run only once per instance.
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

public class Nav4GFWDDHItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private Nav4GFWDDHItemAdapter.MyViewHolder target;

  @UiThread
  public Nav4GFWDDHItemAdapter$MyViewHolder_ViewBinding(Nav4GFWDDHItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.goods_icon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'goods_icon'", AutoImage.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goods_title'", TextView.class);
    target.goods_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_subTitle, "field 'goods_subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Nav4GFWDDHItemAdapter.MyViewHolder target = this.target;
    // The target field doubles as the cleared marker, so a second unbind call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_icon = null;
    target.goods_title = null;
    target.goods_subTitle = null;
  }
}
