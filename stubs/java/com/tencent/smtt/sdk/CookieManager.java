// Stand-in for the Tencent X5 web view: the web view's cookies, handed on to android.webkit's CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }
}
