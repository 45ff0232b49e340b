/*
 * Binds the title and content text fields of a privilege description row to their views by id, and
 * clears both on unbind. Both views must exist in the row with the TextView type, otherwise the
 * lookup fails. The holder stays referenced until unbind, which may be called once.
 */
package com.daltavio.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class PrivilegeDetailAdapter$PrivilegeDetailHolder_ViewBinding implements Unbinder {
    private PrivilegeDetailAdapter.PrivilegeDetailHolder target;

    @UiThread
    public PrivilegeDetailAdapter$PrivilegeDetailHolder_ViewBinding(PrivilegeDetailAdapter.PrivilegeDetailHolder target, View source) {
        this.target = target;

        target.detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'detail_title'", TextView.class);
        target.detail_content = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'detail_content'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrivilegeDetailAdapter.PrivilegeDetailHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields so that any later unbind hits the guard above and
        // throws.
        this.target = null;

        target.detail_title = null;
        target.detail_content = null;
    }
}
