/*
 * Holds the string names of statistic events and their parameter keys as public static String
 * fields, with one helper, appendIndex, that builds numbered key variants. There is no instance
 * state and no logic beyond that concatenation. The fields are not final, so they are not
 * compile-time constants: each use reads the static field at run time. Any event is identified by
 * its exact string, case included. For that reason the comments below point out where two fields
 * hold the same value or values that differ by only a character.
 */
package com.daltavio.base.utils;

/**
 * 统计事件名及参数关键字
 */
public class StatEventKeys {

    /**
     * 关键字
     */
    public static String loginOriginKey = "loginOrigin";
    /**
     * Parameter keys here are short camelCase or single words with no _click or _uv suffix. That
     * sets them apart from the event names that fill the rest of the class.
     */
    public static String typeKey = "type";
    /**
     * This is the only key in this group stored in upper case. Keys are compared as exact strings,
     * so TITLE and title would count as different keys.
     */
    public static String titleKey = "TITLE";
    /**
     * BUSINESS_NAME further down holds the same string, businessName, so both fields name one and
     * the same key.
     */
    public static String businessNameKey = "businessName";
    /**
     * The value is productName, which is a different string from product_info held by
     * KEY_PRODUCT_INFO below.
     */
    public static String productNameKey = "productName";

    /**
     * 在关键字后拼接从1开始的序号
     */
    public static String appendIndex(String key, int position) {
        // Turns a zero-based position into a one-based suffix by string concatenation. For
        // example, appendIndex("productName", 0) gives "productName1" and position 2 gives
        // "productName3". A negative position is not rejected, so -1 yields "productName0".
        // Integer.MAX_VALUE wraps to Integer.MIN_VALUE when one is added, giving the suffix
        // -2147483648. A null key becomes the text null followed by the number.
        return key + (position + 1);
    }

    /**
     * 登录注册
     */
    public static String loginSucceed = "login_succeed";
    /**
     * These values are plain camelCase words such as quickLogin with no suffix, unlike
     * loginSucceed above and the lower snake case click events that follow.
     */
    public static String quickLoginKey = "quickLogin";
    public static String accountLoginKey = "accountLogin";
    public static String weixinLoginKey = "weixinLogin";
    /**
     * QQLogin keeps its upper-case QQ start while its neighbours begin in lower case, and the
     * exact casing is what gets compared.
     */
    public static String qqLoginKey = "QQLogin";
    public static String weiboLoginKey = "weiboLogin";
    public static String verificationCodeLoginKey = "verificationCodeLogin";
    /**
     * From here to the end of the group, events use lower snake case ending in _click or _succeed.
     * That keeps them separate from the upper-case login screen events below, for example
     * account_login_click versus LOGIN_LOGIN_CLICK.
     */
    public static String accountRegisterClick = "account_register_click";
    public static String registerSucceed = "register_succeed";
    public static String retrievePasswordClick = "retrieve_password_click";
    public static String retrievePasswordSucceed = "retrieve_password_succeed";
    public static String messageLoginClick = "message_login_click";
    public static String weixinLoginClick = "weixin_login_click";
    public static String qqLoginClick = "qq_login_click";
    public static String weiboLoginClick = "weibo_login_click";
    public static String oauthLoginClick = "oauth_login_click";
    /**
     * account_login_click is a different string from accountLoginKey's accountLogin, so one cannot
     * stand in for the other.
     */
    public static String accountLoginClick = "account_login_click";

    /**
     * 登录界面
     */
    public static String loginBackClick = "LOGIN_BACK_CLICK";
    /**
     * Login screen events follow an upper snake case pattern of screen, then control, then CLICK,
     * and the screen part is LOGIN for all five fields.
     */
    public static String loginQuickLoginClick = "LOGIN_QUICKLOGIN_CLICK";
    public static String loginLoginClick = "LOGIN_LOGIN_CLICK";
    public static String loginRegisterClick = "LOGIN_REGISTER_CLICK";
    public static String loginForgetPswClick = "LOGIN_FORGETPSW_CLICK";

    /**
     * 首页
     */
    public static String lifeTabClick = "LIFE_TAB_CLICK";
    /**
     * Home page events all start with LIFE_ and end with _CLICK. The digit-bearing codes in names
     * such as life4gfwdh2Click appear in the value exactly as written.
     */
    public static String lifeSearchClick = "LIFE_SEARCH_CLICK";
    public static String lifeScanClick = "LIFE_SCAN_CLICK";
    /**
     * LIFE_BANNER_CLICK is not the same string as bannerEventKey's LIFE_BANNER or bannerClick's
     * BANNER_CLICK near the end of the class.
     */
    public static String lifeBannerClick = "LIFE_BANNER_CLICK";
    public static String life4gfwdh2Click = "LIFE_4GFWDH2_CLICK";
    public static String lifeDbdhcd2Click = "LIFE_DBDHCD2_CLICK";
    public static String life3gfwdhClick = "LIFE_3GFWDH_CLICK";
    public static String life5gfwdhjysClick = "LIFE_5GFWDHJYS_CLICK";
    /**
     * The value runs SEARCH and CANCEL together as SEARCHCANCEL with no underscore, so a lookup of
     * LIFE_SEARCH_CANCEL_CLICK would not match it.
     */
    public static String lifeSearchCancelClick = "LIFE_SEARCHCANCEL_CLICK";
    public static String lifeShttClick = "LIFE_SHTT_CLICK";
    public static String life1gfwdhClick = "LIFE_1GFWDH_CLICK";

    /**
     * Each of these two values is the tab word followed by _TAB_CLICK, the same pattern
     * MINE_TAB_CLICK uses further down.
     */
    public static String welfareTabClick = "WELFARE_TAB_CLICK";
    public static String baguaTabClick = "BAGUA_TAB_CLICK";
    /**
     * classify_click is in lower case even though it sits among upper-case home page events.
     */
    public static String classifyClick = "classify_click";
    /**
     * 首页入口活动板块
     */
    public static String welfareBannerClick = "WELFARE_BANNER_CLICK";
    /**
     * Like the LIFE_ group, this entry block places the control code between the WELFARE_ prefix
     * and _CLICK.
     */
    public static String welfareDbdhcdClick = "WELFARE_DBDHCD_CLICK";
    public static String welfare3gfwdh2Click = "WELFARE_3GFWDH2_CLICK";
    public static String welfareHplbdhClick = "WELFARE_HPLBDH_CLICK";

    /*
     * 商品详情
     */
    public static String welfareProjectGoodsClick = "WELFARE_PROJECTGOODS_CLICK";
    /**
     * The value reads CREATORDER, not CREATOR_ORDER as the field name would suggest, and only the
     * value is what gets compared.
     */
    public static String welfareCreatorOrderBuyClick = "WELFARE_CREATORDER_BUY_CLICK";
    public static String welfareCreatorOrderBackClick = "WELFARE_CREATORDER_BACK_CLICK";
    /**
     * Buying success and buying failure are two distinct event names rather than one event
     * carrying a result parameter.
     */
    public static String welfareGoodsBuyResultSuccessClick = "WELFARE_GOODSBUYRESULT_SUCCESS_CLICK";
    public static String welfareGoodsBuyResultFailureClick = "WELFARE_GOODSBUYRESULT_FAILURE_CLICK";
    public static String welfareGoodsDetailBackClick = "WELFARE_GOODSDETAIL_BACK_CLICK";
    public static String welfareGoodsDetailBuyClick = "WELFARE_GOODSDETAIL_BUY_CLICK";

    /**
     * 活动大厅
     */
    public static String welfareActivityListClick = "WELFARE_ACTIVITY_LIST_CLICK";

    /**
     * Its prefix is DAILYTASKS_, so it does not share the WELFARE_ prefix of the activity hall
     * event just above.
     */
    public static String dailyTasksActivityHallClick = "DAILYTASKS_ACTIVITYHALL_CLICK";


    /**
     * On the personal centre page, the tab itself uses the MINE_ prefix while the controls on the
     * page use MYCENTER_.
     */
    public static String mineTabClick = "MINE_TAB_CLICK";
    public static String myCenterHoneyClick = "MYCENTER_HONEY_CLICK";
    public static String myCenterCouponsClick = "MYCENTER_COUPONS_CLICK";
    public static String myCenterLoginClick = "MYCENTER_LOGIN_CLICK";
    public static String myCenterHeadIconClick = "MYCENTER_HEADICON_CLICK";
    public static String myCenterTaskClick = "MYCENTER_TASK_CLICK";
    public static String myCenterSettingClick = "MYCENTER_SETTING_CLICK";
    public static String myCenterNavClick = "MYCENTER_NAV_CLICK";
    public static String myCenterCardClick = "MYCENTER_CARD_CLICK";
    public static String myCenterGrowValuesClick = "MYCENTER_GROWVALUES_CLICK";
    public static String myCenterVipNavClick = "MYCENTER_VIPNAV_CLICK";
    public static String myCenterLearnMoreClick = "MYCENTER_LEARNMORE_CLICK";

    /**
     * 我的设置界面
     */
    public static String accountSettingBackClick = "ACCOUNTSETTING_BACK_CLICK";
    /**
     * Every account settings value has the ACCOUNTSETTING_ prefix. The normal question entry is
     * the only one with an extra underscore inside its control word, NORMAL_QUESTION.
     */
    public static String accountSettingSettingClick = "ACCOUNTSETTING_SETTING_CLICK";
    public static String accountSettingMyInfoClick = "ACCOUNTSETTING_MYINFO_CLICK";
    public static String accountSettingBindMobileClick = "ACCOUNTSETTING_BINDMOBILE_CLICK";
    public static String accountSettingModifyPsdClick = "ACCOUNTSETTING_MODIFYPSD_CLICK";
    public static String accountSettingAddressClick = "ACCOUNTSETTING_ADDRESS_CLICK";
    public static String accountSettingNormalQuestionClick = "ACCOUNTSETTING_NORMAL_QUESTION_CLICK";
    public static String accountSettingLogoutClick = "ACCOUNTSETTING_LOGOUT_CLICK";

    /**
     * 我的个人信息界面
     */
    public static String myInfoBackClick = "MYINFO_BACK_CLICK";
    /**
     * HEADERICON here differs from HEADICON in myCenterHeadIconClick, so the two head icon taps
     * are separate events.
     */
    public static String myInfoHeaderIconClick = "MYINFO_HEADERICON_CLICK";
    public static String myInfoNicknameClick = "MYINFO_NICKNAME_CLICK";
    public static String myInfoSexClick = "MYINFO_SEX_CLICK";

    /**
     * 蜂蜜商城界面
     */
    public static String honeyAllGoodsMallBackClick = "HONEYALLGOODSMALL_BACK_CLICK";
    /**
     * Honey mall events use two prefixes: HONEYALLGOODSMALL_ for the all-goods list and HONEYMALL_
     * for the mall front page.
     */
    public static String honeyAllGoodsMallListClick = "HONEYALLGOODSMALL_LIST_CLICK";
    public static String honeyAllGoodsMallClassificationClick = "HONEYALLGOODSMALL_CLASSIFICATION_CLICK";
    public static String honeyMallForHoneyClick = "HONEYMALL_FORHONEY_CLICK";
    public static String honeyMallHoneyDetailClick = "HONEYMALL_HONEYDETAIL_CLICK";
    public static String honeyMallHotGoodsClick = "HONEYMALL_HOTGOODS_CLICK";
    public static String honeyMallExchangeHistroyClick = "HONEYMALL_EXCHANGEHISTROY_CLICK";
    public static String honeyMallShowAllGoodsClick = "HONEYMALL_SHOWALLGOODS_CLICK";
    /**
     * 蜂蜜兑换界面
     */
    public static String honeyExchangeBackClick = "HONEYEXCHANGE_BACK_CLICK";
    /**
     * EXCHANGE appears twice in this value, once in the screen prefix HONEYEXCHANGE_ and once as
     * the control word.
     */
    public static String honeyExchangeExchangeClick = "HONEYEXCHANGE_EXCHANGE_CLICK";
    /**
     * 蜂蜜兑换二次确认界面
     */
    public static String honeyConfirmExchangeBackClick = "HONEYCONFIRMEXCHANGE_BACK_CLICK";
    /**
     * The confirmation step has its own prefix, HONEYCONFIRMEXCHANGE_, so taps on the first
     * exchange screen and on this confirmation are counted apart.
     */
    public static String honeyConfirmExchangeExchangeClick = "HONEYCONFIRMEXCHANGE_EXCHANGE_CLICK";
    /**
     * 蜂蜜兑换提交结果界面
     */
    public static String honeyExchangeResultBackClick = "HONEYEXCHANGERESULT_BACK_CLICK";
    /**
     * SHOW and BACKTOGOODS are tracked as separate controls on the result screen, in addition to
     * BACK.
     */
    public static String honeyExchangeResultShowClick = "HONEYEXCHANGERESULT_SHOW_CLICK";
    public static String honeyExchangeResultBackToGoodsClick = "HONEYEXCHANGERESULT_BACKTOGOODS_CLICK";
    /**
     * 我的卡包界面
     */
    public static String myCardBackClick = "MYCARD_BACK_CLICK";
    /**
     * These MYCARD_ values are upper case. The later mycard_ group, from myCardOrderListUv onward,
     * is lower case, so its strings never equal these.
     */
    public static String myCardTabClick = "MYCARD_TAB_CLICK";
    public static String myCardActivationClick = "MYCARD_ACTIVATION_CLICK";
    public static String myCardUseCardListClick = "MYCARD_USECARDLIST_CLICK";
    public static String myCardShowDetailListClick = "MYCARD_SHOWDETAILLIST_CLICK";
    public static String myCardOverdueListClick = "MYCARD_OVERDUELIST_CLICK";
    /**
     * 账号激活界面
     */
    public static String cardActivationBackClick = "CARDACTIVATION_BACK_CLICK";
    /**
     * Account activation reuses the SHOWDETAIL, BACK and CLOSE control words seen on other screens
     * but keeps its own CARDACTIVATION_ prefix.
     */
    public static String cardActivationShowDetailClick = "CARDACTIVATION_SHOWDETAIL_CLICK";
    public static String cardActivationActivationClick = "CARDACTIVATION_ACTIVATION_CLICK";
    public static String cardActivationCloseClick = "CARDACTIVATION_CLOSE_CLICK";

    /**
     * 卡包详情界面
     */
    public static String myCardDetailBackClick = "MYCARDDETAIL_BACK_CLICK";
    public static String myCardDetailUseClick = "MYCARDDETAIL_USE_CLICK";
    public static String myCardDetailShowDetailClick = "MYCARDDETAIL_SHOWDETAIL_CLICK";
    /**
     * Use error, use success and the two alert buttons are separate names, so each outcome of
     * using a card has its own event.
     */
    public static String myCardDetailUseErrorClick = "MYCARDDETAIL_USEERROR_CLICK";
    public static String myCardDetailAlertUseClick = "MYCARDDETAIL_ALERTUSE_CLICK";
    public static String myCardDetailAlertCloseClick = "MYCARDDETAIL_ALERTCLOSE_CLICK";
    public static String myCardDetailUseSuccessClick = "MYCARDDETAIL_USESUCCESS_CLICK";
    public static String myCardDetailBindingPhoneClick = "MYCARDDETAIL_BINDINGPHONE_CLICK";
    /**
     * 我的特权界面
     */
    public static String myPrivilegeBackClick = "MYPRIVILEGE_BACK_CLICK";
    public static String myPrivilegeTabClick = "MYPRIVILEGE_TAB_CLICK";
    public static String myPrivilegeBuyClick = "MYPRIVILEGE_BUY_CLICK";

    /**
     * 开屏广告
     */
    public static String kaipingAdClick = "KAIPING_AD_CLICK";

    /**
     * These are unprefixed recommend_ events. Values such as recommend_gjdh_click reappear with a
     * 5.5.0 or 5.10.0 prefix further down, and the prefix makes those distinct strings.
     */
    public static String recommendGjdhClick = "recommend_gjdh_click";
    public static String recommendPtdhClick = "recommend_ptdh_click";
    public static String recommendLbggClick = "recommend_lbgg_click";
    public static String recommendHdggClick = "recommend_hdgg_click";
    public static String recommendXsqgClick = "recommend_xsqg_click";
    public static String recommendTjywClick = "recommend_tjyw_click";
    public static String recommendSwztClick = "recommend_swzt_click";
    public static String recommend1gczfwClick = "recommend_1gczfw_click";
    public static String recommendDgczfwClick = "recommend_dgczfw_click";
    public static String recommend1gfwdhClick = "recommend_1gfwdh_click";
    public static String recommend4gfwdhClick = "recommend_4gfwdh_click";
    public static String recommend5gfwdhjysClick = "recommend_5gfwdhjys_click";

    public static String productShareClick = "product_share_click";

    /**
     * 提现
     */
    public static String withdrawClick = "withdraw_click";
    /**
     * The _uv event in this group sits beside _click events, and the suffix is part of the event
     * name.
     */
    public static String withdrawSuccessClick = "withdraw_success_click";
    public static String withdrawBindBankCardClick = "withdraw_bindBankCard_click";
    /**
     * The value keeps the camelCase word bindBankCard inside an otherwise lower snake case name,
     * and that casing must be matched.
     */
    public static String withdrawBindBankCardSuccessUv = "withdraw_bindBankCard_success_uv";

    /**
     * 5.9.0新增设计点
     */
    public static String v590YongjinjiluClick = "5.9.0yongjinjilu_click";
    /**
     * Values in this group start with 5.9.0 joined directly to the word, with no separator in
     * between.
     */
    public static String v590YongjinshangpinClick = "5.9.0yongjinshangpin_click";
    public static String v590QuzhuanqianClick = "5.9.0quzhuanqian_click";
    public static String v590YongjinnalilaiClick = "5.9.0yongjinnalilai_click";
    public static String v590QuhuangouClick = "5.9.0quhuangou_click";

    /**
     * pay_succeed and pay_failed_uv carry no prefix and use different suffix styles from each
     * other.
     */
    public static String paySucceed = "pay_succeed";
    public static String payFailedUv = "pay_failed_uv";

    /**
     * 订单流程
     */
    public static String payAgainClick = "pay_again_click";
    /**
     * There are three pay-again events: one general one and one for each of two entry points, the
     * order list and the order details.
     */
    public static String orderListPayAgainClick = "orderlist_payagain_click";
    public static String orderDetailsPayAgainClick = "orderdetails_payagain_click";
    public static String orderSubmitClick = "order_submit_click";
    public static String paymentDetailsClick = "payment_details_click";

    /**
     * 我的卡包
     */
    public static String myCardOrderListUv = "mycard_orderlist_uv";
    public static String myCardOrderDetailsUv = "mycard_orderdetails_uv";
    public static String myCardCouponClick = "mycard_coupon_click";
    public static String myCardCardBagClick = "mycard_cardbag_click";
    public static String myCardNavListClick = "mycard_navlist_click";

    /**
     * 发现
     */
    public static String discoverPrivilegeUv = "discover_privilege_uv";
    public static String discoverPrivilegeClick = "discover_privilege_click";
    /**
     * privilegeBusiness stays camelCase inside this snake case value. discover_privilege_uv and
     * discover_privilege_click just above are two further separate names.
     */
    public static String discoverPrivilegeBusinessClick = "discover_privilegeBusiness_click";
    public static String discoverDbdhClick = "discover_dbdh_click";
    public static String discover1gfxfwClick = "discover_1gfxfw_click";
    public static String discoverFxtjdhClick = "discover_fxtjdh_click";
    public static String discoverPromotionUv = "discover_promotion_uv";

    /**
     * 推广
     */
    public static String promotionWithdrawDepositClick = "promotion_withdrawDeposit_click";
    /**
     * Promotion values mix camelCase words such as myInvitation with run-together lower-case words
     * such as inviteteam.
     */
    public static String promotionMyInvitationClick = "promotion_myInvitation_click";
    public static String promotionNavigationClick = "promotion_navigation_click";
    public static String promotionInviteTeamClick = "promotion_inviteteam_click";
    public static String promotionShareClick = "promotion_share_click";
    public static String promotionUrlClick = "promotion_url_click";
    public static String promotionBillingDetailsUv = "promotion_billingdetails_uv";
    public static String promotionWithdrawRecordUv = "promotion_withdrawrecord_uv";
    public static String promotionMyTeamUv = "promotion_myteam_uv";
    public static String promotionInviteTeamShareClick = "promotion_inviteteamshare_click";

    /**
     * 专区
     */
    public static String productPrefectureUv = "product_prefecture_uv";
    /**
     * The exposure-style name product_prefecture_uv starts with product_, while the click events
     * of the same area start with prefecture_.
     */
    public static String prefectureTransactionClick = "prefecture_transaction_click";
    public static String prefectureBuyClick = "prefecture_buy_click";
    public static String prefectureWelfareClick = "prefecture_welfare_click";
    public static String prefectureMaterialClick = "prefecture_material_click";
    public static String prefectureAdvertisingClick = "prefecture_advertising_click";

    /**
     * 素材
     */
    public static String materialProductUv = "material_product_uv";
    public static String materialOrderUv = "material_order_uv";
    public static String materialOrderPaymentClick = "material_order_payment_click";
    public static String materialShareClick = "material_share_click";

    /**
     * 商品详情界面
     */
    public static String productDetailsUv = "product_details_uv";

    /**
     * apk自动更新
     */
    public static String autoUpdateUv = "autoUpdate_uv";
    /**
     * This value shares the autoUpdate stem with autoUpdate_uv and differs only in its suffix.
     */
    public static String autoUpdateClick = "autoUpdate_click";
/**
 * 5.8.0新增设计点
 */

    public static String v580LingquzhuanshuhongbaoClick = "5.8.0lingquzhuanshuhongbao_click";
    /**
     * The 5.8.0 heading above sits outside the usual indentation but is still inside the class,
     * and the fields under it are ordinary members.
     */
    public static String v580ChakanzhuanshuhongbaoClick = "5.8.0chakanzhuanshuhongbao_click";
    public static String v580LingqutengxunheziliuliangClick = "5.8.0lingqutengxunheziliuliang_click";
    public static String v580ChakantengxunheziliuliangClick = "5.8.0chakantengxunheziliuliang_click";
    public static String v580LingquyingshihuiyuanClick = "5.8.0lingquyingshihuiyuan_click";
    public static String v580ChakanyingshihuiyuanClick = "5.8.0chakanyingshihuiyuan_click";
    public static String v580ChakanheziliulianglingqujiliuClick = "5.8.0chakanheziliulianglingqujiliu_click";
    public static String v580ChakanyingshihuiyuanlingqujiliuClick = "5.8.0chakanyingshihuiyuanlingqujiliu_click";
    /**
     * The value ends in _clickk, so an exact match on _click would not find it. The same ending
     * appears in v5100RecommendKbClickk and v630DbhdClickk.
     */
    public static String v580LingquqingkuangClickk = "5.8.0lingquqingkuang_clickk";
    public static String v580QuanyishuomingClick = "5.8.0quanyishuoming_click";
    public static String v580QushiyongqingkuangClick = "5.8.0qushiyongqingkuang_click";
    public static String v580GoumaianniuClick = "5.8.0goumaianniu_click";
    public static String v580FengmiduihuanClick = "5.8.0fengmiduihuan_click";
    /**
     * 6.1.0新增设计点
     */
    public static String v610MemberCenterDhjlClick = "6.1.0membercenter_dhjl_click";
    public static String v610MemberCenterQyxqClick = "6.1.0membercenter_qyxq_click";
    public static String v610MemberCenterWdplusClick = "6.1.0membercenter_wdplus_click";
    public static String v610MemberCenterGmhyClick = "6.1.0membercenter_gmhy_click";
    public static String v610RecommendDhwzClick = "6.1.0recommend_dhwz_click";

    /**
     * 6.2.0新增设计点
     */
    public static String v620MyChannelFmscClick = "6.2.0mychannel_fmsc_click";

    /**
     * The value carries the 5.10.0 prefix even though it follows the 6.2.0 heading, because what
     * sets the string is the value, not the heading.
     */
    public static String v5100MyChannelDxjClick = "5.10.0mychannel_dxj_click";
    public static String v5100MyChannelTxClick = "5.10.0mychannel_tx_click";
    /**
     * 5.6.0新增设计点
     */
    public static String v560BannerguanggaoClick = "5.6.0bannerguanggao_click";
    public static String v560HuiyuantequanClick = "5.6.0huiyuantequan_click";
    public static String v560HuiyuanfuliClick = "5.6.0huiyuanfuli_click";
    /**
     * dianshangTAB keeps an upper-case TAB inside an otherwise lower-case value.
     */
    public static String v560DianshangTabClick = "5.6.0dianshangTAB_click";
    public static String v560LijiduihuaClick = "5.6.0lijiduihua_click";
    public static String v560TouxiangClick = "5.6.0touxiang_click";
    public static String v560KeyongfengmiClick = "5.6.0keyongfengmi_click";
    public static String v560FengmishangchengClick = "5.6.0fengmishangcheng_click";

    /**
     * 5.7.0新增设计点
     */
    public static String v570XnFenxiangzhuanClick = "5.7.0xn_fenxiangzhuan_click";
    /**
     * v570XnFenxiangzhuanClick and v570SwFenxiangzhuanClick differ only by their xn_ and sw_
     * segments, which makes them two events.
     */
    public static String v570RenwudaohangClick = "5.7.0renwudaohang_click";
    public static String v570TuiguangshangpinClick = "5.7.0tuiguangshangpin_click";
    public static String v570SwFenxiangzhuanClick = "5.7.0sw_fenxiangzhuan_click";
    public static String v570SwGoumaifanClick = "5.7.0sw_goumaifan_click";

    /**
     * 5.10.0新增设计点
     */
    public static String v5100RecommendGjdhClick = "5.10.0recommend_gjdh_click";
    public static String v5100RecommendTbdhClick = "5.10.0recommend_tbdh_click";
    public static String v5100RecommendPtdhClick = "5.10.0recommend_ptdh_click";
    public static String v5100RecommendCxdhClick = "5.10.0recommend_cxdh_click";
    public static String v5100RecommendJrdbhdClick = "5.10.0recommend_jrdbhd_click";
    public static String v5100RecommendXrdbhdClick = "5.10.0recommend_xrdbhd_click";
    public static String v5100RecommendXrychdClick = "5.10.0recommend_xrychd_click";
    public static String v5100RecommendJrychdClick = "5.10.0recommend_jrychd_click";
    public static String v5100RecommendLbggtClick = "5.10.0recommend_lbggt_click";
    public static String v5100RecommendSwlbggClick = "5.10.0recommend_swlbgg_click";
    public static String v5100RecommendHddhClick = "5.10.0recommend_hddh_click";
    public static String v5100RecommendXrtcClick = "5.10.0recommend_xrtc_click";
    public static String v5100RecommendJrtcClick = "5.10.0recommend_jrtc_click";
    public static String v5100RecommendSskClick = "5.10.0recommend_ssk_click";
    public static String v5100RecommendSwlbClick = "5.10.0recommend_swlb_click";
    public static String v5100RecommendDbxxClick = "5.10.0recommend_dbxx_click";
    public static String v5100RecommendKbClickk = "5.10.0recommend_kb_clickk";


    /**
     * Task centre events carry the 5.10.0 prefix. The codes tx and dxj also appear in the 5.10.0
     * mychannel events, but the taskcenter_ segment keeps the strings apart.
     */
    public static String v5100TaskCenterTxClick = "5.10.0taskcenter_tx_click";
    public static String v5100TaskCenterBdyhkClick = "5.10.0taskcenter_bdyhk_click";
    public static String v5100TaskCenterQdClick = "5.10.0taskcenter_qd_click";
    public static String v5100TaskCenterYqhyClick = "5.10.0taskcenter_yqhy_click";
    public static String v5100TaskCenterDhClick = "5.10.0taskcenter_dh_click";
    public static String v5100TaskCenterDxjClick = "5.10.0taskcenter_dxj_click";

    /**
     * 5.5.0新增设计点
     */
    public static String v550RecommendLbggClick = "5.5.0recommend_lbgg_click";
    public static String v550RecommendGjdhClick = "5.5.0recommend_gjdh_click";
    public static String v550RecommendTpdhClick = "5.5.0recommend_tpdh_click";
    /**
     * The box_ values repeat box at the start of the next word, as in box_boxdbdh_click. The three
     * values ending in _uv are not click events.
     */
    public static String v550BoxDbdhClick = "5.5.0box_boxdbdh_click";
    public static String v550BoxHdggClick = "5.5.0box_boxhdgg_click";
    public static String v550BoxRechargeUv = "5.5.0box_boxrecharge_uv";
    public static String v550BoxRechargeOrderUv = "5.5.0box_boxrecharge_order_uv";
    public static String v550BoxRemoteUv = "5.5.0box_boxremote_uv";
    public static String v550RecommendTxfwClick = "5.5.0recommend_txfw_click";
    public static String v550RecommendHkfwClick = "5.5.0recommend_hkfw_click";
    /**
     * The value is 5.5.0recommend_swlb_click, which differs from v550_recommend_swlb_click held by
     * the field of a similar name at the end of the class.
     */
    public static String v550RecommendSwlbClick = "5.5.0recommend_swlb_click";

    /**
     * 6.3.0新增设计点
     */
    public static String v630HdtcClick = "6.3.0hdtc_click";
    public static String v630YchdClick = "6.3.0ychd_click";
    public static String v630DbhdClickk = "6.3.0dbhd_clickk";

    /**
     * 6.4.0新增设计点
     */
    public static String v640TpdhClick = "6.4.0tpdh_click";
    public static String v640SwlbClick = "6.4.0swlb_click";
    public static String v640HkblwktClick = "6.4.0hkblwkt_click";
    public static String v640HkblyktClick = "6.4.0hkblykt_click";
    public static String v640HytqClick = "6.4.0hytq_click";

    /**
     * 6.5.0新增设计点
     */
    public static String v650BannerdhClick = "6.5.0bannerdh_click";
    public static String v650XsqgClick = "6.5.0xsqg_click";
    public static String v650FxjxClick = "6.5.0fxjx_click";
    public static String v650JptjClick = "6.5.0jptj_click";
    public static String v650SwlbClick = "6.5.0swlb_click";
    public static String v650SykbClick = "6.5.0sykb_click";
    public static String v650TxfwClick = "6.5.0txfw_click";
    public static String v650GdClick = "6.5.0gd_click";
    /**
     * The five values from here end in _uv rather than _click.
     */
    public static String v650ShpdUv = "6.5.0shpd_uv";
    public static String v650JxpdUv = "6.5.0jxpd_uv";
    public static String v650HzpdUv = "6.5.0hzpd_uv";
    public static String v650HypdUv = "6.5.0hypd_uv";
    public static String v650WdpdUv = "6.5.0wdpd_uv";

    /**
     * 6.7.0新增设计点
     */
    public static String v670HxClick = "6.7.0hx_click";
    public static String v670GgdhClick = "6.7.0ggdh_click";
    public static String v670QingkongClick = "6.7.0qingkong_click";
    public static String v670XuanzhongClick = "6.7.0xuanzhong_click";

    /**
     * 6.8.0新增设计点
     */
    public static String v680Dbxx = "6.8.0dbxx";
    public static String v680Gjdh = "6.8.0gjdh";
    public static String v680Cxdh = "6.8.0cxdh";
    public static String v680Hddh = "6.8.0hddh";
    public static String v680Ptdh = "6.8.0ptdh";
    public static String v680Tbdh = "6.8.0tbdh";
    public static String v680Lbggt = "6.8.0lbggt";
    public static String v680Ssk = "6.8.0ssk";
    public static String v680Bannerdh = "6.8.0bannerdh";
    public static String v680Xsqg = "6.8.0xsqg";
    public static String v680Fxjx = "6.8.0fxjx";
    public static String v680Tpdh = "6.8.0tpdh";
    public static String v680Hkblwkt = "6.8.0hkblwkt";
    public static String v680Hkblykt = "6.8.0hkblykt";
    public static String v680Hytq = "6.8.0hytq";
    public static String v680Swlb = "6.8.0swlb";
    public static String v680Ychd = "6.8.0ychd";
    public static String v680Txfw = "6.8.0txfw";
    public static String v680Dbhd = "6.8.0dbhd";
    public static String v680Hdtc = "6.8.0hdtc";
    public static String v680Ggdh = "6.8.0ggdh";

    /**
     * 6.9.0新增设计点
     */
    public static String v690QykPvUv = "6.9.0qyk_PV_UV";
    public static String v690Wdrw = "6.9.0wdrw";
    public static String v690HbPvUv = "6.9.0hb_PV_UV";
    public static String v690Qhbrk = "6.9.0qhbrk";
    public static String v690RwzxPvUv = "6.9.0rwzx_PV_UV";
    public static String v690RwxqPvUv = "6.9.0rwxq_PV_UV";
    public static String v690Rwlb = "6.9.0rwlb";

    /**
     * 7.0.0新增设计点
     */
    public static String v700RecommendFlClick = "7.0.0recommend_fl_click";//推荐商品列表设计点
    public static String v700RecommendFlLbggPvUv = "7.0.0recommend_fl_lbgg_PV_UV";//分流轮播广告曝光设计点
    public static String v700RecommendHkfwClick = "7.0.0recommend_hkfw_click";//我的套餐话款功能设计点
    public static String v700RecommendMfflClick = "7.0.0recommend_mffl_click";//免费流量拇指图设计点

    /**
     * 7.5.0新增设计点
     */
    public static String v750BannerGgtClick = "7.5.0_banner_ggt_click";//banner轮播量设计点
    public static String v750SearchBoxTkssClick = "7.5.0_searchBox_tkss_click";//搜索框按钮设计点
    public static String v750TabMultiPlatformTdptClick = "7.5.0_tabMultiPlatform_tdpt_click";//多平台数据对比设计点
    public static String v750TabTaokeTktClick = "7.5.0_tabTaoke_tkt_click";//淘客台设计点
    public static String v750TravelHomeChwlsyClick = "7.5.0_travelHome_chwlsy_click";//充话费、领流量选择按钮设计点
    public static String v750TravelBottomNavChwldhClick = "7.5.0_travelBottomNav_chwldh_click";//充话费、领流量底部导航
    public static String v750HotRmtjClick = "7.5.0_hot_rmtj_click";//热门推荐产品
    public static String v750TopNavRwzxgClick = "7.5.0_topNav_rwzxg_click";//任务中心
    public static String v750HoneyRewardFmjlClick = "7.5.0_honeyReward_fmjl_click";//蜂蜜奖励—奖励记录
    public static String v750MyEarningsWdsyClick = "7.5.0_myEarnings_wdsy_click";//我的收益
    public static String v750MyMissionWdrwClick = "7.5.0_myMission_wdrw_click";//我的任务
    public static String v750GameFlankWyxcfClick = "7.5.0_gameFlank_wyxcf_click";
    public static String v750MidBannerZbggClick = "7.5.0_midBanner_zbgg_click";//中部banner
    public static String v750RecommendTabTabTjClick = "7.5.0_recommendTab_tabTj_click";
    public static String v750RecommendedTasksTjrwClick = "7.5.0_recommendedTasks_tjrw_click";//任务在做&推荐任务
    public static String v750TaskListRwlbClick = "7.5.0_taskList_rwlb_click";//任务列表
    public static String v750Nav1CentShoppingDh1fgClick = "7.5.0_nav1CentShopping_dh1fg_click";//一分购
    public static String v750ItemClassificationTabDpflClick = "7.5.0_itemClassification_tabDpfl_click";//点评分类
    public static String v750ClassificationEntryTabFlrkClick = "7.5.0_classificationEntry_tabFlrk_click";//分类入口


    /**
     * 7.7.0新增设计点
     */
    public static String v770Jinribitui = "7.7.0jinribitui";
    public static String v770Shangchengtab = "7.7.0shangchengtab";
    public static String v770Woderenwu = "7.7.0woderenwu";
    public static String v770Danzhangbanner = "7.7.0danzhangbanner";
    public static String v770Zuanqiantab = "7.7.0zuanqiantab";
    public static String v770Tujianquyuneirong = "7.7.0tujianquyuneirong";
    public static String v770Daohangrukou = "7.7.0daohangrukou";
    public static String v770Bannerguanggao = "7.7.0bannerguanggao";
    public static String v770Guize = "7.7.0guize";
    public static String v770Daijiesuan = "7.7.0daijiesuan";
    /**
     * Within the 7.7.0 group, only the values from here through v770SearchBoxTkssClick put an
     * underscore after the prefix. The other 7.7.0 values join the word directly.
     */
    public static String v770Guanggaotu = "7.7.0_guanggaotu";

    public static String v770Hdgg = "7.7.0_hdgg";
    public static String v770Zjggt = "7.7.0_zjggt";
    public static String v770Mszq = "7.7.0_mszq";
    /**
     * This has the same trailing text as v750SearchBoxTkssClick but the 7.7.0 prefix, so the two
     * are different events.
     */
    public static String v770SearchBoxTkssClick = "7.7.0_searchBox_tkss_click";//搜索框按钮设计点
    /**
     * This holds exactly the same string as v750TabMultiPlatformTdptClick, 7.5.0 prefix included,
     * so events logged through either field cannot be told apart.
     */
    public static String v770TabMultiPlatformTdptClickAgain = "7.5.0_tabMultiPlatform_tdpt_click";

    public static String v770Touxiang = "7.7.0touxiang";
    public static String v770Dingdan = "7.7.0dingdan";
    public static String v770Wodezichan = "7.7.0wodezichan";
    public static String v770Wodeqianbao = "7.7.0wodeqianbao";
    public static String v770Wodeyewu = "7.7.0wodeyewu";
    public static String v770Wodejidonghe = "7.7.0wodejidonghe";
    public static String v770Yaoqingrutuanrukou = "7.7.0yaoqingrutuanrukou";
    public static String v770Fulijingxuan = "7.7.0fulijingxuan";
    public static String v770Zuanqiantuijian = "7.7.0zuanqiantuijian";
    public static String v770Yidongjifenduihuan = "7.7.0yidongjifenduihuan";
    public static String v770Yihangfuli = "7.7.0yihangfuli";

    public static String v770Zhezhi = "7.7.0zhezhi";

    /**
     * "7.2.0任务中心的功能点事件"
     */
    public static String v720Pluszstj = "7.2.0pluszstj";
    public static String v720Plusyhhq = "7.2.0plusyhhq";
    public static String v720Plussshw = "7.2.0plussshw";
    public static String v720Pluszsfw = "7.2.0pluszsfw";

    /**
     * "7.2.0移动用户的任务中心的功能点事件"
     */
    public static String v720Familyzstj = "7.2.0familyzstj";
    public static String v720Familyyhhq = "7.2.0familyyhhq";
    public static String v720Familysshw = "7.2.0familysshw";
    public static String v720Familyzsfw = "7.2.0familyzsfw";

    public static String v720WdymggwClick = "7.2.0wdymggw_click";

    /**
     * 7.8.0新增事件点
     */

    public static String v780DrainageChwlClick = "7.8.0_drainage_chwl_click";
    public static String v780SearchBoxChwlClick = "7.8.0_searchBox_chwl_click";
    public static String v780MeiTuanListChwlClick = "7.8.0_meiTuanList_chwl_click";
    public static String v780MeiTuanListSChwlClick = "7.8.0_meiTuanListS_chwl_click";
    public static String v780MeiTuanTabChwlClick = "7.8.0_meiTuanTab_chwl_click";
    /**
     * From here the field names switch to upper snake case while most values stay lower snake
     * case. A field name's case says nothing about its value's case.
     */
    public static String YHFL_NAV_BUTTON_CLICK = "yhfl_nav_button_click";
    public static String EVENT_ORDER_DETAIL = "order_detail";
    public static String EVENT_ORDER_REPAY = "order_repay";
    public static String KEY_PRODUCT_INFO = "product_info";

    // 盒子、PLUS、任务的统计事件
    public static String BOX_ORDER_LIST = "box_order_list";
    /**
     * This differs from v610MemberCenterGmhyClick only by the underscore in member_center, so the
     * two fields name separate events.
     */
    public static String V610_MEMBER_CENTER_GMHY_CLICK = "6.1.0member_center_gmhy_click";
    public static String memberCenterRenewalClick = "member_center_renewal_click";
    public static String PLUS_ZSTJ_BANNER = "plus_zstj_banner";
    public static String BUSINESS_NAME = "businessName";
    /**
     * These task_ values carry no prefix, so they never equal the 5.10.0taskcenter_ events.
     */
    public static String TASK_LIST_ITEM_CLICK = "task_list_item_click";
    public static String TASK_SHARE_CLICK = "task_share_click";
    public static String TASK_SIGN_IN_CLICK = "task_sign_in_click";
    public static String TASK_BIND_CARD_CLICK = "task_bind_card_click";


    /**
     * These values are upper snake case with no prefix. The submit order pair further down differs
     * only by the _BACK suffix.
     */
    public static String MALL_SEARCH_CLICK = "MALL_SEARCH_CLICK";//商城搜索框
    public static String MALL_MIDDLE_BANNER = "MALL_MIDDLE_BANNER";//商城中部轮播
    public static String bannerEventKey = "LIFE_BANNER";//生活页轮播位置
    public static String clearPhoneClick = "CLEAR_PHONE_CLICK";//清除充值号码
    public static String EVENT_SUBMIT_ORDER = "SUBMIT_ORDER";//提交订单
    public static String EVENT_SUBMIT_ORDER_BACK = "SUBMIT_ORDER_BACK";//提交订单页返回

    // 导航与轮播的统计事件
    public static String navNameKey = "navName";
    public static String navItemClick = "NAV_ITEM_CLICK";//导航项点击
    /**
     * NAV_ITEM_CLICK, NAV_ITEM_CLICK_EVENT and NAV_ITEM_INDEX_CLICK are three distinct strings, so
     * events recorded under each are counted separately.
     */
    public static String navItemClickEvent = "NAV_ITEM_CLICK_EVENT";
    public static String navItemIndexClick = "NAV_ITEM_INDEX_CLICK";
    public static String navVerticalClickEvent = "NAV_VERTICAL_CLICK_EVENT";
    public static String boxNavItemClick = "BOX_NAV_ITEM_CLICK";
    public static String bannerClick = "BANNER_CLICK";//轮播点击
    /**
     * BANNER_INDEX_CLICK and BANNER_CLICK are separate names, and neither carries a prefix.
     */
    public static String bannerIndexClick = "BANNER_INDEX_CLICK";
    /**
     * This holds v550_recommend_swlb_click, with a leading v and underscores, which is not the
     * same string as 5.5.0recommend_swlb_click in v550RecommendSwlbClick.
     */
    public static String v550_recommend_swlb_click = "v550_recommend_swlb_click";
    /**
     * This value, v560_fengmishangcheng_click, differs from 5.6.0fengmishangcheng_click held by
     * v560FengmishangchengClick, so the two fields log different events.
     */
    public static String v560_fengmishangcheng_click = "v560_fengmishangcheng_click";

}
