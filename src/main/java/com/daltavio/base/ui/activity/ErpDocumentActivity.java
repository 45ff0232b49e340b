package com.daltavio.base.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.FZSWebView;
import com.daltavio.base.utils.Interface.WebPageCallback;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * erp单据详情界面
 */
public class ErpDocumentActivity extends BaseActivity implements FZSWebView.WebViewTitleListener, WebPageCallback {
    public static final String TAG = ErpDocumentActivity.class.getSimpleName();
    private FZSWebView webView;
    private String title  = "";
    private String url    = "";
    private String model  = "";
    private int    resId;
    private Button moreButton;
    private AutoLinearLayout backLayout, closeLayout, operaLayout;
    private TextView         titleView, erpTitleView;

    private String attachment = "";
    private int waitApprovalId; //跳审批id


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // Extras are read here rather than in initViews. The caller must supply "title", because
        // split below dereferences it.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Defaults to 0 when absent and is passed unchanged to ErpHandlerActivity.
        waitApprovalId = getIntent().getIntExtra("wait_approval_id", 0);
        resId = getIntent().getIntExtra("res_id", 0);
        model = getIntent().getStringExtra("model");
        webView = (FZSWebView) findViewById(R.id.topWebView);
        webView.setWebClients((WebChromeClient) null, (WebViewClient) null);
        webView.setOnWebViewTitleListener(this);
        webView.setAttach(attachment);
        moreButton = (Button) findViewById(R.id.btuErpMore);
        backLayout = (AutoLinearLayout) findViewById(R.id.toolbar_back_layout);
        closeLayout = (AutoLinearLayout) findViewById(R.id.toolbar_close_layout);
        titleView = findViewById(R.id.toolbar_title_tv);
        operaLayout = (AutoLinearLayout) findViewById(R.id.toolbar_opera_layout);
        erpTitleView = findViewById(R.id.tvErpTitle);

        titleView.setText("详情");
        // Colours a leading bracketed tag. "[待审]报销单" splits into "[待审" and "报销单", so the span
        // covers 0..4, which includes the ']' itself. Without a ']' followed by text, split yields
        // one element and nothing is coloured.
        String[] infoArray = title.split("]");
        SpannableString spanStr = new SpannableString(title);
        if (infoArray.length > 1) {
            LogUtils.c("infoArray:" + infoArray[0] + ",,," + infoArray[1]);
            ForegroundColorSpan tagColorSpan = new ForegroundColorSpan(Color.parseColor("#ff7700"));
            spanStr.setSpan(tagColorSpan, 0, infoArray[0].length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        erpTitleView.setText(spanStr);
        erpTitleView.setMovementMethod(LinkMovementMethod.getInstance());
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The close button is made visible here, and both back and close simply finish the page.
        closeLayout.setVisibility(View.VISIBLE);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.loadUrl(url);

        moreButton.setOnClickListener(view -> {
            showMoreMenu(view);
        });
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
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 comes from showOrHideFlowOnClick, and 1001 is the result ErpHandlerActivity
        // sets on success. A finished approval therefore closes this page too.
        if (requestCode == 1000 && resultCode == 1001) {
            finish();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set ahead of super.onCreate so the views exist before any base-class
        // setup looks them up.
        setContentView(R.layout.act_erp_document_webview_main);
        super.onCreate(savedInstanceState);
        try {
            // Any failure setting the window flags is ignored, and the rest of the window setup
            // continues.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception ex) {
        }
        //设置透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    /**
     * Takes a View so it can act as a click handler. It opens the handler page with request code
     * 1000, which onActivityResult matches.
     */
    public void showOrHideFlowOnClick(View view) {
        Intent intent = new Intent(ErpDocumentActivity.this, ErpHandlerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("wait_approval_id", waitApprovalId);//跳转时，如果有需要传递给新页面的参数，在这里put一下。
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    private void showMoreMenu(View view) {
        //1.加载PopupWindow的布局文件——R.layout.item_popup

        // 获取填充后的视图
        View popView = LayoutInflater.from(this).inflate(R.layout.item_popup, null, false);

        Button approvalRecordButton = (Button) popView.findViewById(R.id.btn_xixi);
        Button cancelButton = (Button) popView.findViewById(R.id.btn_hehe);

        AutoUtils.auto(popView);

        // 创建 PopupWindow 对象
        final PopupWindow popWnd = new PopupWindow(popView, AutoUtils.getPercentWidthSize(267), AutoUtils.getPercentWidthSize(260), true);

        popWnd.setTouchable(true);
        popWnd.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // 设置背景，作用是：点击外部可撤销
        popWnd.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Measuring with 0,0 (UNSPECIFIED on both axes) gives the content's natural size, and that
        // size is used for placement.
        popView.measure(0, 0);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int height = popView.getMeasuredHeight();
        int width = popView.getMeasuredWidth();
        view.getLocationOnScreen(location);

        // This right-aligns the popup with the button and places it just above. For example, a
        // button at x=900 with width 100 and a popup width of 300 puts the left edge at 700. y is
        // the button's top minus the popup height.
        popWnd.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() - width, location[1] - height);

        //2.为每项点击事件绑定监听器
        approvalRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Forwards the res_id and model extras this page received; res_id is 0 when
                // absent.
                bundle.putInt("res_id", resId);
                bundle.putString("model", model);
                launchActivity(ErpApprovalActivity.class, bundle);
                popWnd.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });

    }

    @Override
    public void closePage() {

    }
}
