/*
 * A Handler always tied to the main looper, whatever thread creates it, so its messages are
 * handled on the UI thread. The int-only senders post empty messages carrying just a what code.
 */
package com.daltavio.cn.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread that sends plain "what" messages.
 */
public class CallbackHandler extends Handler {

    public CallbackHandler() {
        super(Looper.getMainLooper());
    }

    public CallbackHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    /**
     * This overloads Handler.sendMessage with an int in place of a Message. The two delayed
     * senders below do the same thing as each other.
     */
    public boolean sendMessage(int what) {
        return sendEmptyMessage(what);
    }

    public boolean sendMessageDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean sendDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }
}
