/*
 * Connects a TTFLViewHolder's ivRRFL field to the ImageView with id ivRRFLItem in the item view,
 * and clears it again in unbind. A second unbind call throws because the target is already gone.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public class TTFLItemAdapter$TTFLViewHolder_ViewBinding implements Unbinder {
  private TTFLItemAdapter.TTFLViewHolder target;

  @UiThread
  public TTFLItemAdapter$TTFLViewHolder_ViewBinding(TTFLItemAdapter.TTFLViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is not an ImageView, and the message names
    // the field.
    target.ivRRFL = Utils.findRequiredViewAsType(source, R.id.ivRRFLItem, "field 'ivRRFL'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTFLItemAdapter.TTFLViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRRFL = null;
  }
}
