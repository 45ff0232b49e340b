package com.daltavio.cn.event;

import android.view.View;

/**
 * Callback that receives the View passed to Onscaled.
 */
public interface ScaleButtonListener {
    void Onscaled(View view);
}
