/*
 * Attaches SignInItemAdapter.SignInItemHolder to its progress view, sign-in button and tips text,
 * each found under the row view and cast to its declared type. The holder is remembered in target
 * so that unbind can null all three fields; a second unbind finds target null and throws.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.SignInView;

public class SignInItemAdapter$SignInItemHolder_ViewBinding implements Unbinder {
  private SignInItemAdapter.SignInItemHolder target;

  @UiThread
  public SignInItemAdapter$SignInItemHolder_ViewBinding(SignInItemAdapter.SignInItemHolder target,
      View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a SignInView.
    target.sigin_progress = Utils.findRequiredViewAsType(source, R.id.sigin_progress, "field 'sigin_progress'", SignInView.class);
    target.btn_signin = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'btn_signin'", Button.class);
    target.tv_signIn_tips = Utils.findRequiredViewAsType(source, R.id.tv_signIn_tips, "field 'tv_signIn_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInItemAdapter.SignInItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sigin_progress = null;
    target.btn_signin = null;
    target.tv_signIn_tips = null;
  }
}
