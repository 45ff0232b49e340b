/*
 * Binds UmengDebugInfoActivity's title label, device label and token field from a root view, by
 * default the window's decor view, and sends debounced clicks on the back layout to toolbarBack.
 * unbind clears these fields and the listener, and a second call throws IllegalStateException.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class UmengDebugInfoActivity_ViewBinding implements Unbinder {
    private UmengDebugInfoActivity target;

    private View viewToolbarBack;

    @UiThread
    public UmengDebugInfoActivity_ViewBinding(UmengDebugInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UmengDebugInfoActivity_ViewBinding(final UmengDebugInfoActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
        target.tvUmengDevice = Utils.findRequiredViewAsType(source, R.id.tvUmengDevice, "field 'tvUmengDevice'", TextView.class);
        target.tvUmengDeviceToken = Utils.findRequiredViewAsType(source, R.id.tvUmengDeviceToken, "field 'tvUmengDeviceToken'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
        viewToolbarBack = view;
        // The debouncing listener drops a repeat click before the next frame, so finish is not
        // triggered twice by a double tap.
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
        UmengDebugInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.tvUmengDevice = null;
        target.tvUmengDeviceToken = null;

        // Detaching the listener stops the view from keeping the activity reachable through the
        // anonymous listener.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
