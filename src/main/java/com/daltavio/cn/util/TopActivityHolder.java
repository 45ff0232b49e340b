package com.daltavio.cn.util;

import android.app.Activity;
import android.content.Context;

import com.daltavio.cn.FBSMarket.FBSApplication;

import java.util.Stack;

/**
 * The stack of the market's open activities (BaseActivity adds and removes them).
 */
public class TopActivityHolder {

    private static TopActivityHolder instance;

    private final Stack<Activity> activities = new Stack<Activity>();

    public static synchronized TopActivityHolder getInstance() {
        if (instance == null) {
            instance = new TopActivityHolder();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.push(activity);
        }
    }

    public void removeActivity(Context context) {
        activities.remove(context);
    }

    /** The activity opened last, or null when none is open. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public void finishAllActivities() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Marks the app as exiting and takes the calling activity off the stack. */
    public void prepareExit(Context context) {
        FBSApplication.isExiting = true;
        removeActivity(context);
    }

    /**
     * Closes every market screen. The screens run in the host app's process, so the process is
     * left alive.
     */
    public void exitApp() {
        FBSApplication.isExiting = true;
        finishAllActivities();
    }
}
