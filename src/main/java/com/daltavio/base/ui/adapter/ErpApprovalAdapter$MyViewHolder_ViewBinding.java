/*
 * Connects the five views of one approval-step row to the holder's fields and clears them on
 * unbind. lyIdea is looked up as a plain View with no type check, while the other four are checked
 * against their declared widget types. Any missing id throws IllegalStateException when the holder
 * is created, and a second unbind throws because the first one nulls the stored holder before
 * clearing the fields.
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

public class ErpApprovalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ErpApprovalAdapter.MyViewHolder target;

  @UiThread
  public ErpApprovalAdapter$MyViewHolder_ViewBinding(ErpApprovalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivErpCyclo = Utils.findRequiredViewAsType(source, R.id.ivErpCyclo, "field 'ivErpCyclo'", ImageView.class);
    target.tvNodeName = Utils.findRequiredViewAsType(source, R.id.tvNodeName, "field 'tvNodeName'", TextView.class);
    target.tvApprovalName = Utils.findRequiredViewAsType(source, R.id.tvApprovalName, "field 'tvApprovalName'", TextView.class);
    target.tvIdea = Utils.findRequiredViewAsType(source, R.id.tvIdea, "field 'tvIdea'", TextView.class);
    target.lyIdea = Utils.findRequiredView(source, R.id.lyIdea, "field 'lyIdea'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ErpApprovalAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErpCyclo = null;
    target.tvNodeName = null;
    target.tvApprovalName = null;
    target.tvIdea = null;
    target.lyIdea = null;
  }
}
