/*
 * Connects FindPsdByPhoneActivity's annotated fields and click handlers to the views of a layout.
 * Each required view is found by id and cast to the type its field declares, whether a TextView,
 * TextInputLayout, EditText or Button. The submit button doubles as the click target of
 * CommitFindPsd, and the back area calls toolbarBack. unbind clears all ten fields and both
 * listeners, and it throws if called a second time.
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

import com.google.android.material.textfield.TextInputLayout;
import com.daltavio.mine.R;

public class FindPsdByPhoneActivity_ViewBinding implements Unbinder {
  private FindPsdByPhoneActivity target;

  private View commitView;

  private View toolbarBackView;

  @UiThread
  public FindPsdByPhoneActivity_ViewBinding(FindPsdByPhoneActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPsdByPhoneActivity_ViewBinding(final FindPsdByPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name when the id is absent or the view has another type,
    // so a layout mismatch shows up at bind time.
    target.tvFindPsdUserNameTip = Utils.findRequiredViewAsType(source, R.id.find_psd_account, "field 'tvFindPsdUserNameTip'", TextView.class);
    target.tvFindPsdSendSmsTip = Utils.findRequiredViewAsType(source, R.id.sms_phone_tip, "field 'tvFindPsdSendSmsTip'", TextView.class);
    // The input layouts are bound separately from their edit texts because the activity shows
    // errors on the layouts and reads text from the edit texts.
    target.tilFindPsdSmdLayout = Utils.findRequiredViewAsType(source, R.id.msm_code_input, "field 'tilFindPsdSmdLayout'", TextInputLayout.class);
    target.tilFindNewPsdLayout = Utils.findRequiredViewAsType(source, R.id.new_password_input, "field 'tilFindNewPsdLayout'", TextInputLayout.class);
    target.tilFindAgainPsdLayout = Utils.findRequiredViewAsType(source, R.id.psd_again_input, "field 'tilFindAgainPsdLayout'", TextInputLayout.class);
    target.etFindPsdSmsCode = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'etFindPsdSmsCode'", EditText.class);
    target.etFindPsdNewPsd = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'etFindPsdNewPsd'", EditText.class);
    target.etFindPsdFindAgaPsd = Utils.findRequiredViewAsType(source, R.id.psd_again_et, "field 'etFindPsdFindAgaPsd'", EditText.class);
    // One lookup serves both the button field and the CommitFindPsd handler; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.find_psd_phone_btn, "field 'btnFindPsdCommit' and method 'CommitFindPsd'");
    target.btnFindPsdCommit = Utils.castView(view, R.id.find_psd_phone_btn, "field 'btnFindPsdCommit'", Button.class);
    // Kept so unbind can detach this listener.
    commitView = view;
    // The debouncing listener lets a quick double tap run CommitFindPsd only once, so one tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CommitFindPsd();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    // The back area is bound only for its click handler, so it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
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
    FindPsdByPhoneActivity target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFindPsdUserNameTip = null;
    target.tvFindPsdSendSmsTip = null;
    target.tilFindPsdSmdLayout = null;
    target.tilFindNewPsdLayout = null;
    target.tilFindAgainPsdLayout = null;
    target.etFindPsdSmsCode = null;
    target.etFindPsdNewPsd = null;
    target.etFindPsdFindAgaPsd = null;
    target.btnFindPsdCommit = null;
    target.toolbar_title = null;

    // Both listeners are removed so the views no longer hold the activity through the anonymous
    // classes after unbinding.
    commitView.setOnClickListener(null);
    commitView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
