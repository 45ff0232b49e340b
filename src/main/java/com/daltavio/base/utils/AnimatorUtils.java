/*
 * Builds 500 ms property animations for a toast view: one set shows it and a mirror set hides it.
 * Both factories take the view from the ToastBuilder and pick one of four motions by the TYPE_
 * constants. Any other number falls back to a fade. The slide motions read the view's measured
 * height, so the view must have been measured before a set is built.
 */
package com.daltavio.base.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class AnimatorUtils {
    /**
     * Animation kinds shared by both factories; an unknown value is treated like TYPE_FADE.
     */
    public static final int TYPE_FADE = 0;
    public static final int TYPE_SLIDE_UP = 1;
    public static final int TYPE_SCALE = 2;
    public static final int TYPE_SLIDE_DOWN = 3;

    /**
     * Each exit set starts from the resting state (no offset, full alpha, full scale) and ends
     * hidden, the reverse of createEnterAnimator for the same type.
     */
    public static AnimatorSet createExitAnimator(ToastBuilder toastBuilder, int animationType) {
        switch (animationType) {
            case TYPE_SLIDE_UP:
                AnimatorSet set = new AnimatorSet();
                // Moving to minus the measured height shifts the view one full height upward while
                // it fades. A measured height of zero gives no visible slide, only the fade.
                set.playTogether(ObjectAnimator.ofFloat(toastBuilder.getView(), "translationY", 0, -toastBuilder.getView().getMeasuredHeight()),
                        ObjectAnimator.ofFloat(toastBuilder.getView(), "alpha", 1f, 0f));
                set.setDuration(500);
                return set;
            case TYPE_SLIDE_DOWN:
                set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(toastBuilder.getView(), "translationY", 0, toastBuilder.getView().getMeasuredHeight()),
                        ObjectAnimator.ofFloat(toastBuilder.getView(), "alpha", 1f, 0f));
                set.setDuration(500);
                return set;
            case TYPE_SCALE:
                set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(toastBuilder.getView(), "scaleX", 1f, 0f),
                        ObjectAnimator.ofFloat(toastBuilder.getView(), "scaleY", 1f, 0f));
                set.setDuration(500);
                return set;
            case TYPE_FADE:
            default:
                set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(toastBuilder.getView(), "alpha", 1f, 0f));
                set.setDuration(500);
                return set;
        }
    }

    /**
     * The enter sets run each exit motion backward, so a slide-up toast enters from one height
     * above its place and leaves upward the same way.
     */
    public static AnimatorSet createEnterAnimator(ToastBuilder toastBuilder, int animationType) {
        switch (animationType) {
            case TYPE_SLIDE_UP:
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(toastBuilder.getView(), "translationY", -toastBuilder.getView().getMeasuredHeight(), 0),
                        ObjectAnimator.ofFloat(toastBuilder.getView(), "alpha", 0f, 1f));
                set.setDuration(500);
                return set;
            case TYPE_SLIDE_DOWN:
                set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(toastBuilder.getView(), "translationY", toastBuilder.getView().getMeasuredHeight(), 0),
                        ObjectAnimator.ofFloat(toastBuilder.getView(), "alpha", 0f, 1f));
                set.setDuration(500);
                return set;
            case TYPE_SCALE:
                set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(toastBuilder.getView(), "scaleX", 0f, 1f),
                        ObjectAnimator.ofFloat(toastBuilder.getView(), "scaleY", 0f, 1f));
                set.setDuration(500);
                return set;
            case TYPE_FADE:
            default:
                set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(toastBuilder.getView(), "alpha", 0f, 1f));
                set.setDuration(500);
                return set;
        }
    }
}
