/*
 * Two login forms share the screen and are switched by the radio buttons: account and password go
 * to the presenter's login, mobile and SMS code go to snsLoginBySms, and both need the agreement
 * box checked. Getting an SMS code starts a 60-second countdown on the button. The presenter
 * answers in onSmsSent, which may open a picture-code dialog and send again with its key and
 * input. A 701 answer opens BindMobileActivity for a result, and the verified number and code come
 * back to log in by SMS. Password recovery first asks a second presenter for the account's
 * bindings, then opens the choice screen.
 */
package com.daltavio.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.android.material.textfield.TextInputLayout;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.mine.FindPsdGetBindTypeEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.ui.widget.FlowRadioGroup;
import com.daltavio.base.ui.widget.PicCodeDialog;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.FindPsdBindTypePresenter;
import com.daltavio.mine.presenter.LoginPresenter2;
import com.daltavio.mine.view.FindPsdView;
import com.daltavio.mine.view.LoginView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 登录: by account and password, or by mobile number and SMS code. On success LoginPresenter2
 * saves the session and finishes this screen; a scan that needed a login ("qrLoginJumpUrl")
 * continues to its screen.
 */
@Route(value = {"login"})
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter2> implements LoginView, FindPsdView {

    // Used as the page name in the analytics calls of onResume and onPause.
    public static final String TAG = LoginActivity.class.getSimpleName();

    /** The mobile verification that a 701 answer asks for (BindMobileActivity in verify mode). */
    private static final int REQUEST_VERIFY_MOBILE = 1001;
    // onActivityResult accepts only this result code from the verification request; any other
    // code, RESULT_OK included, leads to no login.
    private static final int RESULT_MOBILE_VERIFIED = 1002;
    // Length of the SMS button countdown; it ticks once a second.
    private static final long SMS_COUNTDOWN_MS = 60 * 1000L;

    // Annotations use R2 ids because a library module's R fields are not constants, which
    // ButterKnife annotations need.
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.tvPsdFind)
    TextView tvPsdFind;
    @BindView(R2.id.tvRegister)
    TextView tvRegister;
    @BindView(R2.id.btuLoginCommit)
    Button btuLoginCommit;
    @BindView(R2.id.btuSMSLoginCommit)
    Button btuSMSLoginCommit;
    @BindView(R2.id.cbDisplayPW)
    CheckBox cbDisplayPW;
    @BindView(R2.id.tlLoginPW)
    TextInputLayout tlLoginPW;
    @BindView(R2.id.tlLoginName)
    TextInputLayout tlLoginName;
    @BindView(R2.id.etLoginUserName)
    EditText etLoginUserName;
    @BindView(R2.id.etPW)
    EditText etPW;
    @BindView(R2.id.frg_login)
    FlowRadioGroup frg_login;
    @BindView(R2.id.rlLoginPW)
    AutoRelativeLayout rlLoginPW;
    @BindView(R2.id.rb_sms_login)
    RadioButton rb_sms_login;
    @BindView(R2.id.rb_pw_login)
    RadioButton rb_pw_login;
    @BindView(R2.id.tlLoginSmsName)
    TextInputLayout tlLoginSmsName;
    @BindView(R2.id.tlLoginSmsPW)
    TextInputLayout tlLoginSmsPW;
    @BindView(R2.id.etLoginSmsUserName)
    EditText etLoginSmsUserName;
    @BindView(R2.id.etSmsPW)
    EditText etSmsPW;
    @BindView(R2.id.rlLoginSmsPW)
    AutoRelativeLayout rlLoginSmsPW;
    @BindView(R2.id.tvLoginSmsText)
    TextView tvLoginSmsText;
    @BindView(R2.id.rvLoginpwText)
    AutoRelativeLayout rvLoginpwText;
    @BindView(R2.id.login_get_code_btn)
    Button mGetCodeBtn;
    // Checked by both login buttons before anything is sent.
    @BindView(R2.id.cbAgreement)
    CheckBox cbAgreement;

    // Built once, on first use; later calls only show it again, so its text stays the one given
    // first.
    private ACProgressFlower loadingDialog;
    // Kept while the picture-code flow is open, so a second code-9 reply reuses it and a code-2
    // reply can write its warning into it; cleared after a successful send.
    private PicCodeDialog picCodeDialog;
    // At most one timer writes to the code button; startCountdown and resetGetCodeButton cancel
    // the old one first.
    private CountDownTimer smsCountDown;
    // Created here rather than by the base class, and attached to this screen only when password
    // recovery is tapped.
    private final FindPsdBindTypePresenter bindTypePresenter = new FindPsdBindTypePresenter();

    @Override
    protected LoginPresenter2 createPresenter() {
        return new LoginPresenter2(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class binds these views.
        setContentView(R.layout.act_mine_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        toolbar_title.setText("登录");
        // The last account that logged in is filled in again.
        String savedName = SharedPrefsHelper.getStringPrefOrNull(this, "saveUserName");
        if (!TextUtils.isEmpty(savedName)) {
            etLoginUserName.setText(savedName);
        }
        // The screen always opens in password mode; pwLogin also sets the radio button, since no
        // click triggered it.
        pwLogin();
    }

    @Override
    protected void initListeners() {
        cbDisplayPW.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Switching between visible and hidden password changes only the input variation;
                // the class stays text.
                etPW.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPW.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            etPW.setSelection(etPW.getText().length());
        });
        mGetCodeBtn.setOnClickListener(v -> {
            String mobile = etLoginSmsUserName.getText().toString().trim();
            // An invalid number shows a hint and starts neither the countdown nor a request.
            if (!StringUtils.isMobileNumber(mobile)) {
                ToastHelper.getInstance().showShortToast("请输入正确的手机号");
                return;
            }
            requestSmsCode(mobile, "", "");
        });
    }

    /** After a password reset by SMS (FindPsdByPhoneActivity) the account logs in with the new password. */
    @Override
    protected void loadData() {
        // Both values come from the intent extras and are used without trimming, unlike the login
        // button path.
        if (getIntent().getBooleanExtra("isAutoLogin", false)) {
            etLoginUserName.setText(getIntent().getStringExtra("autoUserName"));
            etPW.setText(getIntent().getStringExtra("autoUserPw"));
            showLoading("正在登录..");
            mPresenter.login(etLoginUserName.getText().toString(), etPW.getText().toString(), false);
        }
    }

    /** The reset lands on this screen when it is already open (singleTask): its new intent signs in. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the old intent and loadData would read
        // stale extras.
        setIntent(intent);
        loadData();
    }

    /** Sends the login SMS; the key and code are those of the picture code, empty at first. */
    private void requestSmsCode(String mobile, String key, String code) {
        // The button is disabled before the request goes out, so a second tap cannot send again;
        // onSmsSent re-enables it on any failure.
        startCountdown();
        mPresenter.fetchData(mobile, "16", "42", key, code);
    }

    private void startCountdown() {
        mGetCodeBtn.setEnabled(false);
        // A running timer is cancelled first, so two timers never write to the button at once.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        smsCountDown = new CountDownTimer(SMS_COUNTDOWN_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the seconds: 59,400 ms left shows 59.
                mGetCodeBtn.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // At the end the button is enabled again with the get-again text.
                resetGetCodeButton(getString(R.string.register_msg_confirm_again));
            }
        };
        smsCountDown.start();
    }

    private void resetGetCodeButton(String text) {
        // Cancelling here also stops ticks that would otherwise overwrite the new text.
        if (smsCountDown != null) {
            smsCountDown.cancel();
            smsCountDown = null;
        }
        mGetCodeBtn.setEnabled(true);
        mGetCodeBtn.setText(text);
    }

    private boolean checkAgreement() {
        if (!cbAgreement.isChecked()) {
            ToastHelper.getInstance().showShortToast("请先阅读并同意《用户服务协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    private void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this).direction(100)
                    .themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9)).textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text(text).fadeColor(Color.DKGRAY).build();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @OnClick(R2.id.btuLoginCommit)
    public void go2Login() {
        String account = etLoginUserName.getText().toString().trim();
        String password = etPW.getText().toString().trim();
        // Checks run in order, account, password, agreement; the first one that fails shows its
        // hint and nothing is sent.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.getInstance().showShortToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastHelper.getInstance().showShortToast("请输入密码");
            return;
        }
        if (!checkAgreement()) {
            return;
        }
        // The dialog stays up until hideLoading, which the login answer drives.
        showLoading("正在登录..");
        mPresenter.login(account, password, false);
    }

    @OnClick(R2.id.btuSMSLoginCommit)
    public void go2SMSLogin() {
        String mobile = etLoginSmsUserName.getText().toString().trim();
        String code = etSmsPW.getText().toString().trim();
        // Same mobile check as the get-code button, then the code must not be empty, then the
        // agreement.
        if (!StringUtils.isMobileNumber(mobile)) {
            ToastHelper.getInstance().showShortToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.getInstance().showShortToast("请输入验证码");
            return;
        }
        if (!checkAgreement()) {
            return;
        }
        showLoading("正在登录..");
        mPresenter.snsLoginBySms(mobile, code);
    }

    @OnClick(R2.id.rb_pw_login)
    public void pwLogin() {
        // Shows the password form and its links, and hides the SMS form and its button.
        rb_pw_login.setChecked(true);
        rlLoginPW.setVisibility(View.VISIBLE);
        rvLoginpwText.setVisibility(View.VISIBLE);
        btuLoginCommit.setVisibility(View.VISIBLE);
        rlLoginSmsPW.setVisibility(View.GONE);
        btuSMSLoginCommit.setVisibility(View.GONE);
    }

    @OnClick(R2.id.rb_sms_login)
    public void smsLogin() {
        // The mirror of pwLogin: SMS form and button shown, password form, links and button
        // hidden.
        rb_sms_login.setChecked(true);
        rlLoginSmsPW.setVisibility(View.VISIBLE);
        btuSMSLoginCommit.setVisibility(View.VISIBLE);
        rlLoginPW.setVisibility(View.GONE);
        rvLoginpwText.setVisibility(View.GONE);
        btuLoginCommit.setVisibility(View.GONE);
    }

    /** The account's bound mobile and e-mail are looked up first; the next screen offers them. */
    @OnClick(R2.id.tvPsdFind)
    public void openFindPsd() {
        // Attached on every tap, so its answer reaches onBindTypeResult; the account field is sent
        // as typed, even when empty.
        bindTypePresenter.attachView(this);
        bindTypePresenter.sendBindCode(etLoginUserName.getText().toString().trim(), "", "");
    }

    @Override
    public void onBindTypeResult(FindPsdGetBindTypeEntity result) {
        // Needs a non-null result that reports success and carries data; otherwise the server's
        // message is shown, or a network-error text when there is none.
        if (result != null && result.isSuccess() && result.getData() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("userName", etLoginUserName.getText().toString().trim());
            bundle.putString("userPhone", result.getData().getMobile());
            bundle.putString("userEmail", result.getData().getEmail());
            launchActivity(FindPsdChooseStyleActivity.class, bundle);
        } else {
            ToastHelper.getInstance().showShortToast(result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "请求失败,网络异常");
        }
    }

    @OnClick(R2.id.tvRegister)
    public void startRergister() {
        Router.build("register").go(this);
    }

    @OnClick(R2.id.tvServiceAgreement)
    public void gotoServiceAgreementActivity() {
        Router.build("UserServicesAgreementActivity").go(this);
    }

    @OnClick(R2.id.tvAgreement)
    public void gotoAgreementActivity() {
        Router.build("AgreementActivity").go(this);
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R2.id.lyWechatLogin)
    public void lyWechatLogin() {
        oauthLogin(SHARE_MEDIA.WEIXIN, "微信");
    }

    @OnClick(R2.id.lyQQLogin)
    public void lyQQLogin() {
        oauthLogin(SHARE_MEDIA.QQ, "QQ");
    }

    @OnClick(R2.id.lyWbLogin)
    public void lyWbLogin() {
        oauthLogin(SHARE_MEDIA.SINA, "微博");
    }

    /** Third-party login needs the platform's app on the device. */
    private void oauthLogin(SHARE_MEDIA platform, String platformName) {
        // The click is counted in analytics before the install check.
        MobclickAgent.onEvent(this, StatEventKeys.oauthLoginClick);
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            ToastHelper.getInstance().showShortToast("请先安装" + platformName + "客户端");
        }
    }

    /**
     * Called by the presenter after the session has been saved and before it finishes this screen.
     * A scan that needed a login first ("qrLoginJumpUrl") continues to its screen.
     */
    public void onLoginResult(FZSUserEntity entity) {
        ToastHelper.getInstance().showShortToast("登录成功");
        Intent intent = getIntent();
        // Continues only when the extra names BindBoxActivity; the scanned ssid is passed on with
        // a flag marking it as coming from a QR code.
        if (intent != null && "BindBoxActivity".equals(intent.getStringExtra("qrLoginJumpUrl"))) {
            Bundle bundle = new Bundle();
            bundle.putString("ssid", intent.getStringExtra("ssid"));
            bundle.putBoolean("isFromQRCode", true);
            Router.build("BindBoxActivity").with(bundle).go(this);
        }
        // RESULT_OK is set whether or not the scan jump happened.
        setResult(Activity.RESULT_OK);
    }

    /** The account must verify its mobile number first; the verified number then logs in by SMS. */
    public void onLoginCode701() {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_type", BindMobileActivity.MODE_VERIFY);
        Intent intent = new Intent(this, BindMobileActivity.class);
        intent.putExtras(bundle);
        // REQUEST_VERIFY_MOBILE ties the answer back to the check in onActivityResult.
        startActivityForResult(intent, REQUEST_VERIFY_MOBILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs in only with this request code, the custom result code and a result intent; the
        // number and code come from the extras phoneNum and smsValiCode.
        if (requestCode == REQUEST_VERIFY_MOBILE && resultCode == RESULT_MOBILE_VERIFIED && data != null) {
            showLoading("正在登录..");
            mPresenter.snsLoginBySms(data.getStringExtra("phoneNum"), data.getStringExtra("smsValiCode"));
        }
    }

    @Override
    public LoginActivity getActivity() {
        // Hands this screen to the presenter through the LoginView contract.
        return this;
    }

    /**
     * The SMS result; null after a network error. Code "9" asks for a picture code first, code "2"
     * reports a wrong picture code.
     */
    @Override
    public void onSmsSent(SendSMSEntity data) {
        if (data != null && data.isSuccess()) {
            // A successful send closes and forgets any open picture-code dialog, so the next
            // code-9 reply builds a new one.
            if (picCodeDialog != null) {
                picCodeDialog.dismiss();
                picCodeDialog = null;
            }
            ToastHelper.getInstance().showShortToast("验证码已发送");
            return;
        }
        // Code 9: the dialog is built once and then shown. Confirming re-sends with the picture
        // key and input; cancelling restores the get-code text.
        if (data != null && "9".equalsIgnoreCase(data.getCode())) {
            if (picCodeDialog == null) {
                picCodeDialog = new PicCodeDialog();
                picCodeDialog.setOnDialogListener(new PicCodeDialog.OnDialogListener() {
                    @Override
                    public void onCancel() {
                        resetGetCodeButton(getString(R.string.register_msg_getIdentifyingCode));
                    }

                    @Override
                    public void onConfirm(String keyStr, String inputStr) {
                        // The mobile number is read again from the field, and requestSmsCode
                        // restarts the countdown.
                        requestSmsCode(etLoginSmsUserName.getText().toString().trim(), keyStr, inputStr);
                    }
                });
            }
            picCodeDialog.show(getFragmentManager(), "login");
        } else if (data != null && "2".equalsIgnoreCase(data.getCode()) && picCodeDialog != null) {
            picCodeDialog.setWarnText(data.getMessage());
        } else if (data != null && !TextUtils.isEmpty(data.getMessage())) {
            ToastHelper.getInstance().showShortToast(data.getMessage());
        } else {
            ToastHelper.getInstance().showShortToast("验证码获取失败");
        }
        // Every path that did not succeed ends the countdown, including the one that just showed
        // the dialog; confirming the dialog starts it again.
        resetGetCodeButton(getString(R.string.register_msg_confirm_again));
    }

    @Override
    public void onResult(boolean isOk, String message) {
        // Only the message is shown; isOk has no effect here.
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.getInstance().showShortToast(message);
        }
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void hideLoading() {
        // Safe to call before any dialog was built or when it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public ACProgressFlower getLoadingDialog() {
        return loadingDialog;
    }

    /** Shown again, e.g. after RegisterActivity saved the new number and finished: that number is filled in. */
    @Override
    protected void onRestart() {
        super.onRestart();
        String savedName = SharedPrefsHelper.getStringPrefOrNull(this, "saveUserName");
        if (!TextUtils.isEmpty(savedName)) {
            // Replaces whatever is in the account field whenever a saved name exists.
            etLoginUserName.setText(savedName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick touches the button after the screen is destroyed.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        super.onDestroy();
    }
}
