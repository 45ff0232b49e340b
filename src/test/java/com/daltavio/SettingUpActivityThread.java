package com.daltavio;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * Robolectric's ActivityThread, except while Robolectric sets up the next test and has none: then currentApplication()
 * answers the application of the test before (kept by StandIn.Settle). A screen of that test, which a timer or a late
 * answer lays out then, measures its text against it (LineBreakConfig asks for it). robolectric.properties registers it.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class SettingUpActivityThread extends ShadowActivityThread {

    static Application previous;

    @Implementation
    protected static Application currentApplication() {
        return RuntimeEnvironment.getActivityThread() == null ? previous : ShadowActivityThread.currentApplication();
    }
}
