package com.daltavio.base.global;

/**
 * App-wide values: keys set at run time from the server's navigation, and the wallet signing key.
 */
public class AppConstants {

    /**
     * Key appended to the wallet (CCB pay) sign string; the real key is not in the project.
     */
    public static final String walletPayId = "YOUR_WALLET_PAY_ID";

    /**
     * Customer-service QQ key, taken from the home navigation.
     */
    public static String qqAppId;

    /**
     * Value the main screen reads back from the cache at start.
     */
    public static String cachedValue;
}
