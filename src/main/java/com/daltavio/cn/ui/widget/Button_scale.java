/*
 * Button that plays a short grow-back scale animation on each click and calls the registered
 * ScaleButtonListener with the clicked view once the animation ends. The constructor installs the
 * listener itself; a later setOnClickListener call replaces it and removes both the animation and
 * the callback.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.daltavio.cn.event.ScaleButtonListener;

/**
 * 带按钮缩放
 */
public class Button_scale extends Button {

    ScaleButtonListener scaleListener;
    /**
     * Holds the view from the last click until the animation ends, for the end callback.
     */
    View pressedView = null;


    public Button_scale(Context context, AttributeSet attrs) {
        super(context, attrs);

        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                pressedView = v;
                // Scales both axes from 0.9 to 1.0 around the centre over 200 ms; for example, a
                // 100px-wide button starts at 90px and grows back to full size.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                        Animation.RELATIVE_TO_SELF,0.5f,
                        Animation.RELATIVE_TO_SELF,0.5f);
                scaleAnimation.setDuration(200);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // With no listener set, the click only animates.
                        if(scaleListener!=null){
                            scaleListener.Onscaled(pressedView);
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                v.startAnimation(scaleAnimation);
            }
        });
    }
    public void setScaleListener(ScaleButtonListener listener){
        scaleListener = listener;
    }

}
