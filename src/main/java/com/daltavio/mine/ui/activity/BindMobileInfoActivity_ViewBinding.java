/*
 * Connects BindMobileInfoActivity's two TextView fields and two click handlers to views in a
 * layout, then detaches them on unbind. The constructor looks up each required view by id, assigns
 * it straight into the activity's package-visible fields, and attaches click listeners that call
 * the activity's methods. The clicked views are kept here so that unbind can remove their
 * listeners later. A binding can be cleared only once.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class BindMobileInfoActivity_ViewBinding implements Unbinder {

    /**
     * When this is null, the bindings have already been cleared; unbind relies on that.
     */
    private BindMobileInfoActivity activity;
    private View toolbarBackLayout;
    private View bindMobileButton;

    @UiThread
    public BindMobileInfoActivity_ViewBinding(BindMobileInfoActivity target) {
        // The window's decor view is used as the search root, so views anywhere in the activity's
        // hierarchy are found.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileInfoActivity_ViewBinding(BindMobileInfoActivity target, View source) {
        this.activity = target;

        // This throws if the id is absent or the view is not a TextView; the quoted text names the
        // field in that error.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv,
                "field 'toolbar_title'", TextView.class);
        target.tv_bind_mobile = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobile,
                "field 'tv_bind_mobile'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
        toolbarBackLayout = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap does not call
        // finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolbarBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.btuChangeBindMobile, "method 'gotoBindMobile'");
        bindMobileButton = view;
        view.setOnClickListener(new  DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoBindMobile();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {

        BindMobileInfoActivity target = this.activity;
        // A second call to unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.toolbar_title = null;
        target.tv_bind_mobile = null;

        // The listeners are removed because each one captures the activity, and leaving them
        // attached would keep the activity reachable from the views.
        this.toolbarBackLayout.setOnClickListener(null);
        this.toolbarBackLayout = null;

        this.bindMobileButton.setOnClickListener(null);
        this.bindMobileButton = null;
    }
}
