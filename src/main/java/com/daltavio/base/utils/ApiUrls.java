/*
 * Central catalogue of the HTTP endpoints the app calls. It holds string constants plus static
 * helpers that build addresses which depend on the environment. Most constants are absolute
 * production URLs grouped by backend, such as orders, wallet, commission, membership, box and
 * gateway services; others are bare paths that get their host from calling code. The address
 * helpers share one rule: when AppEnvUtils.isFeatureEnabled() is true, they read the "server" app
 * preference through SharedPrefsHelper and map DEV, UAT or PRD to a host; every other case falls
 * back to the production address. A second set of helpers fixes URL schemes, and
 * isProductionServer reduces the same preference to a boolean that several two-way choices use.
 */
package com.daltavio.base.utils;

import android.text.TextUtils;

/**
 * Holds only static members and is used without instances; the helpers read the "server"
 * preference inside each call rather than caching it in a field of this class.
 */
public class ApiUrls {


    /**
     * Category tree endpoint on the order host; like every absolute constant in this class it is a
     * fixed string, so the DEV/UAT selection made by the helper methods never applies to it.
     */
    public static final String PRODUCT_CATEGORY="https://orderapi.mallsite.example/fzs-product-api/product/api/category";

    /**
     * Products under a category; extends the category path above with a product segment.
     */
    public static final String CATEGORY_PRODUCT="https://orderapi.mallsite.example/fzs-product-api/product/api/category/product";
    /**
     * API endpoint for detail data, separate from getProductDetailUrl, which builds a page address
     * for one product id rather than an API path.
     */
    public static final String PRODUCT_DETAIL="https://orderapi.mallsite.example/fzs-product-api/product/api/productdetail";

    /**现金话费，实物订单列表接口*/
    public static final String CLIENT_USER_ORDER_LIST="https://orderapi.mallsite.example/fzs-order-api/order/api/clientuserorderlist";
    /**现金话费，券码查询详情*/
    public static final String CLIENT_USER_ORDER_DETAIL="https://orderapi.mallsite.example/fzs-order-api/order/api/clientuserorderdetail";
    /**现金话费,下单接口*/
    public static final String PLACE_ORDER="https://orderapi.mallsite.example/fzs-order-api/order/api/placeorder";
    /**
     * USER_ORDER_LIST and USER_ORDER_DETAIL are separate endpoints from the client-user variants
     * above; their paths differ only by the missing "client" prefix.
     */
    public static final String USER_ORDER_LIST="https://orderapi.mallsite.example/fzs-order-api/order/api/userorderlist";
    public static final String USER_ORDER_DETAIL="https://orderapi.mallsite.example/fzs-order-api/order/api/userorderdetail";


    /**
     * Order counting, card info lookup, pay-method listing and the order actions below all share
     * the order API base on the order host.
     */
    public static final String COUNT_ORDER="https://orderapi.mallsite.example/fzs-order-api/order/api/countorder";
    public static final String QUERY_CARD_INFO="https://orderapi.mallsite.example/fzs-order-api/order/api/query-card-info";

    public static final String GET_PAY_METHODS="https://orderapi.mallsite.example/fzs-order-api/order/api/get-pay-methods";

    /**
     * Removing and closing an order are two separate routes on the same base, differing only in
     * the last path segment.
     */
    public static final String REMOVE_ORDER="https://orderapi.mallsite.example/fzs-order-api/order/api/remove-order";

    public static final String CLOSE_ORDER="https://orderapi.mallsite.example/fzs-order-api/order/api/close-order";

    public static final String SECOND_PAY="https://orderapi.mallsite.example/fzs-order-api/order/api/second-pay";

    // 代充记录
    public static final String BEHALF_RECORD = "https://www.mallsite.example/fzs-order-api/order/behalf/record";



    /**
     * 账号池查询接口
     */
    public static final String ACCOUNT_POOL_QUERY="https://orderapi.mallsite.example/fzs-order-api/accountpool/query";
    /**
     * Add, update and delete share the account-pool base with the query endpoint above and differ
     * only in their last segment.
     */
    public static final String ACCOUNT_POOL_ADD="https://orderapi.mallsite.example/fzs-order-api/accountpool/add";
    public static final String ACCOUNT_POOL_UPDATE="https://orderapi.mallsite.example/fzs-order-api/accountpool/update";
    public static final String ACCOUNT_POOL_DELETE="https://orderapi.mallsite.example/fzs-order-api/accountpool/delete";

    public static String addHttpsScheme(String url) {
        // Null comes back as null, unlike toXFolderUrl, which maps null to an empty string.
        if (url == null) {
            return url;
        }
        // The test is a plain, case-sensitive prefix match on the four letters, so both http and
        // https values count as already having a scheme.
        if (!(url.startsWith("http"))) {
            return "https:" + url;
        }
        return url;
    }

    /* 注册客户端 */
    public static final String APP_REGISTER = "fzs-product-admin/app/register";

    //获取广告
    public static final String ADS = "https://www.mallsite.example/openapi/fzsad/ads";

    // 检测新用户
    public static final String CHECK_NEW_USER = "fzsuserinfoapi/user/checknewuser";

    /**
     * Turns a relative resource path into an absolute xfolder address, and returns values that
     * already start with "http" untouched. The path is appended directly to a base that ends in
     * "xfolder" with no trailing slash, so it must carry its own leading slash; for example
     * "/img/a.png" becomes the production xfolder base followed by "/img/a.png".
     */
    public static String toXFolderUrl(String url) {
        // Null yields an empty string, so this method never returns null.
        if (url == null) {
            return "";
        }
        if (!(url.startsWith("http"))) {
            // Only when the environment feature is on does the "server" preference choose a DEV,
            // UAT or PRD base; the preference is read again for each comparison.
            if (AppEnvUtils.isFeatureEnabled()) {
                if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                    return "http://10.20.100.47:8082/xfolder" + url;

                } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                    return "http://test.www.mallsite.example:8000/xfolder" + url;

                } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                    return "https://www.mallsite.example/xfolder" + url;

                }
            }
            // Reached when the feature is off, or when the preference holds none of the three
            // known values, null included; it gives the same base as the PRD branch.
            url = "https://www.mallsite.example/xfolder" + url;
        }
        return url;

    }

    public static String upgradeToHttps(String url) {
        if (url == null) {
            return url;
        }
        // The match is case-sensitive, so an upper-case "HTTP:" scheme is left as it is.
        if (url.startsWith("http:")) {
            return "https:" + url.substring("http:".length());
        }
        return url;
    }

    /**
     * 获取商品详情页地址
     */
    public static String getProductDetailUrl(String productId) {
        // Unlike the other helpers, this one reads the preference once into a local variable and
        // treats only UAT specially; DEV, PRD and every other value produce the production page.
        String server = SharedPrefsHelper.getAppPrefString("server");
        // TextUtils.isEmpty is true for both null and the empty string, so a missing preference
        // takes the production return at the end.
        if (AppEnvUtils.isFeatureEnabled() && server != null && !TextUtils.isEmpty(server)) {
            if ("UAT".equals(server)) {
                // The test page takes an extra, empty invitecode parameter before the
                // "#/productDetail" fragment. productId is concatenated exactly as given, and Java
                // string concatenation turns a null id into the text "null".
                return "http://test.s.mallsite.example:8000/service/test/store/goods/khdqd2.html?id=" + productId
                        + "&invitecode=#/productDetail";
            }
            // Same address as the final return, so the feature switch changes the result only when
            // the preference is UAT.
            return "https://s.mallsite.example/store/goods/fzsapp.html?id=" + productId + "#/productDetail";
        }
        return "https://s.mallsite.example/store/goods/fzsapp.html?id=" + productId + "#/productDetail";
    }

    /**
     * 获取个人中心地址
     */
    public static String getPersonalInfoUrl() {
        // Follows the shared environment pattern: with the feature on, DEV, UAT and PRD each map
        // to their own host; anything else, or the feature being off, yields the production
        // address, which equals FZS2OU_INFO.
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://10.20.100.47:8082/vip/front/fzs2ouinfo";

            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://test.vipapi.mallsite.example:8000/vip/front/fzs2ouinfo";

            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "https://vipapi.mallsite.example/vip/front/fzs2ouinfo";

            }
        }
        return "https://vipapi.mallsite.example/vip/front/fzs2ouinfo";
    }

    /**
     * 领取优惠劵路径
     */
    public static String getMyPaymentCouponUrl() {
        // Coupon welfare page; the route sits after "#/" in the fragment, so the page itself
        // resolves it, and that part is identical across all three environments.
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://10.20.100.47:8082/activity/coupon/fzs/#/welfare";

            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://test.www.mallsite.example:8000/activity/coupon/fzs/#/welfare";

            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "https://www.mallsite.example/activity/coupon/fzs/#/welfare";

            }
        }
        return "https://www.mallsite.example/activity/coupon/fzs/#/welfare";
    }

    /**
     * 领取优惠券地址
     */
    public static String getMyPromotionUrl() {
        // Same coupon page base as getMyPaymentCouponUrl, but it routes to the coupon list through
        // a "#!/" fragment instead of "#/".
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://10.20.100.47:8082/activity/coupon/fzs/#!/couponlist";

            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://test.www.mallsite.example:8000/activity/coupon/fzs/#!/couponlist";

            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "https://www.mallsite.example/activity/coupon/fzs/#!/couponlist";

            }
        }
        return "https://www.mallsite.example/activity/coupon/fzs/#!/couponlist";
    }


    /**
     * 获取验证码图片路径
     */
    public static String getCaptcahUrl() {
        // Every variant ends with an empty key parameter, so the caller appends the captcha key
        // directly; a key "abc" gives an address ending in "captcah.jpg?key=abc".
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://10.20.100.47:8082/fzsCaptchaApi/captcah/captcah.jpg?key=";
            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://test.www.mallsite.example:8000/fzsCaptchaApi/captcah/captcah.jpg?key=";
            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "https://www.mallsite.example/fzsCaptchaApi/captcah/captcah.jpg?key=";
            }
        }
        return "https://www.mallsite.example/fzsCaptchaApi/captcah/captcah.jpg?key=";
    }

    /**
     * 获取选择省份联市的链接
     */
    public static String getSelectProvinceUrl() {
        // The pid parameter is part of the returned string in every branch, so callers cannot
        // choose another value through this method.
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {
                return "http://10.20.100.47:8082/fbsapi/api/web/region?pid=0";
            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {
                return "http://test.www.mallsite.example:8000/fbsapi/api/web/region?pid=0";
            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {
                return "https://www.mallsite.example/fbsapi/api/web/region?pid=0";
            }
        }
        return "https://www.mallsite.example/fbsapi/api/web/region?pid=0";
    }

    /**
     * Path-only form of the gateway proxy. ORDER_GATEWAY_PROXY below is the same path on the order
     * host, and GATEWAY_PROXY_URL further down places it on the main site host.
     */
    public static final String GATEWAY_PROXY_PATH = "fzs-outgateway-api/gateway/api/proxy";
    public static final String ORDER_GATEWAY_PROXY = "https://orderapi.mallsite.example/fzs-outgateway-api/gateway/api/proxy";

    /**
     * 获取物流链接
     */
    public static String getLogisticsUrl() {
        // Two-way choice through isProductionServer: DEV and UAT both get the test address, while
        // a disabled feature, a PRD value or an unknown value get production.
        if (isProductionServer()) {
            return "https://s.mallsite.example/activity/fzs/logistics/";
        } else {
            return "http://test.www.mallsite.example:8000/activity/fzs/logistics/";
        }
    }

    /**
     * 第三方活动卡券分享的连接路径
     */
    public static String getThirdCouponCetailUrl() {
        // Same two-way rule as getLogisticsUrl; the address ends with "?" after the fragment, so
        // callers append their query parameters directly.
        if (isProductionServer()) {
            return "https://s.mallsite.example/center/fzsapp/side-business/#/coupondetail?";
        } else {
            return "http://test.s.mallsite.example:8000/center/fzsapp/side-business/#/coupondetail?";
        }
    }


    /**
     * Every branch returns a base that ends in a slash, so callers append a path without a leading
     * slash; the DEV branch here uses a named host rather than the address used by most other DEV
     * branches.
     */
    public static String getJoinGroupBaseUrl() {

        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://dev.www.mallsite.example:8000/";
            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://test.s.mallsite.example:8000/";
            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "https://promotion.mallsite.example/";
            }
        }
        return "https://promotion.mallsite.example/";
    }

    /**
     * Same environment pattern as getJoinGroupBaseUrl but with different hosts; only the UAT
     * branch has an explicit port, and every base ends in a slash.
     */
    public static String getShareBaseUrl() {
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://dev.www.mallsite.example/";
            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://test.www.mallsite.example:8000/";
            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "https://s.mallsite.example/";
            }
        }
        return "https://s.mallsite.example/";
    }


    /**
     * Looks up members by a list of ids on the membership host; GET_LEVEL_DESCRIBE below uses the
     * same front base.
     */
    public static final String SELECT_BY_ID_LIST = "https://vipapi.mallsite.example/vip/front/selectbyidlist";


    public static final String GET_LEVEL_DESCRIBE = "https://vipapi.mallsite.example/vip/front/getleveldescribe";

    /**
     * Returns the bare xfolder base that toXFolderUrl prepends, with no trailing slash, for
     * callers that add the path themselves.
     */
    public static String getPersonalXFolferUrl() {
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {
                return "http://10.20.100.47:8082/xfolder";
            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "http://test.www.mallsite.example:8000/xfolder";
            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {

                return "https://www.mallsite.example/xfolder";
            }
        }
        return "https://www.mallsite.example/xfolder";
    }

    /**
     * 获取服务端环境
     */
    public static boolean isProductionServer() {
        // Starts from true, so a disabled feature, a null preference or an unrecognised value all
        // count as production; only DEV and UAT change it to false.
        boolean isProductEnv = true;
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV".equals(SharedPrefsHelper.getAppPrefString("server"))) {
                isProductEnv = false;
            } else if ("UAT".equals(SharedPrefsHelper.getAppPrefString("server"))) {
                isProductEnv = false;
            } else if ("PRD".equals(SharedPrefsHelper.getAppPrefString("server"))) {
                // Assigning true again does not change the result; it only keeps the PRD case
                // explicit next to the other two.
                isProductEnv = true;
            }
        }
        return isProductEnv;
    }

    /**
     * 绑定银行卡
     */
    public static String getBindBankCardH5() {

        // Production and test differ in more than the host: production uses one index page for
        // both card flows, while the test pages route by fragment, here to the bind-card route.
        if (isProductionServer()) {
            return "https://pay.mallsite.example/fzsccb/index.html";
        } else {
            return "http://test.www.mallsite.example:8000/service/pay/jianhangclass2/#/bind-card";
        }
    }

    /**
     * 绑定银行卡和绑定列表的H5地址
     */
    public static String getBindCardListH5() {

        // Shares its production address with getBindBankCardH5; in test it opens the fragment root
        // instead of the bind-card route.
        if (isProductionServer()) {
            return "https://pay.mallsite.example/fzsccb/index.html";
        } else {
            return "http://test.www.mallsite.example:8000/service/pay/jianhangclass2/#/";
        }
    }


    /**
     * 获取余额查询的URL
     */
    public static final String WF_IOT_QUERY_BALANCE_PATH = "salesorder/pay/api/2016/http/wf_def_code/N-WF-IOT-QUERY-BALANCE/WF_WAIT_RETURN/Y/encoding/utf8";


    /**
     * Analytics registration endpoint; COLLECT_USER_EVENT below posts to the same analytics host
     * under the same base.
     */
    public static final String REG_BI_USER = "https://bi.mallsite.example/dt/reg-bi-user";
    // 上传事件
    public static final String COLLECT_USER_EVENT = "https://bi.mallsite.example/dt/collect-user-event";

    // 找回密码
    public static final String EMAIL_TO_RESET_PW = "https://www.mallsite.example/fbsapi/api/web/emailToResetPw";

    // 检查更新信息
    public static final String CHECK_UPDATE_PACKAGE = "https://www.mallsite.example/fzsUpgrateApi/api/android/updatePackage/check";
    /*** 显示最新消息*/
    public static final String MHFINDSAMPMSG_LATEST = "https://www.mallsite.example/fbsapi/api/msg/MHfindSampMsg?&msgNum=1";

    /** 自动更新上报数据 */
    public static String getAutoUpdateNotifyPathUrl(){
        // Every branch returns an address ending in "?", so the caller appends the report
        // parameters. The PRD branch returns nothing itself and falls through to the final
        // production return, as do a disabled feature and any unknown value.
        if (AppEnvUtils.isFeatureEnabled()) {
            if ("DEV" .equals(SharedPrefsHelper.getAppPrefString("server"))) {//互联网DEV环境
                return "http://10.20.100.47:8082/fbsapi/api/update/pubapi/notifyupdatefinished_new?";
            } else if ("UAT" .equals(SharedPrefsHelper.getAppPrefString("server"))) {
                return "http://test.www.mallsite.example:8000/fbsapi/api/update/pubapi/notifyupdatefinished_new?";
            }else if ("PRD" .equals(SharedPrefsHelper.getAppPrefString("server"))) {
                //生产环境
            }
      }
        return "https://www.mallsite.example/fbsapi/api/update/pubapi/notifyupdatefinished_new?";
    };

    public static final String GET_SAVED_MONEY_DETAIL = "https://vipapi.mallsite.example/vip/plus/get-saved-money-detail";
    /**
     * From here several constants hold only a path that starts with a slash, while nearby ones
     * have none, so the calling code decides how each is joined to a host.
     */
    public static final String PHONE_AREA_INFO = "/fzs-product-admin/phonearea/phoneinfo";
    public static final String SEND_SMS_CODE = "/fzsuserapi/user/sendsmscode";
    public static final String BIND_MOBILE = "/fzsuserapi/user/bindmobile";
    public static final String UNBIND_MOBILE = "/fzsuserapi/user/unbindmobile";
    public static final String AUTO_LOGIN = "/fzsuserapi/api/user/autologin";
    /**
     * Login, authorised login, registration and password endpoints use a dedicated login host
     * rather than the main site host.
     */
    public static final String LOGIN = "https://login.mallsite.example/fzsuserapi/api/user/login";
    public static final String AUTH_LOGIN_V2 = "https://login.mallsite.example/fzsuserapi/api/user/authLoginV2";
    public static final String REGISTER ="https://login.mallsite.example/fzsuserapi/user/register";
    public static final String BAND_INFO = "https://login.mallsite.example/fzsuserapi/user/bandinfo";
    public static final String SEND_CHANGE_PASS_MSG = "https://login.mallsite.example/fzsuserapi/user/sendchangepassmsg";
    public static final String MODIFY_PASS_BY_MSG = "https://login.mallsite.example/fzsuserapi/user/modifypassbymsg";
    /**
     * Differs from MODIFY_PASS_BY_MSG only in letter case; URL paths are case-sensitive, so the
     * two strings name different routes.
     */
    public static final String MODIFY_PASS_BY_MSG_MIXED_CASE = "https://login.mallsite.example/fzsuserapi/user/modifyPassByMsg";
    public static final String IP_LOCATION = "https://www.mallsite.example/fzs-product-api/v1/common/ip-location";
    /**
     * Relative paths with no leading slash and no host; whatever code uses them supplies the base.
     */
    public static final String MESSAGE_LIST = "fzsactiveapi/message/list";
    public static final String INVOICE_LIST = "fzsuserapi/user-order/invoice/list";
    public static final String INVOICE_DELETE = "fzsuserapi/user-order/invoice/delete";
    public static final String INVOICE_SAVE = "fzsuserapi/user-order/invoice/save";
    public static final String USER_SIGNUP_CALLBACK="fzsactiveapi/clientactivity/usersignupcallback";

    /**
     * 用户及领取券
     */
    //请求优惠券列表
    public static final String GET_VALID_COUPON = "https://wallet.mallsite.example/fzswalletapi/coupon/getcoupondatas/web/getvalidcouponnew";
    /**
     * Versioned forms of the valid-coupon query sit side by side: GET_VALID_COUPON_V2 adds a "-v2"
     * suffix to the old path, while V2_GET_VALID_COUPON uses a separate v2 path segment.
     */
    public static final String GET_VALID_COUPON_V2 = "https://wallet.mallsite.example/fzswalletapi/coupon/getcoupondatas/web/getvalidcouponnew-v2";
    public static final String V2_GET_VALID_COUPON = "https://wallet.mallsite.example/fzswalletapi/coupon/getcoupondatas/v2/get-valid-coupon";
    //领取优惠券
    public static final String RECEIVE_COUPON = "https://wallet.mallsite.example/fzswalletapi/coupon/opercoupon/web/receivecoupon";
    /**
     * Separate receive route with a suffix, kept next to RECEIVE_COUPON on the same opercoupon
     * base.
     */
    public static final String RECEIVE_COUPON_WX = "https://wallet.mallsite.example/fzswalletapi/coupon/opercoupon/web/receivecouponwx";
    //领券核对券码是否可用
    public static final String CHECK_COUPON_EXAMPLE_NEW = "https://wallet.mallsite.example/fzswalletapi/coupon/getCouponDatas/web/checkCouponExampleNew";
    //领券中心获取用户券接口
    public static final String GET_RECEIVE_USE_COUPON = "https://wallet.mallsite.example/fzswalletapi/coupon/getcoupondatas/web/getreceiveusecouponnew";//领券中心获取用户券接口
    //领取多个优惠券
    public static final String RECEIVE_COUPONS = "https://wallet.mallsite.example/fzswalletapi/coupon/opercoupon/web/receivecoupons";
    //获取用户可用的券
    public static final String GET_MY_COUPON = "https://wallet.mallsite.example/fzswalletapi/coupon/getcoupondatas/web/getmycouponnew";//获取用户可用的券


    /**
     * 卡券
     */
    //获取用户名下所有可用的卡片
    public static final String GET_MY_CARD_PAGES = "https://wallet.mallsite.example/fzswalletapi/card/getcarddatas/getmycardpages";
    //猜你喜欢接口，获取用户名下所有可用的卡片
    public static final String GET_MY_CARD_ALL = "https://wallet.mallsite.example/fzswalletapi/card/getcarddatas/getmycardall";
    //获取用户名下可用的卡片数量
    public static final String GET_MY_CARD_COUNTS = "https://wallet.mallsite.example/fzswalletapi/card/getcarddatas/getmycardcounts";
    // 领券接口
    public static final String RECEIVE_CARD = "https://wallet.mallsite.example/fzswalletapi/card/opercard/activationcode/receivecard";
    //卡片理券接口
    public static final String USE_CARD = "https://wallet.mallsite.example/fzswalletapi/card/opercard/web/usecard";

    /**
     * 直销获取安全调用URL连接
     */
    public static final String GET_SECURITY_URL = "https://wallet.mallsite.example/fzswalletapi/ccb/direct-selling/get-security-url";


    /**
     * 积分，佣金相关
     */
    //查询用户推荐码
    public final static String QUERY_INVITATION_CODE = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-invitatoin-code";
    //获取邀请佣金
    public final static String QUERY_INVITE_COMMISSIONS = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-invite-commissions";
    //查询购物积分
    public final static String QUERY_SHOPPING_COMMISSIONS = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-shopping-commissions";
    // 查询提现明细
    public final static String QUERY_WITHDRAW_RECORD = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-pay-logs";
    // 查询可提现的任务明细
    public final static String QUERY_WITHDRAW_LIST = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-draw-details";
    //查询提现任务详情
    public final static String QUERY_TASK_DETAILS = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-task-indetails";
    // 查询团队成员
    public final static String QUERY_TEAM_MEMBERS = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-team-members";
    //查询税点
    public final static String QUERY_TAX = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-tax";
    // 佣金提现
    public final static String APPLY_WITHDRAW = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/apply-with-draw";
    // 预估佣金
    public final static String ESTIMATE_COMMISSION = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/estimate-commission";
    /**
     * Batch form of ESTIMATE_COMMISSION on the same commission account base.
     */
    public final static String BATCH_ESTIMATE_COMMISSION = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/batch-estimate-commission";

    //确认上架
    public final static String FINISHED_ORDER_LIST = "https://promotionapi.mallsite.example/fmapi/api/action/finished-order-list";
    public final static String APP_COMMIT = "https://promotionapi.mallsite.example//fmapi/special/task/app-commit";
    // 任务中心列表
    public final static String LIST_TASK = "https://promotionapi.mallsite.example/fmapi/api/task/list-task";


    /**营销系统接口*/
    public final static String QUERY_REWARD_SHOW_RECORD = "https://promotionapi.mallsite.example/fmapi/api/reward/query-reward-show-record";
    /**
     * Reward selection and opening, the task list and activity registration share the promotion
     * host with the reward record query above.
     */
    public final static String SELECT_REWARD = "https://promotionapi.mallsite.example/fmapi/api/reward/select-reward";
    public final static String OPEN_REWARD = "https://promotionapi.mallsite.example/fmapi/api/reward/open-reward";
    public final static String SCHEME_TASK_LIST_ALL = "https://promotionapi.mallsite.example/fmapi/api/action/query-scheme-task-list-all";
    public final static String USER_RECEIVE_REWARD = "https://promotionapi.mallsite.example/fmapi/api/reward/user-receive-reward";
    public final static String ACTIVITY_REGISTER = "https://promotionapi.mallsite.example/fmapi/api/action/activity-register";

    /**
     * 签到领话费相关接口
     */
    public final static String SCHEME_ALL = "https://promotionapi.mallsite.example/fmapi/api/action/query-scheme-all ";
    public final static String SCHEME_SKU_LIST = "https://promotionapi.mallsite.example/fmapi/api/action/query-scheme-sku-list";
    public final static String CHECK_WHITE_TASK_ALL = "https://promotionapi.mallsite.example/fmapi/api/action/query-check-white-task-all";

    /**
     * 佣金余额信息
     */
    public final static String QUERY_COMMISSION_ACCOUNT = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-commission-account";

    /**
     * 分期提现专用接口
     */

    public final static String BIND_BANK_CARD = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/bink-bank-card";

    /**
     * Pay-password, bank-card and invite checks share the commission account base with the
     * withdrawal endpoints around them.
     */
    public final static String QUERY_PAY_PASSWORD = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-pay-password";

    public final static String QUERY_BANK_CARD = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-bank-card";

    public final static String QUERY_IS_CCB_INVITE = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-is-ccb-invite";

    public final static String SET_PAY_PASSWORD = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/set-pay-password";
    //用户缴纳个税接口
    public final static String INDIVIDUAL_WITHDRAW = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/individual-withdraw";
    // 企业提现
    public final static String CORPORATE_WITHDRAW = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/corporate-withdraw";
    //用户个人银行卡
    public final static String QUERY_INDIVIDUAL_BANK = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-individual-bank";
    //用户公司银行卡
    public final static String QUERY_CORPORATE_BANK = "https://promotionapi.mallsite.example/fzscommissionapi/api/account/query-corporate-bank";

    //获取金币余额
    public final static String QUERY_GOLD_BALANCE="fzs-goldsys-api/goldsys/api/query-gold-balance";
    // 查询金币
    public final static String QUERY_JINBI="fzs-goldsys-api/goldsys/api/query-jinbi";
    // 获取金币总收益值
    public final static String JINBI_TOTAL_AMOUNT="fzs-goldsys-api/goldsys/api/jinbi-total-amount";
    // 获取金币收益记录
    public final static String JINBI_INCOME_LIST="fzs-goldsys-api/goldsys/api/jinbi-income-list";

    // 金币兑换余额
    public final static String EXCHANGE_COMMISSION="fzs-goldsys-api/goldsys/api/exchange-commission";
    // 获取金币可兑换余额
    public final static String QUERY_EXCHANGE_BALANCE="fzs-goldsys-api/goldsys/api/query-exchange-balance";

    // 获取金币账单
    public final static String QUERY_GOLD_BILL="https://www.mallsite.example/fzs-goldsys-api/goldsys/api/query-gold-bill";
    /**
     * 获取标签栏接口
     */
    public final static String GET_NAV = "https://vipapi.mallsite.example/vip/labelnav/getnav";
    // 校验手机号
    public final static String CHECK_PHONE = "https://vipapi.mallsite.example/vip/labelnav/checkphone";

    /**
     * Relative paths under ssApi; they are different routes from BIND_MOBILE and UNBIND_MOBILE
     * above, which sit under fzsuserapi.
     */
    public final static String GET_USER_BIND_INFO = "ssApi/api/user/getUserBindInfo";

    //发送解绑手机验证码
    public final static String SEND_UNBIND_VER_CODE = "ssApi/api/user/sendUnbindVerCode";
    //解绑手机
    public final static String UNBIND_MOBILE_SSAPI = "ssApi/api/user/unbindMobile";

    //发送绑定手机验证码
    public final static String SEND_BIND_VER_CODE = "ssApi/api/user/sendBindVerCode";
    //绑定手机
    public final static String BIND_MOBILE_SSAPI = "ssApi/api/user/bindMobile";



    public final static String LEANCLOUD_BATCH_SAVE = "https://your-app-id.api.lncld.net/1.1/batch/save";


    /**
     * 会员日接口
     */
    public final static String VALIDATE_STAFF_CODE = "fzsuserapi/user/validateStaffCode";


    /**
     * 用户留言接口
     */
    public final static String SAVE_SUGGESTION_SERVICE = "https://www.mallsite.example/fbsapi/websampfront/suggestion/saveService";

    /**
     * Same path as MHFINDSAMPMSG_LATEST but without its fixed query string, so callers supply
     * their own parameters.
     */
    public final static String MHFINDSAMPMSG_LIST = "https://www.mallsite.example/fbsapi/api/msg/MHfindSampMsg";


    /**
     * Payment-service endpoints on the order host; the two below share the same paymentsapi base.
     */
    public final static String HBPAY_RULE_STAGE= "https://orderapi.mallsite.example/paymentsapi/hbpay/rule/stage";

    //支付宝支付结果
    public final static String ALIPAY_PAY_RESULT = "https://orderapi.mallsite.example/paymentsapi/notify/alipaySdkPayresult";

    //获取服务协议签名
    public final static String GET_CCB_PAY_CODE = "https://orderapi.mallsite.example/paymentsapi/trade/getccbpayCode";

    /**
     * 获取积分商城商品
     */
    public final static String GET_ITEM_LIST = "fzs-product-api/sdm/getitemlist";
    /**
     * 查询商品积分规则
     */
    public final static String GET_PROPS_LIST = "fzs-product-api/sdm/getpropslist";
    /**
     * 查询所有的商品混合积分信息
     */
    public final static String GET_ACCOUNT_INFO = "fzs-product-api/sdm/getaccountinfo";

    /**
     * 会员权益
     */
    public final static String GET_SPECIAL_ZONE_LIST = "https://vipapi.mallsite.example/vip/front/getspecialzonelist";

    public final static String GET_USER_LEVEL_DETAIL = "https://vipapi.mallsite.example/vip/front/getuserleveldetail";


    //**1.获取烽值和福币
    public final static String GET_VALUE = "https://vipapi.mallsite.example/vip/front/getvalue";

    //**2.获取用户信息
    public final static String GET_VIP_USER_INFO = "https://vipapi.mallsite.example/vip/front/getvipuserinfo";

    /**
     * GET_USER_INFO and GET_VIP_USER_INFO above are distinct routes on the same membership front
     * base.
     */
    public final static String GET_USER_INFO = "https://vipapi.mallsite.example/vip/front/getuserinfo";

    /**
     * Fixed production form of the address that getPersonalInfoUrl returns when no test
     * environment is selected.
     */
    public final static String FZS2OU_INFO = "https://vipapi.mallsite.example/vip/front/fzs2ouinfo";

    // 上传头像
    public final static String UPLOAD_HEAD_PICTURE = "https://vipapi.mallsite.example/vip/front/uploadheadpicture";

    //  进击的蜗牛plus会员专享
    public final static String GET_PLUS_INFO = "https://vipapi.mallsite.example/vip/plus/getinfo";

    public final static String PLUS_USER_CARD_NO = "https://vipapi.mallsite.example/vip/plus/user-card-no";


    /**
     * 通联验证短信是否正确的接口
     */
    public static final String SMS_VERIFY = "fzsCommApi/sms/smsVerify";
    /**
     * Begins with a slash, while SMS_VERIFY above does not.
     */
    public static final String SMS_VERIFY_SERV = "/ssApi/api/smsVerify/serv";
    public static final String NAV_TREE_V2 = "/fzsactiveapi/nav/navtree/v2";

    /**
     * 地址路由列表接口
     */
    public final static String ADDRESS_LIST = "/fzsuserinfoapi/address/list";

    /**
     * 地址路由添加接口
     */
    public static final String ADDRESS_ADD = "/fzsuserinfoapi/address/add";

    /**
     * 地址路由设置为默认接口
     */
    public static final String ADDRESS_SET_DEFAULT = "/fzsuserinfoapi/address/setdefault";

    /**
     * 地址路由删除接口
     */
    public static final String ADDRESS_DELETE = "/fzsuserinfoapi/address/del";

    /**
     * 地址路由修改接口
     */
    public static final String ADDRESS_MODIFY = "/fzsuserinfoapi/address/modify";
    /**
     * 智能硬件接口
     */
    public static final String GATEWAY_PROXY_URL = "https://www.mallsite.example/fzs-outgateway-api/gateway/api/proxy";
    /**
     * Box order and invoice endpoints on the order host, under the open-api base.
     */
    public static final String BOX_ORDER_QUERY = "https://orderapi.mallsite.example/fzs-open-api/box/order/query";
    public static final String BOX_INVOICE_CREATE = "https://orderapi.mallsite.example/fzs-open-api/box/invoice/create";
    public static final String BOX_INVOICE_DETAIL = "https://orderapi.mallsite.example/fzs-open-api/box/invoice/detail";
    /**
     * DITUI_SERVICE_URL and DITUI_SERVICE_PATH name the same service: the first is absolute on the
     * main site host, the second is a bare path.
     */
    public static final String DITUI_SERVICE_URL = "https://www.mallsite.example/ssApi/api/ditui/service";//干路网络ottbox服务请求的url
    public static final String DITUI_SERVICE_PATH = "ssApi/api/ditui/service";
    /**
     * Bind, unbind and list routes share the ssApi mifi base as bare paths.
     */
    public static final String MIFI_BIND = "ssApi/api/mifi/bind";
    public static final String MIFI_UNBIND = "ssApi/api/mifi/unBind";
    public static final String MIFI_LIST = "ssApi/api/mifi/list";


    public static final String KEYWORD_SEARCH="fzsuserinfoapi/keyword/search";
    /**
     * 签到相关接口
     */
    public final static String COLLECT_USER_ACTION = "https://promotionapi.mallsite.example/fmapi/api/action/collect-user-action";

    //事件求签处理接口
    public final static String QUERY_APP_LIST = "https://promotionapi.mallsite.example/fmapi/api/action/query-app-list";


    /**
     * The box endpoints below use their own host, separate from the main site, and all share the
     * open v1 base.
     */
    public static final String LIST_BIND_BOX = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/list-bind-box";
    public static final String BIND_BOX = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/bind-box";
    public static final String SEND_ORDER = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/sendorder";
    public static final String QUERY_HISTORY_FLOW_BILL = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/query-history-flow-bill";
    public static final String QUERY_TODAY_FLOW_BILL = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/query-today-flow-bill";
    public static final String QUERY_MY_INFO = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/query-myinfo";
    public static final String QUERY_NOW_PACKAGE="https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/query-now-package";
    public static final String QUERY_NOW_FLOW="https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/query-now-flow";
    public static final String SET_BOX_WIFI_SPEED_LIMIT="https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/set-box-wifi-speedlimit";
    public static final String QUERY_BOX_WIFI_SPEED_LIMIT="https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/query-box-wifi-speedlimit";
    public static final String CHECK_WHITELIST="https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/check-whitelist";

    //**Plus用户下载权益接口**//*
    public static final String PLUS_VOUCHER_LIST = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/plus/voucher-list";
    //**Plus用户领取权益单兑换码接口**//*
    public static final String PLUS_RECEIVE_REWARD = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/plus/receive-reward";
    //**Plus接口领取权益缴费单接口**//*
    public static final String PLUS_RECEIVE_PAYMENT = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/plus/receive-payment";
    //**Plus接口领用领取权益单查询用户领取的权益主单下的所有单据**//*
    public static final String PLUS_QUERY_USER_RECEIVE_RECORD = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/plus/query-user-receive-record";
    //**Plus接口查询权益主兑查询用户的plus等级接口**//*
    public static final String PLUS_LEVEL = "https://ottapi.boxsite.example/fzs-box-api/box/api/open/v1/plus/level";

    /**
     * 查询用户领取的红包记录
     */
    public static final String QUERY_USER_RECEIVE_RECORD = "https://promotionapi.mallsite.example/fmapi/api/reward/query-user-receive-record";
    /**
     * Newer receive-record query with a "-new" suffix, on the same reward base as the original
     * above it.
     */
    public static final String QUERY_USER_RECEIVE_RECORD_NEW = "https://promotionapi.mallsite.example/fmapi/api/reward/query-user-receive-record-new";



    public final static String AIQIYI_BATCH_CHECK = "https://www.mallsite.example/fzs-outgateway-api/gateway/api/aiqiyi/batch-check";

    public final static String ERP_APPROVAL_ACTION = "https://erp.mallsite.example/web/dataset/call_kw/approval.wizard/mobile_approval_action";

    //首页推荐产品
    public final static String RECOMMEND_MODULE = "https://www.mallsite.example/fzs-product-api/cps/api/recommend-module";
    /**
     * Recommended products sit beside RECOMMEND_MODULE under the same cps base.
     */
    public final static String RECOMMEND_PRODUCT = "https://www.mallsite.example/fzs-product-api/cps/api/recommend-product";

    //商品
    public static final String PRODUCT_SEARCH="https://www.mallsite.example/fzs-outgateway-api/cps/fzs-product-search";
    public static final String BATCH_PRODUCT_GET="https://www.mallsite.example/fzs-outgateway-api/cps/batch-product-get";
    public static final String TPWD_CONVERT="https://www.mallsite.example/fzs-outgateway-api/cps/tpwd-convert";

    // 第三方平台代理接口
    public static final String VIP_PROXY="https://www.mallsite.example/fzs-outgateway-api/v1/api/vip/proxy";
    /**
     * The third-party proxy routes do not share one layout: three use a v1/api prefix, one has no
     * version segment, and the tb routes sit under gateway/api/v1.
     */
    public static final String PDD_PROXY="https://www.mallsite.example/fzs-outgateway-api/v1/api/pdd/proxy";
    public static final String JD_PROXY="https://www.mallsite.example/fzs-outgateway-api/v1/api/jd/proxy";
    public static final String MEITUAN_PROXY="https://www.mallsite.example/fzs-outgateway-api/meituan/proxy";
    public static final String TB_PROXY="https://www.mallsite.example/fzs-outgateway-api/gateway/api/v1/tb-proxy";
    public static final String TB_PROXY_AUTH="https://www.mallsite.example/fzs-outgateway-api/gateway/api/v1/tb-proxy-auth";
    public static final String TB_OAUTH_URL="https://www.mallsite.example/fzs-outgateway-api/gateway/api/v1/tb-oauth-url";
    public static final String TBK_PUBLISHER_INFO_SAVE_DIRECT="https://www.mallsite.example/fzs-outgateway-api/gateway/api/v1/tbk/publisher-info-save-direct";

    public static final String YUNSHANFU_PHONE_CHECK="https://www.mallsite.example/fzsUserInfoApi/yunshanfu/phone/check";

    /**
     * Returns a bare host name with no scheme, port or path, chosen through isProductionServer, so
     * DEV and UAT share the test host.
     */
    public static String getTcpServerUrl() {
        return isProductionServer() ? "mazu.3g.qq.com" : "mazutest.3g.qq.com";
    }

    /**每日领取相关接口*/
    public static final String THIRD_ORDER_LIST="https://www.mallsite.example/fzscommissionapi/api/third/order/list";
    /**
     * Bare path among absolute neighbours; it gets its host from the calling code.
     */
    public static final String QUERY_ALL_COMMISSIONS="fzscommissionapi/api/account/query-all-commissions";
    public static final String CREATE_CSJ_TASK="https://promotionapi.mallsite.example/fmapi/api/thirdtask/createcsjtask";

    public static final String GET_USER_SIGN="ssWebsite/website/rewardpayoff/getCurrentUserParams";


    /**
     * Bare path with the same vip/front layout as the membership constants, but without the host
     * those constants carry.
     */
    public static final String GET_IP_INFO="vip/front/getipinfo";



}
