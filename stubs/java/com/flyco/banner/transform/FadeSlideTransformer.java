// Replacement for FlycoBanner (com.flyco.banner, not served by Maven): pages fade as they slide out.
package com.flyco.banner.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class FadeSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(Math.max(0, 1 - Math.abs(position)));
    }
}
