/*
 * Shows a product's HTML fragment in a WebView, with an overlay that switches between a loading
 * spinner, an error or empty view, and the page itself. The HTML text reaches dataUrl from the
 * arguments under DATA_TAG (via newInstance and initData) or from setDataUrl, and it must be set
 * before initListeners runs; initListeners wraps it with buildHtml and loads it, and the retry
 * button runs initListeners again. The loadFailed flag is cleared before each load, set by
 * onReceivedError and read in onPageFinished, so a failed load keeps the empty state instead of
 * revealing the page. Long-pressing an image offers to save it: a worker thread decodes it through
 * Glide or from base64, writes a JPEG into the public DCIM folder and posts the result toasts back
 * to the UI thread.
 */
package com.daltavio.appMarket.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.litesuits.common.utils.HandlerUtil;
import com.daltavio.appMarket.R;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.NoScrollWebView;
import com.daltavio.base.utils.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class GoodsWebviewFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the HTML body and from which initData reads it
     * back.
     */
    public static final String DATA_TAG = "DATATAG";

    /**
     * 加载网页的webView
     */
    @BindView(R.id.goodsWebView)
    NoScrollWebView goodsWebView;
    /**
     * 整个加载框，包括进度条和失败界面
     */
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    /**
     * 加载进度条
     */
    @BindView(R.id.ll_progress_container)
    View vProgress;
    /**
     * 进度条加载失败
     */
    @BindView(R.id.fl_content_container)
    View vError;
    /**
     * 加载失败的警报图案
     */
    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;
    /**
     * 加载失败的一句话描述
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * 加载失败的额外备注，两句话描述
     */
    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;
    /**
     * 检查网络提示
     */
    @BindView(R.id.tv_check_network)
    TextView tv_check_network;
    /**
     * 重新加载按钮
     */
    @BindView(R.id.btn_retry)
    Button btnRetry;
    /**
     * Set in onCreateView and used once in onDestroyView; unbinding sets every bound view field to
     * null, which is what the null checks in the show methods guard against.
     */
    Unbinder unbinder;
    /**
     * 产品的html数据
     */
    private String dataUrl = "";
    /**
     * 当前加载是否失败
     */
    private boolean loadFailed = false;
    /**
     * 网页加载回调
     */
    private WebViewClient webViewClient = new WebViewClient() {

        // Every finished load without an error reveals the WebView by hiding the whole overlay.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // An error reported earlier in the same load has already set loadFailed, so the empty
            // state stays on screen instead of being hidden by showContent.
            if (!loadFailed) {
                showContent();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default result lets the WebView open clicked links itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.d("topic", "errorCode:" + errorCode + "----description:" + description + "--failingUrl:" + failingUrl);
            // Set before switching views so that the later onPageFinished for this load skips
            // showContent.
            loadFailed = true;
            showEmptyState();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
    };

    /**
     * Wraps the body in a full page whose viewport fits the device width and blocks user scaling,
     * and whose styles use 13px text, zero margins and stretch every img to 100% width with
     * proportional height; the body text is inserted as it is.
     */
    private String buildHtml(String body) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>")
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                .append("<style>")
                .append("html{padding:0px;}")
                .append(" body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} ")
                .append("p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} ")
                .append("img{padding:0px,margin:0px;width:100%!important;height:auto!important;}")
                .append("</style>")
                .append("</head>")
                .append("<body>")
                .append(body)
                .append("</body>")
                .append("</html>");

        return sb.toString();
    }

    /**
     * 网页加载失败
     * 失败界面默认显示，需要先设置样式才能显示相应的样式
     */
    public void showEmptyState() {
        //显示加载提示布局
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }
        //正在加载的影藏
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        //显示失败界面
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            // Icon and text are set on every call because showNetworkError and showDataError reuse
            // the same views with other content.
            iv_progress_warning.setImageResource(com.daltavio.base.R.mipmap.common_nodata_warning_icon);
            tv_empty.setText("暂无数据！");
            //影藏重新加载的按钮和额外描述
            btnRetry.setVisibility(View.GONE);
            tv_extra_tips.setVisibility(View.GONE);
        }
        //影藏webView数据
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View v) {
        // Dereferences the bound views with no null check, so the bindings must already be in
        // place when this runs.
        vProgressAndEmpty.setBackgroundResource(R.drawable.bg_while_corner);
        /**
         * 获取网页辅助设置
         */
        WebSettings settings = goodsWebView.getSettings();
        // 是否允许访问文件
        settings.setAllowFileAccess(true);
        // 是否保存密码
        settings.setSavePassword(false);
        // 设置页面布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 是否支持缩放
        settings.setSupportZoom(true);
        // 是否使用内置缩放控件
        settings.setBuiltInZoomControls(false);
        // 是否支持viewport
        settings.setUseWideViewPort(true);
        // 是否支持多窗口，如：支持JS打开新窗口
        settings.setSupportMultipleWindows(false);
        // 是否以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        // 是否开启缓存
        settings.setAppCacheEnabled(true);
        // 是否支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 设置默认字符集
        settings.setDefaultTextEncodingName("utf-8");
        // 是否支持地理定位
        settings.setGeolocationEnabled(true);

        // Lifts the size cap on the application cache enabled above.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        /**
         * 为WebView重新指定网页加载回调
         */
        goodsWebView.setWebViewClient(webViewClient);
        // Only image hits, a plain image or an image inside a link, are consumed by returning true
        // and show a one-item dialog; any other hit returns false, so the default long-press
        // handling continues.
        goodsWebView.setOnLongClickListener(pressedView -> {
            final WebView.HitTestResult hitTestResult = goodsWebView
                    .getHitTestResult();
            // 如果是图片类型或者是带有图片链接的类型
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 弹出保存图片的对话框
                new AlertDialog.Builder(requireActivity())
                        .setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                            // The hit's extra string is handed on unchanged; decodeBitmap accepts
                            // either a valid URL or base64 text.
                            final String url = hitTestResult.getExtra();
                            if (which == 0) {
                                // Glide's blocking get() in decodeBitmap cannot run on the main
                                // thread, so saving runs on a new thread and reports back through
                                // HandlerUtil.
                                new Thread(() -> saveImage(url)).start();
                            }
                        }).show();
                return true;
            }
            return false;
        });


    }

    /**
     * 显示加载进度条
     */
    public void showProgress() {
        //显示正在加载的界面
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        //关闭加载失败界面
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
        //WebView的数据影藏
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    /**
     * 网络错误
     * 失败界面默认显示，需要先设置样式才能显示相应的样式
     */
    public void showNetworkError() {
        //正在加载的影藏
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        //显示加载失败界面
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            //显示重新加载的按钮
            btnRetry.setVisibility(View.VISIBLE);
        }
        //影藏webView数据
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the HTML body; nothing reloads until initListeners runs, and initData replaces
     * the value when the arguments hold DATA_TAG.
     */
    public void setDataUrl(String dUrl) {
        this.dataUrl = dUrl;
    }

    /**
     * 保存图片到本地
     *
     * @param url 图片连接
     */
    public void saveImage(String url) {
        // Called off the main thread; a null bitmap or any exception from decoding ends in a
        // failure toast posted to the UI thread.
        try {
            Bitmap bitmap = decodeBitmap(url);
            if (bitmap != null) {
                // The name is the local time as 14 digits, year through second, plus .jpg, so two
                // saves within one second share a name and the later write replaces the earlier
                // file.
                String titile = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
                saveBitmapToGallery(bitmap, titile);
            } else {
                HandlerUtil.runOnUiThread(() -> Toast.makeText(requireContext(), "保存失败", Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            HandlerUtil.runOnUiThread(() -> Toast.makeText(requireContext(), "保存失败", Toast.LENGTH_SHORT).show());
            e.printStackTrace();
        }
    }


    /**
     * Returns null when Glide's wait fails or is interrupted, or when the bytes are not an image
     * BitmapFactory recognises; bad base64 or a null url throws to the caller instead.
     */
    public Bitmap decodeBitmap(String url) {
        try {
            byte[] bytes;
            // Any string that is not a valid URL is treated as base64: for
            // "data:image/png;base64,<payload>" the piece after the first comma, "<payload>", is
            // decoded, and a string with no comma is decoded whole.
            if (URLUtil.isValidUrl(url)) {
                // Blocks until Glide delivers the bitmap; SIZE_ORIGINAL on both sides keeps the
                // source dimensions without downscaling.
                return Glide.with(requireContext())
                        .load(url)
                        .asBitmap()
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } else {
                // 兼容 data:image/...;base64, 前缀
                bytes = Base64.decode(url.contains(",") ? url.split(",")[1] : url, Base64.NO_WRAP);
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Stores the HTML as a Serializable; initData can read it back with getString because the
     * stored value is a String.
     */
    public static GoodsWebviewFragment newInstance(String data) {
        Bundle arg = new Bundle();
        arg.putSerializable(DATA_TAG, data);

        GoodsWebviewFragment goodsWebviewFragment = new GoodsWebviewFragment();
        goodsWebviewFragment.setArguments(arg);
        return goodsWebviewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class and keeps the Unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (goodsWebView != null) {
            // The WebView is stopped and destroyed before the base teardown and before unbinding;
            // after destroy it cannot be loaded again, so a new view needs a new binding.
            goodsWebView.stopLoading();
            goodsWebView.destroy();
        }
        super.onDestroyView();
        // Sets the bound fields to null, after which the null checks in the show methods skip
        // their work.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        // Reruns the load path, which clears loadFailed and shows the spinner again.
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_webview;
    }

    @Override
    protected void initData() {
        Bundle mBundle = getArguments();
        // With no arguments or no key, dataUrl keeps its empty default; a key mapped to null
        // yields null; initListeners treats both as no data.
        if (mBundle != null && mBundle.containsKey(DATA_TAG)) {
            dataUrl = mBundle.getString(DATA_TAG);
        }
    }

    @Override
    protected void initListeners() {
        // Null or empty HTML goes straight to the empty state without touching the WebView.
        if (dataUrl == null || "".equals(dataUrl)) {
            showEmptyState();
        } else {
            showProgress();
            // Reset before loading so a failure from an earlier attempt cannot stop showContent
            // for this one.
            loadFailed = false;
            // Loads the wrapped HTML as in-memory data with no base URL and no history URL,
            // decoded as UTF-8.
            goodsWebView.loadDataWithBaseURL(null, buildHtml(dataUrl), "text/html", "UTF-8", null);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 显示数据
     */
    public void showContent() {
        //关闭加载提示布局
        if (vProgressAndEmpty != null) {
            // Hides the whole overlay, not just vProgress. showEmptyState shows it again; the other
            // show methods toggle only the overlay's children.
            vProgressAndEmpty.setVisibility(View.GONE);
        }
        //显示正常界面布局
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据解析错误
     * 失败界面默认显示，需要先设置样式才能显示相应的样式
     */
    public void showDataError() {
        //影藏正在加载界面
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        //显示加载失败界面
        if (vError != null) {
            // Unlike showNetworkError, this leaves the retry button's visibility as it was.
            vError.setVisibility(View.VISIBLE);
            //加载失败的图案显示
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
        //影藏webView中的数据
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the public DCIM directory under title, then
     * on the UI thread asks the media scanner to index the file and shows a success toast.
     */
    private void saveBitmapToGallery(Bitmap bitmap, String title) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), title);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            HandlerUtil.runOnUiThread(() -> {
                // The scan broadcast lets gallery apps list the new file without waiting for a
                // full rescan.
                requireContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                ToastHelper.getInstance().showShortToast("保存成功");
            });
        } catch (Exception e) {
            HandlerUtil.runOnUiThread(() -> ToastHelper.getInstance().showShortToast("保存失败"));
            e.printStackTrace();
        } finally {
            try {
                // If opening the file failed, fos is null; on success the stream is closed a
                // second time here; any exception from this close is ignored by the empty catch.
                fos.close();
            } catch (Exception e) {
            }
        }
    }
}
