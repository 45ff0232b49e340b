// Stand-in for the Pangle ad SDK: the splash ad's "click eye" (shrink to a corner) callbacks (never
// called, since no ad is served).
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {

    boolean isSupportSplashClickEye(boolean isSupport);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
