// Stand-in for the ChangeSkin library (not served by Maven): keeps the activities whose views follow
// the current skin. The app never switches to another skin, so the built-in resources stay in use.
package com.zhy.changeskin;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {

    private static SkinManager instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
