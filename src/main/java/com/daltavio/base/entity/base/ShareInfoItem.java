/*
 * Describes one share option: an int icon, a title, a SHARE_MEDIA target, a ShareH5Info payload
 * and a flag for sharing as an image. Both constructors set every field, except that the shorter
 * one leaves isShareImage at false.
 */
package com.daltavio.base.entity.base;

import com.daltavio.base.js.info.ShareH5Info;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描述: 分享内容
 */

public class ShareInfoItem {
    private int icon;
    private String title;
    private SHARE_MEDIA media;
    private boolean isShareImage = false; /*分享图片*/
    private ShareH5Info shareH5Info;

    /**
     * Leaves isShareImage false; the five-argument constructor or setShareImage(true) is needed to
     * share an image.
     */
    public ShareInfoItem(int icon, String title, SHARE_MEDIA media, ShareH5Info shareH5Info) {
        this.icon = icon;
        this.title = title;
        this.media = media;
        this.shareH5Info = shareH5Info;
    }

    public ShareInfoItem(int icon, String title, SHARE_MEDIA media, ShareH5Info shareH5Info, boolean isShareImage) {
        this.icon = icon;
        this.title = title;
        this.media = media;
        this.isShareImage = isShareImage;
        this.shareH5Info = shareH5Info;
    }

    public int getIcon() {
        return this.icon;
    }

    public SHARE_MEDIA getMedia() {
        return this.media;
    }

    public ShareH5Info getShareH5Info() {
        return this.shareH5Info;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isShareImage() {
        return this.isShareImage;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMedia(SHARE_MEDIA media) {
        this.media = media;
    }

    public void setShareH5Info(ShareH5Info shareH5Info) {
        this.shareH5Info = shareH5Info;
    }

    /**
     * Named setShareImage while the field and getter use isShareImage, which matches JavaBeans
     * naming for a boolean property called shareImage.
     */
    public void setShareImage(boolean shareImage) {
        this.isShareImage = shareImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
