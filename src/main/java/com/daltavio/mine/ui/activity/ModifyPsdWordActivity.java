/*
 * Screen for changing the login password using an SMS code sent to the user's bound mobile number.
 * initListeners reads the number and staff code from UserSession and attaches text watchers that
 * enable the commit button only while all three fields have text. Tapping the code button starts a
 * 60-second Timer and asks AccountPresenter for a code. Each timer tick posts to the handler,
 * which relabels the button. The ModifyPswView callbacks onSmsSent, onModifyPsw and hideLoading
 * handle the results: they show toasts, restore the code button and dismiss the dialogs.
 */
package com.daltavio.mine.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.ModifyPSWEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.PicCodeDialog;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.WeakHandler;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.view.ModifyPswView;
import com.daltavio.mine.presenter.AccountPresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码界面
 */

@Route("modifyPsd")
public class ModifyPsdWordActivity extends BaseActivity<ModifyPswView, AccountPresenter> implements ModifyPswView {
    /**
     * Built on the first submit that passes validation and reused after that; dismissed by
     * onModifyPsw and hideLoading.
     */
    private ACProgressFlower loadingDialog;
    // Updates the countdown text on the "get code" button once per timer tick
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 is handled, and that is the only message the TimerTask in
            // startCountdown sends.
            if (msg.what == 0) {
                // Skips the tick without touching the view if the button field has been cleared,
                // for example by the binding's unbind.
                if (mGetCodeBtn == null) {
                    return false;
                }
                // Starting from 60, ticks show 60 down to 1. The 61st tick sees 0, cancels the
                // timer and restores the label and enabled colour, after which countdown is -1.
                if (countdown > 0) {
                    // For countdown 42 this renders "42" with a small "s", then the literal suffix
                    // and the register_msg_confirm_again string, parsed by Html.fromHtml.
                    String MsgCodeBtnTxt = countdown + "<font><small>s</small></font>后" + getString(R.string.register_msg_confirm_again);
                    mGetCodeBtn.setText(Html.fromHtml(MsgCodeBtnTxt));
                } else {
                    timer.cancel();
                    mGetCodeBtn.setText(R.string.register_msg_confirm_again);
                    setPsdMsgBtnBackground(true);
                }
                countdown--;
            }
            return false;
        }
    });
    /**
     * Replaced on every startCountdown, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private Timer timer;
    /**
     * Seconds left. startCountdown resets it and only handleMessage reads and decrements it.
     */
    private int countdown = 60;

    @BindView(R2.id.etModifyPsdOldWord)
    EditText etModifyPsdOldWord;

    @BindView(R2.id.etModifyPsdNewWord)
    EditText etModifyPsdNewWord;

    @BindView(R2.id.etModifyPsdNewWordAgain)
    EditText etModifyPsdNewWordAgain;

    @BindView(R2.id.bind_get_code_btn)
    Button mGetCodeBtn;

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;

    @BindView(R2.id.tvModifyPwMobile)
    TextView tvModifyPwMobile;
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String pageName = ModifyPsdWordActivity.class.getSimpleName();


    @OnClick({R2.id.toolbar_back_layout})
    public void toolbarBack() {
        finish();
    }
    /**
     * Created on the first SMS reply with code "9" and reused. It is set back to null when a code
     * is sent or hideLoading runs, so the next "9" reply builds a fresh dialog.
     */
    private PicCodeDialog picCodeDialog;
    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void initViews() {


    }

    /**
     * Filled by initListeners; resetGetCodeButton does nothing while it is still empty.
     */
    private String mobile = "";
    /**
     * Account passed to verifyAccount; falls back to mobile when the session gives a null staff
     * code.
     */
    private String staffCode = "";
    @Override
    protected void initListeners() {
        toolbar_title.setText("修改登录密码");
        // An exception anywhere in the session chain is logged, and any value not yet read keeps
        // its initial empty string.
        try {
            mobile = UserSession.getInstance().getUserEntity().getUserBindMobile();
            staffCode = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getStaffCode();
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        // Only null is replaced. If the lookup threw, staffCode stays "" and is sent as is.
        if (staffCode == null) {
            staffCode = mobile;
        }
        tvModifyPwMobile.setText(mobile);
        // The code button starts enabled and the commit button disabled until all three fields
        // have text.
        setPsdMsgBtnBackground(true);
        btModifyCommit.setEnabled(false);

        // The first request carries empty picture-code and imei values; onSmsSent resends with
        // both when the reply code is "9".
        mGetCodeBtn.setOnClickListener(v -> {
            startCountdown();
            requestSmsCode(mobile,"","");
        });

        etModifyPsdOldWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    // Same check in all three watchers: every field must be non-empty after
                    // trimming, so a field of only spaces keeps commit disabled.
                    if (etModifyPsdOldWord.getText().toString().trim().length() > 0 && etModifyPsdNewWord.getText().toString().trim().length() > 0 && etModifyPsdNewWordAgain.getText().toString().trim().length() > 0) {
                        btModifyCommit.setEnabled(true);
                    } else {
                        btModifyCommit.setEnabled(false);
                    }
            }
        });

        etModifyPsdNewWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etModifyPsdOldWord.getText().toString().trim().length() > 0 && etModifyPsdNewWord.getText().toString().trim().length() > 0 && etModifyPsdNewWordAgain.getText().toString().trim().length() > 0) {
                    btModifyCommit.setEnabled(true);
                } else {
                    btModifyCommit.setEnabled(false);
                }

            }
        });

        etModifyPsdNewWordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etModifyPsdOldWord.getText().toString().trim().length() > 0 && etModifyPsdNewWord.getText().toString().trim().length() > 0 && etModifyPsdNewWordAgain.getText().toString().trim().length() > 0) {
                    btModifyCommit.setEnabled(true);
                } else {
                    btModifyCommit.setEnabled(false);
                }

            }
        });

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while BaseActivity's
        // onCreate runs.
        this.setContentView(R.layout.act_modify_psdword_main);
        super.onCreate(savedInstanceState);

    }



    private void startCountdown() {
        // Disables the button first so it cannot be tapped again while the countdown runs.
        setPsdMsgBtnBackground(false);
        countdown = 60;
        // Cancels any earlier timer so two tasks never decrement countdown together, which would
        // make it drop two seconds per second.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Fires at once and then every 1000 ms on the Timer's own thread. It therefore only posts
        // to the handler and leaves view changes to handleMessage.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer thread so it does not keep posting once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void resetGetCodeButton(String buttonText) {
        if (!"".equals(mobile)) {
            // Acts only while the label contains an "s", as the countdown text does. It cancels
            // the timer before restoring the given text.
            if (mGetCodeBtn.getText().toString().contains("s")) {
                mGetCodeBtn.setEnabled(true);
                timer.cancel();
                mGetCodeBtn.setText(buttonText);
                setPsdMsgBtnBackground(true);
            }
        }
    }

    /**
     * Keeps enabled state and text colour in step: register_psd_change_color when tappable,
     * mine_list_light_gray when not.
     */
    private void setPsdMsgBtnBackground(boolean isEnabled) {
        if (isEnabled) {
            mGetCodeBtn.setEnabled(true);
            mGetCodeBtn.setTextColor(getResources().getColor(R.color.register_psd_change_color));
        } else {
            mGetCodeBtn.setEnabled(false);
            mGetCodeBtn.setTextColor(getResources().getColor(R.color.mine_list_light_gray));
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page before the session pause, the reverse of the start order in onResume.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void hideLoading() {
        // Closes both dialogs, shows the network error toast and restores the code button so the
        // user can request again.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (null != picCodeDialog) {
            picCodeDialog.dismiss();
            picCodeDialog = null;
        }
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试");
        resetGetCodeButton(getString(R.string.register_msg_confirm_again));
        // Enables the button even when resetGetCodeButton skipped it because the label had no "s".
        setPsdMsgBtnBackground(true);

    }

    @Override
    public void onModifyPsw(ModifyPSWEntity entity) {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A null entity, or one without success, counts as a failure. The server message is shown
        // when non-empty, otherwise a fixed failure text.
        if(entity == null || !entity.isSuccess()) {
            if(entity != null && entity.getMessage() != null && entity.getMessage().length() > 0) {
                Toast.makeText(this,entity.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,"修改失败..", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,"密码修改成功..", Toast.LENGTH_SHORT).show();
            // Checks every link of the session chain for null. Credentials are stored only when
            // the staff code is non-empty.
            if(UserSession.getInstance().getUserEntity()!=null&&UserSession.getInstance().getUserEntity().getValueObject()!=null&&UserSession.getInstance().getUserEntity().getValueObject().getUserInfo()!=null&&UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser()!=null&&!TextUtils.isEmpty(UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getStaffCode())) {

                // Stores the staff code and the new password exactly as typed, untrimmed, under
                // saveUserName and saveUserPass before the screen closes.
                SharedPrefsHelper.saveStringPref(this, "saveUserName", UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getStaffCode());
                SharedPrefsHelper.saveStringPref(this, "saveUserPass", etModifyPsdNewWord.getText().toString());
            }
            finish();
        }
    }

    @Override
    public void onSmsSent(SendSMSEntity entity) {
        // On failure, the reply code picks the branch only when the message is non-empty; a
        // failure with no message gets the generic toast.
        if (entity == null || !entity.isSuccess()) {
            if(entity != null && entity.getMessage() != null && entity.getMessage().length() > 0) {
                // Code "9" opens the picture-code dialog; the dialog and its listener are built
                // only once.
                if ("9".equalsIgnoreCase(entity.getCode())) {
                    if (picCodeDialog == null) {
                        picCodeDialog = new PicCodeDialog();
                        picCodeDialog.setOnDialogListener(new PicCodeDialog.OnDialogListener() {
                            @Override
                            public void onConfirm(String picCode, String imei) {
                                // Confirming restarts the countdown and resends with the entered
                                // picture code and the imei value the dialog passes.
                                startCountdown();
                                requestSmsCode(mobile,picCode,imei);
                            }

                            @Override
                            public void onCancel() {
                                setPsdMsgBtnBackground(true);
                            }
                        });
                    }
                    picCodeDialog.show(getFragmentManager(), "login");
                } else if ("2".equalsIgnoreCase(entity.getCode())) {
                    // Code "2" writes the message into the existing dialog, if there is one,
                    // instead of showing a toast.
                    if (picCodeDialog != null) {
                        picCodeDialog.setWarnText(entity.getMessage());
                    }
                } else {
                    Toast.makeText(this,entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this,"验证码获取失败", Toast.LENGTH_SHORT).show();
            }
            // Every failure branch ends by restoring the code button if its countdown label is
            // still showing.
            resetGetCodeButton(getString(R.string.register_msg_confirm_again));
        } else {
            // On success the dialog is dismissed and dropped, so a later code "9" reply creates a
            // new one.
            if (null != picCodeDialog) {
                picCodeDialog.dismiss();
                picCodeDialog = null;
            }
            Toast.makeText(this,"验证码已发送", Toast.LENGTH_SHORT).show();
        }
    }

    public void requestSmsCode(String phoneNum,String verifyCode,String imei) {
        mPresenter.sendSmsCode(phoneNum,verifyCode,imei);
    }
    //========================================控件==============================================
    @BindView(R2.id.btModifyCommit)
    Button btModifyCommit;


    @OnClick(R2.id.btModifyCommit)
    public void CommitModifyPsd(){
        // Checks run in order and stop at the first failure: empty SMS code field, empty new
        // password, empty repeat, then length, then equality.
        if(etModifyPsdOldWord.getText().toString().length()<1){
            Toast.makeText(this,"请输入短信验证码",Toast.LENGTH_SHORT).show();
            return;
        }else if(etModifyPsdNewWord.getText().toString().length()<1){
            Toast.makeText(this,"新密码不能为空..",Toast.LENGTH_SHORT).show();
            return;
        }else if(etModifyPsdNewWordAgain.getText().toString().length()<1){
            Toast.makeText(this,"请再次输入新密码..",Toast.LENGTH_SHORT).show();
            return;
        }else if ((etModifyPsdNewWord.getText().toString().length()>20) || (etModifyPsdNewWord.getText().length()<6)) {
            Toast.makeText(this,"输入的新密码不合法，请重新输入",Toast.LENGTH_SHORT).show();
            return;
        }else if (!etModifyPsdNewWordAgain.getText().toString().trim().equals(etModifyPsdNewWord.getText().toString().trim())) {
            //业务校验，看两次的新密码是否一致
            Toast.makeText(this,"两次输入密码不一致,请重新输入..",Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends staffCode, the untrimmed new password and the SMS code field. The match above
        // compared trimmed values, so the sent password can differ from the repeat by surrounding
        // spaces.
        mPresenter.verifyAccount(staffCode,etModifyPsdNewWord.getText().toString(),etModifyPsdOldWord.getText().toString());
        // The progress dialog is built once, with sizes scaled to the screen width by AutoUtils,
        // and is shown after the request starts.
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在修改密码..")
                    .fadeColor(Color.DKGRAY).build();
        }
        loadingDialog.show();
    }
}
