/*
 * Lets the user choose whether to recover a password by phone or by email for the account passed
 * in the launching intent. initListeners reads the user name, phone and email, shows masked
 * versions of the contacts, and hides any option the user has no contact for. The two checkboxes
 * behave as a single choice while both rows are visible. Next shows a shared loading dialog and
 * calls the presenter; the onSmsSent and onPsdByEmail callbacks dismiss it and then open the
 * matching follow-up screen or show a failure toast.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.PsdByEmailEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.view.PsdEmailView;
import com.daltavio.mine.presenter.PsdByEmailPresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * @Description 功能描述	找回密码类型选择页
 */
public class FindPsdChooseStyleActivity extends BaseActivity<PsdEmailView, PsdByEmailPresenter> implements PsdEmailView{

    /**TAG*/
    public static final String TAG = FindPsdChooseStyleActivity.class.getSimpleName();

    /**电话layout*/
    @BindView(R2.id.find_psd_by_phone_layout)
    LinearLayout llFindPsdPhoneLayout;

    /**邮箱layout*/
    @BindView(R2.id.find_psd_by_email_layout)
    LinearLayout llFindPsdEmailLayout;

    /**电话cb*/
    @BindView(R2.id.find_psd_by_phone_cb)
    CheckBox cbFindPsdPhone;

    /**邮箱cb*/
    @BindView(R2.id.find_psd_by_email_cb)
    CheckBox cbFindPsdEmail;

    /**绑定的电话tv*/
    @BindView(R2.id.binded_phone_tv)
    TextView tvFindPsdBindPhone;

    /**绑定的邮箱tv*/
    @BindView(R2.id.binded_email_tv)
    TextView tvFindPsdBindEmail;

    /**找回密码账号tv*/
    @BindView(R2.id.find_psd_account)
    TextView tvFindPsdBindTip;

    /**下一步btn*/
    @BindView(R2.id.find_psd_next)
    Button btnFindPsdNext;

    /**toolbar_title*/
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;

    /**
     * Filled from intent extras in initListeners and forwarded to the next screen by both
     * callbacks.
     */
    private String userEmail, userName, userPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.act_findpsd_bind_type);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking is paired: onPageEnd here closes the onPageStart made in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("找回密码");
        // These extras may be null; the phone and email checks below handle null or empty values
        // by hiding that option.
        userName = getIntent().getStringExtra("userName");
        userPhone = getIntent().getStringExtra("userPhone");
        userEmail = getIntent().getStringExtra("userEmail");

        tvFindPsdBindTip.setText("您正在为"+userName+"找回密码");

        // A usable phone checks the phone option; otherwise its row is hidden and email becomes
        // the default choice.
        if (userPhone != null && userPhone.length() > 0) {
            // Keeps the first three characters and everything from index 7 on, e.g. "13812345678"
            // becomes "138*****5678".
            String replacePhoneMask = userPhone.substring(0, 3) + "*****" + userPhone.substring(7);
            tvFindPsdBindPhone.setText("使用手机号码找回: "+ replacePhoneMask);
            cbFindPsdPhone.setChecked(true);
        } else {
            llFindPsdPhoneLayout.setVisibility(View.GONE);
            cbFindPsdEmail.setChecked(true);
        }

        // If both contacts are missing, both rows end up hidden and both boxes checked; Next then
        // takes the email branch because the phone row is not visible.
        if (userEmail != null && userEmail.length() > 0 && userEmail.contains("@")) {
            String replaceEmailMask = userEmail.substring(0, 1) + "*****" + userEmail.substring(userEmail.indexOf("@") - 1);
            tvFindPsdBindEmail.setText("使用邮箱找回: "+ replaceEmailMask);
        } else {
            llFindPsdEmailLayout.setVisibility(View.GONE);
            cbFindPsdPhone.setChecked(true);
        }

        cbFindPsdPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks the other box only when its row is visible, so a hidden option never
                // changes state. Unchecking does not cascade back, because this listener only acts
                // when isChecked is true.
                if (isChecked && llFindPsdEmailLayout.getVisibility() == View.VISIBLE) {
                    cbFindPsdEmail.setChecked(false);
                }
            }
        });

        cbFindPsdEmail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && llFindPsdPhoneLayout.getVisibility() == View.VISIBLE) {
                cbFindPsdPhone.setChecked(false);
            }
        });

        // Tapping the label selects its checkbox, and the checked-change listeners then clear the
        // other box.
        tvFindPsdBindPhone.setOnClickListener((v) -> {
            if (cbFindPsdPhone.isChecked() == false) {
                cbFindPsdPhone.setChecked(true);
            }
        });
        tvFindPsdBindEmail.setOnClickListener((v) -> {
            if (cbFindPsdEmail.isChecked() == false) {
                cbFindPsdEmail.setChecked(true);
            }
        });
        btnFindPsdNext.setOnClickListener((view)->{
            // The phone path needs both the checkbox and a visible row; every other state,
            // including neither box checked, falls through to the email branch.
            if (cbFindPsdPhone.isChecked()&& llFindPsdPhoneLayout.getVisibility() == View.VISIBLE) {
                sendSmsCode(userName);
            }else{
                findPsdByEmail(userName);
            }
        });
    }

    @Override
    protected void loadData() {
    }


    @Override
    public void onSmsSent(SendSMSEntity entity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Success is detected only by the message containing a fixed success text. A non-empty
        // message is shown as the failure reason, and a null entity or empty message gets the
        // generic network-error toast.
        if (entity != null && entity.getMessage() != null && entity.getMessage().contains("发送短信成功")) {
            Intent intent = new Intent(FindPsdChooseStyleActivity.this, FindPsdByPhoneActivity.class);
            intent.putExtra("userName",userName);
            intent.putExtra("userPhone",userPhone);
            startActivity(intent);
        }else if (entity != null && entity.getMessage() != null && entity.getMessage().length() > 0){
            Toast.makeText(FindPsdChooseStyleActivity.this, "请求失败,"+entity.getMessage(), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(FindPsdChooseStyleActivity.this, "请求失败,网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built lazily by whichever request runs first, then reused by both request methods; both
     * callbacks dismiss it.
     */
    private ACProgressFlower loadingDialog;

    /**
     * 通过邮箱找回密码接口请求
     */
    public void findPsdByEmail(String userName){
        // A null check guarantees the dialog is built once and only shown again on later clicks.
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .textSize(AutoUtils.getPercentWidthSize(45))
                .petalThickness(AutoUtils.getPercentWidthSize(9))
                .textMarginTop(AutoUtils.getPercentWidthSize(40))
                .text("正在请求，请稍后..").fadeColor(Color.DKGRAY)
                .build();
        }
        loadingDialog.show();
        mPresenter.requestBindType(this.userName);
    }

    public void sendSmsCode(String userName){
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在发送短信验证码..").fadeColor(Color.DKGRAY)
                    .build();
        }
        loadingDialog.show();
        mPresenter.requestPsdByEmail(this.userName);
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected PsdByEmailPresenter createPresenter() {
        return new PsdByEmailPresenter(this);
    }


    @Override
    public void onPsdByEmail(PsdByEmailEntity value) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // On success, the user name and email are passed on as a Bundle to the email recovery
        // screen; the failure branches match onSmsSent.
        if (value != null && value.isSuccess() == true){
            Bundle bundle = new Bundle();
            bundle.putString("userName",userName);
            bundle.putString("userEmail",userEmail);
            launchActivity(FindPsdByEmailActivity.class,bundle);
        }else if (value != null && value.getMessage() != null && value.getMessage().length() > 0) {
            Toast.makeText(FindPsdChooseStyleActivity.this, "请求失败,"+value.getMessage(), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(FindPsdChooseStyleActivity.this, "请求失败,网络异常", Toast.LENGTH_SHORT).show();
        }
    }
}
