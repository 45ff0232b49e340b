/*
 * Routes each alias to one of four core methods: d, info, w or e. The one-argument forms use the
 * shared TAG. String messages go through String.valueOf and varargs through join, so Log is never
 * handed a null message.
 */
package com.daltavio.base.log;

import android.util.Log;

/**
 * The app's logger: every call goes to logcat, under the given tag or under {@link #TAG}.
 * The many names are those the code calls; each maps to one logcat level.
 */
public class LogUtils {

    public static final String TAG = "FZS";

    private LogUtils() {
    }

    /**
     * Returns the simple class name; for example, UserSession.class gives "UserSession", and a
     * nested class gives only its inner name.
     */
    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    // ---- debug ----

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String msg) {
        d(TAG, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        d(tag, msg);
    }

    public static void logWithArgs(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * The arguments are joined without separators; for example, ("id=", 7) logs "id=7".
     */
    public static void logWithTag(String tag, Object... args) {
        d(tag, join(args));
    }

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void c(String msg) {
        d(TAG, msg);
    }

    public static void h(String tag, String msg) {
        d(tag, msg);
    }

    // ---- info ----

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        info(TAG, msg);
    }

    public static void logMessage(String msg) {
        info(TAG, msg);
    }

    public static void printInfo(String msg) {
        info(TAG, msg);
    }

    // ---- warn ----

    public static void w(String msg) {
        // With a single String, this call resolves to the varargs w below, since there is no
        // w(String, String). The message is joined as that one argument.
        w(TAG, msg);
    }

    public static void w(String tag, Object... args) {
        Log.w(tag, join(args));
    }

    public static void warn(String msg) {
        w(TAG, msg);
    }

    // ---- error ----

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable throwable) {
        // getStackTraceString includes the chain of causes, and a null throwable gives an empty
        // message.
        Log.e(tag, Log.getStackTraceString(throwable));
    }

    public static void error(String msg) {
        e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }

    public static void printError(String msg) {
        e(TAG, msg);
    }

    public static void logException(String msg) {
        e(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        e(TAG, Log.getStackTraceString(throwable));
    }

    public static void printThrowable(Throwable throwable) {
        e(TAG, Log.getStackTraceString(throwable));
    }

    public static void logStackTrace(String stackTrace) {
        e(TAG, stackTrace);
    }

    /**
     * Each frame is written on its own line as a tab, "at " and the frame, like a printed trace. A
     * null array logs an empty message.
     */
    public static void logStackTrace(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                sb.append("\tat ").append(element).append('\n');
            }
        }
        e(TAG, sb.toString());
    }

    public static void printStackTrace(String stackTrace) {
        e(TAG, stackTrace);
    }

    /**
     * A null array gives "null", and null elements are appended as "null"; for example, ("a",
     * null, 1) gives "anull1".
     */
    private static String join(Object[] args) {
        if (args == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg);
        }
        return sb.toString();
    }
}
