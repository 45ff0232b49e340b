/*
 * Finds the RecyclerView of NaVTGZQGNDHAdapter.NavViewHolder inside a row view and clears it in
 * unbind. ButterKnife.bind in the holder constructor triggers the lookup.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;

public class NaVTGZQGNDHAdapter$NavViewHolder_ViewBinding implements Unbinder {
  private NaVTGZQGNDHAdapter.NavViewHolder target;

  @UiThread
  public NaVTGZQGNDHAdapter$NavViewHolder_ViewBinding(NaVTGZQGNDHAdapter.NavViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id, or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaVTGZQGNDHAdapter.NavViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
