/*
 * Connects a NormalTitleItemAdapter.TitleItemHolder to the title and subtitle TextViews found
 * under the row view, and unbind nulls both fields and the stored holder. Because of the null
 * check on target, a repeated unbind throws IllegalStateException instead of passing silently.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;

public class NormalTitleItemAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private NormalTitleItemAdapter.TitleItemHolder target;

  @UiThread
  public NormalTitleItemAdapter$TitleItemHolder_ViewBinding(NormalTitleItemAdapter.TitleItemHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tv_subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalTitleItemAdapter.TitleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_subTitle = null;
  }
}
