/*
 * Hosts a web view that loads an ERP page address taken from the launching intent, under a toolbar
 * with back, close and a title that follows the page. initViews reads the address into erpUrl, and
 * initListeners finds the views, wires the toolbar and loads erpUrl, so initViews must run first
 * or an empty address is loaded. onCreate registers the activity on EventBus and onDestroy
 * unregisters it. While registered, a UserInfoEvent answers the page's pending login request and a
 * ParamEvent is passed to the web view. Pause and resume are forwarded to the web view and to the
 * analytics agent.
 */
package com.daltavio.base.ui.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.event.EventCallback;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.js.JsRequestBean;
import com.daltavio.base.js.JsResultBean;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.FZSWebView;
import com.daltavio.base.utils.Interface.WebPageCallback;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The router can open this activity by the key "ErpWebView".
 */
@Route(value = {"ErpWebView"})
public class ErpMainActivity extends BaseActivity implements FZSWebView.WebViewTitleListener, EventCallback,
        WebPageCallback {
    public static final String TAG = ErpMainActivity.class.getSimpleName();
    private FZSWebView webView;

    private AutoLinearLayout toolbarBackLayout;
    private AutoLinearLayout toolbarCloseLayout;
    private TextView toolbarTitleTv;
    private AutoLinearLayout toolbarOperaLayout;
    // Nothing in this class assigns title, so the toolbar starts blank until onTitleReceived sets
    // the page's title.
    private String title = "";
    private String erpUrl = "";
    // Handed to the web view in initListeners; this class never changes it from the empty string.
    private String attach = "";

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the activity talks to the web view directly.
        return null;
    }

    @Override
    protected void initViews() {
        // Without extras, erpUrl stays empty and initListeners later loads an empty address.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // actionArgsMap is expected to hold a JSON object, and only its "erpurl" key is read. For
        // example, {"erpurl":"<page address>","x":1} sets erpUrl, while malformed JSON is logged
        // and leaves erpUrl empty.
        if (bundle.containsKey("actionArgsMap")) {
            String str = bundle.getString("actionArgsMap");
            if (!TextUtils.isEmpty(str)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(str);
                    if (jsonObject.has("erpurl")) {
                        erpUrl = jsonObject.getString("erpurl");
                    }
                } catch (JSONException e) {
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
        }
    }

    @Override
    protected void initListeners() {

        webView = (FZSWebView) findViewById(R.id.webView);
        webView.setWebClients((WebChromeClient) null, (WebViewClient) null);
        webView.setOnWebViewTitleListener(this);
        // The activity itself receives the web view's page callbacks: closePage, onPageNavigated
        // and refreshShareVisibility, all of which do nothing here.
        webView.setIfzsWebViewListener(this);
        webView.setAttach(attach);

        toolbarBackLayout = (AutoLinearLayout) findViewById(R.id.toolbar_back_layout);
        toolbarCloseLayout = (AutoLinearLayout) findViewById(R.id.toolbar_close_layout);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        toolbarOperaLayout = (AutoLinearLayout) findViewById(R.id.toolbar_opera_layout);

        toolbarTitleTv.setText(title);
        toolbarBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar back button lets the web view handle the step and only finishes
                // directly if the web view was never set up.
                if (webView != null) {
                    webView.goBackOrFinish();
                } else {
                    finish();
                }
            }
        });

        // The close button is always shown, so the user can leave in one tap however deep the page
        // history is.
        toolbarCloseLayout.setVisibility(View.VISIBLE);

        toolbarCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loads the address parsed in initViews, which is empty if the intent carried none.
        webView.loadUrl(erpUrl);

    }

    @Override
    public void closePage() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onTitleReceived(String title) {
        // Empty page titles are ignored, so the toolbar keeps its previous text instead of going
        // blank.
        if (title != null && !TextUtils.isEmpty(title)) {
            toolbarTitleTv.setText(title);
        }
    }

    @Override
    public void onPageNavigated() {

    }

    @Override
    public void refreshShareVisibility() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for any view lookups
        // the base class triggers.
        setContentView(R.layout.act_erp_webview_main);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        // Without this registration neither @Subscribe method receives events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        try {
            // Any exception is swallowed so that failing to set the hardware-acceleration flag
            // does not stop the screen from opening.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception ex) {
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        if (userInfoEvent == null) {
            return;
        }
        // Removing the request stored under "do_type_jump_login" means a later UserInfoEvent
        // cannot answer the same request twice; buildLoginResult then sends the login state to
        // that request's callback.
        JsRequestBean jsRequestBean = webView.removeRequestBean("do_type_jump_login");
        buildLoginResult(jsRequestBean);

        if (userInfoEvent.isReLoad()) {
            // The reload is posted to the web view's queue, so it runs after the login callback
            // has been dispatched.
            webView.post(() -> webView.reload());
        }
    }

    // Builds and sends the login answer in three cases. If a user exists with its value object,
    // user info and user all set, the callback gets {"isLogin":true}. If a user exists but that
    // chain has a null link, nothing is sent. If there is no user, the callback gets
    // {"token":"","uid":""}. It returns the result bean's string form, which onEventMainThread
    // does not use.
    public String buildLoginResult(JsRequestBean jsRequestBean) {
        JsResultBean jsResultBean = new JsResultBean(jsRequestBean);
        FZSUserEntity user = UserSession.getInstance().getUserEntity();
        if (user != null) {
            if (user.getValueObject() != null && user.getValueObject().getUserInfo() != null
                    && user.getValueObject().getUserInfo().getUser() != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isLogin", true);
                    LogUtils.d("DO_TYPE_JUMP_LOGIN ----login success", jsonObject.toString());
                    jsResultBean.initSuccess(jsonObject.toString());//json序列化
                    webView.callJsCallback(jsRequestBean, jsonObject.toString());
                } catch (JSONException e) {
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", "");
                jsonObject.put("uid", "");
                LogUtils.d("DO_TYPE_JUMP_LOGIN  ----login fail", jsonObject.toString());
                jsResultBean.initSuccess(jsonObject.toString());//json序列化
                webView.callJsCallback(jsRequestBean, jsonObject.toString());
            } catch (JSONException e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }
        return jsResultBean.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is taken over; other keys go straight to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (webView != null) {
                webView.goBackOrFinish();
                // Returning false here skips super.onKeyDown, so the default Back handling does
                // not also close the activity.
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // Page end and pause are the counterpart of the page start and resume reported in
        // onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        MobclickAgent.onPageStart(TAG);
        // On every resume, including the first one after onCreate, the page's refreshApprovalList
        // function is called.
        MobclickAgent.onResume(this);
        // let the page reload its approval list
        webView.loadUrl("javascript:window.refreshApprovalList()");
    }

    @Override
    public void onEvent(int what, Object data) {
        // Only a JsRequestBean sent with code 5001 is registered, and only once the web view
        // exists; any other code or payload is ignored.
        if ((what == 5001) && (data instanceof JsRequestBean) && webView != null) {
            webView.registerRequest((JsRequestBean) data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ParamEvent note) {


        LogUtils.d("BusDoSomethingEvent :" + note.getType());
        if (webView != null) {
            // The web view decides what to do from the event's type; events arriving before the
            // web view exists are dropped.
            webView.handleJsEvent(note);
        }
    }
}
