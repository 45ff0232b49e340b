/*
 * Fills the view holder's icon and name fields from the item view by id and clears them again on
 * unbind. findRequiredViewAsType throws if a view with that id and type is missing, so the layout
 * must contain both views.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoImage;

public class BottomShareAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private BottomShareAdapter.MyViewHolder target;

    @UiThread
    public BottomShareAdapter$MyViewHolder_ViewBinding(BottomShareAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", AutoImage.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomShareAdapter.MyViewHolder target = this.target;
        if (target == null) {
            // The target is nulled on the first unbind, so a second call on the same binding
            // throws instead of clearing anything.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iv_icon = null;
            target.tv_name = null;
        }
    }
}
