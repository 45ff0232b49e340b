/*
 * Shows web content inside a list and sizes itself from the page. loadUrl records the page's host,
 * resets the retry state and arms a 20 second timeout. onPageFinished, or progress of 80 or more,
 * marks the page loaded and cancels the timeout; otherwise the timeout reloads the page up to
 * twice. Links on the same host stay in the view, and all others go out as an ACTION_VIEW intent.
 * The page calls back through the ViewManager JavaScript object, which sets the view height as a
 * rate of baseHeight and routes click JSON to app screens.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.TopActivityHolder;
import com.daltavio.cn.model.OnWebViewListener;
import com.daltavio.cn.ui.activity.AppDetailedActivity;
import com.daltavio.cn.ui.activity.LotteryActivity;
import com.daltavio.cn.ui.activity.NewsDetailedActivity;
import com.daltavio.cn.ui.activity.ThemeAppListActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgentJSInterface;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ListWebView extends WebView {

    private Context context;
    private final boolean ready = false;
    /**
     * Holds the one armed timeout, or null when none is pending. cancelTimeout and the two start
     * methods keep at most one armed.
     */
    private Timer timeoutTimer;
    /**
     * The pixel height that the page's rate multiplies. Only the two-argument constructor sets it.
     */
    private int baseHeight;
    private boolean shown = false;
    private float rate = 0F;
    private JsBridge jsBridge = null;
    private OnWebViewListener listener = null;
    /**
     * Counts the reloads done since the last loadUrl, capped at 2.
     */
    private int retryCount = 0;
    /**
     * Set by onPageFinished or by progress of 80 and above. Pending timeouts check it, so a late
     * timer does nothing.
     */
    private boolean pageLoaded = false;
    /**
     * The host of the most recent loadUrl that had one. It decides which links stay in this view.
     */
    private String pageHost = null;

    public ListWebView(Context context, int baseHeight) {
        super(context);
        this.context = context;
        this.baseHeight = baseHeight;

        setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                // equalsIgnoreCase(null) is false, so before any host is known every link opens
                // outside the view.
                if (host != null && host.equalsIgnoreCase(pageHost)) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the stored context start the activity even when it is not
                        // an Activity. The catch covers URLs that no app can handle.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in both branches stops the WebView from loading the URL itself.
                // Same-host URLs go through the loadUrl override, which resets the retry state.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                cancelTimeout();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // An error before the page loads re-arms a fresh 20 second timeout without using
                // up a retry. That timeout then decides whether to reload.
                if (!pageLoaded) {
                    if (retryCount < 2)
                        restartTimeout();
                }

            }

        });

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {

                super.onProgressChanged(webView, progress);

                Log.e("WebView", progress + " ");
                // Reaching 80 percent counts as loaded, so a slow tail of the page does not
                // trigger a reload.
                if (progress >= 80) {
                    pageLoaded = true;
                    cancelTimeout();
                }

            }
        };
        // The chrome client is handed to MobclickAgentJSInterface instead of being set here.
        new MobclickAgentJSInterface(context, this, webChromeClient);
        WebSettings webSettings = getSettings();
        // JavaScript must be enabled for the ViewManager bridge to be callable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(false);
        // With no cache, every load and reload fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setLongClickable(false);

        addJsBridge(context);
    }

    public ListWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJsBridge(Context context) {
        // Each view gets one bridge. Calling this again registers the same object under the same
        // name.
        if (jsBridge == null)
            jsBridge = new JsBridge(context);

        addJavascriptInterface(jsBridge, "ViewManager");
    }

    @Override
    public void loadUrl(String url) {
        // Every explicit load starts with a full retry budget and an unloaded page.
        retryCount = 0;
        pageLoaded = false;
        String host = Uri.parse(url).getHost();
        // A URL without a host keeps the previous host for link decisions.
        if (host != null)
            pageHost = host;
        startTimeout();
        super.loadUrl(url);
    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private void startTimeout() {

        cancelTimeout();

        // The task captures this local Timer rather than the field, because by the time it runs
        // the field may point to a newer timer.
        final Timer timer = new Timer();
        timeoutTimer = timer;

        TimerTask timeoutTask = new TimerTask() {

            @Override
            public void run() {
                // The task runs once, and cancelling its own Timer ends that Timer's thread.
                timer.cancel();
                // The work moves to the UI thread, where the WebView calls and the loaded and
                // retry fields are handled.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!pageLoaded) {
                            // Traced from loadUrl: the first timeout sets retryCount to 1 and
                            // reloads, the second sets it to 2 and reloads, and the third does
                            // nothing. That gives at most three attempts.
                            if (retryCount < 2) {
                                retryCount++;

                                startTimeout();

                                reload();
                            }
                        }
                    }
                });
            }
        };

        timeoutTimer.schedule(timeoutTask, 20 * 1000);
    }

    /**
     * Works like startTimeout but is entered from onReceivedError. Each call pushes the deadline
     * back a full 20 seconds.
     */
    private void restartTimeout() {
        cancelTimeout();
        final Timer timer = new Timer();
        timeoutTimer = timer;

        TimerTask timeoutTask = new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!pageLoaded) {
                            if (retryCount < 2) {
                                retryCount++;
                                startTimeout();
                                reload();
                            }
                        }
                    }
                });
            }
        };

        timeoutTimer.schedule(timeoutTask, 20 * 1000);

    }

    /**
     * True only when the page or setShow has asked to show and layout has given a nonzero height.
     */
    public boolean isContentVisible() {
        return shown && getHeight() > 0;
    }

    public void setShow(boolean show) {
        shown = show;
    }

    public float getRate() {
        return rate;
    }

    public OnWebViewListener getOnListener() {
        return listener;
    }

    public void setOnListener(OnWebViewListener listener) {
        this.listener = listener;
    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context c) {
            context = c;
        }

        /**
         * Page script calls this on a non-UI thread. shown and rate are stored at once, and the
         * resize happens later on the UI thread.
         */
        @JavascriptInterface
        public void showView(final boolean show, final float fRate) {
            shown = show;
            rate = fRate;

            // A rate of 0 or less records the flags but leaves the height and the listener
            // untouched.
            if (rate > 0)
                //访问更新的UI
                try {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                ViewGroup.LayoutParams lParams = getLayoutParams();

                                // The height scales with rate; for example, baseHeight 400 and
                                // rate 0.5 give 200 px. The cast drops any fraction.
                                lParams.height = (int) (baseHeight * rate);

                                setLayoutParams(lParams);

                                if (listener != null)
                                    listener.showView(show, fRate);
                            } catch (Throwable e) {
                            }

                        }
                    });
                } catch (Throwable e) {
                }
        }

        /**
         * Receives JSON from the page. For example, type theme opens ThemeAppListActivity with the
         * id and des values as pkgId and pkgName. An unknown type or text that is not JSON opens
         * nothing.
         */
        @JavascriptInterface
        public void onClick(String clickText) {
            // The listener sees the raw text before parsing, so it hears of clicks even when
            // parsing fails.
            if (listener != null)
                listener.click(clickText);

            try {
                JSONObject js = new JSONObject(clickText);
                if (js == null)
                    return;

                String type = NetworkUtils.getJsonString(js, "type");
                if (type == null)
                    return;

                String url = NetworkUtils.getJsonString(js, "url");
                String id = NetworkUtils.getJsonString(js, "id");
                String des = NetworkUtils.getJsonString(js, "des");
                // Each type maps to one screen: web to LotteryActivity, theme to
                // ThemeAppListActivity, appInfo to AppDetailedActivity and newInfo to
                // NewsDetailedActivity.
                if (type.equals("web")) {
                    try {
                        Intent intent = new Intent(context, LotteryActivity.class);
                        intent.putExtra("pushUrl", url);
                        intent.putExtra("title", des);
                        intent.putExtra("isWebActivity", true);
                        context.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                } else if (type.equals("theme")) {
                    MobclickAgent.onEvent(context, "THEMES_LIST_ITEM");
                    try {
                        /** 主题详情页 **/
                        Intent intent = new Intent(context, ThemeAppListActivity.class);
                        intent.putExtra("pkgId", id);
                        intent.putExtra("pkgName", des);
                        context.startActivity(intent);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                } else if (type.equals("appInfo")) {
                    MobclickAgent.onEvent(context, "APP_ITEM_ONCLICK");
                    /*
                     * 应用，游戏详情页
                     */
                    try {


                        Intent intent = new Intent(context, AppDetailedActivity.class);
                        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                        builder.excludeFieldsWithoutExposeAnnotation().create();

                        Bundle mBundle = new Bundle();
                        mBundle.putString("softID", id);
                        mBundle.putString("appMark", des);
                        intent.putExtras(mBundle);

                        context.startActivity(intent);
                        // The slide animation is set on the activity that TopActivityHolder
                        // returns, not on the stored context.
                        TopActivityHolder.getInstance().getTopActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                } else if (type.equals("newInfo")) {
                    MobclickAgent.onEvent(context, "NEWS_ITEM_ONCLICK");
                    //新闻详情页
                    try {
                        MobclickAgent.onEvent(context, "HOME_NEWS_LIST");
                        Intent intent = new Intent(context, NewsDetailedActivity.class);
                        intent.putExtra("newsID", id);
                        // A null des becomes an empty title here, while the other branches pass
                        // des through unchanged.
                        intent.putExtra("newsTitle", des == null ? "" : des);
                        context.startActivity(intent);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                }

            } catch (Throwable e) {

            }
        }
    }

}
