package com.daltavio.fzslib;

/**
 * Keys passed to JniNative.getNaviId, which maps each to a navigation id held in the native
 * library. The library's real key values are not in the project: these are distinct small ints,
 * one per navigation.
 */
public class JniDefine {

    public static final int NAVI_MAIN_TAB = 1;
    public static final int NAVI_MAIN_BG = 2;
    public static final int NAVI_TYPE = 3;
    public static final int NAVI_WELFARE = 4;
    public static final int PROMOTION_NAV = 5;
    public static final int SEARCH_HOT_NAV = 6;
    public static final int WELFARE_NAVI = 7;
    public static final int VIP_NAVI = 8;
    public static final int MineNavi = 9;
    public static final int fzsAndroidSel = 10;
    public static final int DISCOVER_NAVI = 11;
}
