/*
 * Only string constants, with no logic: one parameter key and a set of event names, each value
 * used as written wherever an event is recorded. The values are exact strings, so callers should
 * use the constants rather than retype them.
 */
package com.daltavio.base.utils;

/**
 * Umeng event names and event parameter keys of the task centre, promotion and later versions'
 * screens (the older ones are in StatEventKeys). The names follow StatEventKeys' pattern.
 */
public class UmengId {

    /**
     * Parameter key: the name of the clicked entry.
     */
    public static final String BUSINESS_NAME = "businessName";

    /**
     * The task group: upper-case names whose values are the same words in lower case.
     */
    public static final String TASK_BIND_CARD_CLICK = "task_bind_card_click";
    public static final String TASK_CENTER_RED_PAPER = "task_center_red_paper";
    public static final String TASK_CENTER_TAB = "task_center_tab";
    public static final String TASK_CENTER_WITHDRAW = "task_center_withdraw";
    public static final String TASK_SHARE_CLICK = "task_share_click";
    public static final String TASK_SIGN_IN_CLICK = "task_sign_in_click";

    /**
     * The names here are camel case, but the values are snake case, so a value cannot be derived
     * from its name.
     */
    public static final String productDetailsUv = "product_details_uv";
    public static final String productShareClick = "product_share_click";
    public static final String promotionShareClick = "promotion_share_click";
    public static final String promotionUrlClick = "promotion_url_click";

    /**
     * Each value here starts with a dotted number prefix joined straight to the rest with no
     * separator, e.g. "7.7.0" followed by "jinribitui".
     */
    public static final String V560_BANNERGUANGGAO_CLICK = "5.6.0bannerguanggao_click";
    public static final String v670GgdhClick = "6.7.0ggdh_click";
    public static final String v680Ggdh = "6.8.0ggdh";
    public static final String v690690RwzxPvUv = "6.9.0rwzx_pv_uv";
    public static final String v700RecommendFlClick = "7.0.0recommend_fl_click";
    public static final String v720Pluszstj = "7.2.0pluszstj";
    public static final String v750HotRmtjClick = "7.5.0hot_rmtj_click";
    public static final String v750RecommendTabTabTjClick = "7.5.0recommend_tab_tj_click";
    public static final String v750TaskListRwlbClick = "7.5.0task_list_rwlb_click";
    public static final String V770_JINRIBITUI = "7.7.0jinribitui";
    public static final String v770ShangchengTab = "7.7.0shangcheng_tab";
    public static final String v780MeiTuanTabChwlClick = "7.8.0meituan_tab_chwl_click";
}
