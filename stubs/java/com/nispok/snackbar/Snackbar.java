// Stand-in for nispok's Snackbar library (not served by Maven): the builder keeps the text and
// duration; SnackbarManager.show shows them as a Toast.
package com.nispok.snackbar;

import android.content.Context;

public class Snackbar {

    public enum SnackbarDuration {
        LENGTH_SHORT, LENGTH_LONG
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
        this.text = text;
        return this;
    }

    public Snackbar duration(SnackbarDuration duration) {
        this.duration = duration;
        return this;
    }

    Context getContext() {
        return context;
    }

    CharSequence getText() {
        return text;
    }

    SnackbarDuration getDuration() {
        return duration;
    }
}
