/*
 * Drives the password-recovery screen: the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password typed twice. Clicking the code button starts a 60-second
 * Timer whose ticks pass through the handler to relabel the button and finally re-enable it, while
 * requestSmsCode asks the AccountPresenter to send the code. The presenter reports back through
 * onSmsSent, which may open a picture-code dialog and retry, and through onModifyPsw, which hands
 * the number and new password back to the caller. hideLoading undoes the countdown and closes
 * dialogs on failure, and text watchers keep the commit button enabled only while all four fields
 * hold text.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.ModifyPSWEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.ui.widget.PicCodeDialog;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.WeakHandler;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.AccountPresenter;
import com.daltavio.mine.view.ModifyPswView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：找回密码界面
 */
public class FindPsdWordActivity extends BaseActivity<ModifyPswView, AccountPresenter> implements ModifyPswView {
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private static final String TAG = ModifyPsdWordActivity.class.getSimpleName();
    @BindView(R2.id.etModifyPsdOldWord)
    EditText etModifyPsdOldWord;
    @BindView(R2.id.etModifyPsdNewWord)
    EditText etModifyPsdNewWord;
    @BindView(R2.id.etModifyPsdNewWordAgain)
    EditText etModifyPsdNewWordAgain;
    @BindView(R2.id.btModifyCommit)
    Button btModifyCommit;
    @BindView(R2.id.bind_get_code_btn)
    Button mGetCodeBtn;
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;

    private ACProgressFlower loadingDialog;
    private PicCodeDialog picCodeDialog;

    @BindView(R2.id.tvModifyPwMobile)
    TextView tvModifyPwMobile;
    @BindView(R2.id.etFpwMobile)
    EditText etFpwMobile;
    @BindView(R2.id.lineFpwMobile)
    View lineFpwMobile;

    /**
     * Shared by startCountDown, the handler, resetGetCodeBtn and onDestroy; a new Timer replaces
     * it on each start, so only the latest one ticks.
     */
    private Timer countDownTimer;
    /**
     * Seconds left on the resend countdown; the handler reads and decrements it once per tick, and
     * startCountDown puts it back to 60.
     */
    private int countdownSeconds = 60;
    /**
     * Receives message 0 from the Timer thread and does the button updates there, since the
     * TimerTask itself only sends the message.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // After the view binding's unbind clears mGetCodeBtn, late ticks land here and
                    // are ignored.
                    if (mGetCodeBtn == null) {
                        return false;
                    }
                    // Counting from 60, the tick at 0 s shows "60s", the tick at 59 s shows "1s",
                    // and the tick at 60 s finds 0, stops the timer and restores the resend label.
                    if (countdownSeconds > 0) {
                        // The small "s" in this label is what resetGetCodeBtn looks for to tell
                        // that a countdown is running.
                        String msg_resend_hint = countdownSeconds + "<font><small>s</small></font>后" + getString(R.string.register_msg_confirm_again);
                        mGetCodeBtn.setText(Html.fromHtml(msg_resend_hint));
                    } else {
                        countDownTimer.cancel();
                        mGetCodeBtn.setText(R.string.register_msg_confirm_again);
                        mGetCodeBtn.setEnabled(true);
                    }
                    // Decrements on every tick, including the final one, so the value goes to -1
                    // after the timer stops.
                    countdownSeconds--;
                    break;
            }
            return false;
        }
    });


    private void startCountDown() {
        mGetCodeBtn.setEnabled(false);
        // Reset before scheduling, because the first tick runs at once with a 0 delay and reads
        // this value.
        countdownSeconds = 60;
        // Cancels any earlier timer so two timers never decrement the same counter at double
        // speed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }


    //倒计时中时停止倒计时并恢复获取验证码按钮
    private void resetGetCodeBtn(String text) {
        // Acts only while the phone field has text and the label still contains "s", meaning a
        // countdown is shown; otherwise the button is left as it is.
        if (!"".equals(etFpwMobile.getText().toString()) && mGetCodeBtn.getText().toString().contains("s")) {
            mGetCodeBtn.setEnabled(true);
            countDownTimer.cancel();
            mGetCodeBtn.setText(text);
            setPsdMsgBtnBackground(true);
        }
    }

    //设置获取验证码按钮是否可用及颜色,true为可用，false为不可用
    private void setPsdMsgBtnBackground(boolean isCanedit) {
        if (isCanedit) {
            mGetCodeBtn.setEnabled(true);
            mGetCodeBtn.setTextColor(getResources().getColor(R.color.register_psd_change_color));
        } else {
            mGetCodeBtn.setEnabled(false);
            mGetCodeBtn.setTextColor(getResources().getColor(R.color.mine_list_light_gray));
        }
    }

    @OnClick(R2.id.btModifyCommit)
    public void CommitModifyPsd() {
        MobclickAgent.onEvent(this, StatEventKeys.retrievePasswordClick);
        // Checks run in order and stop at the first failure with a toast: phone, SMS code, new
        // password, repeat, length, then match.
        if (etFpwMobile.getText().toString().length() < 1) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etModifyPsdOldWord.getText().toString().length() < 1) {
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etModifyPsdNewWord.getText().toString().length() < 1) {
            Toast.makeText(this, "新密码不能为空..", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etModifyPsdNewWordAgain.getText().toString().length() < 1) {
            Toast.makeText(this, "请再次输入新密码..", Toast.LENGTH_SHORT).show();
            return;
        }
        // 新密码长度需在6到20位之间
        if (etModifyPsdNewWord.getText().toString().length() > 20 || etModifyPsdNewWord.getText().length() < 6) {
            Toast.makeText(this, "输入的新密码不合法，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compares the trimmed values, but the untrimmed new password is what gets sent below and
        // returned in onModifyPsw.
        if (!etModifyPsdNewWordAgain.getText().toString().trim().equals(etModifyPsdNewWord.getText().toString().trim())) {
            Toast.makeText(this, "两次输入密码不一致,请重新输入..", Toast.LENGTH_SHORT).show();
            return;
        }
        // Arguments are phone, new password, then SMS code; the result arrives later in
        // onModifyPsw or, on failure, in hideLoading.
        mPresenter.verifyAccount(etFpwMobile.getText().toString(), etModifyPsdNewWord.getText().toString(), etModifyPsdOldWord.getText().toString());
        // The dialog is built once and reused for later submits; onModifyPsw and hideLoading
        // dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在修改密码..")
                    .fadeColor(Color.DKGRAY)
                    .build();
        }
        loadingDialog.show();

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("找回密码");
        // The code button starts disabled and only becomes usable once the phone watcher sees 11
        // or more characters.
        setPsdMsgBtnBackground(false);
        // Swaps the read-only number label for an editable phone field and its divider line.
        tvModifyPwMobile.setVisibility(View.GONE);
        etFpwMobile.setVisibility(View.VISIBLE);
        lineFpwMobile.setVisibility(View.VISIBLE);
        //修改密码：发送验证码
        mGetCodeBtn.setOnClickListener(v -> {
            if (etFpwMobile.getText().toString().length() < 1) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The countdown starts before the request; requestSmsCode sends an empty picture code
            // and key on this first try.
            startCountDown();
            requestSmsCode(etFpwMobile.getText().toString(), "", "");
        });

        etFpwMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule in all four watchers: the commit button is enabled only when every
                // field is non-blank after trimming.
                if (etFpwMobile.getText().toString().trim().length() > 0 && editable.toString().length() > 0 && etModifyPsdOldWord.getText().toString().trim().length() > 0 && etModifyPsdNewWord.getText().toString().trim().length() > 0 && etModifyPsdNewWordAgain.getText().toString().trim().length() > 0) {
                    btModifyCommit.setEnabled(true);
                } else {
                    btModifyCommit.setEnabled(false);
                }

                //手机号码输入框监听,大于等于11位数显示验证码发送可点击
                if (etFpwMobile.getText().toString().trim().length() >= 11) {
                    setPsdMsgBtnBackground(true);
                } else {
                    setPsdMsgBtnBackground(false);
                }
            }
        });

        etModifyPsdOldWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etFpwMobile.getText().toString().trim().length() > 0 && editable.toString().length() > 0 && etModifyPsdOldWord.getText().toString().trim().length() > 0 && etModifyPsdNewWord.getText().toString().trim().length() > 0 && etModifyPsdNewWordAgain.getText().toString().trim().length() > 0) {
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
            public void afterTextChanged(Editable editable) {
                if (etFpwMobile.getText().toString().trim().length() > 0 && editable.toString().length() > 0 && etModifyPsdOldWord.getText().toString().trim().length() > 0 && etModifyPsdNewWord.getText().toString().trim().length() > 0 && etModifyPsdNewWordAgain.getText().toString().trim().length() > 0) {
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
            public void afterTextChanged(Editable editable) {
                if (etFpwMobile.getText().toString().trim().length() > 0 && editable.toString().length() > 0 && etModifyPsdOldWord.getText().toString().trim().length() > 0 && etModifyPsdNewWord.getText().toString().trim().length() > 0 && etModifyPsdNewWordAgain.getText().toString().trim().length() > 0) {
                    btModifyCommit.setEnabled(true);
                } else {
                    btModifyCommit.setEnabled(false);
                }
            }
        });//end 修改密码监听
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before calling super.onCreate, and the status bar is styled
        // afterwards.
        setContentView(R.layout.act_modify_psdword_main);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }


    @Override
    protected void onDestroy() {
        // Stops the timer so no more ticks are posted after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    /**
     * 隐藏loading
     */
    @Override
    public void hideLoading(){
        //错误信息
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试");
        resetGetCodeBtn(getString(R.string.register_msg_confirm_again));
        setPsdMsgBtnBackground(true);

        //关闭图形验证码弹窗和加载框
        if (picCodeDialog != null) {
            picCodeDialog.dismiss();
            // Dropping the reference makes the next picture-code request build a fresh dialog.
            picCodeDialog = null;
        }
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    /**
     * 修改密码结果
     */
    @Override
    public void onModifyPsw(ModifyPSWEntity pswEntity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A null entity is treated as a failure, and so is an entity whose isSuccess is false.
        if (pswEntity != null && pswEntity.isSuccess()) {
            Toast.makeText(this, "密码修改成功..", Toast.LENGTH_SHORT).show();
            MobclickAgent.onEvent(this, StatEventKeys.retrievePasswordSucceed);
            Intent intent = new Intent();
            // The caller receives result 1003 with the password as sent and the trimmed number.
            intent.putExtra("password", etModifyPsdNewWord.getText().toString());
            intent.putExtra("phoneNum", etFpwMobile.getText().toString().trim());
            // finish runs right after setResult so the caller gets result 1003 with both extras.
            setResult(1003, intent);
            finish();
        } else {
            // Uses the server message when there is one, otherwise a generic failure toast.
            if (pswEntity != null && pswEntity.getMessage() != null && pswEntity.getMessage().length() > 0) {
                Toast.makeText(this, pswEntity.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "修改失败..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //发送短信验证码结果
    @Override
    public void onSmsSent(SendSMSEntity smsEntity) {
        // On success the picture-code dialog, if open, is closed and released, and the countdown
        // keeps running.
        if (smsEntity != null && smsEntity.isSuccess()) {
            if(picCodeDialog != null){
                picCodeDialog.dismiss();
                picCodeDialog = null;
            }
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        }else{
            if (smsEntity != null && smsEntity.getMessage() != null && smsEntity.getMessage().length() > 0) {
                // Codes are checked only when a message is present; a failure with no message just
                // gets the generic toast.
                if("9".equalsIgnoreCase(smsEntity.getCode())){
                    // The dialog and its listener are created once and reused while the reference
                    // is kept.
                    if (picCodeDialog == null) {
                        picCodeDialog = new PicCodeDialog();
                        picCodeDialog.setOnDialogListener(new PicCodeDialog.OnDialogListener() {
                            @Override
                            public void onConfirm(String validateCode, String validateCodeKey) {
                                // Confirming restarts the countdown and asks for the code again,
                                // this time with the entered picture code and its key.
                                startCountDown();
                                requestSmsCode(etFpwMobile.getText().toString(), validateCode, validateCodeKey);
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling only re-enables the code button; the countdown was
                                // already stopped by resetGetCodeBtn below.
                                setPsdMsgBtnBackground(true);
                            }
                        });
                    }
                    picCodeDialog.show(getFragmentManager(), "login");
                }else if("2".equalsIgnoreCase(smsEntity.getCode())){
                    if (picCodeDialog != null) {
                        picCodeDialog.setWarnText(smsEntity.getMessage());
                    }
                }else{
                    Toast.makeText(this, smsEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
            // Every failure path ends here, so the countdown stops and the resend label comes
            // back.
            resetGetCodeBtn(getString(R.string.register_msg_confirm_again));
        }
    }

    public void requestSmsCode(String phone, String picCode, String picKey) {
        // A phone number that StringUtils.isMobileNumber rejects gets a toast, and no request is
        // sent.
        if (!StringUtils.isMobileNumber(phone)) {
            ToastHelper.getInstance().showShortToast("请输入正确的手机号码");
            return;
        }
        mPresenter.sendSmsCode(phone, picCode, picKey);
    }
}
