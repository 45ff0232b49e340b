/*
 * Shows a confirmation screen for recovering a password by email. The account name and email
 * arrive as intent extras in initViews and are written into the labels in initListeners, which
 * must run after them. The confirm button opens LoginActivity and closes this screen, while the
 * back control only closes it. Page start and end are reported to Umeng analytics.
 */
package com.daltavio.mine.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.PsdByEmailPresenter;
import com.daltavio.mine.view.PsdEmailView;
import com.umeng.analytics.MobclickAgent;

public class FindPsdByEmailActivity extends BaseActivity<PsdEmailView, PsdByEmailPresenter> {

    public static final String pageName = FindPsdByEmailActivity.class.getSimpleName();

    @BindView(R2.id.bind_email_tv)
    TextView tvFindPsdByEmail;
    @BindView(R2.id.find_psd_email_btn)
    Button btnFindPsdByEmail;
    @BindView(R2.id.find_psd_account)
    TextView tvFindPsdTip;
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;

    /**
     * Null when the extra is absent, in which case string concatenation shows the text null in the
     * tip.
     */
    private String userName;
    private String userEmail;

    @Override
    protected void initViews() {
        userName = getIntent().getStringExtra("userName");
        userEmail = getIntent().getStringExtra("userEmail");
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("找回密码");
        // Depends on initViews having read the extras first.
        tvFindPsdTip.setText("您正在为" + userName + "找回密码");
        tvFindPsdByEmail.setText(userEmail);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected PsdByEmailPresenter createPresenter() {
        return new PsdByEmailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist while the base class's
        // creation runs.
        setContentView(R.layout.act_findpsd_by_email);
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

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R2.id.find_psd_email_btn)
    public void userKnow() {
        // Login is opened first and this screen then finishes, so back from login does not return
        // here.
        launchActivity(LoginActivity.class);
        finish();
    }
}
