// Replacement for FlycoBanner (com.flyco.banner, not served by Maven): an animation of an indicator dot:
// setAnimation() puts the animators in the set, playOn() runs them on a view.
package com.flyco.banner.anim;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {

    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 200;

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
