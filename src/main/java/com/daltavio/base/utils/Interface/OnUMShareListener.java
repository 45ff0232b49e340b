/*
 * Reports Umeng share outcomes to the user. Every callback logs the platform. Success shows a long
 * toast and cancel shows a short one. An error shows a short toast whose text depends on whether
 * the target app is installed.
 */
package com.daltavio.base.utils.Interface;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OnUMShareListener implements UMShareListener {

    /**
     * Kept so onError can query UMShareAPI; it must be an AppCompatActivity.
     */
    private Context context;

    public OnUMShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.d("shareListener onStart:" + share_media.toString());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LogUtils.d("shareListener onResult:" + share_media.toString());
        ToastHelper.getInstance().showLongToast("分享成功!");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.d("shareListener onResult:"+share_media.toString()+",e:"+throwable.getMessage());

        // The context is cast to AppCompatActivity, so a listener built with any other Context
        // throws ClassCastException here.
        boolean isInstall = UMShareAPI.get(context).isInstall((AppCompatActivity) context, share_media);
        if (isInstall) {
            ToastHelper.getInstance().showShortToast("分享失败!");
        } else {
            ToastHelper.getInstance().showShortToast("分享失败:您没有安装该客户端");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastHelper.getInstance().showShortToast("取消分享");
        LogUtils.d("shareListener onResult:" + share_media.toString());
    }
}
