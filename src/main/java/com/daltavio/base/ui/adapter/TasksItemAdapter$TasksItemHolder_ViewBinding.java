/*
 * Wires the five view fields of a TasksItemHolder to the views found by id under the given item
 * view, and clears them again. The constructor looks up each id and fails if a view is missing or
 * has the wrong type. unbind nulls the stored target before the fields, so it can run only once
 * per binding.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoImage;

public class TasksItemAdapter$TasksItemHolder_ViewBinding implements Unbinder {
  private TasksItemAdapter.TasksItemHolder target;

  @UiThread
  public TasksItemAdapter$TasksItemHolder_ViewBinding(TasksItemAdapter.TasksItemHolder target,
      View source) {
    this.target = target;

    target.iv_item_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'iv_item_icon'", AutoImage.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tv_subTitle'", TextView.class);
    target.tv_descript = Utils.findRequiredViewAsType(source, R.id.tv_descript, "field 'tv_descript'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasksItemAdapter.TasksItemHolder target = this.target;
    // A second unbind finds target already null here and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_icon = null;
    target.tv_title = null;
    target.tv_subTitle = null;
    target.tv_descript = null;
    target.tv_action = null;
  }
}
