/*
 * Drives the phone-number registration screen, from typing a number through SMS verification to
 * creating the account. The phone watcher formats and validates the number and enables the
 * send-code button; a click starts a 60-second countdown and runs a number-check RegisterTask, and
 * a free number leads to sendSmsToken, optionally an image check, then sendSmsCode. Submitting
 * validates the inputs and runs a plain or a recommended registration task, the latter when the
 * launching intent sets the promote extra. phoneNumber, smsMid and smsCode are shared between the
 * UI thread and the background task, and the registering, tokenRequesting and smsSending flags
 * block duplicate requests while one is in flight.
 */
package com.daltavio.cn.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.api.ApiManager;
import com.daltavio.cn.util.CallbackHandler;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.util.DataLoader;
import com.daltavio.cn.util.DatePickerHelper;
import com.daltavio.cn.util.DeviceInfo;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.request.SmsSendRequest;
import com.daltavio.cn.request.SmsTokenRequest;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.login.RegisteredModel;
import com.daltavio.cn.login.RegisteredUtil;
import com.daltavio.cn.data.RecommendResult;
import com.daltavio.cn.pojo.ResultBean.SMSResultBean;
import com.daltavio.cn.pojo.ResultBean.SmsParamsBean;
import com.daltavio.cn.pojo.ResultBean.SmsSendParamBean;
import com.daltavio.cn.pojo.ResultBean.SmsSendResultBean;
import com.daltavio.cn.pojo.SmsTokenResult;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.ImageVerifyDialog;
import com.daltavio.appMarket.ui.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Also used as the analytics page name in onResume and onPause.
     */
    private static final String TAG = LogUtils.makeLogTag(RegisterActivity.class);
    /**
     * The watcher calls validatePhone once the space-stripped input reaches this many characters;
     * validatePhone reports an error only when the length is exactly this.
     */
    private static final int PHONE_LENGTH = 11;

    /**
     * Task type strings select the branch in doRequest and handleResult; they are compared with
     * equals, so the exact spelling matters.
     */
    private static final String TASK_REGISTER = "register";
    private static final String TASK_NUM_CHECK = "numCheck";
    private static final String TASK_SMS_TOKEN = "smsToken";
    private static final String TASK_SMS_TOKEN_VERIFY = "smsTokenVerify";
    private static final String TASK_RECOMMEND_REGISTER = "recomment_register";
    /**
     * Sent as smsAppId in the plain registration and as SMS_APP_ID in the recommended one.
     */
    private static final String APP_ID_FZSSJ = "fzssj";

    private EditText phoneInput;
    private RelativeLayout phoneLayout;
    private ImageView phoneClearButton;
    private Button commitButton;
    private EditText codeInput;
    private EditText passwordInput;
    private Button sendCodeButton;
    private CheckBox showPasswordCheckBox;
    private TextView titleText;
    /**
     * True while a token request is in flight; sendSmsToken ignores calls until onSmsTokenResult
     * clears it.
     */
    private boolean tokenRequesting = false;
    /**
     * True while an SMS send is in flight; sendSmsCode ignores calls until onSmsSendResult clears
     * it.
     */
    private boolean smsSending = false;
    /**
     * Seconds left on the send-code button; reset to 60 by startCountdown and decremented once per
     * tick by delayedSender.
     */
    private int countdown = 60;
    /**
     * Created anew by each startCountdown; cancelled by resetSendCode, by the tick handler at
     * zero, and in onDestroy.
     */
    private Timer timer;
    /**
     * Guards against a double submit: set by registerAccount or registerRecommended and cleared in
     * handleResult for both register task types.
     */
    boolean registering = false;
    /**
     * A single worker thread, so RegisterTasks run one at a time in the order submitted; it is
     * shut down in onDestroy.
     */
    private Executor executor = Executors.newFixedThreadPool(1);
    private Dialog insureDialog;
    private CheckBox insureCheck;
    private TextView insureText;
    private EditText insureName;
    private TextView insureBirthday;
    private RadioGroup insureSexGroup;
    private RadioButton insureManButton;
    /**
     * Read from the launching intent; selects recommended registration on submit and shows the
     * insurance section.
     */
    private boolean promoteEnabled = false;
    /**
     * Sent as INVITE_URL; getStringExtra returns null when the extra is absent, which replaces
     * this empty default.
     */
    private String promoteUrl = "";
    /**
     * Initial value handed to the birthday picker.
     */
    private String defaultBirthday = "2014年8月23日 17:44";
    /**
     * Binds the observables of both SMS requesters to their result callbacks.
     */
    private final DataLoader smsRequestHelper = new DataLoader(this);

    private SmsTokenRequest smsTokenRequester;
    private SmsSendRequest smsSendRequester;
    /**
     * The number the SMS token was requested for; submitRegistration refuses to submit if the
     * typed number no longer matches it.
     */
    private String phoneNumber;
    /**
     * Session token from the token step, stored by sendSmsCode; submitting requires it, and it is
     * sent as mid or SMS_MID.
     */
    private String smsMid;
    /**
     * Code typed by the user, captured at submit time and read by the background task.
     */
    private String smsCode;
    /**
     * Created only when the token response asks for image verification; resized through
     * delayedSender.
     */
    private ImageVerifyDialog imageVerifyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register_main);
        Intent intent = getIntent();

        // Created up front so that resetSmsToken and resetSmsSend can unsubscribe the current
        // requester without a null check.
        smsTokenRequester = new SmsTokenRequest();
        smsSendRequester = new SmsSendRequest();

        // Extras are read before initViews because initViews uses promoteEnabled to show or hide
        // the insurance section.
        if (intent != null) {
            promoteEnabled = intent.getBooleanExtra("promote", false);
            promoteUrl = intent.getStringExtra("promoteUrl");
        }
        initViews();
        PushAgent.getInstance(this).onAppStart();
        // Paired with the unregister call in onDestroy.
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
        // Stops the timer so it no longer posts countdown ticks after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // The field is typed as Executor, so the cast is needed to call shutdown; tasks already
        // submitted still run.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.register_item_name);
        codeInput = (EditText) findViewById(R.id.register_message_confirm);
        passwordInput = (EditText) findViewById(R.id.register_item_new_psd);
        phoneLayout = (RelativeLayout) findViewById(R.id.register_name_lay);
        phoneClearButton = (ImageView) findViewById(R.id.register_name_del);
        sendCodeButton = (Button) findViewById(R.id.register_message_timer);

        showPasswordCheckBox = (CheckBox) findViewById(R.id.register_display_pw_checkbox);

        if (promoteEnabled) {
        }

        // Clearing the text fires the watcher, which hides this button and disables send-code.
        phoneClearButton.setOnClickListener(this::clearPhoneInput);
        phoneInput.addTextChangedListener(new TextWatcher() {
            // Reformatting the Editable inside afterTextChanged fires the watcher again; while
            // this flag is set, the nested calls return at once instead of recursing.
            private boolean selfChanging = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (this.selfChanging) {
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (this.selfChanging) {
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (this.selfChanging) {
                    return;
                }

                // Any edit disables send-code, and only a number accepted by validatePhone enables
                // it again, so a changed number must pass validation anew.
                setSendCodeEnabled(false);

                if (s != null && s.toString() != null && !s.toString().trim().
                        equals("")) {

                    phoneClearButton.setVisibility(View.VISIBLE);

                    // Captured before the formatting call, so the length check below works on the
                    // text as typed.
                    String string = s.toString();
                    this.selfChanging = true;
                    // Reformats the Editable in place while the guard flag is set.
                    RegisteredUtil.phoneNumberFormat(s);
                    this.selfChanging = false;

                    // Spaces are removed before counting, so eleven digits typed in spaced groups
                    // still count as 11 characters.
                    String input = string.trim().replace(" ", "");

                    // Uses >= so pasted text longer than 11 characters is still checked;
                    // validatePhone stays silent for lengths other than 11.
                    if (input.length() >= PHONE_LENGTH) {
                        validatePhone(input);
                    }
                } else {
                    phoneClearButton.setVisibility(View.GONE);
                }
            }
        });

        // The button starts disabled until a valid number is present.
        setSendCodeEnabled(false);

        // Prefills the SIM number if one is available; setText also fires the watcher, and the
        // explicit call validates the raw SIM string.
        if (LoginManager.getSimPhoneNumber() != null && LoginManager.getSimPhoneNumber().length() > 0) {
            phoneInput.setText(LoginManager.getSimPhoneNumber());
            validatePhone(LoginManager.getSimPhoneNumber());
        }

        sendCodeButton.setOnClickListener(this::onSendCodeClick);
        showPasswordCheckBox.setOnCheckedChangeListener(new
                CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean flag) {
                        // Switches between visible and masked text; the following setSelection
                        // puts the cursor back at the end after the input type change.
                        if (flag) {
                            // 密码显示
                            passwordInput
                                    .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            passwordInput.setSelection(passwordInput.getText().length());
                        } else {
                            // 密码隐藏
                            passwordInput
                                    .setInputType(InputType.TYPE_CLASS_TEXT
                                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordInput.setSelection(passwordInput.getText().length());

                        }
                    }
                });

        commitButton = (Button) findViewById(R.id.register_commit);
        commitButton.setText("注册");
        commitButton.setVisibility(View.VISIBLE);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitRegistration();

            }
        });
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        titleText.setText("注册");
        LinearLayout navigationBar = (LinearLayout) findViewById(R.id.detailed_back_layout);
        navigationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard for both fields before closing the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);

                finish();
            }
        });
        View layout = findViewById(R.id.pingan_layout);
        insureCheck = (CheckBox) findViewById(R.id.pingan_check);
        insureText = (TextView) findViewById(R.id.pingan_text);
        insureCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Shows the name, birthday and sex fields only while the insurance box is checked.
                setInsureFieldsVisible(isChecked);
            }
        });

        // The label has 16 characters, so the span covers indices 8 to 16, the last eight
        // characters, and tapping them opens the explanation dialog.
        SpannableString spannableString = new SpannableString("填生日免费领价值25万平安意外险");
        spannableString.setSpan(
                new ClickableLinkSpan(""),
                spannableString.length() - 8,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        insureText.setText(spannableString);
        // LinkMovementMethod is needed for ClickableSpan to receive taps; turning off focus keeps
        // the label from taking focus.
        insureText.setFocusable(false);
        insureText.setMovementMethod(LinkMovementMethod.getInstance());

        insureName = (EditText) findViewById(R.id.pingan_name);
        insureBirthday = (TextView) findViewById(R.id.pingan_birthday);

        // The picker writes the chosen date into insureBirthday, which submitRegistration later
        // reads and requires.
        insureBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerHelper(
                        RegisterActivity.this,
                        defaultBirthday)
                        .show(insureBirthday);
            }
        });

        insureSexGroup = (RadioGroup) findViewById(R.id.pingan_radiogroup);
        insureManButton = (RadioButton) findViewById(R.id.pingan_man_rbtn);

        // The insurance section appears only in promote mode, which matches the branch chosen in
        // submitRegistration.
        if (promoteEnabled) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void clearPhoneInput(View v) {
        phoneInput.setText("");
    }

    /**
     * The countdown starts before the number check completes; if the number is taken or the check
     * fails, handleResult calls resetSendCode to stop it.
     */
    private void onSendCodeClick(View view) {
        codeInput.requestFocus();
        startCountdown();
        checkNumberRegistered(phoneInput.getText().toString().replace(" ", ""));
    }

    /**
     * Toggles the four insurance inputs together.
     */
    private void setInsureFieldsVisible(boolean checked) {
        if (checked) {
            insureName.setVisibility(View.VISIBLE);
            insureBirthday.setVisibility(View.VISIBLE);
            insureSexGroup.setVisibility(View.VISIBLE);
            insureManButton.setVisibility(View.VISIBLE);
        } else {
            insureName.setVisibility(View.GONE);
            insureBirthday.setVisibility(View.GONE);
            insureSexGroup.setVisibility(View.GONE);
            insureManButton.setVisibility(View.GONE);
        }
    }

    /**
     * Two visual states: an enabled button with the active colour and focused background, or a
     * disabled one with the muted colour and normal background.
     */
    private void setSendCodeEnabled(boolean enabled) {
        if (enabled) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(getResources().getColor(R.color.register_timer_text_color));
            sendCodeButton.setBackgroundResource(R.drawable.edit_text_focused);
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(getResources().getColor(R.color.register_bottom_line_color));
            sendCodeButton.setBackgroundResource(R.drawable.edit_text_normal);
        }
    }

    /**
     * Acts only when the phone field is non-empty and the label contains 's', as a countdown label
     * such as "42s" does; it cancels the timer and restores the resend label and enabled state.
     */
    private void resetSendCode() {
        if (!phoneInput.getText().toString().equals("") && sendCodeButton.getText().toString().contains("s")) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(FBSApplication.getInstance().getResources().getColor(R.color.register_timer_text_color));
            sendCodeButton.setBackgroundResource(R.drawable.edit_text_normal);
            sendCodeButton.setText(FBSApplication.getInstance().getResources().getString(R.string.register_msg_confirm_again));
            timer.cancel();
            sendCodeButton.setText(R.string.register_msg_confirm_again);
            setSendCodeEnabled(true);
        }
    }

    /**
     * A pattern match enables send-code; a non-matching number of exactly 11 characters shakes the
     * field and shows a message, and other non-matching lengths are silently ignored.
     */
    private void validatePhone(String phone) {
        if (RegisteredUtil.patternPhoneNumber(phone)) {
            setSendCodeEnabled(true);
        } else if (phone.length() == PHONE_LENGTH){
            YoYo.with(Techniques.Shake).duration(1000L).playOn(phoneLayout);
            FBSApplication.getInstance().showMessage("不支持该号码类型");
        }
    }

    private void checkNumberRegistered(String phone) {
        // No password is needed for the check; RegisterTask reads only phone for this type.
        RegisterTask task = new RegisterTask(phone, null, TASK_NUM_CHECK);
        try {
            // Any Throwable from executeOnExecutor falls back to the default execute().
            task.executeOnExecutor(executor, 0);
        } catch (Throwable throwable) {
            task.execute(0);
        }
    }

    private void startCountdown() {
        // Schedules at fixed period with no initial delay: ticks at 0 s, 1 s and so on post
        // message 0, and delayedSender updates the button.
        countdown = 60;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                delayedSender.sendMessage(0);
            }
        }, 0, 1000);
    }

    private void registerAccount(String phone, String password) {
        // Ignored while a registration is running; handleResult clears the flag.
        if (!registering) {
            registering = true;
            RegisterTask task = new RegisterTask(phone, password, TASK_REGISTER);
            try {
                task.executeOnExecutor(executor, 0);
            } catch (Throwable throwable) {
                task.execute(0);
            }
        }
    }

    private void registerRecommended(String phone, String password, String birthday, String sex, String name, boolean needInsurance) {
        // Same guard as registerAccount, which shares the flag, so only one registration of either
        // kind runs at a time.
        if (!registering) {
            registering = true;
            RegisterTask task = new RegisterTask(phone, password, TASK_RECOMMEND_REGISTER, birthday, sex, name, needInsurance);
            try {
                task.executeOnExecutor(executor, 0);
            } catch (Throwable throwable) {
                task.execute(0);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void submitRegistration() {
        // Spaces added by the formatter are removed, so the username is the bare digits.
        String username = phoneInput.getText().toString().replace(" ", "");
        String password = passwordInput.getText().toString();
        smsCode = codeInput.getText().toString().trim();
        if (password != null && username != null && !username.trim().
                equals("") && !password.trim().equals("")) {
            // phoneNumber is set only once a token is requested, so before that this check is
            // skipped.
            if (phoneNumber != null && !username.equals(phoneNumber)) {
                FBSApplication.getInstance().showToast("注册号码已改变，请重新注册！");
                return;
            }
            // The length is taken before trimming: 5 to 16 characters pass, so 4 and 17 are both
            // rejected.
            if (password.length() < 5) {
                FBSApplication.getInstance().showToast("输入密码太短");
                return;
            } else if (password.length() > 16) {
                FBSApplication.getInstance().showToast("输入密码太长");
                return;
            }
            else if (!RegisteredUtil.isValidPsd(password)) {
                FBSApplication.getInstance().showToast("密码有非法字符，目前只支持数字和大小写字母组成");
                return;
            }
            if (smsCode == null || smsCode.equals("")) {
                FBSApplication.getInstance().showToast("验证码为空");
                return;
            }

            // smsMid is set only when sendSmsCode runs, so this stops a submit before any SMS has
            // been requested.
            if (smsMid == null || smsMid.equals("")) {
                FBSApplication.getInstance().showToast("未获取短信验证码");
                return;
            }

            if (promoteEnabled) {
                // Defaults to male when insurance is unchecked; name and birthday are required
                // only when it is checked.
                String sex = "男";
                if (insureCheck.isChecked()) {
                    if (insureName.getText().toString().trim().length() < 1) {
                        FBSApplication.getInstance().showToast("请输入姓名");
                        return;
                    }

                    if (insureBirthday.getText().toString().trim().length() < 1) {
                        FBSApplication.getInstance().showToast("请输入出生日期");
                        return;
                    }

                    // Any selection other than the male button, including none, maps to female.
                    sex = insureSexGroup.getCheckedRadioButtonId() == R.id.pingan_man_rbtn ? "男" : "女";
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                registerRecommended(username, password, insureBirthday.getText().toString(), sex, insureName.getText().toString(), insureCheck.isChecked());
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                registerAccount(username, password);
            }
        } else {
            FBSApplication.getInstance().showToast("用户账号/密码未输入");
        }
    }

    /**
     * Runs one of the network steps off the UI thread; doRequest stores typed results in fields
     * and handleResult reads them on completion, so each task instance serves exactly one
     * taskType.
     */
    public class RegisterTask extends AsyncTask<Integer, Void, String> {

        RegisteredModel registeredModel;
        SmsTokenResult smsTokenResult;
        JSONObject numCheckResult;
        RecommendResult recommendResult;
        LoadingDialog loadingDialog;
        String phone;
        String password;
        String taskType = "";
        private String birthday;
        private String sex;
        private String name;
        private boolean needInsurance;

        /**
         * Used for the number check and plain registration; the insurance fields stay null or
         * false.
         */
        public RegisterTask(String phone, String password, String taskType) {
            this.phone = phone;
            this.password = password;
            this.taskType = taskType;
        }

        public RegisterTask(String phone, String password, String taskType, String birthday, String sex, String name, boolean needInsurance) {
            this.phone = phone;
            this.password = password;
            this.taskType = taskType;
            this.birthday = birthday;
            this.sex = sex;
            this.name = name;
            this.needInsurance = needInsurance;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the two register types show a blocking dialog; the number check runs without
            // one.
            if (taskType.equals(TASK_REGISTER) || taskType.equals(TASK_RECOMMEND_REGISTER)) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(RegisterActivity.this);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setMessage("正在注册..");
                }
                loadingDialog.show();
            }
        }

        @Override
        protected String doInBackground(Integer... params) {
            return doRequest(params);
        }

        /**
         * For TASK_REGISTER the result is the raw JSON body, or null if the request or parse
         * fails; the other types return "ok" once past their null checks and leave their data in
         * fields.
         */
        protected String doRequest(Integer... params) {
            String result = null;
            if (taskType.equals(TASK_REGISTER)) {

                // smsCode and smsMid are read from the activity at run time, not captured at
                // submit.
                if (phone != null && password != null && smsCode != null && smsMid != null) {
                    Map<String, String> map = new HashMap<String, String>();
                    // The single-argument URLEncoder.encode uses the platform default charset.
                    map.put("staffCode", URLEncoder.encode(phone));
                    map.put("userName", URLEncoder.encode(phone));
                    map.put("password", URLEncoder.encode(password));
                    map.put("smsToken", URLEncoder.encode(smsCode));
                    map.put("mid", URLEncoder.encode(smsMid));
                    map.put("smsAppId", URLEncoder.encode(APP_ID_FZSSJ));
                    String registerJson = HttpUtil.post(UrlConfig.getRegisterUrl(), map, null);
                    if (registerJson != null && HttpUtil.parseJson(registerJson) != null) {
                        result = registerJson;
                    }
                }

            } else {
                if (taskType.equals(TASK_NUM_CHECK)) {

                    if (phone == null) {
                        return result;
                    }

                    // A JSON object whose boolean "success" means the number is free, going by
                    // handleResult.
                    numCheckResult = RegisteredUtil.checkNumExist(phone);
                    if (numCheckResult == null) {
                        return result;
                    }
                } else if (taskType.equals(TASK_SMS_TOKEN)) {

                    if (phone == null) {
                        return result;
                    }

                    // Fills smsTokenResult for this task type.
                    smsTokenResult = RegisteredUtil.getSmsToken(phone, "ZCYH");
                    if (smsTokenResult == null) {
                        return result;
                    }
                } else if (taskType.equals(TASK_RECOMMEND_REGISTER)) {

                    if (phone == null || password == null || smsCode == null ||smsMid == null) {
                        return result;
                    } else {
                        // LinkedHashMap keeps entries in insertion order, so the API receives them
                        // in the order put here.
                        Map<String, String> map = new LinkedHashMap<String, String>();
                        map.put("ANDROID_ID", DeviceInfo.getInstance().getAndroidId());
                        map.put("BIRTHDAY", birthday);
                        map.put("COMM_STATION", NetworkUtils.getCommStation());
                        map.put("IMEI", DeviceInfo.getInstance().getImei());
                        map.put("INVITE_URL", promoteUrl);
                        map.put("MAC", DeviceInfo.getInstance().getMac());
                        map.put("SMS_MID", smsMid);
                        map.put("NAME", name);
                        // The checkbox state is sent as "YES" or "NO".
                        map.put("NEED_INSURANCE", needInsurance ? "YES" : "NO");
                        map.put("PASSWORD", password);
                        map.put("PHONE_NO", phone);
                        map.put("POSITION", NetworkUtils.getPosition());
                        map.put("SERIAL_ID", DeviceInfo.getInstance().getSerialId());
                        map.put("SEX", sex);
                        map.put("SMS_CODE", smsCode);
                        map.put("SMS_APP_ID", APP_ID_FZSSJ);
                        // A synchronous call on this background thread; a null result is handled
                        // in handleResult.
                        recommendResult = ApiManager.getInstance().getRegisterApi().registerRecommend(map);
                    }
                }
                // "ok" says only that the branch ran; recommended registration is judged from
                // recommendResult.
                result = "ok";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        /**
         * Runs on the UI thread; the register branches release the registering flag and the
         * loading dialog before reporting.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (taskType.equals(TASK_REGISTER)) {
                registering = false;
                loadingDialog.dismiss();
                if (result == null) {
                    FBSApplication.getInstance().showToast("注册失败,没有可用网络!");
                } else {
                    JSONObject rsJsonObject = HttpUtil.parseJson(result);
                    try {
                        // Only a "success" of "false" (case-insensitive) counts as failure; any
                        // other value opens the login screen.
                        if (rsJsonObject.getString("success").equalsIgnoreCase("false")) {
                            FBSApplication.getInstance().showToast(rsJsonObject.getString("message"));
                        } else {
                            FBSApplication.getInstance().showToast("注册成功，马上登录吧!");
                            openActivity(LoginActivity.class);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FBSApplication.getInstance().showToast("抱歉，系统问题，注册失败");
                    }
                }
            } else if (taskType.equals(TASK_RECOMMEND_REGISTER)) {
                registering = false;
                loadingDialog.dismiss();
                // Success requires both the outer result and the oudata result to equal "SUCCESS";
                // for example, outer "SUCCESS" with a null oudata result falls to the final
                // generic failure.
                if (recommendResult != null &&
                        recommendResult.getResult() != null &&
                        recommendResult.getResult().equals("SUCCESS") &&
                        recommendResult.getOudata() != null &&
                        recommendResult.getOudata().getResult() != null &&
                        recommendResult.getOudata().getResult().equals("SUCCESS")) {
                    FBSApplication.getInstance().showToast("被推荐用户注册成功！");
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (recommendResult != null &&
                        recommendResult.getResult() != null &&
                        recommendResult.getResult().equals("SUCCESS") &&
                        recommendResult.getOudata() != null &&
                        recommendResult.getOudata().getResult() != null &&
                        recommendResult.getOudata().getResult().equals("ERROR")) {
                    // Outer success with an inner "ERROR" shows the inner error code.
                    FBSApplication.getInstance().showToast("" + recommendResult.getOudata().getResultErrorCode());
                } else if (recommendResult != null &&
                        recommendResult.getResult() != null &&
                        recommendResult.getResult().equals("ERROR")) {
                    // An outer "ERROR" shows the result code when it is non-empty and a generic
                    // server message otherwise.
                    if (recommendResult.getResultCode() != null && recommendResult.getResultCode().length() > 0) {
                        FBSApplication.getInstance().showToast(recommendResult.getResultCode());
                    } else {
                        FBSApplication.getInstance().showToast("服务器错误，注册失败!");
                    }
                } else {
                    FBSApplication.getInstance().showToast("注册失败!");
                }
            } else if (taskType.equals(TASK_NUM_CHECK)) {
                // Disabled first; on success the countdown keeps running and the token request
                // proceeds, and on failure resetSendCode re-enables the button.
                setSendCodeEnabled(false);
                // 检查此手机号是否注册
                if (result != null) {
                    try {
                        // A "success" of true means the number is not yet registered, so the SMS
                        // token is requested for the checked number.
                        if (numCheckResult.getBoolean("success")) {
                            String username = phone;
                            sendSmsToken(username);
                        } else {
                            YoYo.with(Techniques.Shake).duration(1000L).playOn(phoneInput);
                            FBSApplication.getInstance().showToast("号码已注册");
                            resetSendCode();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null result comes from a null phone or a failed check.
                    YoYo.with(Techniques.Shake).duration(1000L).playOn(phoneInput);
                    FBSApplication.getInstance().showToast("当前网络不可用");
                    resetSendCode();
                }
            }
        }
    }

    /**
     * The dialog is built once and reused; only the first show posts a resize after 20 ms, and
     * later shows keep that size.
     */
    private void showInsureDialog() {
        if (insureDialog == null) {
            insureDialog = new Dialog(RegisterActivity.this,
                    R.style.pinanDialog);
            View layout = LinearLayout.inflate(
                    RegisterActivity.this, R.layout.insure_explain_dialog, null);
            ImageView closeImageView = (ImageView) layout.findViewById(R.id.insure_close_dialog);
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insureDialog.dismiss();
                }
            });
            insureDialog.setContentView(layout);
            insureDialog.show();
            delayedSender.sendMessageDelayed(IMG_INSURE_REQUEST, 20);
        } else {
            insureDialog.show();
        }
    }

    /**
     * Draws in a fixed blue without underline; a tap opens the insurance explanation dialog.
     */
    private class ClickableLinkSpan extends ClickableSpan {
        String link;

        public ClickableLinkSpan(String url) {
            link = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#2eb0ef"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View arg0) {
            showInsureDialog();
        }
    }

    /**
     * Message codes for delayedSender; code 0 is the countdown tick.
     */
    private static final int IMG_INSURE_REQUEST = 1;
    private static final int IMG_SMS_TOKEN_REQUEST = 2;
    /**
     * Handles three message kinds: countdown ticks, sizing the insurance dialog and sizing the
     * image verification dialog.
     */
    private CallbackHandler delayedSender = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                // From 60, ticks show "60s" down to "1s"; the 61st tick, at 60 s, finds 0, stops
                // the timer and restores the resend label, after which the count goes to -1.
                if (countdown > 0) {
                    sendCodeButton.setText(countdown + "s");
                    setSendCodeEnabled(false);
                } else {
                    timer.cancel();
                    sendCodeButton.setText(R.string.register_msg_confirm_again);
                    setSendCodeEnabled(true);
                }
                countdown--;
            } else if (message.what == IMG_INSURE_REQUEST) {
                DisplayMetrics metrics = new DisplayMetrics();
                // Metrics come from the main activity's window for this dialog, while the image
                // dialog below uses this activity's window.
                FBSApplication.getMainActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // For a 1080 x 1920 display this gives 918 x 960 pixels.
                int width = (int) (metrics.widthPixels * 0.85);
                int height = (int) (metrics.heightPixels * 0.5);
                WindowManager.LayoutParams params = insureDialog.getWindow().getAttributes();
                params.width = width;
                params.height = height;
                insureDialog.getWindow().setAttributes(params);
            } else if (message.what == IMG_SMS_TOKEN_REQUEST) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int width = (int) (metrics.widthPixels * 0.85);
                // Same width rule, but 40% height: 768 pixels on a 1920-pixel display.
                int height = (int) (metrics.heightPixels * 0.4);
                WindowManager.LayoutParams params = imageVerifyDialog.getWindow().getAttributes();
                params.width = width;
                params.height = height;
                imageVerifyDialog.getWindow().setAttributes(params);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        if (titleText != null) {
            titleText.setText("注册");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    //region 图片验证码
    private void resetSmsToken() {
        // Drops the previous requester's subscription and binding, then binds a fresh one, so each
        // token attempt has its own observable.
        smsTokenRequester.unsubscribe();
        smsTokenRequester.detach();
        smsTokenRequester = null;
        smsTokenRequester = new SmsTokenRequest();
        requestSmsToken(smsTokenRequester);
    }

    public void requestSmsToken(SmsTokenRequest requester) {
        // Clears the helper's bindings before binding the token observable.
        smsRequestHelper.clear();
        if (requester != null) {
            smsRequestHelper.bind(requester.getObservable(), this::onSmsTokenResult);
        }
    }

    private void onSmsTokenResult(SMSResultBean bean) {
        // Cleared whatever the outcome, so a new token request can start.
        tokenRequesting = false;
        if (bean != null && bean.getResult().equals("SUCCESS")) {
            //还需要图片验证
            if (bean.getOutdata().getImage_verify_flag().equals("1")) {

                imageVerifyDialog = new ImageVerifyDialog(this, R.style.myDialogTheme);
                // The session token is appended as a query parameter to the image URL.
                imageVerifyDialog.setImageUrl(bean.getOutdata().getImage_verify_url() + "?session_token=" + bean.getOutdata().getSession_token());

                if (!imageVerifyDialog.isShowing())
                    imageVerifyDialog.show();

                // Any dismissal of the dialog triggers the SMS send with the image token the
                // dialog holds.
                imageVerifyDialog.setOnDismissListener(dialog -> onImageVerifyDismiss(bean, dialog));

                // Resizes the dialog 20 ms later through delayedSender.
                delayedSender.sendMessageDelayed(IMG_SMS_TOKEN_REQUEST, 20);
            }
            //无需图片验证
            else {
                // Sends to phoneNumber, the number recorded when the token was requested.
                sendSmsCode(phoneNumber, bean.getOutdata().getSession_token(), null);
            }
        } else {
            FBSApplication.getInstance().showToast("验证码获取失败");
            resetSendCode();
        }
    }

    private void onImageVerifyDismiss(SMSResultBean bean, DialogInterface dialog) {
        // 图片验证码验证完成后发出发送验证码请求
        sendSmsCode(phoneNumber, bean.getOutdata().getSession_token(), imageVerifyDialog.getImageToken());
    }
    //endregion

    //region 发送短信验证码
    private void resetSmsSend() {
        // Unlike resetSmsToken, this path does not clear the helper before binding.
        smsSendRequester.unsubscribe();
        smsSendRequester.detach();
        smsSendRequester = null;
        smsSendRequester = new SmsSendRequest();
        requestSmsSend(smsSendRequester);
    }

    public void requestSmsSend(SmsSendRequest requester) {
        if (requester != null) {
            smsRequestHelper.bind(requester.getObservable(), this::onSmsSendResult);
        }
    }

    private void onSmsSendResult(SmsSendResultBean bean) {
        // Cleared whatever the outcome, so a retry can send again.
        smsSending = false;
        if (bean != null && bean.getResult().equals("SUCCESS")) {
            FBSApplication.getInstance().showToast("验证码已发送");
        } else {
            FBSApplication.getInstance().showToast("验证码获取失败");
            // On failure, re-enables send-code so the user can retry.
            resetSendCode();
        }
    }
    //endregion

    private void sendSmsToken(String mobileNum) {
        // Records the number here, so submit later compares against it and the SMS goes to the
        // same number.
        if (!tokenRequesting) {
            phoneNumber = mobileNum;
            tokenRequesting = true;

            resetSmsToken();
            // H, m and s are unpadded, so 9:05:07 becomes "957" while 19:35:42 becomes "193542".
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHms");
            String time = format.format(new Date());

            SmsParamsBean params = new SmsParamsBean();
            params.setTime(time);
            params.setCode("DXXF0001");
            params.setApp_id("fzssj");
            params.setDesc("短信下发授权");
            SmsParamsBean.ParamsEntity entity = new SmsParamsBean.ParamsEntity();
            entity.setMobile_num(phoneNumber);
            entity.setSms_type("ZCYH");
            params.setParams(entity);
            // The response arrives through the observable bound in resetSmsToken and goes to
            // onSmsTokenResult.
            smsTokenRequester.build(params).execute();
        }
    }

    private void sendSmsCode(String mobileNum, String token, String image_token) {
        if (!smsSending) {
            smsSending = true;
            // The session token is stored as smsMid as soon as sending starts, before the send
            // result is known.
            smsMid = token;
            resetSmsSend();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHms");
            String time = format.format(new Date());

            SmsSendParamBean params = new SmsSendParamBean();
            params.setTime(time);
            params.setCode("DXXF0002");
            params.setApp_id("fzssj");
            params.setDesc("短信下发请求");
            SmsSendParamBean.ParamsEntity entity = new SmsSendParamBean.ParamsEntity();
            entity.setMobile_num(mobileNum);
            entity.setSession_token(token);
            // The image token is attached only when the image check path supplied one.
            if (image_token != null)
                entity.setImage_token(image_token);
            params.setParams(entity);
            smsSendRequester.build(params).execute();
        }
    }
}
