// Stand-in for the Pangle ad SDK's ad loader: no ad is ever filled; every load answers the listener's
// onError (code 20001, no ad) on the main thread, so the app goes on without the ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    private static final int NO_AD = 20001;
    private static final String NO_AD_MESSAGE = "暂无广告";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }
}
