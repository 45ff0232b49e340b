/*
 * Connects FindPsdWordActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that call
 * CommitModifyPsd and toolbarBack. unbind reverses this by clearing those fields and listeners,
 * after which the activity's handler stops updating the code button.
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

public class FindPsdWordActivity_ViewBinding implements Unbinder {
    private FindPsdWordActivity target;

    /**
     * Kept so unbind can detach the click listener from this exact view.
     */
    private View viewBtModifyCommit;
    private View viewToolbarBack;

    @UiThread
    public FindPsdWordActivity_ViewBinding(FindPsdWordActivity target) {
        // Searches from the window's decor view, so the content view must already be set for the
        // lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPsdWordActivity_ViewBinding(final FindPsdWordActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing or of the wrong type throws at once, and the description
        // string names the field in that error.
        target.etModifyPsdOldWord = Utils.findRequiredViewAsType(source, R.id.etModifyPsdOldWord, "field 'etModifyPsdOldWord'", EditText.class);
        target.etModifyPsdNewWord = Utils.findRequiredViewAsType(source, R.id.etModifyPsdNewWord, "field 'etModifyPsdNewWord'", EditText.class);
        target.etModifyPsdNewWordAgain = Utils.findRequiredViewAsType(source, R.id.etModifyPsdNewWordAgain, "field 'etModifyPsdNewWordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btModifyCommit, "field 'btModifyCommit' and method 'CommitModifyPsd'");
        target.btModifyCommit = Utils.castView(view, R.id.btModifyCommit, "field 'btModifyCommit'", Button.class);
        viewBtModifyCommit = view;
        // Debouncing drops a click that arrives while an earlier one is still being handled, so
        // one tap makes one password request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CommitModifyPsd();
            }
        });
        target.mGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.bind_get_code_btn, "field 'mGetCodeBtn'", Button.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
        target.tvModifyPwMobile = Utils.findRequiredViewAsType(source, R.id.tvModifyPwMobile, "field 'tvModifyPwMobile'", TextView.class);
        target.etFpwMobile = Utils.findRequiredViewAsType(source, R.id.etFpwMobile, "field 'etFpwMobile'", EditText.class);
        target.lineFpwMobile = Utils.findRequiredView(source, R.id.lineFpwMobile, "field 'lineFpwMobile'");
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
        FindPsdWordActivity target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etModifyPsdOldWord = null;
        target.etModifyPsdNewWord = null;
        target.etModifyPsdNewWordAgain = null;
        target.btModifyCommit = null;
        // With this field null, the countdown handler in the activity ignores any further ticks.
        target.mGetCodeBtn = null;
        target.toolbar_title = null;
        target.tvModifyPwMobile = null;
        target.etFpwMobile = null;
        target.lineFpwMobile = null;

        viewBtModifyCommit.setOnClickListener(null);
        viewBtModifyCommit = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
