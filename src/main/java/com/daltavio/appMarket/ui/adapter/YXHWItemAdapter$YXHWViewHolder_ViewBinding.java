/*
 * Connects a YXHWViewHolder's image field ivRRFL to id ivYXHWItem, and its name and price
 * TextViews to their own ids, then releases all three in unbind. The lookups run once per holder,
 * and unbind works once and throws on a second call.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public class YXHWItemAdapter$YXHWViewHolder_ViewBinding implements Unbinder {
  private YXHWItemAdapter.YXHWViewHolder target;

  @UiThread
  public YXHWItemAdapter$YXHWViewHolder_ViewBinding(YXHWItemAdapter.YXHWViewHolder target,
      View source) {
    this.target = target;

    // The field name does not match the view id; the field still holds this row's image view.
    target.ivRRFL = Utils.findRequiredViewAsType(source, R.id.ivYXHWItem, "field 'ivRRFL'", ImageView.class);
    target.tvNameYXHWItem = Utils.findRequiredViewAsType(source, R.id.tvNameYXHWItem, "field 'tvNameYXHWItem'", TextView.class);
    target.tvPriceYXHWItem = Utils.findRequiredViewAsType(source, R.id.tvPriceYXHWItem, "field 'tvPriceYXHWItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YXHWItemAdapter.YXHWViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind is rejected by the check above.
    this.target = null;

    target.ivRRFL = null;
    target.tvNameYXHWItem = null;
    target.tvPriceYXHWItem = null;
  }
}
