/*
 * Binds the privilege row holder's single image field to the view with the privilege image id, and
 * clears it on unbind. The lookup requires that view to exist with the AutoImage type.
 */
package com.daltavio.mine.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.mine.R;

public class PrivilegeAdapter$PrivilegeHolder_ViewBinding implements Unbinder {
    private PrivilegeAdapter.PrivilegeHolder target;

    @UiThread
    public PrivilegeAdapter$PrivilegeHolder_ViewBinding(PrivilegeAdapter.PrivilegeHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_privilege, "field 'imageView'", AutoImage.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrivilegeAdapter.PrivilegeHolder target = this.target;
        // Only one unbind is allowed; a second finds the target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
