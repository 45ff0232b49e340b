package com.daltavio.base.global;

/**
 * Task and event numbers sent to and compared with the task server. The server's real numbers
 * are not in the project; these are distinct placeholder codes.
 */
public class TrackingConstants {

    /**
     * Scheme numbers of the daily-task lists.
     */
    public static final String APP_KEY_PRIMARY = "SCHEME_DAILY_1";
    public static final String APP_KEY_SECONDARY = "SCHEME_DAILY_2";
    public static final String APP_KEY_TERTIARY = "SCHEME_DAILY_3";

    /**
     * Events reported by TaskEventReporter: the profile form filled in, the sign-in tracked.
     */
    public static final String ACT_FORM_ID = "ACT_FORM";
    public static final String ACT_TRACK_ID = "ACT_TRACK";

    /**
     * Task numbers of the add-to-cart and order tasks.
     */
    public static final String TAS_CART_ID = "TAS_CART";
    public static final String TAS_ORDER_ID = "TAS_ORDER";
}
