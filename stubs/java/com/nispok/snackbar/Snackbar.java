package com.nispok.snackbar;

import android.content.Context;

/**
 * Stand-in for nispok's Snackbar (com.nispok:snackbar, not served): the builder keeps the text and
 * duration, and {@link SnackbarManager#show} shows them as a Toast.
 */
public class Snackbar {

    public enum SnackbarDuration {
        LENGTH_SHORT(2000), LENGTH_LONG(3500), LENGTH_INDEFINITE(-1);

        private final long duration;

        SnackbarDuration(long duration) {
            this.duration = duration;
        }

        public long getDuration() {
            return duration;
        }
    }

    private final Context context;
    private CharSequence text = "";
    private SnackbarDuration duration = SnackbarDuration.LENGTH_LONG;

    private Snackbar(Context context) {
        this.context = context;
    }

    public static Snackbar with(Context context) {
        return new Snackbar(context);
    }

    public Snackbar text(CharSequence text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public Snackbar text(int resId) {
        return text(context.getText(resId));
    }

    public Snackbar duration(SnackbarDuration duration) {
        this.duration = duration;
        return this;
    }

    public CharSequence getText() {
        return text;
    }

    public SnackbarDuration getDuration() {
        return duration;
    }

    public Context getContext() {
        return context;
    }
}
