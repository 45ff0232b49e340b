/*
 * Carries the share request sent from the H5 page: text, links, media addresses, product and
 * template fields, plus client-only values and nested mini-program parameters. Almost everything
 * is a plain field. The exception is getShareLongUrl, which fills the invitecode and cyUserId
 * parameters from the current UserSession and writes the rewritten URL back into the field. The
 * class is Serializable together with ShareMiniProgram, but the Bitmap is transient and is dropped
 * when the object is serialized, so it must be set again on the receiving side.
 */
package com.daltavio.base.js.info;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.StringUtils;

import java.io.Serializable;

/**
 * 接收h5传过来的信息
 */
public class ShareH5Info implements Serializable {

    /**
     * Plain string; the class does not restrict which share types are valid.
     */
    private String shareType; //分享类型
    private String shareTitle; //分享标题
    private String shareText; //分享文案
    private String shareShortUrl; //分享短链
    private String shareLongUrl; //分享长链
    // 含有 invitecode= 或 cyUserId= 时，由客户端获取对应的值替换
    private String shareLogoUrl; //分享logo
    private String shareEmojiUrl; //分享表情包地址
    private String shareImageUrl; //分享图像地址
    private String shareVideoUrl; //分享视频地址
    private String shareMusicUrl; //分享歌曲地址
    private String shareMusicPlayUrl; //分享音乐播放地址
    private String shareActionNO;
    private String activityId;

    /**
     * The template-related fields below are kept as received strings; displayList is not split or
     * parsed here.
     */
    private String displayList;// 模板显示列表
    private String eventDetailUrl;// 事件链接
    /**
     * Prices and commission are kept as strings exactly as sent, so any arithmetic needs parsing
     * first.
     */
    private String commissionAmount;// 商品佣金
    private String marketPrice;// 商品市场价格
    private String sellingPrice;// 商品售卖价格
    private String keyWordTitle;// 标题关键字
    private String keyWordStr; //该标题对应的关键字
    private String shareTextStr; //正文内容
    private String templateType;//分享模板的类型


    /**
     * Defaults to 0 when never set.
     */
    private int shareLocalImageRes;//  客户端内部传值，用于分享时候图片内部使用
    /**
     * transient keeps the Bitmap out of Java serialization, so after the object crosses a
     * Serializable boundary this getter returns null.
     */
    private transient Bitmap sharImagesBitmap; //  客户端内部传值，用于图片保存内部操作
    /**
     * A nested Serializable type, so it is written along with this object; null until set.
     */
    private ShareMiniProgram shareMiniProgramParams;// 小程序分享参数

    /**
     * The is-prefixed field gives the accessors isNavShare and setNavShare rather than
     * isIsNavShare.
     */
    private boolean isNavShare; //是否为nav分享


    public String getActivityId() {
        return activityId;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getDisplayList() {
        return displayList;
    }

    public String getEventDetailUrl() {
        return eventDetailUrl;
    }

    public String getKeyWordStr() {
        return keyWordStr;
    }

    public String getKeyWordTitle() {
        return keyWordTitle;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public Bitmap getSharImagesBitmap() {
        return sharImagesBitmap;
    }

    public String getShareActionNO() {
        return shareActionNO;
    }

    public String getShareEmojiUrl() {
        return shareEmojiUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public int getShareLocalImageRes() {
        return shareLocalImageRes;
    }

    public String getShareLogoUrl() {
        return shareLogoUrl;
    }

    /**
     * Each call may rewrite the stored field, so later calls and serialization see the filled-in
     * link. To start again from the raw link, call setShareLongUrl.
     */
    public String getShareLongUrl() {

        // The check is case-sensitive on the literal invitecode=; a URL spelling it differently is
        // left unchanged.
        if (shareLongUrl != null && shareLongUrl.contains("invitecode=")) {
            String inviteCode = "";
            // Walks the user entity, value object and invite code with a null check at each step,
            // so a missing user or value object leaves the code empty instead of throwing.
            if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null && UserSession.getInstance().getUserEntity().getValueObject().getInviteCode() != null) {
                inviteCode = UserSession.getInstance().getUserEntity().getValueObject().getInviteCode();
            }
            // Only a non-empty code triggers replacement, handing URL, name and value to
            // StringUtils.replaceUrlParam; e.g. with no user entity, the invitecode= parameter
            // stays as the page sent it.
            if (!TextUtils.isEmpty(inviteCode)) {
                shareLongUrl = StringUtils.replaceUrlParam(shareLongUrl, "invitecode", inviteCode);
            }
        }

        // Runs on the URL already produced by the invite-code step, so both parameters can be
        // filled in one call.
        if (shareLongUrl != null && shareLongUrl.contains("cyUserId=")) {
            String cyUserId = "";
            if (UserSession.getInstance().getOperUserId() != null) {
                cyUserId = UserSession.getInstance().getOperUserId();
            }
            // Same rule as above: a null or empty operator user id leaves cyUserId= as it was.
            if (!TextUtils.isEmpty(cyUserId)) {
                shareLongUrl = StringUtils.replaceUrlParam(shareLongUrl, "cyUserId", cyUserId);
            }
        }
        // Returns null when no long URL was set, since both blocks skip a null field.
        return shareLongUrl;
    }

    public ShareMiniProgram getShareMiniProgramParams() {
        return shareMiniProgramParams;
    }

    public String getShareMusicPlayUrl() {
        return shareMusicPlayUrl;
    }

    public String getShareMusicUrl() {
        return shareMusicUrl;
    }

    public String getShareShortUrl() {
        return shareShortUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareTextStr() {
        return shareTextStr;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareVideoUrl() {
        return shareVideoUrl;
    }

    public String getTemplateType() {
        return templateType;
    }

    public boolean isNavShare() {
        return isNavShare;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setDisplayList(String displayList) {
        this.displayList = displayList;
    }

    public void setEventDetailUrl(String eventDetailUrl) {
        this.eventDetailUrl = eventDetailUrl;
    }

    public void setKeyWordStr(String keyWordStr) {
        this.keyWordStr = keyWordStr;
    }

    public void setKeyWordTitle(String keyWordTitle) {
        this.keyWordTitle = keyWordTitle;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNavShare(boolean navShare) {
        isNavShare = navShare;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSharImagesBitmap(Bitmap sharImagesBitmap) {
        this.sharImagesBitmap = sharImagesBitmap;
    }

    public void setShareActionNO(String shareActionNO) {
        this.shareActionNO = shareActionNO;
    }

    public void setShareEmojiUrl(String shareEmojiUrl) {
        this.shareEmojiUrl = shareEmojiUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareLocalImageRes(int shareLocalImageRes) {
        this.shareLocalImageRes = shareLocalImageRes;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    /**
     * Setting this replaces any link already rewritten by getShareLongUrl, so its parameters are
     * filled again on the next read.
     */
    public void setShareLongUrl(String shareLongUrl) {
        this.shareLongUrl = shareLongUrl;
    }

    public void setShareMiniProgramParams(ShareMiniProgram shareMiniProgramParams) {
        this.shareMiniProgramParams = shareMiniProgramParams;
    }

    public void setShareMusicPlayUrl(String shareMusicPlayUrl) {
        this.shareMusicPlayUrl = shareMusicPlayUrl;
    }

    public void setShareMusicUrl(String shareMusicUrl) {
        this.shareMusicUrl = shareMusicUrl;
    }

    public void setShareShortUrl(String shareShortUrl) {
        this.shareShortUrl = shareShortUrl;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareTextStr(String shareTextStr) {
        this.shareTextStr = shareTextStr;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareVideoUrl(String shareVideoUrl) {
        this.shareVideoUrl = shareVideoUrl;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    /**
     * 小程序分享参数；
     */
    public static class ShareMiniProgram implements Serializable {

        /**
         * ShareMiniProgram holds six String fields with plain accessors and implements
         * Serializable, so the enclosing object can be serialized while it is set.
         */
        private String miniProgramDesc; //微信小程序分享文案描述
        private String miniProgramImage; //微信小程序分享图片
        private String miniProgramPath; //微信小程序分享路径
        private String miniProgramTitle; //微信小程序分享标题
        private String miniProgramUserName; //微信小程序分享原始id
        /**
         * Stored as given; unlike shareLongUrl, no parameter filling is applied to it or to any
         * other link here.
         */
        private String miniProgramWebpageUrl; //微信低版本兼容分享链接地址

        public String getMiniProgramDesc() {
            return miniProgramDesc;
        }

        public String getMiniProgramImage() {
            return miniProgramImage;
        }

        public String getMiniProgramPath() {
            return miniProgramPath;
        }

        public String getMiniProgramTitle() {
            return miniProgramTitle;
        }

        public String getMiniProgramUserName() {
            return miniProgramUserName;
        }

        public String getMiniProgramWebpageUrl() {
            return miniProgramWebpageUrl;
        }

        public void setMiniProgramDesc(String miniProgramDesc) {
            this.miniProgramDesc = miniProgramDesc;
        }

        public void setMiniProgramImage(String miniProgramImage) {
            this.miniProgramImage = miniProgramImage;
        }

        public void setMiniProgramPath(String miniProgramPath) {
            this.miniProgramPath = miniProgramPath;
        }

        public void setMiniProgramTitle(String miniProgramTitle) {
            this.miniProgramTitle = miniProgramTitle;
        }

        public void setMiniProgramUserName(String miniProgramUserName) {
            this.miniProgramUserName = miniProgramUserName;
        }

        public void setMiniProgramWebpageUrl(String miniProgramWebpageUrl) {
            this.miniProgramWebpageUrl = miniProgramWebpageUrl;
        }
    }


}
