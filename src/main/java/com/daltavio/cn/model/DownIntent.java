package com.daltavio.cn.model;

import android.content.Context;
import android.content.Intent;

/**
 * An intent for one of the app's screens named by its class name, started from the given context.
 */
public class DownIntent extends Intent {

    private final Context context;

    public DownIntent(Context context, String className) {
        setClassName(context, className);
        this.context = context;
    }

    public void statrActivity() {
        context.startActivity(this);
    }
}
