/*
 * Attaches the letter-header row holder of CategoriesDetailAdapter to its single text view, found
 * by id in the row layout. unbind() nulls that field and the stored holder, so it may be called
 * only once per binding.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;

public class CategoriesDetailAdapter$LetterViewHolder_ViewBinding implements Unbinder {
    private CategoriesDetailAdapter.LetterViewHolder target;

    @UiThread
    public CategoriesDetailAdapter$LetterViewHolder_ViewBinding(CategoriesDetailAdapter.LetterViewHolder target, View source) {
        this.target = target;

        target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoriesDetailAdapter.LetterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_letter = null;
    }
}
