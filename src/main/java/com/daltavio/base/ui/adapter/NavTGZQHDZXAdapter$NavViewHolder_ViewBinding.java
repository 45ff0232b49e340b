/*
 * Binds the name, sub-name and nested RecyclerView fields of NavTGZQHDZXAdapter.NavViewHolder to
 * views found under the row's root. The holder is kept in target so that unbind can clear all
 * three fields once, and calling unbind again throws because the first call empties target.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;

public class NavTGZQHDZXAdapter$NavViewHolder_ViewBinding implements Unbinder {
  private NavTGZQHDZXAdapter.NavViewHolder target;

  @UiThread
  public NavTGZQHDZXAdapter$NavViewHolder_ViewBinding(NavTGZQHDZXAdapter.NavViewHolder target,
      View source) {
    this.target = target;

    target.tv_navName = Utils.findRequiredViewAsType(source, R.id.tv_navName, "field 'tv_navName'", TextView.class);
    target.tv_navSubName = Utils.findRequiredViewAsType(source, R.id.tv_navSubName, "field 'tv_navSubName'", TextView.class);
    // The lookup throws if R.id.recyclerView is missing or is not a RecyclerView, so a layout
    // mismatch surfaces when the holder is created rather than when it is bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavTGZQHDZXAdapter.NavViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_navName = null;
    target.tv_navSubName = null;
    target.recyclerView = null;
  }
}
