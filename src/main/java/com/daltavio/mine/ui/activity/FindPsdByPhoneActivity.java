/*
 * Completes a password reset for an account whose SMS code was sent to a phone. The account name
 * and phone number arrive as intent extras. initListeners shows a masked phone number and attaches
 * watchers that clear each field's error once it holds non-blank text. CommitFindPsd checks the
 * code and both passwords in a fixed order, stops at the first problem, and passes the account,
 * the trimmed new password and the trimmed code to SendSmsPresenter. onSmsSent then either opens
 * LoginActivity with auto-login extras or shows a failure toast.
 */
package com.daltavio.mine.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.SendSmsPresenter;
import com.daltavio.mine.view.SmsCodeView;
import com.umeng.analytics.MobclickAgent;

public class FindPsdByPhoneActivity extends BaseActivity<SmsCodeView, SendSmsPresenter> implements SmsCodeView {

    public static final String pageName = FindPsdByPhoneActivity.class.getSimpleName();

    @BindView(R2.id.find_psd_account)
    TextView tvFindPsdUserNameTip;
    @BindView(R2.id.sms_phone_tip)
    TextView tvFindPsdSendSmsTip;
    @BindView(R2.id.msm_code_input)
    TextInputLayout tilFindPsdSmdLayout;
    @BindView(R2.id.new_password_input)
    TextInputLayout tilFindNewPsdLayout;
    @BindView(R2.id.psd_again_input)
    TextInputLayout tilFindAgainPsdLayout;
    @BindView(R2.id.sms_code_et)
    EditText etFindPsdSmsCode;
    @BindView(R2.id.new_password_et)
    EditText etFindPsdNewPsd;
    @BindView(R2.id.psd_again_et)
    EditText etFindPsdFindAgaPsd;
    @BindView(R2.id.find_psd_phone_btn)
    Button btnFindPsdCommit;
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    private String userName;
    private String userPhone;

    @OnClick(R2.id.find_psd_phone_btn)
    public void CommitFindPsd() {
        // Checks run in order: code, new password, repeat, minimum length, maximum length, match.
        // Only the first failure is shown, and a field error stays until that field's watcher
        // clears it.
        if (etFindPsdSmsCode.getText().toString().trim().length() < 1) {
            tilFindPsdSmdLayout.setError("请输入短信验证码");
            return;
        }
        if (etFindPsdNewPsd.getText().toString().trim().length() < 1) {
            tilFindNewPsdLayout.setError("请输入密码");
            return;
        }
        if (etFindPsdFindAgaPsd.getText().toString().trim().length() < 1) {
            tilFindAgainPsdLayout.setError("请再次输入密码");
            return;
        }
        // The lower length bound counts trimmed text and the upper bound untrimmed text. The
        // comparison and the sent value use trimmed text.
        if (etFindPsdNewPsd.getText().toString().trim().length() < 6) {
            // For example, a value that trims to five characters is rejected here as too short.
            tilFindNewPsdLayout.setError("输入密码太短");
            return;
        }
        // For example, a 21-character entry is rejected as too long even if trimming would bring
        // it down to 19 characters.
        if (etFindPsdNewPsd.getText().toString().length() > 20) {
            tilFindNewPsdLayout.setError("输入密码太长");
            return;
        }
        // A mismatch is reported with a toast rather than a field error, so no watcher has
        // anything to clear afterwards.
        if (!etFindPsdNewPsd.getText().toString().trim().equals(etFindPsdFindAgaPsd.getText().toString().trim())) {
            Toast.makeText(this, "两个输入的密码不一致!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the account name identifies the user here; the phone number is not passed on.
        mPresenter.sendSms(userName, etFindPsdNewPsd.getText().toString().trim(), etFindPsdSmsCode.getText().toString().trim());
    }


    @Override
    protected void initViews() {

        userName = getIntent().getStringExtra("userName");
        userPhone = getIntent().getStringExtra("userPhone");
    }

    @Override
    protected void initListeners() {

        toolbar_title.setText("找回密码");
        tvFindPsdUserNameTip.setText("您正在为" + userName + "找回密码");
        if (userPhone != null && userPhone.length() > 0) {
            //隐藏手机号中间部分
            String phoneFit = userPhone.substring(0, 3) + "*****" + userPhone.substring(7);
            tvFindPsdSendSmsTip.setText("短信验证码已发至您的手机：" + phoneFit);
        } else {
            tvFindPsdSendSmsTip.setText("短信验证码已发至您的手机上，请注意查收");
        }

        etFindPsdSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text leaves an existing error in place; only real input clears
                // it.
                if (s != null && !"".equals(s.toString().trim())) {
                    tilFindPsdSmdLayout.setError(null);
                }
            }
        });
        // Same clearing rule as the code field, applied to the new password error.
        etFindPsdNewPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !"".equals(s.toString().trim())) {
                    tilFindNewPsdLayout.setError(null);
                }
            }
        });
        // Same clearing rule, applied to the repeat-password error.
        etFindPsdFindAgaPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !"".equals(s.toString().trim())) {
                    tilFindAgainPsdLayout.setError(null);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SendSmsPresenter createPresenter() {
        return new SendSmsPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist while the base class's
        // creation runs.
        setContentView(R.layout.act_findpsd_by_phone);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the page start in onResume under the same page name.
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
    public void onSmsSent(SendSMSEntity sendSMSEntity) {
        if (sendSMSEntity != null && sendSMSEntity.isSuccess()) {
            // The auto-login extras carry the account and the trimmed new password, the same value
            // that was sent; this screen is not finished here.
            final Bundle bundle = new Bundle();
            bundle.putBoolean("isAutoLogin", true);
            bundle.putString("autoUserName", userName);
            bundle.putString("autoUserPw", etFindPsdNewPsd.getText().toString().trim());
            launchActivity(LoginActivity.class, bundle);
        } else {
            // A non-empty server message is appended to the failure toast; a null result or an
            // empty message falls back to a generic network-error text.
            if (sendSMSEntity != null && sendSMSEntity.getMessage() != null && sendSMSEntity.getMessage().length() > 0) {
                ToastHelper.getInstance().showShortToast("请求失败," + sendSMSEntity.getMessage());
            } else {
                ToastHelper.getInstance().showShortToast("请求失败,网络异常");
            }
        }
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }
}
