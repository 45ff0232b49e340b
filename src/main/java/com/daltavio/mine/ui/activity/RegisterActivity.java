/*
 * Registers an account with a mobile number, a password and an SMS code. The code is fetched in
 * two steps. requestSmsToken checks the number, remembers it in smsPhone, starts a 60-second
 * countdown on the button and asks for a session token. onSmsResult then passes that token to
 * sendSms. submitRegistration checks the form against smsPhone, shows a loading dialog and sends
 * the registration, and onRegister or onError handles the reply. smsPhone, smsCountDown and
 * loadingDialog are the state these steps share. Every failure path calls resetGetCodeButton so a
 * new code can be asked for.
 */
package com.daltavio.mine.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.RecommendResult;
import com.daltavio.base.entity.mine.RegisterResultEntity;
import com.daltavio.base.entity.mine.SMSResultBean;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.entity.mine.SmsParamsBean;
import com.daltavio.base.entity.mine.SmsSendParamBean;
import com.daltavio.base.entity.mine.SmsSendResultBean;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.presenter.SmsPresenter;
import com.daltavio.mine.view.AccountView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 注册: the mobile number gets an SMS code (an SMS session token first, then the send with that
 * token), and the number, the password and the code register the account. On success the number
 * is kept as the login name and the screen closes, back to login.
 */
@Route(value = {"register"})
public class RegisterActivity extends BaseActivity<AccountView, SmsPresenter> implements AccountView {

    // Used as the analytics page name in onResume and onPause.
    public static final String TAG = RegisterActivity.class.getSimpleName();

    // 60 000 ms with a 1000 ms tick shows about sixty seconds of countdown on the button.
    private static final long SMS_COUNTDOWN_MS = 60 * 1000L;
    /** A password is 6 to 16 letters or digits. */
    private static final String PASSWORD_PATTERN = "^[A-Za-z0-9]{6,16}$";

    private TextView toolbarTitle;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button getCodeButton;
    private CheckBox agreementCheck;
    private ACProgressFlower loadingDialog;
    // At most one timer runs at a time; this is null after resetGetCodeButton.
    private CountDownTimer smsCountDown;
    /** The number the last code was asked for; a code only registers that number. */
    private String smsPhone;

    @Override
    protected SmsPresenter createPresenter() {
        return new SmsPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_mine_register);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        toolbarTitle = findViewById(R.id.toolbar_title_tv);
        phoneEdit = findViewById(R.id.etRegisterPhone);
        codeEdit = findViewById(R.id.etRegisterCode);
        passwordEdit = findViewById(R.id.etRegisterPsd);
        getCodeButton = findViewById(R.id.btnRegisterGetCode);
        agreementCheck = findViewById(R.id.cbRegisterAgreement);
        toolbarTitle.setText("注册");
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.toolbar_back_layout).setOnClickListener(v -> finish());
        ((CheckBox) findViewById(R.id.cbRegisterShowPsd)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Combines the text class with either the visible-password or the password variation,
            // so the checkbox toggles between plain and masked text.
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Moves the cursor back to the end after the input type changes.
            passwordEdit.setSelection(passwordEdit.getText().length());
        });
        findViewById(R.id.tvRegisterAgreement).setOnClickListener(v -> Router.build("UserServicesAgreementActivity").go(this));
        getCodeButton.setOnClickListener(v -> requestSmsToken());
        findViewById(R.id.btnRegisterCommit).setOnClickListener(v -> submitRegistration());
    }

    @Override
    protected void loadData() {

    }

    /** First step of the SMS: a session token for the number. */
    private void requestSmsToken() {
        String phone = phoneEdit.getText().toString().trim();
        if (!StringUtils.isMobileNumber(phone)) {
            ToastHelper.getInstance().showShortToast("请输入正确的手机号");
            return;
        }
        // Stored before the request is sent; sendSms and submitRegistration both read it, so the
        // code is tied to this number even if the field is edited later.
        smsPhone = phone;
        // Starts before any reply, so the button is already disabled against repeat taps; the
        // failure callbacks stop the countdown early.
        startCountdown();
        SmsParamsBean params = new SmsParamsBean();
        params.setTime(DateUtils.getCurTime());
        // Step one and step two send different request codes under the same app id.
        params.setCode("DXXF0001");
        params.setApp_id("fzssj");
        params.setDesc("短信下发授权");
        SmsParamsBean.ParamsEntity entity = new SmsParamsBean.ParamsEntity();
        entity.setMobile_num(phone);
        entity.setSms_type("ZCYH");
        params.setParams(entity);
        mPresenter.sendSmsParams(params);
    }

    /** Second step: the send itself, with the session token. */
    private void sendSms(String sessionToken) {
        SmsSendParamBean params = new SmsSendParamBean();
        params.setTime(DateUtils.getCurTime());
        params.setCode("DXXF0002");
        params.setApp_id("fzssj");
        params.setDesc("短信下发请求");
        SmsSendParamBean.ParamsEntity entity = new SmsSendParamBean.ParamsEntity();
        // Sends to smsPhone rather than the current field text, so both steps address the same
        // number.
        entity.setMobile_num(smsPhone);
        entity.setSession_token(sessionToken);
        params.setParams(entity);
        mPresenter.sendSmsSendParams(params);
    }

    private void submitRegistration() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Not trimmed, unlike the phone and code, so a password with a leading or trailing space
        // fails the pattern. For example, " abc123" fails, "abc123" passes, and a 5- or
        // 17-character password fails.
        String password = passwordEdit.getText().toString();
        if (!StringUtils.isMobileNumber(phone)) {
            ToastHelper.getInstance().showShortToast("请输入正确的手机号");
            return;
        }
        // Null until requestSmsToken has accepted a number at least once.
        if (smsPhone == null) {
            ToastHelper.getInstance().showShortToast("请先获取短信验证码");
            return;
        }
        // If a code was asked for number A and the field now holds B, submission stops until a
        // code is asked for B.
        if (!phone.equals(smsPhone)) {
            ToastHelper.getInstance().showShortToast("注册号码已改变，请重新获取验证码");
            return;
        }
        // Only emptiness is checked here.
        if (TextUtils.isEmpty(code)) {
            ToastHelper.getInstance().showShortToast("请输入验证码");
            return;
        }
        if (!password.matches(PASSWORD_PATTERN)) {
            ToastHelper.getInstance().showShortToast("密码为6-16位字母或数字");
            return;
        }
        if (!agreementCheck.isChecked()) {
            ToastHelper.getInstance().showShortToast("请先阅读并同意《用户服务协议》");
            return;
        }
        // The dialog is built on the first submit and reused after that; a touch outside does not
        // close it.
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this).direction(100)
                    .themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9)).textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在注册..").fadeColor(Color.DKGRAY).build();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // This call carries the registration; its reply arrives in onRegister, and a failure
        // arrives in onError.
        mPresenter.sendSmsCode(phone, password, code);
    }

    private void startCountdown() {
        getCodeButton.setEnabled(false);
        // Any earlier timer is cancelled first, so two timers never write the button text at once.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        smsCountDown = new CountDownTimer(SMS_COUNTDOWN_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down; for example, 59 500 ms left shows 59.
                getCodeButton.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // When the full countdown runs out, the button is re-enabled with the "confirm
                // again" text.
                resetGetCodeButton(getString(R.string.register_msg_confirm_again));
            }
        };
        smsCountDown.start();
    }

    // Stops the countdown, re-enables the button and sets its text; the caller picks which string
    // resource to show.
    private void resetGetCodeButton(String text) {
        if (smsCountDown != null) {
            smsCountDown.cancel();
            smsCountDown = null;
        }
        getCodeButton.setEnabled(true);
        getCodeButton.setText(text);
    }

    private void dismissLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSmsResult(SMSResultBean result) {
        // Step one succeeds only with result "0" and a non-empty session token; any other reply
        // ends the countdown at once so the user can retry.
        if (result != null && "0".equals(result.getResult()) && result.getOutdata() != null
                && !TextUtils.isEmpty(result.getOutdata().getSession_token())) {
            sendSms(result.getOutdata().getSession_token());
        } else {
            ToastHelper.getInstance().showShortToast("验证码获取失败");
            resetGetCodeButton(getString(R.string.register_msg_getIdentifyingCode));
        }
    }

    @Override
    public void onSmsSendResult(SmsSendResultBean result) {
        // On success the countdown keeps running; on failure the server's description is shown
        // when present, and the button is freed.
        if (result != null && "0".equals(result.getResult())) {
            ToastHelper.getInstance().showShortToast("验证码已发送");
        } else {
            ToastHelper.getInstance().showShortToast(result != null && !TextUtils.isEmpty(result.getResult_desc())
                    ? result.getResult_desc() : "验证码获取失败");
            resetGetCodeButton(getString(R.string.register_msg_confirm_again));
        }
    }

    @Override
    public void onRegister(RegisterResultEntity result) {
        dismissLoading();
        if (result != null && result.isSuccess()) {
            // smsPhone equals the trimmed number that passed submitRegistration, so this saves the
            // registered number as the login name.
            SharedPrefsHelper.saveStringPref(this, "saveUserName", smsPhone);
            // The gold message, when present, is appended to the success toast.
            ToastHelper.getInstance().showShortToast(TextUtils.isEmpty(result.getGoldmsg())
                    ? "注册成功，马上登录吧!" : "注册成功，" + result.getGoldmsg());
            finish();
        } else {
            ToastHelper.getInstance().showShortToast(result != null && !TextUtils.isEmpty(result.getMessage())
                    ? result.getMessage() : "注册失败!");
        }
    }

    // This screen's flow uses onSmsResult, onSmsSendResult and onRegister; this callback and the
    // next three are left empty.
    @Override
    public void onResult(boolean isOk, String message) {

    }

    @Override
    public void onRecommend(RecommendResult result) {

    }

    @Override
    public void onSmsSent(SendSMSEntity result) {

    }

    @Override
    public void onSmsSendFailed(SendSMSEntity result) {

    }

    @Override
    public void onError(Throwable e) {
        // One handler serves all three requests, so any network error hides the dialog and also
        // stops a running countdown.
        dismissLoading();
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试");
        resetGetCodeButton(getString(R.string.register_msg_getIdentifyingCode));
    }

    @Override
    public ACProgressFlower getLoadingDialog() {
        // Null until the first submit that passes validation.
        return loadingDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Cancelling the timer keeps onTick from updating the button after the activity is
        // destroyed.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        super.onDestroy();
    }
}
