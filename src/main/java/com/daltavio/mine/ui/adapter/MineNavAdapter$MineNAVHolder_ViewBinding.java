/*
 * Assigns the title TextView, divider and item container of MineNavAdapter.MineNAVHolder from a
 * navigation row, and clears them on unbind. Only tv_title is cast to a specific type; line and
 * layout_item stay plain Views. unbind works once, and a second call throws.
 */
package com.daltavio.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class MineNavAdapter$MineNAVHolder_ViewBinding implements Unbinder {
  private MineNavAdapter.MineNAVHolder target;

  @UiThread
  public MineNavAdapter$MineNAVHolder_ViewBinding(MineNavAdapter.MineNAVHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layout_item = Utils.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNavAdapter.MineNAVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.line = null;
    target.layout_item = null;
  }
}
