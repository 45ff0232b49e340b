/*
 * Shows the user service agreement from a local HTML asset in a web view with a titled toolbar.
 * onCreate sets the layout and status-bar style; the base class's hooks set the title and web
 * settings, then load the page. onResume and onPause start and end an analytics page session under
 * TAG, and the back area finishes the screen.
 */
package com.daltavio.mine.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.ui.widget.LollipopFixedWebView;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户服务协议页面
 */
@Route("UserServicesAgreementActivity")
public class UserServicesAgreementActivity extends BaseActivity {
    /**
     * Simple class name, used as the page name for the analytics start and end calls.
     */
    public static final String TAG = UserServicesAgreementActivity.class.getSimpleName();

    //标题栏
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;

    @BindView(R2.id.webView_agreement)
    LollipopFixedWebView webView_agreement;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        // The title is a fixed string here rather than a resource.
        toolbar_title.setText("用户服务协议");

        // 只加载本地协议页面，关闭 JavaScript 与跨文件访问
        WebSettings webSetting = webView_agreement.getSettings();
        // File access stays on because the agreement is loaded from a file URL under the app's
        // assets.
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setJavaScriptEnabled(false);
    }

    @Override
    protected void loadData() {
        // Loads the bundled agreement page; no network request is made.
        webView_agreement.loadUrl("file:///android_asset/service_agreements.html");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_setting_agreement);
        super.onCreate(savedInstanceState);

        // Status-bar styling runs after super.onCreate, once the layout has been set.
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟埋点 统计时长
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟埋点 统计时长
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    //返回层级业务逻辑
    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter because this screen loads only a local page.
        return null;
    }
}
