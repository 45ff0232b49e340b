/*
 * Wires a NavTGZQGNDHItemAdapter.NavViewHolder to its inflated row. The constructor looks up the
 * icon and title views under the given source view and stores them in the holder's fields, and
 * unbind clears them again. The holder is kept in target so that unbind can null its fields
 * exactly once.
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

public class NavTGZQGNDHItemAdapter$NavViewHolder_ViewBinding implements Unbinder {
  private NavTGZQGNDHItemAdapter.NavViewHolder target;

  @UiThread
  public NavTGZQGNDHItemAdapter$NavViewHolder_ViewBinding(NavTGZQGNDHItemAdapter.NavViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an AutoImage; the
    // quoted field name only feeds that error message.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", AutoImage.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavTGZQGNDHItemAdapter.NavViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
  }
}
