package com.daltavio;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its tab specs run their own code, as on a device: Robolectric's own TabHost shadow keeps the tabs
 * to itself and adds their indicators to the TabHost instead of its TabWidget. robolectric.properties registers it
 * for the start command and the tests.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
