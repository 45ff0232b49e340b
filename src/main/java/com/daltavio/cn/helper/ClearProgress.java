package com.daltavio.cn.helper;

import android.os.Handler;

/**
 * Follows a memory clean: the handler gets a message (what 3, the app's name) for each process
 * stopped; set cancelled to stop the clean before the next process.
 */
public class ClearProgress {

    public volatile boolean cancelled;

    public Handler handler;
}
