/*
 * Stores one navigation entry as a mutable bean with a large set of independent properties, almost
 * all of them Strings, plus a few ints, a long and Booleans. Each entry can hold a list of entries
 * of its own type, so entries form a tree of any depth. The class is Serializable, so a whole tree
 * can go through Java serialization. Values go in through setters and come out through getters,
 * and no method checks a value or ties one field to another. Only the logo and picture-URI getters
 * change what they return, by trimming surrounding whitespace, and a handful of fields start with
 * non-null defaults.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a String, int, long, boolean, Boolean or a List of this same type. Java
 * serialization can therefore write an entry and its children, provided the list object placed in
 * childs is itself serializable.
 */
public class NavChildsEntity implements Serializable {

    /**
     * Fields are declared in several blocks spread through the class rather than all here. Java
     * allows a method to use a field declared further down, so the order of declarations has no
     * effect on behaviour.
     */
    private String AndroidPositionCode;
    private String ADtype;
    private String activityCode;
    private String shareParam;
    private String activityNo;
    private String actionCategory;
    /**
     * This starts at Integer.MAX_VALUE (2147483647) rather than 0, so an entry whose frequency was
     * never set reports the largest possible int. The setter replaces it with any int, including 0
     * or a negative number, without a check.
     */
    private int advertisingFrequency = Integer.MAX_VALUE;
    private String areaCode;
    private String attach;
    private String attachClr;
    private String bind;
    private String blacklistAd;
    private String blacklistPhone;
    private String blacklistSkuCode;
    private String boxinfo;
    private String buyid;
    private String buytask;
    private String clientId;
    private String countDown;
    private String csjid;
    private String csjtask;
    private String css;
    private String dataSource;
    private String desc;
    private String discount;
    private String discountClr;
    private String entityTypeCode;
    private String goodsNavType;
    private String hot;
    private String miaoshu;
    private String newuser;
    private String pic;
    private String platform;
    private String sellingPrice;
    private String sellingPriceClr;
    private String marketPrice;
    private String marketPriceClr;
    private String title1;
    private String title2;
    private String tagBgClr;
    private String tagClr;
    private String ttitle;
    private String ttitleClr;
    private String tag;
    private String tag1;
    private String taoKeType;
    private String taskId;
    private String taskMax;
    private String tips;
    private String title;
    private String url;
    private String h5Url;
    private String honey;
    private String honeyAfter;
    private String href;
    private String buttonText;
    /**
     * This Boolean has three states: null until set, then true or false. Its accessors are
     * getTransfer and setTransfer, so bean tools see a property named "transfer", not
     * "isTransfer".
     */
    private Boolean isTransfer;
    /**
     * This is a primitive, so it is false until set and can never be null. Its getter follows the
     * boolean "is" form, isMenberPrivilege, spelled as the field is.
     */
    private boolean menberPrivilege;
    private String description;
    private String descriptionClr;
    private String navNameClr;
    private String productId;
    private String shareText;
    private String skuCode;
    private String sortLetters;
    private String type;
    /**
     * This Boolean starts as TRUE, unlike the other object fields, which start as null.
     * setIsHasScheme(null) still stores null. After that, unboxing the getter's result into a
     * boolean throws NullPointerException.
     */
    private Boolean isHasScheme = true;

    /**
     * Returns the stored Boolean unchanged, so callers get null when setTransfer was never called
     * and must not unbox it blindly.
     */
    public Boolean getTransfer() {
        return isTransfer;
    }

    public void setTransfer(Boolean transfer) {
        isTransfer = transfer;
    }

    public String getActionCategory() {

        return this.actionCategory;
    }

    public String getActivityCode() {
        return this.activityCode;
    }
    public String getActivityNo() {
        return this.activityNo;
    }

    public String getShareParam(){return this.shareParam; }
    /**
     * Returns 2147483647 for an entry where setAdvertisingFrequency was never called, because of
     * the field's initializer.
     */
    public int getAdvertisingFrequency(){
        return this.advertisingFrequency;
    }


    private String jumpApp;

    /**
     * This login field is text, not a boolean, so callers compare string values.
     * NavExtendParameters keeps its own login flag as a primitive boolean.
     */
    private String isLogin;


    public String getIsLogin() {
        return this.isLogin;
    }


    public String getAndroidPositionCode() {
        return AndroidPositionCode;
    }


    public String getADtype() {
        return this.ADtype;
    }


    private String remark;


    public String getRemark() {
        return this.remark;
    }

    private String actBgUrl;

    public String getActBgUrl() {
        return this.actBgUrl;
    }


    private String faq;

    public String getFaq() {
        return this.faq;
    }


    private String subhead;

    public String getSubhead() {
        return this.subhead;
    }

    private String banner;
    private String lunbobanner;

    public String getLunbobanner() {
        return this.lunbobanner;
    }

    public String getBanner() {
        return this.banner;
    }

    /**
     * The child list makes each entry a node in a tree. It is null until setChilds is called, so
     * walking the tree needs a null check at every level.
     */
    private List<NavChildsEntity> childs;

    /**
     * Returns the same list object that was stored, not a copy. Adding or removing through the
     * returned list changes this entry's children directly.
     */
    public List<NavChildsEntity> getChilds() {
        return this.childs;
    }


    /**
     * Reads tabCss, which is declared further down the class. This is legal because method bodies
     * may refer to any field of the class.
     */
    public String getTabCss(){
        return this.tabCss;
    }


    private String boxName;
    private String boxNativeParam;

    public String getBoxName() {
        return this.boxName;
    }

    public String getBoxNativeParam() {
        return this.boxNativeParam;
    }

    private String ydName;
    private String ydNativeParam;

    public String getYdName() {
        return this.ydName;
    }

    public String getYdNativeParam() {
        return this.ydNativeParam;
    }


    private String article;

    public String getArticle() {
        return this.article;
    }

    private String describe;

    public String getDescribe() {
        return this.describe;
    }

    private String style;

    public String getStyle() {
        return this.style;
    }


    /**
     * level and sortNo are ints that start at 0. This class stores them but never sorts or nests
     * children by them, so any ordering is up to the caller.
     */
    private int level;
    private String subtitle;
    private String summary;

    public String getTtitle() {
        return this.ttitle;
    }

    private int sortNo;

    public int getLevel() {
        return this.level;
    }

    public String getDataSource() {
        return this.dataSource;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getSortNo() {
        return this.sortNo;
    }

    /**
     * navId is a primitive long, so an entry that never received an id reports 0 rather than null.
     */
    private long navId;
    private String navType;
    private String navName;
    private String rectanglePic;
    /**
     * shareTitle and shareContent start as the empty string, so their getters return "" rather
     * than null when nothing was set. Their setters still accept and store null.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLogoUrl;
    private String rewardRemark;
    private String shareLongUrl;
    private String iconSel;
    private String treeCode;
    private String isSelect;
    private String keyword;
    /**
     * detailStatus also starts as "", one of five String fields here with a non-null default; the
     * others are shareTitle, shareContent, extendFlag and shareFlag.
     */
    private String detailStatus = "";



    private String categoryId;

    public String getCategoryId() {
        return this.categoryId;
    }


    /**
     * extendFlag starts as "", so getExtendFlag returns "" rather than null until a setter
     * replaces it.
     */
    private String extendFlag = "";

    public String getExtendFlag() {
        return this.extendFlag;
    }


    /**
     * Returns "" for an entry never given a status, because of the initializer on the field.
     */
    public String getDetailStatus() {
        return this.detailStatus;
    }

    public String getIconSel() {
        return this.iconSel;
    }

    public long getNavId() {
        return this.navId;
    }

    public String getNavType() {
        return navType;
    }

    public String getNavName() {
        return navName;
    }

    public String getTreeCode() {
        return this.treeCode;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getCountDown() {
        return this.countDown;
    }

    public String getCsjtask() {
        return this.csjtask;
    }

    public String getCsjid() {
        return this.csjid;
    }


    public String getBuytask() {
        return this.buytask;
    }

    public String getBuyid() {
        return this.buyid;
    }

    public String getSellingPrice() {
        return this.sellingPrice;
    }

    public String getSellingPriceClr() {
        return this.sellingPriceClr;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareLogoUrl() {
        return this.shareLogoUrl;
    }

    public String getRewardRemark() {
        return this.rewardRemark;
    }

    public String getShareLongUrl() {
        return this.shareLongUrl;
    }

    public String getTaskMax() {
        return this.taskMax;
    }

    public String getMarketPriceClr() {
        return this.marketPriceClr;
    }

    public String getMarketPrice() {
        return this.marketPrice;
    }

    public String getH5Url() {
        return this.h5Url;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTips() {
        return this.tips;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDiscount() {
        return this.discount;
    }

    public String getDiscountClr() {
        return this.discountClr;
    }

    public String getEntityTypeCode() {
        return this.entityTypeCode;
    }

    public String getGoodsNavType() {
        return this.goodsNavType;
    }

    public String getHot() {
        return this.hot;
    }


    public String getIsSelect() {
        return this.isSelect;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitle1() {
        return this.title1;
    }

    public String getTitle2() {
        return this.title2;
    }

    public String getTagBgClr() {
        return this.tagBgClr;
    }

    public String getTagClr() {
        return this.tagClr;
    }

    public String getTag1() {
        return this.tag1;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Reads tagStrokeClr, declared later in the class; the value is null until setTagStrokeClr is
     * called.
     */
    public String getTagStrokeClr() {
        return this.tagStrokeClr;
    }
    public String getAreaCode(){
        return this.areaCode;
    }
    public String getTaoKeType() {
        return this.taoKeType;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public boolean isMenberPrivilege() {
        return menberPrivilege;
    }

    private String subheadClr;
    private String familyPic;
    private String familySubtitle;
    private String familyReceivedPic;


    /**
     * Reads bgUrl, which is declared further down next to bg_color; the two are separate fields
     * with separate accessors.
     */
    public String getBgUrl() {
        return this.bgUrl;
    }

    public String getSubheadClr() {
        return this.subheadClr;
    }

    public String getFamilyPic() {
        return this.familyPic;
    }

    public String getFamilySubtitle() {
        return this.familySubtitle;
    }

    public String getFamilyReceivedPic() {
        return this.familyReceivedPic;
    }

    private String isHotGame;
    private String isLoginShow;

    public String getIsHotGame() {
        return this.isHotGame;
    }


    private String tagStrokeClr;

    public String getBlacklistAd() {
        return blacklistAd;
    }

    public String getIsLoginShow() {
        return this.isLoginShow;
    }

    public String getHoney() {
        return this.honey;
    }

    public String getHoneyAfter() {
        return this.honeyAfter;
    }

    public String getHref() {
        return this.href;
    }

    public String getMiaoshu() {
        return this.miaoshu;
    }

    public String getNewuser() {
        return this.newuser;
    }

    public String getPic() {
        return this.pic;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getCss() {
        return this.css;
    }

    /**
     * Returns "" when setShareFlag was never called, because the field declared further down
     * starts as the empty string.
     */
    public String getShareFlag(){return this.shareFlag;}
    public String getDescription() {
        return this.description;
    }

    public String getDescriptionClr() {
        return this.descriptionClr;
    }

    public String getJumpApp() {
        return jumpApp;
    }

    /**
     * Trims on every read while the stored value stays as it was set. For example, a logo set to "
     * logo.png\n" comes back as "logo.png". A value made only of spaces comes back as "", and null
     * passes through as null. String.trim removes only leading and trailing characters at or below
     * U+0020.
     */
    public String getLogo() {
        String logo = this.logo;
        if (logo != null) {
            logo = logo.trim();
        }
        return logo;
    }

    /**
     * Uses the same trim-on-read rule as getLogo: " pic/a.png " comes back as "pic/a.png", an
     * all-blank value becomes "", and null stays null. The field itself keeps the untrimmed text.
     */
    public String getNavPictureUri() {
        String uri = this.navPictureUri;
        if (uri != null) {
            uri = uri.trim();
        }
        return uri;
    }


    /**
     * Both fields hold exactly what their setters were given. Only their getters trim, so
     * serialization writes the untrimmed text.
     */
    private String logo;
    private String navPictureUri;


    /**
     * schemeNo1 and schemeNo are two independent fields with separate accessors; setting one never
     * changes the other.
     */
    public String getSchemeNo1() {
        return schemeNo1;
    }

    private String schemeNo;

    public String getSchemeNo() {
        return schemeNo;
    }

    private String schemeNo1;

    private String bgUrl;
    /**
     * The underscore in this name carries over into its accessors, getBg_color and setBg_color, so
     * bean tools see the property as "bg_color".
     */
    private String bg_color;

    public String getBg_color() { return bg_color;}

    public String getAttach() {
        return this.attach;
    }

    public String getAttachClr() {
        return this.attachClr;
    }

    private String categoryIdPay;
    private String erp;

    public String getBoxinfo() {
        return this.boxinfo;
    }

    public String getCategoryIdPay() {
        return this.categoryIdPay;
    }

    public String getErp() {
        return this.erp;
    }

    /**
     * Declared here but read earlier by getTabCss; it is null until setTabCss is called.
     */
    private String tabCss;

    public String getNativeParam() {
        return nativeParam;
    }

    /**
     * The fifth field with an empty-string default; getShareFlag, declared above, returns "" until
     * setShareFlag runs.
     */
    private String shareFlag = "";

    private String nativeParam;

    public String getBind() {
        return this.bind;
    }

    public String getBlacklistPhone() {
        return this.blacklistPhone;
    }

    public String getBlacklistSkuCode() {
        return this.blacklistSkuCode;
    }

    public String getClientId() {
        return this.clientId;
    }

    /**
     * May return TRUE from the initializer, any value later set, or null if setIsHasScheme(null)
     * was called.
     */
    public Boolean getIsHasScheme() {
        return this.isHasScheme;
    }

    public String getNavNameClr() {
        return this.navNameClr;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getRectanglePic() {
        return this.rectanglePic;
    }

    public String getShareText() {
        return this.shareText;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public String getTtitleClr() {
        return this.ttitleClr;
    }

    public String getType() {
        return this.type;
    }

    public void setADtype(String ADtype) {
        this.ADtype = ADtype;
    }

    public void setActBgUrl(String actBgUrl) {
        this.actBgUrl = actBgUrl;
    }

    public void setActionCategory(String actionCategory) {
        this.actionCategory = actionCategory;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    /**
     * Overwrites the Integer.MAX_VALUE default with no range check, so 0 or negative values are
     * stored as given.
     */
    public void setAdvertisingFrequency(int advertisingFrequency) {
        this.advertisingFrequency = advertisingFrequency;
    }

    public void setAndroidPositionCode(String AndroidPositionCode) {
        this.AndroidPositionCode = AndroidPositionCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setAttachClr(String attachClr) {
        this.attachClr = attachClr;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public void setBlacklistAd(String blacklistAd) {
        this.blacklistAd = blacklistAd;
    }

    public void setBlacklistPhone(String blacklistPhone) {
        this.blacklistPhone = blacklistPhone;
    }

    public void setBlacklistSkuCode(String blacklistSkuCode) {
        this.blacklistSkuCode = blacklistSkuCode;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setBoxNativeParam(String boxNativeParam) {
        this.boxNativeParam = boxNativeParam;
    }

    public void setBoxinfo(String boxinfo) {
        this.boxinfo = boxinfo;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setBuyid(String buyid) {
        this.buyid = buyid;
    }

    public void setBuytask(String buytask) {
        this.buytask = buytask;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryIdPay(String categoryIdPay) {
        this.categoryIdPay = categoryIdPay;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up in this entry's children. Passing null brings back the no-children state that
     * getChilds reports before any set.
     */
    public void setChilds(List<NavChildsEntity> childs) {
        this.childs = childs;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setCsjid(String csjid) {
        this.csjid = csjid;
    }

    public void setCsjtask(String csjtask) {
        this.csjtask = csjtask;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionClr(String descriptionClr) {
        this.descriptionClr = descriptionClr;
    }

    public void setDetailStatus(String detailStatus) {
        this.detailStatus = detailStatus;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountClr(String discountClr) {
        this.discountClr = discountClr;
    }

    public void setEntityTypeCode(String entityTypeCode) {
        this.entityTypeCode = entityTypeCode;
    }

    public void setErp(String erp) {
        this.erp = erp;
    }

    public void setExtendFlag(String extendFlag) {
        this.extendFlag = extendFlag;
    }

    public void setFamilyPic(String familyPic) {
        this.familyPic = familyPic;
    }

    public void setFamilyReceivedPic(String familyReceivedPic) {
        this.familyReceivedPic = familyReceivedPic;
    }

    public void setFamilySubtitle(String familySubtitle) {
        this.familySubtitle = familySubtitle;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setGoodsNavType(String goodsNavType) {
        this.goodsNavType = goodsNavType;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setHoney(String honey) {
        this.honey = honey;
    }

    public void setHoneyAfter(String honeyAfter) {
        this.honeyAfter = honeyAfter;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setIconSel(String iconSel) {
        this.iconSel = iconSel;
    }

    /**
     * Accepts null even though the field starts as TRUE, so the getter can return null after this
     * call.
     */
    public void setIsHasScheme(Boolean isHasScheme) {
        this.isHasScheme = isHasScheme;
    }

    public void setIsHotGame(String isHotGame) {
        this.isHotGame = isHotGame;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsLoginShow(String isLoginShow) {
        this.isLoginShow = isLoginShow;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setJumpApp(String jumpApp) {
        this.jumpApp = jumpApp;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Stores the raw text with no trimming; getLogo trims on each read instead.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLunbobanner(String lunbobanner) {
        this.lunbobanner = lunbobanner;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketPriceClr(String marketPriceClr) {
        this.marketPriceClr = marketPriceClr;
    }

    public void setMenberPrivilege(boolean menberPrivilege) {
        this.menberPrivilege = menberPrivilege;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setNativeParam(String nativeParam) {
        this.nativeParam = nativeParam;
    }

    public void setNavId(long navId) {
        this.navId = navId;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public void setNavNameClr(String navNameClr) {
        this.navNameClr = navNameClr;
    }

    /**
     * Stores the text untrimmed, like setLogo; getNavPictureUri does the trimming when the value
     * is read.
     */
    public void setNavPictureUri(String navPictureUri) {
        this.navPictureUri = navPictureUri;
    }

    public void setNavType(String navType) {
        this.navType = navType;
    }

    public void setNewuser(String newuser) {
        this.newuser = newuser;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRectanglePic(String rectanglePic) {
        this.rectanglePic = rectanglePic;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRewardRemark(String rewardRemark) {
        this.rewardRemark = rewardRemark;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public void setSchemeNo1(String schemeNo1) {
        this.schemeNo1 = schemeNo1;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSellingPriceClr(String sellingPriceClr) {
        this.sellingPriceClr = sellingPriceClr;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    public void setShareLongUrl(String shareLongUrl) {
        this.shareLongUrl = shareLongUrl;
    }

    public void setShareParam(String shareParam) {
        this.shareParam = shareParam;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public void setSubheadClr(String subheadClr) {
        this.subheadClr = subheadClr;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTabCss(String tabCss) {
        this.tabCss = tabCss;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTagBgClr(String tagBgClr) {
        this.tagBgClr = tagBgClr;
    }

    public void setTagClr(String tagClr) {
        this.tagClr = tagClr;
    }

    public void setTagStrokeClr(String tagStrokeClr) {
        this.tagStrokeClr = tagStrokeClr;
    }

    public void setTaoKeType(String taoKeType) {
        this.taoKeType = taoKeType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskMax(String taskMax) {
        this.taskMax = taskMax;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    public void setTtitle(String ttitle) {
        this.ttitle = ttitle;
    }

    public void setTtitleClr(String ttitleClr) {
        this.ttitleClr = ttitleClr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYdName(String ydName) {
        this.ydName = ydName;
    }

    public void setYdNativeParam(String ydNativeParam) {
        this.ydNativeParam = ydNativeParam;
    }

    /**
     * A new entry has advertisingFrequency 2147483647, isHasScheme TRUE and five share/status
     * Strings set to "". Every other field starts as null, 0 or false.
     */
    public NavChildsEntity() {
    }
}
