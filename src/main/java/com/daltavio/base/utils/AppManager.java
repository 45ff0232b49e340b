package com.daltavio.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Stack;

/**
 * Holds the application context and the stack of open activities. The Application calls
 * {@link #init(Application)} at start; from then on every activity is tracked through the
 * activity lifecycle callbacks.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activities = new Stack<>();

    private Context context;

    /**
     * Cookies of the last page the in-app web view finished loading.
     */
    private String cookies;

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    private AppManager() {
    }

    public void init(Application application) {
        context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.push(activity);
        }
    }

    /**
     * The activity opened last, or null when none is open.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public void finishAllActivities() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every screen and ends the process.
     */
    public void exitApp() {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
