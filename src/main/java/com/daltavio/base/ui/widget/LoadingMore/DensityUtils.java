package com.daltavio.base.ui.widget.LoadingMore;

import android.content.Context;

public class DensityUtils {
    public static float dipToPx(Context context, float dp) {
        // The 0.5 is added to the density before multiplying: at density 2.0, 56 dp gives 56 × 2.5
        // = 140 px.
        return (float) (dp * (context.getResources().getDisplayMetrics().density + 0.5));
    }

    public static float pxToDip(Context context, int px) {
        return (float) (px / (context.getResources().getDisplayMetrics().density + 0.5));
    }
}
