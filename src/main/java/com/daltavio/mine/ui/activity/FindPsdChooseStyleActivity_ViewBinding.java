/*
 * Connects FindPsdChooseStyleActivity's annotated fields and back handler to views in its layout.
 * The constructor looks up each view by id and assigns it directly to the target's fields, then
 * attaches a debounced click listener to the back layout that calls toolbarBack. unbind reverses
 * this by nulling the same fields and removing the listener. It must be called at most once per
 * binding.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class FindPsdChooseStyleActivity_ViewBinding implements Unbinder {
    private FindPsdChooseStyleActivity target;

    private View toolbarBackView;

    @UiThread
    public FindPsdChooseStyleActivity_ViewBinding(FindPsdChooseStyleActivity target) {
        // With no root view given, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPsdChooseStyleActivity_ViewBinding(final FindPsdChooseStyleActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception naming the field if the id is missing or the
        // view has another type.
        target.llFindPsdPhoneLayout = Utils.findRequiredViewAsType(source, R.id.find_psd_by_phone_layout, "field 'llFindPsdPhoneLayout'", LinearLayout.class);
        target.llFindPsdEmailLayout = Utils.findRequiredViewAsType(source, R.id.find_psd_by_email_layout, "field 'llFindPsdEmailLayout'", LinearLayout.class);
        target.cbFindPsdPhone = Utils.findRequiredViewAsType(source, R.id.find_psd_by_phone_cb, "field 'cbFindPsdPhone'", CheckBox.class);
        target.cbFindPsdEmail = Utils.findRequiredViewAsType(source, R.id.find_psd_by_email_cb, "field 'cbFindPsdEmail'", CheckBox.class);
        target.tvFindPsdBindPhone = Utils.findRequiredViewAsType(source, R.id.binded_phone_tv, "field 'tvFindPsdBindPhone'", TextView.class);
        target.tvFindPsdBindEmail = Utils.findRequiredViewAsType(source, R.id.binded_email_tv, "field 'tvFindPsdBindEmail'", TextView.class);
        target.tvFindPsdBindTip = Utils.findRequiredViewAsType(source, R.id.find_psd_account, "field 'tvFindPsdBindTip'", TextView.class);
        target.btnFindPsdNext = Utils.findRequiredViewAsType(source, R.id.find_psd_next, "field 'btnFindPsdNext'", Button.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
        // The back view is kept so that unbind can detach its listener later.
        toolbarBackView = view;
        // The debounced listener drops repeat clicks that arrive before it re-enables, so a double
        // tap calls toolbarBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPsdChooseStyleActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFindPsdPhoneLayout = null;
        target.llFindPsdEmailLayout = null;
        target.cbFindPsdPhone = null;
        target.cbFindPsdEmail = null;
        target.tvFindPsdBindPhone = null;
        target.tvFindPsdBindEmail = null;
        target.tvFindPsdBindTip = null;
        target.btnFindPsdNext = null;
        target.toolbar_title = null;

        // Removing the listener drops the click listener's reference to the activity held by the
        // back view.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
