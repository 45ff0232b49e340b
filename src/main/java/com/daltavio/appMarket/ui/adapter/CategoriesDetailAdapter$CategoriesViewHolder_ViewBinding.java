/*
 * Connects a CategoriesDetailAdapter item holder to its icon and name views by id when the holder
 * is built, failing with a message naming the field if either id is absent from the row layout.
 * unbind() clears both fields and the holder reference, and calling it a second time raises an
 * IllegalStateException.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoImage;

public class CategoriesDetailAdapter$CategoriesViewHolder_ViewBinding implements Unbinder {
    private CategoriesDetailAdapter.CategoriesViewHolder target;

    @UiThread
    public CategoriesDetailAdapter$CategoriesViewHolder_ViewBinding(CategoriesDetailAdapter.CategoriesViewHolder target, View source) {
        this.target = target;

        target.iv_navIcon = Utils.findRequiredViewAsType(source, R.id.iv_navIcon, "field 'iv_navIcon'", AutoImage.class);
        target.tv_navName = Utils.findRequiredViewAsType(source, R.id.tv_navName, "field 'tv_navName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoriesDetailAdapter.CategoriesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_navIcon = null;
        target.tv_navName = null;
    }
}
