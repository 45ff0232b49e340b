/*
 * Binds the privilege details fragment's list and banner image into its fields, and unbind clears
 * both; a second unbind throws because target is already null.
 */
package com.daltavio.mine.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class PrivilegeDetailsFragment_ViewBinding implements Unbinder {
  private PrivilegeDetailsFragment target;

  @UiThread
  public PrivilegeDetailsFragment_ViewBinding(PrivilegeDetailsFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_ad = null;
  }
}
