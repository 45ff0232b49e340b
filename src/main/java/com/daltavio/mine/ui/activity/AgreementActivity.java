/*
 * Shows the bundled user agreement. initViews sets the title and restricts the WebView, then
 * loadData points it at an HTML file in the app's assets. No presenter is used, and the toolbar
 * back button only finishes the screen.
 */
package com.daltavio.mine.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.umeng.analytics.MobclickAgent;

@Route("AgreementActivity")
public class AgreementActivity extends BaseActivity {

    public static final String TAG = AgreementActivity.class.getSimpleName();
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.webView_agreement)
    WebView webView_agreement;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        toolbar_title.setText(getString(R.string.mine_agreement));

        WebSettings webSettings = webView_agreement.getSettings();
        //禁止 file 协议下的跨域访问
        webSettings.setAllowFileAccess(true);
        // Pages opened from file URLs may not read other file URLs, nor content from any other
        // origin.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //禁止javascript
        webSettings.setJavaScriptEnabled(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter: the only content is the asset page loaded in loadData.
        return null;
    }

    @Override
    protected void loadData() {
        // android_asset resolves to the APK's assets folder, so the page loads without a network
        // connection.
        webView_agreement.loadUrl("file:///android_asset/agreement.html");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_setting_agreement);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the Umeng page span that onPageStart opens in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }
}
