/*
 * Wires a CategoriesAdapter row holder to its views and releases them again. The constructor looks
 * up four views by id in the row's root view and stores them in the holder's fields, failing with
 * an error that names the field if a required view is missing. unbind() drops the holder and nulls
 * those fields, and may run only once.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CategoriesAdapter$CategoriesViewHolder_ViewBinding implements Unbinder {
    private CategoriesAdapter.CategoriesViewHolder target;

    @UiThread
    public CategoriesAdapter$CategoriesViewHolder_ViewBinding(CategoriesAdapter.CategoriesViewHolder target, View source) {
        this.target = target;

        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", AutoRelativeLayout.class);
        target.view_yellow = Utils.findRequiredView(source, R.id.view_yellow, "field 'view_yellow'");
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoriesAdapter.CategoriesViewHolder target = this.target;
        // A second unbind() lands here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_category = null;
        target.layout_item = null;
        target.view_yellow = null;
        target.line = null;
    }
}
