package com.daltavio.FBSMarket.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Splash "click eye": when the splash ad supports it, its view shrinks into a small window at the
 * bottom right of the screen instead of disappearing. Holds the ad that SplashActivity shows
 * until the animation has run.
 */
public class SplashClickEyeManager {

    private static final int ANIMATION_TIME = 300;

    /** Size of the small window, as a share of the screen width; height keeps the 16:9 ratio. */
    private static final float EYE_WIDTH_RATIO = 0.3f;

    private static final int EYE_MARGIN = 16;

    private static volatile SplashClickEyeManager instance;

    private boolean supportSplashClickEye = false;
    private TTSplashAd splashAd;
    private View splashView;
    private View decorView;

    public interface ClickEyeCallback {
        void onAnimationStart(int animationTime);

        void onAnimationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    private SplashClickEyeManager() {
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        this.supportSplashClickEye = supportSplashClickEye;
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    /**
     * Moves the splash view out of its container into a full-size frame on top of decorView, then
     * scales it down to the small window.
     */
    public void startSplashClickEyeAnimation(final View splash, ViewGroup decorView, ViewGroup splashViewContainer,
                                             final ClickEyeCallback callback) {
        if (splash == null || splashViewContainer == null) {
            return;
        }
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        int eyeWidth = (int) (width * EYE_WIDTH_RATIO);
        int eyeHeight = eyeWidth * 16 / 9;

        if (splash.getParent() instanceof ViewGroup) {
            ((ViewGroup) splash.getParent()).removeView(splash);
        }
        final FrameLayout eyeLayout = new FrameLayout(splash.getContext());
        eyeLayout.addView(splash, new FrameLayout.LayoutParams(width, height));
        splashViewContainer.addView(eyeLayout, new ViewGroup.LayoutParams(width, height));

        splash.setPivotX(0);
        splash.setPivotY(0);
        if (callback != null) {
            callback.onAnimationStart(ANIMATION_TIME);
        }
        splash.animate()
                .scaleX(eyeWidth / (float) Math.max(width, 1))
                .scaleY(eyeHeight / (float) Math.max(height, 1))
                .translationX(width - eyeWidth - EYE_MARGIN)
                .translationY(height - eyeHeight - EYE_MARGIN)
                .setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callback != null) {
                            callback.onAnimationEnd();
                        }
                    }
                })
                .start();
    }

    public void clearSplashData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
