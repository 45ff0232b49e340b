/*
 * Wires each @BindView field of CategoriesFragment to its view and clears them again. The
 * constructor looks every id up under source through ButterKnife's Utils, which fails with the
 * quoted field description when an id is missing or, for typed lookups, of another class. unbind
 * nulls the same fields so the fragment stops holding the views, and it may run only once per
 * binding.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.daltavio.base.ui.widget.SideIndexBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CategoriesFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private CategoriesFragment target;

    @UiThread
    public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
        this.target = target;

        // The three state containers are looked up as plain View, matching their field types,
        // since the fragment only toggles their visibility.
        target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
        target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
        target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
        target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
        target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);

        // Typed lookups cast the found view to the class given, matching each field's declared
        // type.
        target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.sideIndexBar, "field 'sideIndexBar'", SideIndexBar.class);
        target.cp_overlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cp_overlay'", TextView.class);
        target.rv_categroy = Utils.findRequiredViewAsType(source, R.id.rv_categroy, "field 'rv_categroy'", RecyclerView.class);
        target.rv_navChildList = Utils.findRequiredViewAsType(source, R.id.rv_navChildList, "field 'rv_navChildList'", RecyclerView.class);
        target.tv_searchKey = Utils.findRequiredViewAsType(source, R.id.tv_searchKey, "field 'tv_searchKey'", AutoScrollTextView.class);
        target.layout_no_Data = Utils.findRequiredViewAsType(source, R.id.layout_no_Data, "field 'layout_no_Data'", AutoLinearLayout.class);
        target.layout_detail_data = Utils.findRequiredViewAsType(source, R.id.layout_detail_data, "field 'layout_detail_data'", AutoRelativeLayout.class);
        target.layout_hotWord = Utils.findRequiredViewAsType(source, R.id.ll_hotWord, "field 'layout_hotWord'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final CategoriesFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer points
        // at the fragment.
        this.target = null;

        // After this, the fragment's null-checked helpers such as showProgress and showNoData
        // simply skip the cleared views.
        target.vProgressAndEmpty = null;
        target.vProgress = null;
        target.vError = null;
        target.iv_progress_warning = null;
        target.tv_empty = null;
        target.tv_extra_tips = null;
        target.tv_check_network = null;
        target.btnRetry = null;
        target.sideIndexBar = null;
        target.cp_overlay = null;
        target.rv_categroy = null;
        target.rv_navChildList = null;
        target.tv_searchKey = null;
        target.layout_no_Data = null;
        target.layout_detail_data = null;
        target.layout_hotWord = null;
    }
}
