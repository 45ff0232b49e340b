// Replacement for FlycoBanner (com.flyco.banner, not served by Maven): pages turn around their vertical axis as they slide.
package com.flyco.banner.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class FlowTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setRotationY(-30f * position);
    }
}
