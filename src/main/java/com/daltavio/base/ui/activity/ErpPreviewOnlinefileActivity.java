/*
 * Shows a single web page for previewing a file online, taking the address and an optional title
 * from the intent extras "url" and "title". initViews reads both extras and initListeners sets the
 * toolbar text and loads the address. Back and close both finish the activity without stepping
 * through page history, and page titles are ignored, so the toolbar keeps the title chosen at
 * startup.
 */
package com.daltavio.base.ui.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.R;
import com.daltavio.base.ui.widget.FZSWebView;
import com.daltavio.base.utils.Interface.WebPageCallback;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.autolayout.AutoLinearLayout;

public class ErpPreviewOnlinefileActivity extends BaseActivity implements FZSWebView.WebViewTitleListener,
        WebPageCallback {
    private FZSWebView webView;

    private AutoLinearLayout toolbarBackLayout;
    private AutoLinearLayout toolbarCloseLayout;
    private TextView toolbarTitleTv;
    private AutoLinearLayout toolbarOperaLayout;
    private String title = "";
    private String url = "";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Missing keys leave the empty-string defaults in place.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void initListeners() {

        webView = (FZSWebView) findViewById(R.id.webView);
        webView.setWebClients((WebChromeClient) null, (WebViewClient) null);
        webView.setOnWebViewTitleListener(this);

        toolbarBackLayout = (AutoLinearLayout) findViewById(R.id.toolbar_back_layout);
        toolbarCloseLayout = (AutoLinearLayout) findViewById(R.id.toolbar_close_layout);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        toolbarOperaLayout = (AutoLinearLayout) findViewById(R.id.toolbar_opera_layout);


        // A missing or empty title falls back to the fixed label "在线预览".
        if (TextUtils.isEmpty(title)) {
            toolbarTitleTv.setText("在线预览");
        } else {
            toolbarTitleTv.setText(title);
        }
        toolbarBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the ERP screen, back finishes at once instead of going back in the web
                // view.
                finish();
            }
        });
        toolbarCloseLayout.setVisibility(View.VISIBLE);
        toolbarCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The address is empty if the intent had no "url" extra.
        webView.loadUrl(url);

    }

    @Override
    public void closePage() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onTitleReceived(String title) {

    }

    @Override
    public void onPageNavigated() {

    }

    @Override
    public void refreshShareVisibility() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, as in the ERP main screen.
        setContentView(R.layout.act_erp_online_preview);
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception ex) {
            // hardware acceleration is optional; ignore failures
        }
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }
}
