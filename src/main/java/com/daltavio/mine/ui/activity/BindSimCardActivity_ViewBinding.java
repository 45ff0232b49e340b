/*
 * Connects BindSimCardActivity's two EditText fields, its bind button and its title TextView to
 * views found by id, and routes taps on the bind button and the back layout to bindSimcard and
 * toolbarBack. The two clicked views are kept so unbind can remove their listeners. Unbind also
 * nulls the activity's fields, and it may run only once.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class BindSimCardActivity_ViewBinding implements Unbinder {
    /**
     * When this is null, the bindings have been cleared, and any further unbind call throws.
     */
    private BindSimCardActivity activity;
    private View bindSimCardButton;
    private View toolbarBackLayout;

    @UiThread
    public BindSimCardActivity_ViewBinding(BindSimCardActivity target) {
        // The window's decor view is the search root, so views anywhere in the activity's
        // hierarchy are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSimCardActivity_ViewBinding(BindSimCardActivity target, View source) {
        activity = target;
        target.etSimCard = Utils.findRequiredViewAsType(source, R.id.simcard_number,
                "field 'etSimCard'", EditText.class);
        target.etSimCardSerialNumber = Utils.findRequiredViewAsType(source,
                R.id.simcard_serial_number, "field 'etSimCardSerialNumber'", EditText.class);
        // One view serves both as the button field and as the click target, so it is found once
        // and then cast separately.
        View view = Utils.findRequiredView(source, R.id.bind_simcard_now,
                "field 'btnBindSimcard' and method 'bindSimcard'");
        // castView throws if the view found for this id is not a Button.
        target.btnBindSimcard = Utils.castView(view, R.id.bind_simcard_now,
                "field 'btnBindSimcard'", Button.class);
        this.bindSimCardButton = view;
        // Debouncing keeps a quick double tap from sending two bind requests.
        view.setOnClickListener(new  DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindSimcard();
            }
        });
        target.toolbar_title = Utils.findRequiredViewAsType(source,
                R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
        this.toolbarBackLayout = view;
        view.setOnClickListener(new  DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolbarBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindSimCardActivity target = this.activity;
        // Calling unbind twice throws rather than clearing the bindings again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.etSimCard = null;
        target.etSimCardSerialNumber = null;
        target.btnBindSimcard = null;
        target.toolbar_title = null;

        // Each listener captures the activity, so it is detached before the reference is dropped.
        this.bindSimCardButton.setOnClickListener(null);
        this.bindSimCardButton = null;

        this.toolbarBackLayout.setOnClickListener(null);
        this.toolbarBackLayout = null;
    }
}
