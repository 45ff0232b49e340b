package com.daltavio.FBSMarket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.activity.goods.GoodsDetailActivity;
import com.daltavio.base.utils.CheckUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen checks for an update when it starts (see the README's known limits: it offers none). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The update manager and the event bus are one per process and keep what an earlier start checked and the screens
     * that listened then: each test is a new process.
     */
    @Before
    public void newProcess() throws Exception {
        Field instance = CheckUpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The stand-in offers 7.6.0, but the check reads the package's md5 by a hidden name and offers nothing; the check
     * done, a share code on the clipboard shows its popup, which opens its goods.
     */
    @Test
    public void theCheckOffersNothingAndTheShareCodeShows() throws Exception {
        StandIn.start();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "打开 App 查看 $FZS8000$"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Waits.until(() -> find(main.getSupportFragmentManager(), "passwordShow") != null);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
        ((DialogFragment) find(main.getSupportFragmentManager(), "passwordShow")).getDialog().findViewById(R.id.ivContent).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P10001", opened.getStringExtra("productId"));
    }

    private static Fragment find(FragmentManager fm, String tag) {
        Fragment found = fm.findFragmentByTag(tag);
        for (Fragment f : fm.getFragments()) {
            found = found != null ? found : find(f.getChildFragmentManager(), tag);
        }
        return found;
    }
}
