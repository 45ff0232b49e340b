package com.daltavio.base.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.LinkedList;

/**
 * Shows the toasts ToastBuilder builds one after another: the toast's view goes into its container,
 * plays its enter animation, stays for its duration, plays its exit animation, and its container is
 * taken off the content view before the next one shows.
 */
public class ToastManager {

    private static ToastManager instance;

    private final LinkedList<ToastBuilder> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void add(ToastBuilder toast) {
        queue.add(toast);
        if (queue.size() == 1) {
            showNext();
        }
    }

    public void remove(final ToastBuilder toast) {
        if (!queue.contains(toast)) {
            return;
        }
        handler.removeCallbacksAndMessages(toast);
        toast.getOutAnimator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                toast.getRootView().removeView(toast.getContainerView());
                if (toast.getDismissListener() != null) {
                    toast.getDismissListener().onDismiss(toast);
                }
                boolean wasShowing = queue.peek() == toast;
                queue.remove(toast);
                if (wasShowing && !queue.isEmpty()) {
                    showNext();
                }
            }
        });
        toast.getOutAnimator().start();
    }

    private void showNext() {
        final ToastBuilder toast = queue.peek();
        toast.getContainerView().addView(toast.getView());
        toast.getInAnimator().start();
        handler.postAtTime(() -> remove(toast), toast, SystemClock.uptimeMillis() + toast.getDuration());
    }
}
