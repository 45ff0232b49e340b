/*
 * Shows a URL in an FZSWebView and connects the page's JavaScript requests to app-wide events.
 * newInstance puts the URL in the arguments, onCreate reads it back and registers with EventBus,
 * and initView finds the web view and loads the URL. Pause, resume, activity results and destroy
 * are forwarded to the web view, and page timing is reported to MobclickAgent. A UserInfoEvent
 * answers the pending "do_type_jump_login" JavaScript request with the login state, and can reload
 * the page. ParamEvent objects and type-5001 callbacks are handed to the web view's JS handling.
 */
package com.daltavio.base.ui.fragement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.R;
import com.daltavio.base.event.EventCallback;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.js.JsRequestBean;
import com.daltavio.base.js.JsResultBean;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.widget.FZSWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseFragment implements EventCallback {

    public static final String TAG = WebFragment.class.getSimpleName();

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_URL = "FragmentUrl";

    /**
     * Stays empty when the arguments carry no URL.
     */
    private String url = "";
    /**
     * Holds the request most recently removed from the web view for the login callback.
     */
    private JsRequestBean jsRequest;

    /**
     * Putting the URL in the arguments lets the fragment framework restore it when the fragment is
     * recreated.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until initView runs; most callers below check it first.
     */
    public FZSWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView(View view) {
        webView = view.findViewById(R.id.fg_webView);
        webView.setWebClients((WebChromeClient) null, (WebViewClient) null);
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; if either is removed, events
        // go missing or EventBus keeps a reference to a destroyed fragment.
        EventBus.getDefault().register(this);

        // A failure to set hardware acceleration is silently ignored.
        try {
            Objects.requireNonNull(getActivity())
                    .getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    );
        } catch (Exception e) {
        }
        // Unlike the call above, this throws NullPointerException if the fragment has no activity.
        Objects.requireNonNull(getActivity()).getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Bundle arguments = getArguments();
        // url is only replaced when the key is present, so it otherwise keeps its empty default.
        if (arguments != null && arguments.containsKey(ARG_URL)) {
            url = arguments.getString(ARG_URL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before unregistering from EventBus.
        if(webView != null) {webView.destroy();}
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        // A null event is ignored.
        if (userInfoEvent == null) {
            return;
        }
        //获取该回调的内容，进行BuildJson
        jsRequest = webView.removeRequestBean("do_type_jump_login");
        buildLoginStatus(jsRequest);
        if (userInfoEvent.isReLoad()){
            // Posting to the web view defers the reload until the current main-thread work has
            // finished.
            webView.post(() -> webView.reload());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // Paired with onPageStart in onResume, so page time is measured between resume and pause.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(getContext()); //统计时长

    }

    /**
     * 网页可以后退时后退一页
     *
     * @return true 已处理返回
     */
    @Override
    public boolean isLazyLoad() {
        // Serves as the back handler. It returns true after stepping back in the page history, and
        // false when there is no history, so the caller handles the back press itself.
        if (webView != null && webView.getWebView().canGoBack()) {
            // 点击返回上一层
            webView.getWebView().goBack();
            LogUtils.d("fragmentkey onBackPressed1");
            return true;
        } else {
            LogUtils.d("fragmentkey onBackPressed2");
            return false;
        }
    }

    private WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load instead of proceeding.
            sslErrorHandler.cancel();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            LogUtils.print("topic:" + s);
            String httpsTopicUrl = "http://open.toutiao.com/channels/";
            String httpsCardUrl = "http://zzd.sm.cn/webapp/static/channel-manage";
            String HttpsTopicUrl = "https://open.toutiao.com/channels/";
            String HttpsCardUrl = "https://zzd.sm.cn/webapp/static/channel-manage";
            // Whether or not the URL contains one of the four prefixes, it is opened in
            // X5BrowserActivity with the URL passed as pushUrl.
            if (s.contains(httpsTopicUrl) || s.contains(httpsCardUrl) || s.contains(HttpsTopicUrl) || s.contains(HttpsCardUrl)) {
                Intent intent = new Intent(getActivity(), X5BrowserActivity.class);
                intent.putExtra("title", "需要修改的标题");
                intent.putExtra("pushUrl", s);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), X5BrowserActivity.class);
                intent.putExtra("title", "需要修改的标题");
                intent.putExtra("pushUrl", s);
                getActivity().startActivity(intent);
            }
            // Returning true stops this web view from loading the URL itself.
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int i, String s, String s1) {
            // After stopping and clearing the page, the wrapper is switched to state 1.
            view.stopLoading();
            view.clearView();
            if (webView != null) {
                webView.switchState(1);
            }
        }
    };

    /**
     * 回调登录状态
     */
    public String buildLoginStatus(JsRequestBean jsRequest) {
        // Builds {"isLogin": true} or {"isLogin": false} from the session, sends it to the page's
        // JS callback, and returns the result bean as a string.
        JsResultBean jsResultBean = new JsResultBean(jsRequest);
        if (UserSession.getInstance().isLoggedIn()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isLogin", true);
                LogUtils.d("DO_TYPE_JUMP_LOGIN ----login success", jsonObject.toString());
                jsResultBean.initSuccess(jsonObject.toString());
                // The callback is sent inside the try block, so if building the JSON fails, the
                // page gets no answer.
                webView.callJsCallback(jsRequest, jsonObject.toString());
            } catch (JSONException e) {
                LogUtils.print(Log.getStackTraceString(e));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isLogin", false);
                LogUtils.d("DO_TYPE_JUMP_LOGIN  ----login fail", jsonObject.toString());
                jsResultBean.initSuccess(jsonObject.toString());
                webView.callJsCallback(jsRequest, jsonObject.toString());
            } catch (JSONException e) {
                LogUtils.print(Log.getStackTraceString(e));
            }
        }
        return jsResultBean.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ParamEvent param) {
        LogUtils.d("BusDoSomethingEvent :" + param.getType());
        if (webView != null) {
            // Events are dropped if the web view does not exist yet.
            webView.handleJsEvent(param);
        }
    }


    @Override
    public void onEvent(int type, Object obj) {

        // Only type 5001 is handled. Its object is registered with the web view only when it is a
        // JsRequestBean and the web view exists; any other type is ignored.
        switch (type) {
            case 5001: {
                if (obj instanceof JsRequestBean) {
                    if (webView != null) {
                        webView.registerRequest((JsRequestBean) obj);
                    }
                }
                break;
            }

        }
    }
}
