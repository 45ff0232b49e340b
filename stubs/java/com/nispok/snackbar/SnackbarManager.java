package com.nispok.snackbar;

import android.widget.Toast;

/**
 * Stand-in for nispok's SnackbarManager: shows the Snackbar's text as a Toast, short or long after
 * its duration.
 */
public class SnackbarManager {

    private SnackbarManager() {
    }

    public static void show(Snackbar snackbar) {
        if (snackbar == null || snackbar.getContext() == null) {
            return;
        }
        int length = snackbar.getDuration() == Snackbar.SnackbarDuration.LENGTH_SHORT
                ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        Toast.makeText(snackbar.getContext().getApplicationContext(), snackbar.getText(), length).show();
    }
}
