/*
 * Checks two things: that HomeKeyLocationManager notices the home key only while its receiver is
 * registered, and that BaiduLocationHelper keeps a location and announces it. Each broadcast is
 * sent through the application, and the main looper is idled so the receiver runs before the flag
 * is read. The first test collects ParamEvent types from the default EventBus in events while this
 * instance is registered. The second test takes its location from the system property
 * "fzs.location". The manager singleton, AppManager and the saved location are static, so they are
 * shared by both tests in the same process.
 */
package com.daltavio.base;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.daltavio.base.entity.base.BaiduGPSInfoBean;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.service.BaiduLocationHelper;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.HomeKeyLocationManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home key is noticed while the manager listens; the device's location is kept and announced to the web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationTest {

    /**
     * Holds the type of each ParamEvent delivered while this instance is registered on the default
     * EventBus; the first test expects exactly one.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ParamEvent event) {
        // Only the type string is kept, because the assertions compare nothing else about the
        // event.
        events.add(event.getType());
    }

    @Test
    public void homeKeyIsNoticedAndLocationIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().init(app);
        // a new manager, as in a new process (the application of an earlier test registered with the old one)
        Field instance = HomeKeyLocationManager.class.getDeclaredField("instance");
        // setAccessible lets reflection write the singleton field whatever its declared access.
        instance.setAccessible(true);
        // The field is static, so the target object is null; clearing it makes getInstance build a
        // fresh manager with no receiver left over.
        instance.set(null, null);
        HomeKeyLocationManager manager = HomeKeyLocationManager.getInstance();
        manager.setContext(app);
        // The flag is forced to false first, so a later true can only come from the broadcast.
        manager.setHomeOrBackKey(false);
        manager.registerHomeReceiver();

        // A close-dialogs broadcast whose reason is anything other than "homekey" (here "dream")
        // must leave the flag false.
        Intent other = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "dream");
        app.sendBroadcast(other);
        // Robolectric queues broadcast delivery on the main looper; without idle the receiver
        // would not have run when the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.getHomeOrBackKey());

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getHomeOrBackKey());
        // Unregistering keeps later broadcasts in this process from reaching this manager.
        manager.unregisterHomeReceiver();

        // no location set: the stand-in SDK reports its failure and nothing is kept
        manager.requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BaiduLocationHelper.getSavedGps());

        // Registering before saveGps is needed to catch the posted event; the finally block
        // unregisters even if an assertion fails, so the shared default bus does not keep this
        // test object.
        EventBus.getDefault().register(this);
        try {
            BaiduLocationHelper helper = new BaiduLocationHelper(app);
            // Longitude and latitude of 0, 0 are not kept: getSavedGps stays null, and since only
            // one event arrives in all, none is posted for this call.
            helper.saveGps(0, 0, "CN", "中国", "257", "广州市", "天河区", "", "", "广东省");
            assertNull(BaiduLocationHelper.getSavedGps());
            // Arguments run longitude, latitude, country code, country, city code, city, district,
            // two further fields, province; 113.33 is the longitude and 23.13 the latitude, as the
            // assertions read them back.
            helper.saveGps(113.33, 23.13, "CN", "中国", "257", "广州市", "天河区", "", "", "广东省");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        BaiduGPSInfoBean saved = BaiduLocationHelper.getSavedGps();
        assertEquals("广州市", saved.getCity());
        assertEquals(23.13, saved.getLatitude(), 1e-9);
        assertEquals(1, events.size());
        // The single event, of type do_type_get_gps, comes from the valid save.
        assertEquals("do_type_get_gps", events.get(0));
    }

    @Test
    public void theLocationTheDeviceReportsIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().init(app);
        HomeKeyLocationManager.getInstance().setContext(app);
        // The ten comma-separated fields follow the order of saveGps's arguments, with the street
        // and address filled in; requestLocation takes its fix from this property.
        System.setProperty("fzs.location", "113.33,23.13,CN,中国,257,广州市,天河区,天河路,天河路 385 号,广东省");
        try {
            HomeKeyLocationManager.getInstance().requestLocation();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The property is cleared in finally so it cannot leak into other tests running in the
            // same JVM.
            System.clearProperty("fzs.location");
        }
        BaiduGPSInfoBean saved = BaiduLocationHelper.getSavedGps();
        assertEquals("广州市", saved.getCity());
        // getLontitude is the getter's spelling as it stands; it returns the first field, 113.33.
        assertEquals(113.33, saved.getLontitude(), 1e-9);
        assertEquals("天河路 385 号", saved.getAddr());
    }
}
