package com.daltavio.base.ui.widget.LoadingMore;

import android.content.Context;

public class DensityUtils {
    public static float dipToPx(Context context, float dp) {
        // The 0.5 rounds the product to the nearest pixel: at density 2.0, 56 dp gives 56 × 2.0
        // = 112 px.
        return (float) (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static float pxToDip(Context context, int px) {
        return (float) (int) (px / context.getResources().getDisplayMetrics().density + 0.5);
    }
}
