// Stand-in for nispok's Snackbar library (not served by Maven): shows a Snackbar's text as a Toast,
// short or long after its duration.
package com.nispok.snackbar;

import android.widget.Toast;

public class SnackbarManager {

    public static void show(Snackbar snackbar) {
        int length = snackbar.getDuration() == Snackbar.SnackbarDuration.LENGTH_SHORT
                ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        Toast.makeText(snackbar.getContext().getApplicationContext(), snackbar.getText(), length).show();
    }
}
