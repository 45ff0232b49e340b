/*
 * Collects an account and password, requests a login through LoginManager, and reacts to the
 * result delivered as a UserChangeEvent on the EventBus. attemptLogin checks that both fields are
 * non-empty after trimming, hides the keyboard and hands off to startLogin. startLogin shows a
 * loading dialog and sets loggingIn until onEventMainThread clears it. On a reply, bad credentials
 * shake both input rows and show a toast, another failure without user info shows a network toast,
 * and success closes the screen. The activity registers with EventBus and the skin manager in
 * onCreate and unregisters both in onDestroy.
 */
package com.daltavio.cn.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.event.UserChangeEvent;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.appMarket.ui.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 登录Activity <br/>
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private EditText passwordEdit;
    private EditText accountEdit;
    private CheckBox showPasswordCheckBox;
    private Button loginButton;
    private TextView titleText;
    private LoadingDialog loadingDialog;
    /**
     * True from the moment a login request is sent until a UserChangeEvent arrives; it stops a
     * second request while one is pending.
     */
    boolean loggingIn = false;
    private RelativeLayout nameLayout;
    private RelativeLayout passwordLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去号标题栏
        // Clears the window background before the layout is set, so only the layout's own
        // backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        // Registration must come before any login call so that the resulting UserChangeEvent
        // reaches onEventMainThread.
        de.greenrobot.event.EventBus.getDefault().register(this);
        initViews();
        PushAgent.getInstance(this).onAppStart();//推送组件初始化
        com.zhy.changeskin.SkinManager.getInstance().register(this);


    }


    private void initViews() {

        passwordEdit = (EditText) findViewById(R.id.login_personal_password);
        accountEdit = (EditText) findViewById(R.id.login_item_name);
        // Prefills the account field with the value of LoginManager.getSimPhoneNumber.
        String simPhoneNumber = LoginManager.getSimPhoneNumber();
        accountEdit.setText(simPhoneNumber);
        nameLayout = (RelativeLayout) findViewById(R.id.login_name_lay);
        passwordLayout = (RelativeLayout) findViewById(R.id.login_psd_lay);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.login_display_pw_checkbox);


        showPasswordCheckBox
                .setOnCheckedChangeListener(new CompoundButton
                        .OnCheckedChangeListener() {// 为checkBox设置一个监听处理器

                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        // Checked switches to a visible-password input type and unchecked switches
                        // back to a masked one. In both cases the caret is moved to the end of the
                        // text, since changing the input type can move it.
                        if (arg1) {
                            // 如果选中，显示密码
                            passwordEdit.setInputType
                                    (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            passwordEdit.setSelection(passwordEdit.getText().length());
                        } else {
                            // 否则隐藏密码
                            passwordEdit.setInputType
                                    (InputType.TYPE_CLASS_TEXT | InputType
                                            .TYPE_TEXT_VARIATION_PASSWORD);
                            passwordEdit.setSelection(passwordEdit.getText().length());
                        }
                    }
                });
        ((TextView) findViewById(R.id.login_to_register)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RegisterActivity.class);
            }
        });
        ((TextView) findViewById(R.id.login_psd_find_back)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PsdFindActivity.class);
            }
        });

        loginButton = (Button) findViewById(R.id.login_commit);
        loginButton.setText("登录");


        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        titleText.setText("登录");
        ((LinearLayout) findViewById(R.id.detailed_back_layout)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(accountEdit.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                finish();
            }
        });
    }

    private void startLogin(final String account, final String password) {
        // The dialog is built once and reused. It cannot be dismissed by touching outside it, and
        // it is shown on every call, even when a request is already pending.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage("正在登录..");
        }
        loadingDialog.show();


        // A repeated tap while loggingIn is true only reshows the dialog; no second request is
        // sent.
        if (!loggingIn) {
            loggingIn = true;
            LoginManager.GetInstance().Init(this);
            LoginManager.GetInstance().login(account, password);
        }
    }

    /**
     * By EventBus naming, this method runs on the main thread, so it can touch views directly. It
     * clears loggingIn and the dialog first, then picks a branch by user info and code. Code
     * AUTH_USER_FAIL, compared ignoring case, always gets the shake and the error toast, whether
     * or not user info is present. Null user info with any other code gets the network toast. Only
     * non-null user info with another code finishes the activity.
     */
    public void onEventMainThread(final UserChangeEvent event) {
        loggingIn = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (event.getUserInfo() == null) {
            if (event.getCode().equalsIgnoreCase("AUTH_USER_FAIL")) {
                com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.Shake).duration(1000L).playOn(nameLayout);
                com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.Shake).duration(1000L).playOn(passwordLayout);
                FBSApplication.getInstance().showToast("用户名或密码错误..");
            } else {
                FBSApplication.getInstance().showToast("登录失败,网络不可用..");
            }
        } else {
            if (event.getCode().equalsIgnoreCase("AUTH_USER_FAIL")) {
                com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.Shake).duration(1000L).playOn(nameLayout);
                com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.Shake).duration(1000L).playOn(passwordLayout);
                FBSApplication.getInstance().showToast("用户名或密码错误..");
            } else {
                finish();
            }
        }
    }

    /**
     * 尝试登录
     */
    private void attemptLogin() {

        // Trimming means an input of only spaces, such as "  ", becomes "" and is rejected with a
        // prompt, and the password sent never has leading or trailing spaces.
        String account = accountEdit.getText().toString().trim();
        if (account != null && !account.equals("")) {
        } else {
            FBSApplication.getInstance().showMessage("请输入账号");
            return;
        }

        String password = passwordEdit.getText().toString().trim();
        if (password != null && !password.equals("")) {
        } else {
            FBSApplication.getInstance().showMessage("请输入密码");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

        startLogin(account, password);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the class name as the page label and is paired with onPageEnd in
        // onPause.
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
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        com.zhy.changeskin.SkinManager.getInstance().unregister(this);

    }


}
