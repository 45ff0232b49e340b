package com.daltavio.base.ui.widget;

import android.app.Activity;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells how the sharing of a picture long-pressed in a web view ended.
 */
public class ShareImageCallback implements UMShareListener {

    private final FZSWebView webView;

    public ShareImageCallback(FZSWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        ToastHelper.getInstance().showShortToast("分享成功!");
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        LogUtils.d("share image onError:" + throwable.getMessage());
        if (webView.getContext() instanceof Activity
                && UMShareAPI.get(webView.getContext()).isInstall((Activity) webView.getContext(), media)) {
            ToastHelper.getInstance().showShortToast("分享失败!");
        } else {
            ToastHelper.getInstance().showShortToast("分享失败:您没有安装该客户端");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        ToastHelper.getInstance().showShortToast("取消分享");
    }
}
