/*
 * Fills the three TextView fields of GrowthValueAdapter.GrowthValueHolder from a growth-record row
 * and clears them on unbind. The field names differ from the layout ids; for example, growth_title
 * comes from tv_growth_title. Renaming either side must keep this mapping. unbind runs once; a
 * second call throws because target is already null.
 */
package com.daltavio.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class GrowthValueAdapter$GrowthValueHolder_ViewBinding implements Unbinder {
  private GrowthValueAdapter.GrowthValueHolder target;

  @UiThread
  public GrowthValueAdapter$GrowthValueHolder_ViewBinding(GrowthValueAdapter.GrowthValueHolder target,
      View source) {
    this.target = target;

    target.growth_title = Utils.findRequiredViewAsType(source, R.id.tv_growth_title, "field 'growth_title'", TextView.class);
    target.growth_time = Utils.findRequiredViewAsType(source, R.id.tv_growth_time, "field 'growth_time'", TextView.class);
    target.growth_integral = Utils.findRequiredViewAsType(source, R.id.tv_growth_integral, "field 'growth_integral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthValueAdapter.GrowthValueHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.growth_title = null;
    target.growth_time = null;
    target.growth_integral = null;
  }
}
