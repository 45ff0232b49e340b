// Replacement for FlycoBanner (com.flyco.banner, not served by Maven): the dot left goes back to its size at once.
package com.flyco.banner.anim.unselect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.banner.anim.BaseAnimator;

public class NoAnimExist extends BaseAnimator {

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f), ObjectAnimator.ofFloat(view, "rotation", 0f));
    }
}
