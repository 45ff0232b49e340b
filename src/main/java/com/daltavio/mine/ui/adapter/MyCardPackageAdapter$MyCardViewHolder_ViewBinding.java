/*
 * Binds the six view fields of a card list row holder to views looked up by id in the row's view,
 * and clears them again on unbind. The constructor fills every field at once, and each lookup
 * requires the view to exist with the given type. unbind may run only once after construction,
 * because the first call clears the target and any later call throws.
 */
package com.daltavio.mine.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyCardPackageAdapter$MyCardViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it stays set until unbind, and null marks bindings that are already
     * cleared.
     */
    private MyCardPackageAdapter.MyCardViewHolder target;

    @UiThread
    public MyCardPackageAdapter$MyCardViewHolder_ViewBinding(MyCardPackageAdapter.MyCardViewHolder target, View source) {
        this.target = target;

        target.card_icon = Utils.findRequiredViewAsType(source, R.id.tv_card_icon, "field 'card_icon'", ImageView.class);
        target.card_detail = Utils.findRequiredViewAsType(source, R.id.tv_card_detail, "field 'card_detail'", TextView.class);
        target.card_date = Utils.findRequiredViewAsType(source, R.id.tv_card_date, "field 'card_date'", TextView.class);
        target.card_gotoUse = Utils.findRequiredViewAsType(source, R.id.btn_card_gotoUse, "field 'card_gotoUse'", Button.class);
        target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", AutoLinearLayout.class);
        target.layout_logobg = Utils.findRequiredViewAsType(source, R.id.layout_logobg, "field 'layout_logobg'", AutoLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCardPackageAdapter.MyCardViewHolder target = this.target;
        // A second unbind finds the target already null and fails here instead of quietly clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card_icon = null;
        target.card_detail = null;
        target.card_date = null;
        target.card_gotoUse = null;
        target.layout_item = null;
        target.layout_logobg = null;
    }
}
