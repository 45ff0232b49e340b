/*
 * Puts share text with a code between currency signs on the clipboard and builds the main screen.
 * It waits until one of two dialog fragments is attached under its tag. It then requires the
 * result dialog, not the no-result one, and checks the goods name shown in it.
 */
package com.daltavio.FBSMarket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.daltavio.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A share code on the clipboard is looked up when the main screen comes up, and the goods it names shown. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSearchTest {

    @Test
    public void clipboardCodeIsSearched() throws Exception {
        StandIn.start();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before MainActivity is built because the lookup runs when the screen
        // comes up.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "复制这段描述￥AbCd1234EfGh￥打开手机淘宝"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either tag ends the wait, so a no-result answer fails at assertNotNull below.
        Waits.until(() -> main.getSupportFragmentManager().findFragmentByTag("homeSearchTaokeDialog") != null
                || main.getSupportFragmentManager().findFragmentByTag("homeSearchTaokeNotResultDialog") != null);

        DialogFragment found = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("homeSearchTaokeDialog");
        assertNotNull(found);
        TextView name = found.requireView().findViewById(R.id.tvName);
        // endsWith lets the check pass whatever text the dialog puts before the goods name.
        assertTrue(name.getText().toString().endsWith("运动蓝牙耳机 入耳式降噪"));
    }
}
