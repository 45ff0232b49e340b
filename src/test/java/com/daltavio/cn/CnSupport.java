package com.daltavio.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.daltavio.StandIn;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.utils.BannerManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** For the cn tests: opens a cn screen as a banner of the app does, against the stand-in server. */
final class CnSupport {

    private CnSupport() {
    }

    /** Opens "com.daltavio.cn.ui.activity." + name through BannerManager's fzs_inside link and starts it. */
    static <T extends Activity> T open(String name) throws Exception {
        return openBanner("fzs_inside:cn:" + name);
    }

    /** Opens what a banner with this detail link opens, through BannerManager, and starts it. */
    static <T extends Activity> T openBanner(String detailUrl) throws Exception {
        StandIn.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Field instance = BannerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BannerItemEntity item = new BannerItemEntity();
        item.setObjType(BannerManager.TYPE_DETAIL_ACTION);
        item.setDetailUrl(detailUrl);
        BannerManager.getInstance(host).openItem(item);
        return start(shadowOf(host).getNextStartedActivity());
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
