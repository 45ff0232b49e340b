/*
 * Wires SimCardDetailActivity's toolbar views and clicks: it looks up the title, close and back
 * views inside a root view and writes them into the activity's package-visible fields. The close
 * layout's clicks go to toolbarSave and the back layout's to toolbarBack. unbind reverses all of
 * this exactly once.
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
import com.zhy.autolayout.AutoLinearLayout;

public class SimCardDetailActivity_ViewBinding implements Unbinder {
    private SimCardDetailActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View viewToolbarClose;
    private View viewToolbarBack;

    @UiThread
    public SimCardDetailActivity_ViewBinding(SimCardDetailActivity target) {
        // Defaults the search root to the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimCardDetailActivity_ViewBinding(final SimCardDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_close_layout, "field 'toolbar_close_layout' and method 'toolbarSave'");
        target.toolbar_close_layout = Utils.castView(view, R.id.toolbar_close_layout, "field 'toolbar_close_layout'", AutoLinearLayout.class);
        viewToolbarClose = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the next
        // frame, so a double tap opens only one unbind dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolbarSave();
            }
        });
        target.toolbar_close_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_close_tv, "field 'toolbar_close_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolbarBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SimCardDetailActivity target = this.target;
        // A second unbind call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.toolbar_close_layout = null;
        target.toolbar_close_tv = null;

        // Removing the listeners breaks the link from the views back to the activity through the
        // anonymous classes.
        viewToolbarClose.setOnClickListener(null);
        viewToolbarClose = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
