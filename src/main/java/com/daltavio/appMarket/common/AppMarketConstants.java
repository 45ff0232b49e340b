/*
 * Holds shared constants for the app code, price and coupon types, true/false and 0/1 flags, sort
 * orders, ranking keys, the partner ID, the service line and the online-game type. Every field is
 * a static final primitive or String, so each is a compile-time constant inlined into the classes
 * that use it. Changing a value therefore needs those classes rebuilt.
 */
package com.daltavio.appMarket.common;

public class AppMarketConstants {

    /**
     * appCode
     */
    public static final String APP_CODE = "FBSSJ";

    public static final String TYPE_TWO = "2";

    /**
     * 1602 限免价type
     */
    public static final String CODE_1602 = "1602";

    public static final String CODE_303 = "303";

    /**
     * 优惠券类型
     */
    public static final String TWENTY_STRING = "20";

    /**
     * 1601 时点价Type
     */
    public static final String CODE_1601 = "1601";

    /**
     * Flag truth
     */
    public static final String FLAG_TRUE = "TRUE";

    /**
     * Flag 否
     */
    public static final String FLAG_FALSE = "FALSE";

    /**
     * 按热度 排序
     */
    public static final String SORT_HOT = "HOT";

    /**
     * 按时间 排序
     */
    public static final String SORT_NEW = "NEW";

    /**
     * These flags are Strings, so compare them with equals. ONE_FLAG and ONE_STRING both hold "1",
     * and TYPE_TWO and TWO_STRING both hold "2".
     */
    public static final String ZERO_FLAG = "0";

    public static final String ONE_FLAG = "1";

    public static final String ONE_STRING = "1";

    public static final String TWO_STRING = "2";

    public static final String FIVE_STRING = "5";

    public static final String SIX_STRING = "6";

    /**
     * STATUS_NONE and STATUS_ONE are ints, unlike the string flags above, so they are compared
     * with == against int fields.
     */
    public static final int STATUS_NONE = 0;

    public static final int STATUS_ONE = 1;

    public static final String PUB_CHANNEL = "PUB";

    /**
     * partnerId
     */
    public static final String PARTNER_ID = "161260";

    /**
     * 服务热线
     */
    public static final String SERVICE_PHONE = "400 000 0000";

    /**
     * 有线榜单-飙升榜 key
     */
    public static final String FASTEST_RISING_TANKING_KEY = "fastestRisingTanking";

    /**
     * 有线榜单-下载榜 key
     */
    public static final String GAMES_DOWNLOAD_TANKING_KEY = "gamesDownloadTanking";

    /**
     * 游戏类型：ONLINE_GAME 网游
     */
    public static final String ONLINE_GAME_TYPE = "ONLINE_GAME";
}
