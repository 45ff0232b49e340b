/*
 * Binds the header row holder of CategoriesDetailAdapter: the banner image, the section title and
 * the nested grid of hot games are looked up by id in the header layout and stored in the holder.
 * unbind() empties those three fields and forgets the holder, after which a further unbind()
 * fails.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoImage;

public class CategoriesDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private CategoriesDetailAdapter.HeadViewHolder target;

    @UiThread
    public CategoriesDetailAdapter$HeadViewHolder_ViewBinding(CategoriesDetailAdapter.HeadViewHolder target, View source) {
        this.target = target;

        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", AutoImage.class);
        target.tv_categoryType = Utils.findRequiredViewAsType(source, R.id.tv_categoryType, "field 'tv_categoryType'", TextView.class);
        // rv_hotGame must be a RecyclerView in the header layout, since the adapter sets a grid
        // manager and an adapter on it.
        target.rv_hotGame = Utils.findRequiredViewAsType(source, R.id.rv_hotGame, "field 'rv_hotGame'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoriesDetailAdapter.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_ad = null;
        target.tv_categoryType = null;
        target.rv_hotGame = null;
    }
}
