// Stand-in for the Pangle (bytedance openadsdk) ad SDK: serves no ads; see TTAdManager and TTAdNative.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
