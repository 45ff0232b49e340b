/*
 * Drives a phone-number screen that works in one of three modes chosen from the launching intent:
 * bind a new number, verify a number and hand it back to the caller, or confirm the currently
 * bound number before unbinding it. The user types a number and taps the get-code button, which
 * starts a 60-second countdown and asks the presenter for an SMS code. Presenter callbacks then
 * report the code as sent, restore the button, or open a picture-captcha dialog and retry with its
 * answer. Tapping the main button checks both fields and submits through the presenter, or in
 * verify mode returns the entries as the activity result. The countdown, the mode, the mid
 * returned with a code and the result type posted on destroy are fields shared across these
 * callbacks.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.BindCodeResultBean;
import com.daltavio.base.entity.base.BindMobileResultBean;
import com.daltavio.base.entity.mine.BindMobileBodyEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.entity.mine.UnbindCodeResultBean;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.event.UserInfoCodeEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.PicCodeDialog;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.WeakHandler;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.view.BindMobileView;
import com.daltavio.mine.presenter.BindMobilePresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@Route("bindMobile")
public class BindMobileActivity extends BaseActivity<BindMobileView, BindMobilePresenter> implements BindMobileView {
    /**
     * Page name reported to the analytics agent in onResume and onPause.
     */
    public static final String TAG = BindMobileActivity.class.getSimpleName();


    /**
     * Eleven characters is the length at which checkPhoneNumber warns about an unsupported number;
     * shorter invalid input stays silent.
     */
    private static final int MOBILE_LENGTH = 11;
    @BindView(R2.id.bind_mobile_et)
    EditText mMobileEt;
    @BindView(R2.id.bind_mobile_code_et)
    EditText mCodeEt;
    @BindView(R2.id.bind_mobile_btn)
    Button mBindBtn;
    @BindView(R2.id.bind_get_code_btn)
    Button mGetCodeBtn;
    @BindView(R2.id.bind_connect_us)
    TextView mConnectUs;


    /**
     * Repeating timer that drives the countdown; replaced on each startCountdown and cancelled on
     * destroy, after a successful bind and when the get-code button is restored.
     */
    private Timer countdownTimer;
    /**
     * Seconds still shown on the get-code button; reset to 60 when a countdown starts and
     * decremented once per tick.
     */
    private int countdownSeconds = 60;

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    /**
     * Set from the mid in a successful code response and passed as the first argument of
     * submitBindRequest; stays null until such a response arrives.
     */
    private String verifyMid;
    /**
     * Picture-captcha dialog, created lazily when an SMS request answers with code "9" and dropped
     * after a successful send so the next one is built fresh.
     */
    private PicCodeDialog picCodeDialog;
    /**
     * Number reported in the result event; only set after a successful bind.
     */
    private String phoneNum;

    /**
     * Mode read from the intent extra; while it stays -1 every mode check falls through to the
     * change-number branches.
     */
    private int activityType = -1;
    /**
     * The mode constants are compared with == against activityType, which holds the activity_type
     * intent extra.
     */
    public static int MODE_BIND = 1;      //绑定手机
    public static int MODE_CHANGE = 2;    //修改绑定手机
    public static int MODE_VERIFY = 3;    //验证手机
    /**
     * When true, onDestroy posts the result event; set from the is_callback_js extra.
     */
    private Boolean isCallbackJs = false;
    /**
     * Result type carried by that event: starts as "2", becomes "0" after a network error or a
     * failed bind and "1" after a successful bind.
     */
    private String resultType = "2";
    /**
     * Progress dialog shared by bind and change modes; it is built only on the first submit, so
     * its text comes from the mode active at that moment.
     */
    private ACProgressFlower progressDialog;
    @BindView(R2.id.aiBindMobileIcon)
    ImageView aiBindMobileIcon;
    @BindView(R2.id.tvBindMobile)
    TextView tvBindMobile;
    /**
     * 执行倒计时逻辑的handler对象。
     */
    private WeakHandler countdownHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is posted once a second by the timer in startCountdown. With
            // countdownSeconds at 60 the first tick shows 60; the sixty-first tick sees 0, cancels
            // the timer and shows the retry text, and the decrement then leaves -1 until the next
            // start.
            switch (msg.what) {
                case 0:
                    // A null button means the view binding has already been cleared, so a late
                    // tick is ignored.
                    if (mGetCodeBtn == null) {
                        return false;
                    }
                    if (countdownSeconds > 0) {
                        // The seconds suffix is rendered as a small s through HTML;
                        // restoreGetCodeButton and resetToBindMode look for that s to tell that a
                        // countdown is showing.
                        String time = countdownSeconds + "<font><small>s</small></font>后" + getString(R.string.register_msg_confirm_again);
                        mGetCodeBtn.setText(Html.fromHtml(time));
                        // The button stays disabled for the whole countdown.
                        setPsdMsgBtnBackground(false);
                    } else {//计时完毕
                        countdownTimer.cancel();
                        mGetCodeBtn.setText(R.string.register_msg_confirm_again);
                        setPsdMsgBtnBackground(true);

                    }
                    countdownSeconds--;
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bind_mobile_activity);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }


    @Override
    protected void onDestroy() {
        // Stops the ticks so no more messages are posted for a finished screen.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        // Posted on every exit when the launching intent asked for it, with whatever resultType
        // and phoneNum hold at that moment, including the default "2" when nothing was reported.
        if (isCallbackJs) {
            sendBindResultEvent();
        }
        super.onDestroy();
    }

    /**
     * 发送js事件
     */
    private void sendBindResultEvent() {
        // Builds a JSON string from resultType and phoneNum and posts it as a ParamEvent under
        // do_type_bind_mobile; JSONObject.put drops the phoneNum key when it is null, and a
        // failure while filling the object is logged while the event is still posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultType", resultType);
            jsonObject.put("phoneNum", phoneNum);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        EventBus.getDefault().post(new ParamEvent("do_type_bind_mobile", jsonObject.toString()));
    }

    /**
     * 启动倒计时。
     */
    private void startCountdown() {
        // Restarting cancels any earlier timer first, so two timers never drive the same counter.
        countdownSeconds = 60;
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // The first tick runs at once and then every 1000 ms on the timer's own thread; the task
        // only posts a message and leaves the view updates to countdownHandler.
        countdownTimer.schedule(new TimerTask() {




            @Override

            public void run() {

                countdownHandler.sendEmptyMessage(0);

            }

        }, 0, 1000);
    }

    /**
     * Switches the screen into bind mode in place after a successful unbind: clears both inputs,
     * unlocks the number field, stops a running countdown and disables the get-code button until a
     * valid number is typed.
     */
    private void resetToBindMode() {
        activityType = MODE_BIND;
        toolbar_title.setText("绑定手机");
        mMobileEt.setEnabled(true);
        mMobileEt.setText("");
        mMobileEt.setTextColor(getResources().getColor(R.color.black_titletext));
        // A visible s in the button text means a countdown is running.
        if (mGetCodeBtn.getText().toString().contains("s")) {
            countdownTimer.cancel();
        }
        mGetCodeBtn.setText("获取验证码");
        setPsdMsgBtnBackground(false);
        mCodeEt.setText("");
        mBindBtn.setText("绑定手机");
        mConnectUs.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        // Extras are read only when present, so activityType keeps -1 and isCallbackJs keeps false
        // otherwise; initListeners branches on the activityType stored here.
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("activity_type")) {
                activityType = getIntent().getIntExtra("activity_type", 1);
            }
            if (intent.hasExtra("is_callback_js")) {
                isCallbackJs = getIntent().getBooleanExtra("is_callback_js", false);
            }
        }

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }


    /**
     * 校验手机号码，并据此设置获取验证码按钮的状态
     *
     * @param mobile 手机号码
     */
    private void checkPhoneNumber(String mobile) {
        // Valid numbers enable the get-code button and invalid ones disable it; only at exactly 11
        // characters is a toast shown, so a 12-character string is disabled silently.
        if (StringUtils.isMobileNumber(mobile)) {
            setPsdMsgBtnBackground(true);
        } else {
            setPsdMsgBtnBackground(false);
            if (mobile.length() == MOBILE_LENGTH) {
                Toast.makeText(this, "不支持该号码类型", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Undoes a running countdown after a failed code request: only when the number field is
     * non-empty and the button shows the countdown s does it cancel the timer, show msg and
     * re-enable the button. Otherwise nothing changes; a call after the countdown has ended, for
     * example, keeps its retry text.
     */
    private void restoreGetCodeButton(String msg) {
        if (!TextUtils.isEmpty(mMobileEt.getText().toString()) && (mGetCodeBtn.getText().toString().contains("s"))) {
            mGetCodeBtn.setEnabled(true);
            countdownTimer.cancel();
            mGetCodeBtn.setText(msg);
            setPsdMsgBtnBackground(true);
        }
    }

    @Override
    protected void initListeners() {
        // Both buttons start disabled; the text watchers and the countdown enable them later.
        setPsdMsgBtnBackground(false);
        setBindBtnIsEnabled(false);
        // Default title, replaced below for each mode.
        toolbar_title.setText("绑定手机");

        // The countdown starts before the request so the button is locked at once; failed
        // responses later call restoreGetCodeButton. The first try sends empty captcha values.
        mGetCodeBtn.setOnClickListener(v -> {
            startCountdown();
            requestSmsCode(mMobileEt.getText().toString(), "", "");
        });

        if (activityType == MODE_BIND) {//绑定
            toolbar_title.setText("绑定手机");
            mMobileEt.setEnabled(true);
            mMobileEt.setTextColor(getResources().getColor(R.color.black_titletext));
            mBindBtn.setText("绑定手机");
            mConnectUs.setVisibility(View.GONE);
        } else if (activityType == MODE_VERIFY) {
            toolbar_title.setText("验证手机");
            mMobileEt.setEnabled(true);
            mMobileEt.setTextColor(getResources().getColor(R.color.black_titletext));
            mBindBtn.setText("登录");
            mConnectUs.setVisibility(View.GONE);
            aiBindMobileIcon.setVisibility(View.GONE);
            tvBindMobile.setVisibility(View.VISIBLE);
        } else {//修改
            toolbar_title.setText("修改绑定手机");
            if (null != UserSession.getInstance().getUserEntity()) {
                mMobileEt.setText(UserSession.getInstance().getUserEntity().getUserBindMobile());
                checkPhoneNumber(UserSession.getInstance().getUserEntity().getUserBindMobile());
            }
            mMobileEt.setEnabled(false);
            mMobileEt.setTextColor(getResources().getColor(R.color.amount_divider));
            mBindBtn.setText("验证");
            mConnectUs.setVisibility(View.VISIBLE);
        }

        mBindBtn.setOnClickListener(v -> {
            // The code only has to be at least 6 characters; submitting uses the mid from the last
            // successful code response, which may still be null.
            if (StringUtils.isMobileNumber(mMobileEt.getText().toString().trim())) {
                if ((null != mCodeEt.getText()) && (mCodeEt.getText().toString().length() >= 6)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mMobileEt.getWindowToken(), 0); //强制隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(mCodeEt.getWindowToken(), 0);
                    submitBindRequest(verifyMid, mCodeEt.getText().toString());
                } else {
                    Toast.makeText(this, "请输入6位数的短信验证码", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "输入号码不合法", Toast.LENGTH_SHORT).show();
            }
        });
        mMobileEt.addTextChangedListener(new TextWatcher() {
            private boolean hasChanged = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit disables the get-code button; it comes back only when the trimmed
                // number reaches 11 characters and passes checkPhoneNumber.
                setPsdMsgBtnBackground(false);
                if (mMobileEt.getText().toString().trim().length() >= 11) {
                    checkPhoneNumber(mMobileEt.getText().toString().trim());
                }
                // The bind button needs a non-blank code and a non-empty number; the code watcher
                // below applies a similar rule from the other field.
                if ((mCodeEt.getText().toString().trim().length() > 0) && (s.toString().length() > 0)) {
                    setBindBtnIsEnabled(true);
                } else {
                    setBindBtnIsEnabled(false);
                }
            }
        });

        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if ((mMobileEt.getText().toString().trim().length() > 0) && (s.toString().length() > 0)) {
                    setBindBtnIsEnabled(true);
                } else {
                    setBindBtnIsEnabled(false);
                }
            }
        });
        // With dip set to false the hint text is sized at 42 pixels; the same span instance is
        // applied to both hints.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(42, false);
        SpannableString mobileHint = new SpannableString("请输入手机号码");//定义hint的值
        mobileHint.setSpan(ass, 0, mobileHint.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMobileEt.setHint(new SpannedString(mobileHint));

        SpannableString codeHint = new SpannableString("请输入短信验证码");//定义hint的值
        codeHint.setSpan(ass, 0, codeHint.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCodeEt.setHint(new SpannedString(codeHint));

    }

    private void setBindBtnIsEnabled(boolean enabled) {
        mBindBtn.setEnabled(enabled);
    }

    /**
     * Enables or disables the get-code button together with its matching text color.
     */
    private void setPsdMsgBtnBackground(boolean isEnable) {
        if (isEnable) {
            mGetCodeBtn.setEnabled(true);
            mGetCodeBtn.setTextColor(getResources().getColor(R.color.register_psd_change_color));
        } else {
            mGetCodeBtn.setTextColor(getResources().getColor(R.color.register_bottom_line_color));
            mGetCodeBtn.setEnabled(false);
        }
    }

    @Override
    protected BindMobilePresenter createPresenter() {
        return new BindMobilePresenter(this);
    }

    /**
     * 提交绑定、验证或解绑请求
     */
    public void submitBindRequest(String mid, String code) {
        if (activityType == MODE_BIND) {
            if (null == progressDialog) {
                progressDialog = new ACProgressFlower.Builder(this)
                        .direction(100)
                        .themeColor(Color.WHITE)
                        .textSize(AutoUtils.getPercentWidthSize(45))
                        .petalThickness(AutoUtils.getPercentWidthSize(9))
                        .textMarginTop(AutoUtils.getPercentWidthSize(40))
                        .text("正在绑定手机..")
                        .fadeColor(Color.DKGRAY)
                        .build();
                progressDialog.setCanceledOnTouchOutside(false);
            }
        } else if (activityType == BindMobileActivity.MODE_VERIFY) {//如果是手机验证的话就直接返回验证码和手机号；
            Intent intent = new Intent();
            intent.putExtra("smsValiCode", code);
            intent.putExtra("phoneNum", mMobileEt.getText().toString());
            setResult(1002, intent);
            finish();
        } else { //修改手机号就是验证码；
            if (null == progressDialog) {
                progressDialog = new ACProgressFlower.Builder(this)
                        .direction(100)
                        .themeColor(Color.WHITE)
                        .textSize(AutoUtils.getPercentWidthSize(45))
                        .petalThickness(AutoUtils.getPercentWidthSize(9))
                        .textMarginTop(AutoUtils.getPercentWidthSize(40))
                        .text("正在解绑手机..")
                        .fadeColor(Color.DKGRAY)
                        .build();
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }
        if (null != progressDialog) {
            progressDialog.show();
        }

        // Bind mode sends the typed number and code with the same fixed model and template ids
        // used when its code was requested, plus the session auth token.
        if (activityType == MODE_BIND) {
            BindMobileBodyEntity bindMobileBodyEntity = new BindMobileBodyEntity();
            bindMobileBodyEntity.setBindMobile(mMobileEt.getText().toString());
            bindMobileBodyEntity.setSmsValid(mCodeEt.getText().toString());
            bindMobileBodyEntity.setModelid("9");
            bindMobileBodyEntity.setTemplateid("62");
            mPresenter.bindMobile(bindMobileBodyEntity, UserSession.getInstance().getUserEntity().getValueObject().getAuthToken());
        } else if (activityType != BindMobileActivity.MODE_VERIFY) {
            mPresenter.fetchBindCode(mid, code, UserSession.getInstance().getUserEntity().getValueObject().getAuthToken());
        }
    }

    /**
     * 请求短信验证码
     *
     * @param mobile      手机号
     * @param captchaKey  图形验证码KEY
     * @param captchaCode 图形验证码
     */
    public void requestSmsCode(String mobile, String captchaKey, String captchaCode) {
        // Bind and verify modes request a code for the typed number, each with its own fixed id
        // pair; change mode asks for an unbind code with only the number and the auth token.
        if (activityType == MODE_BIND) {
            mPresenter.submitMobileInfo(mobile, "9", "62", captchaKey, captchaCode);
        } else if (activityType == BindMobileActivity.MODE_VERIFY) {
            mPresenter.submitMobileInfo(mobile, "16", "42", captchaKey, captchaCode);
        } else {
            mPresenter.fetchUnbindCode(mobile, UserSession.getInstance().getUserEntity().getValueObject().getAuthToken());
        }
    }


    @Override
    public void onNetworkError() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A network error marks the result as failed for the event posted on destroy.
        resultType = "0";
        Toast.makeText(this, "网络异常，请求失败\n", Toast.LENGTH_SHORT).show();
        restoreGetCodeButton(getString(R.string.register_msg_getIdentifyingCode));
    }

    @Override
    public void onBindCode(BindCodeResultBean dataEntity) {
        // A null or unsuccessful response shows the server message when it is non-empty, or a
        // generic failure otherwise, and unlocks the get-code button.
        if ((null == dataEntity) || (!dataEntity.isSuccess())) {
            if ((null != dataEntity) && (null != dataEntity.getMessage()) && (dataEntity.getMessage().length() > 0)) {
                Toast.makeText(this, dataEntity.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
            restoreGetCodeButton(getString(R.string.register_msg_confirm_again));

            return;
        }
        // A success without a data map is dropped silently and leaves verifyMid unchanged.
        if (null == dataEntity.getDataMap()) {
            return;
        }
        // Saved for the change-mode submit in submitBindRequest.
        verifyMid = dataEntity.getDataMap().getMid();
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnbindCode(UnbindCodeResultBean dataEntity) {
        // Follows the same rules as onBindCode, but also closes the progress dialog.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if ((null == dataEntity) || (!dataEntity.isSuccess())) {
            if ((null != dataEntity) && (null != dataEntity.getMessage()) && (dataEntity.getMessage().length() > 0)) {
                Toast.makeText(this, dataEntity.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
            restoreGetCodeButton(getString(R.string.register_msg_confirm_again));

            return;
        }
        if (null == dataEntity.getDataMap()) {
            return;
        }
        verifyMid = dataEntity.getDataMap().getMid();
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBindMobileResult(BindMobileResultBean dataEntity) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // On failure the screen stays open with resultType "0"; on success the number is stored in
        // the session, two user-info events are posted, the countdown stops and the screen closes,
        // so onDestroy reports resultType "1".
        if ((null == dataEntity) || (!dataEntity.isSuccess())) {
            if ((null != dataEntity) && (null != dataEntity.getMessage()) && (dataEntity.getMessage().length() > 0)) {
                Toast.makeText(this, dataEntity.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "手机绑定失败", Toast.LENGTH_SHORT).show();
            }
            resultType = "0";
        } else {
            Toast.makeText(this, "手机绑定成功", Toast.LENGTH_SHORT).show();
            resultType = "1";
            phoneNum = mMobileEt.getText().toString();
            if ((null != UserSession.getInstance().getUserEntity()) &&
                    !TextUtils.isEmpty(mMobileEt.getText())) {
                UserSession.getInstance().getUserEntity().setUserBindMobile(mMobileEt.getText().toString());
            }
            EventBus.getDefault().post(new UserInfoCodeEvent(UserSession.getInstance().getUserEntity(), ""));
            EventBus.getDefault().post(new UserInfoEvent(UserSession.getInstance().getUserEntity(), true, true));
            if (null != countdownTimer) {
                countdownTimer.cancel();
            }
            finish();
        }
    }

    @Override
    public void onSmsSent(SendSMSEntity body) {
        if ((null == body) || (!body.isSuccess())) {
            if ((null != body) && (null != body.getMessage()) && (body.getMessage().length() > 0)) {
                // Code "9" opens the captcha dialog: its confirm restarts the countdown and
                // repeats the request with the captcha answer, and its cancel re-enables the
                // get-code button. Code "2" puts the message into the existing dialog as a
                // warning, if one was built.
                if ("9".equalsIgnoreCase(body.getCode())) {
                    if (null == picCodeDialog) {
                        picCodeDialog = new PicCodeDialog();
                        picCodeDialog.setOnDialogListener(new PicCodeDialog.OnDialogListener() {
                            @Override
                            public void onConfirm(String captchaKey, String captchaCode) {
                                startCountdown();
                                requestSmsCode(mMobileEt.getText().toString(), captchaKey, captchaCode);
                            }

                            @Override
                            public void onCancel() {
                                setPsdMsgBtnBackground(true);
                            }
                        });
                    }
                    picCodeDialog.show(getFragmentManager(), "login");
                } else if ("2".equalsIgnoreCase(body.getCode())) {
                    if (null != picCodeDialog) {
                        picCodeDialog.setWarnText(body.getMessage());
                    }
                } else {
                    Toast.makeText(this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
            // Every failure path ends here, so even while the captcha dialog is shown the
            // countdown is stopped until onConfirm starts a new one.
            restoreGetCodeButton(getString(R.string.register_msg_confirm_again));
        } else {
            // A successful send closes and drops the captcha dialog.
            if (null != picCodeDialog) {
                picCodeDialog.dismiss();
                picCodeDialog = null;
            }

            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUnbindMobileResult(BindMobileResultBean dataEntity) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if ((null == dataEntity) || (!dataEntity.isSuccess())) {
            if ((null != dataEntity) && (null != dataEntity.getMessage()) && (dataEntity.getMessage().length() > 0)) {
                Toast.makeText(this, dataEntity.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "手机解绑失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "手机解绑成功", Toast.LENGTH_SHORT).show();
            // After unbinding, the session number is set to a fixed not-bound label and the screen
            // switches in place to bind mode for a new number.
            if ((null != UserSession.getInstance().getUserEntity())) {
                UserSession.getInstance().getUserEntity().setUserBindMobile("未绑定");
                EventBus.getDefault().post(new UserInfoCodeEvent(UserSession.getInstance().getUserEntity(), ""));
            }
            resetToBindMode();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can time this page under TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

    }

}
