package com.daltavio.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.daltavio.base.js.info.ShareH5Info;
import com.daltavio.base.utils.share.ShareCommissionDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares what a page describes (ShareH5Info) through the Umeng share SDK: the share panel, a web
 * link, an image, or the share code copied for pasting.
 */
public class ShareHelper {

    private static ShareHelper instance;

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    private ShareHelper() {
    }

    /**
     * Opens the share panel (platforms, copy link, share picture) for the info.
     */
    public void share(Activity activity, ShareH5Info info, UMShareListener listener) {
        ShareCommissionDialog.Companion.getInstant().show(activity, info, listener);
    }

    /**
     * Shares the info's page link (the short link when there is one) with its title, text and
     * logo to the platform.
     */
    public void shareWeb(Activity activity, ShareH5Info info, SHARE_MEDIA media, UMShareListener listener) {
        String url = TextUtils.isEmpty(info.getShareShortUrl()) ? info.getShareLongUrl() : info.getShareShortUrl();
        UMWeb web = new UMWeb(url);
        web.setTitle(info.getShareTitle());
        web.setDescription(info.getShareText());
        if (!TextUtils.isEmpty(info.getShareLogoUrl())) {
            web.setThumb(new UMImage(activity, info.getShareLogoUrl()));
        }
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share();
    }

    /**
     * Shares the info's picture (the bitmap drawn on the page when there is one, else the image
     * link) to the platform.
     */
    public void shareImage(Activity activity, ShareH5Info info, SHARE_MEDIA media, UMShareListener listener) {
        UMImage image = info.getSharImagesBitmap() != null
                ? new UMImage(activity, info.getSharImagesBitmap())
                : new UMImage(activity, info.getShareImageUrl());
        new ShareAction(activity).setPlatform(media).withMedia(image).setCallback(listener).share();
    }

    /**
     * Copies the info's share code to the clipboard so it can be pasted into the shop's app.
     */
    public void shareKeyWord(Activity activity, ShareH5Info info) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("Label", info.getKeyWordStr()));
            ToastHelper.getInstance().showShortToast("口令已复制，打开对应APP即可查看");
        }
    }
}
