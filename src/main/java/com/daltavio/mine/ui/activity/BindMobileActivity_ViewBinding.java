/*
 * Connects BindMobileActivity's annotated fields and its back click to the views of its layout,
 * and releases them in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one fills each field with a required view lookup and wraps the back layout's click
 * in a debouncing listener that calls toolbarBack.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View toolbarBackView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // The decor view is the root of the whole window, so every id is searched in the activity's
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the message.
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.bind_mobile_et, "field 'mMobileEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.bind_mobile_code_et, "field 'mCodeEt'", EditText.class);
    target.mBindBtn = Utils.findRequiredViewAsType(source, R.id.bind_mobile_btn, "field 'mBindBtn'", Button.class);
    target.mGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.bind_get_code_btn, "field 'mGetCodeBtn'", Button.class);
    target.mConnectUs = Utils.findRequiredViewAsType(source, R.id.bind_connect_us, "field 'mConnectUs'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.aiBindMobileIcon = Utils.findRequiredViewAsType(source, R.id.aiBindMobileIcon, "field 'aiBindMobileIcon'", ImageView.class);
    target.tvBindMobile = Utils.findRequiredViewAsType(source, R.id.tvBindMobile, "field 'tvBindMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    // The debouncing listener drops taps that come in before the previous one has been let
    // through, so a fast double tap calls toolbarBack once.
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
    BindMobileActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mBindBtn = null;
    target.mGetCodeBtn = null;
    target.mConnectUs = null;
    target.toolbar_title = null;
    target.aiBindMobileIcon = null;
    target.tvBindMobile = null;

    // Removing the listener drops its reference to the activity, along with the field references
    // cleared above.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
