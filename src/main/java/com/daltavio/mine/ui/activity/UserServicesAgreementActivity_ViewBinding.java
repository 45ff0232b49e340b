/*
 * Binds the agreement screen's title view and web view into an UserServicesAgreementActivity and
 * routes taps on the toolbar back area to toolbarBack. The back view is kept so unbind can detach
 * its listener after nulling the activity's fields; unbind may run only once.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.LollipopFixedWebView;
import com.daltavio.mine.R;

public class UserServicesAgreementActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; nulled by unbind to mark the bindings as cleared.
     */
    private UserServicesAgreementActivity target;

    /**
     * Back area kept only so unbind can remove its click listener.
     */
    private View backLayout;

    @UiThread
    public UserServicesAgreementActivity_ViewBinding(UserServicesAgreementActivity target) {
        // Looks views up from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserServicesAgreementActivity_ViewBinding(final UserServicesAgreementActivity target, View source) {
        this.target = target;

        View view;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);


        target.webView_agreement = Utils.findRequiredViewAsType(source, R.id.webView_agreement, "field 'webView_agreement'", LollipopFixedWebView.class);


        // Found only for its click method; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");

        backLayout = view;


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
        UserServicesAgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.toolbar_title = null;


        target.webView_agreement = null;


        // The listener captures the activity, so it is removed to drop that reference.
        backLayout.setOnClickListener(null);

        backLayout = null;


    }
}
