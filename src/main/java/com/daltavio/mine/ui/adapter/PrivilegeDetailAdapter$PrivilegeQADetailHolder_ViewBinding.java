/*
 * Binds the title and content fields of a privilege Q&A row to the Q&A title and content views by
 * id, and clears both on unbind. The field names match the description holder, but the ids are the
 * Q&A ones. unbind may be called only once, since a second call throws.
 */
package com.daltavio.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class PrivilegeDetailAdapter$PrivilegeQADetailHolder_ViewBinding implements Unbinder {
    private PrivilegeDetailAdapter.PrivilegeQADetailHolder target;

    @UiThread
    public PrivilegeDetailAdapter$PrivilegeQADetailHolder_ViewBinding(PrivilegeDetailAdapter.PrivilegeQADetailHolder target, View source) {
        this.target = target;

        target.detail_title = Utils.findRequiredViewAsType(source, R.id.tv_qa_title, "field 'detail_title'", TextView.class);
        target.detail_content = Utils.findRequiredViewAsType(source, R.id.tv_qa_content, "field 'detail_content'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrivilegeDetailAdapter.PrivilegeQADetailHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields so that any later unbind hits the guard above and
        // throws.
        this.target = null;

        target.detail_title = null;
        target.detail_content = null;
    }
}
