/*
 * Connects LoginActivity's login form to its views. It looks up each required view under a root
 * and stores it in the matching activity field. It also attaches debounced click listeners that
 * forward to the activity's handlers for password reset, registration, password and SMS login,
 * mode switching, the agreements, back navigation and three third-party logins. A missing or
 * wrongly typed view makes construction throw. unbind() must run at most once: it nulls every
 * activity field and detaches each listener it attached, using the private view fields kept for
 * that purpose.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.daltavio.base.ui.widget.FlowRadioGroup;
import com.daltavio.mine.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is cleared first in unbind, so a repeated call can be
   * detected.
   */
  private LoginActivity target;

  /**
   * Each private View field here holds a view that was given a click listener, so unbind can
   * detach it. A new click binding needs both a field here and a matching clear in unbind.
   */
  private View viewPsdFind;

  private View viewRegister;

  private View viewLoginCommit;

  private View viewSmsLoginCommit;

  private View viewSmsLogin;

  private View viewPwLogin;

  private View viewWechatLogin;

  private View viewQqLogin;

  private View viewToolbarBack;

  private View viewAgreement;

  private View viewWbLogin;

  private View viewServiceAgreement;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are searched under the window's decor view, so the activity's content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clicked view. Its current value is copied into the
    // dedicated field before it is reassigned.
    View view;
    // Views with no click handler are looked up and type-checked in a single call.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    // A view bound both as a field and as a click target is found once as a plain View and then
    // cast to the field's type. The same instance is therefore both stored and wired.
    view = Utils.findRequiredView(source, R.id.tvPsdFind, "field 'tvPsdFind' and method 'openFindPsd'");
    target.tvPsdFind = Utils.castView(view, R.id.tvPsdFind, "field 'tvPsdFind'", TextView.class);
    viewPsdFind = view;
    // The listener is debounced, so a burst of taps does not call the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFindPsd();
      }
    });
    // The description string names both the field and the handler, so an error for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'startRergister'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRergister();
      }
    });
    // The password and SMS submit buttons are separate views with separate handlers, so each login
    // mode's submit path starts in its own method.
    view = Utils.findRequiredView(source, R.id.btuLoginCommit, "field 'btuLoginCommit' and method 'go2Login'");
    target.btuLoginCommit = Utils.castView(view, R.id.btuLoginCommit, "field 'btuLoginCommit'", Button.class);
    viewLoginCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2Login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btuSMSLoginCommit, "field 'btuSMSLoginCommit' and method 'go2SMSLogin'");
    target.btuSMSLoginCommit = Utils.castView(view, R.id.btuSMSLoginCommit, "field 'btuSMSLoginCommit'", Button.class);
    viewSmsLoginCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2SMSLogin();
      }
    });
    // These form views are only stored in fields and get no listener, so unbind just nulls them.
    target.cbDisplayPW = Utils.findRequiredViewAsType(source, R.id.cbDisplayPW, "field 'cbDisplayPW'", CheckBox.class);
    target.tlLoginPW = Utils.findRequiredViewAsType(source, R.id.tlLoginPW, "field 'tlLoginPW'", TextInputLayout.class);
    target.tlLoginName = Utils.findRequiredViewAsType(source, R.id.tlLoginName, "field 'tlLoginName'", TextInputLayout.class);
    target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.etLoginUserName, "field 'etLoginUserName'", EditText.class);
    target.etPW = Utils.findRequiredViewAsType(source, R.id.etPW, "field 'etPW'", EditText.class);
    target.frg_login = Utils.findRequiredViewAsType(source, R.id.frg_login, "field 'frg_login'", FlowRadioGroup.class);
    target.rlLoginPW = Utils.findRequiredViewAsType(source, R.id.rlLoginPW, "field 'rlLoginPW'", AutoRelativeLayout.class);
    // Each login-mode radio button forwards its click to its own handler. Nothing here listens for
    // checked changes on the FlowRadioGroup.
    view = Utils.findRequiredView(source, R.id.rb_sms_login, "field 'rb_sms_login' and method 'smsLogin'");
    target.rb_sms_login = Utils.castView(view, R.id.rb_sms_login, "field 'rb_sms_login'", RadioButton.class);
    viewSmsLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.smsLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pw_login, "field 'rb_pw_login' and method 'pwLogin'");
    target.rb_pw_login = Utils.castView(view, R.id.rb_pw_login, "field 'rb_pw_login'", RadioButton.class);
    viewPwLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pwLogin();
      }
    });
    target.tlLoginSmsName = Utils.findRequiredViewAsType(source, R.id.tlLoginSmsName, "field 'tlLoginSmsName'", TextInputLayout.class);
    target.tlLoginSmsPW = Utils.findRequiredViewAsType(source, R.id.tlLoginSmsPW, "field 'tlLoginSmsPW'", TextInputLayout.class);
    target.etLoginSmsUserName = Utils.findRequiredViewAsType(source, R.id.etLoginSmsUserName, "field 'etLoginSmsUserName'", EditText.class);
    target.etSmsPW = Utils.findRequiredViewAsType(source, R.id.etSmsPW, "field 'etSmsPW'", EditText.class);
    target.rlLoginSmsPW = Utils.findRequiredViewAsType(source, R.id.rlLoginSmsPW, "field 'rlLoginSmsPW'", AutoRelativeLayout.class);
    target.tvLoginSmsText = Utils.findRequiredViewAsType(source, R.id.tvLoginSmsText, "field 'tvLoginSmsText'", TextView.class);
    target.rvLoginpwText = Utils.findRequiredViewAsType(source, R.id.rvLoginpwText, "field 'rvLoginpwText'", AutoRelativeLayout.class);
    // The id login_get_code_btn is stored in the field mGetCodeBtn, and no click is bound to it
    // here.
    target.mGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.login_get_code_btn, "field 'mGetCodeBtn'", Button.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    // From here on, views are bound for clicks only. The activity holds no field for them, so the
    // private fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.tvServiceAgreement, "method 'gotoServiceAgreementActivity'");
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoServiceAgreementActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'gotoAgreementActivity'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAgreementActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarBack();
      }
    });
    // The three social login entries follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.lyWechatLogin, "method 'lyWechatLogin'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lyWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyQQLogin, "method 'lyQQLogin'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lyQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyWbLogin, "method 'lyWbLogin'");
    viewWbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lyWbLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind() a second time throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer refers to the views after unbinding.
    target.toolbar_title = null;
    target.tvPsdFind = null;
    target.tvRegister = null;
    target.btuLoginCommit = null;
    target.btuSMSLoginCommit = null;
    target.cbDisplayPW = null;
    target.tlLoginPW = null;
    target.tlLoginName = null;
    target.etLoginUserName = null;
    target.etPW = null;
    target.frg_login = null;
    target.rlLoginPW = null;
    target.rb_sms_login = null;
    target.rb_pw_login = null;
    target.tlLoginSmsName = null;
    target.tlLoginSmsPW = null;
    target.etLoginSmsUserName = null;
    target.etSmsPW = null;
    target.rlLoginSmsPW = null;
    target.tvLoginSmsText = null;
    target.rvLoginpwText = null;
    target.mGetCodeBtn = null;
    target.cbAgreement = null;

    // Every view that received a listener in the constructor is detached here. These calls assume
    // the constructor finished; otherwise the fields would be null.
    viewPsdFind.setOnClickListener(null);
    viewPsdFind = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLoginCommit.setOnClickListener(null);
    viewLoginCommit = null;
    viewSmsLoginCommit.setOnClickListener(null);
    viewSmsLoginCommit = null;
    viewSmsLogin.setOnClickListener(null);
    viewSmsLogin = null;
    viewPwLogin.setOnClickListener(null);
    viewPwLogin = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewWbLogin.setOnClickListener(null);
    viewWbLogin = null;
  }
}
